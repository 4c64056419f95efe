/*
 * Shows a booth-to-booth route picker as a LinearLayout inside a Dialog it builds and owns, with
 * an origin field, a destination field, an optional "my position" button and a filterable
 * exhibitor list. Typing in either field filters the one shared exhibitor list, and focusing a
 * field tells the presenter which end is being chosen. Clicks on list items, the button and the
 * find-path action go to BoothSelectionDialogPresenter. The presenter drives this view back
 * through IBoothSelectionDialogUI calls that set field text, move focus, show error toasts or
 * close the dialog. Saved state is handled entirely by the presenter.
 */
package com.syrivel.infrastructure.android.activity.map;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrivel.android.R;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.dialog.StateDialog;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.domain.wayfinding.ui.BoothSelectionDialogPresenter;
import com.syrivel.domain.wayfinding.ui.IBoothSelectionDialogUI;
import com.syrivel.infrastructure.android.view.ClearableEditText;
import com.syrivel.infrastructure.android.view.ExhibitorListView;
import com.syrivel.infrastructure.android.view.actionbar.TwoButtonActionBar;

public class WayFindingDialog extends LinearLayout implements IBoothSelectionDialogUI, StateDialog
{
    private ClearableEditText originLocation;

    /**
     * Receives the chosen origin and destination positions; this class only passes it to the
     * presenter and never calls it itself.
     */
    public interface WayFindingDialogListener
    {
        public void onWayFindingSelected(final MapPosition originMapPosition,
                final MapPosition destinationMapPosition);

    }

    private ClearableEditText boothLocationDestination;
    private ExhibitorListView exhibitorListView;
    private Context context;
    private BoothSelectionDialogPresenter presenter;
    private TwoButtonActionBar actionBarButton;
    /**
     * May be null; null makes userPositionAvailable false and leaves the position button at its
     * layout visibility.
     */
    private MapPosition currentLocation;
    private TextView myCurrentPositionButton;
    /**
     * The wrapping dialog; show, close and the cancel button all act on this one instance.
     */
    private Dialog dialog;

    public WayFindingDialog(Context context,
            final WayFindingDialogListener listener, MapPosition currentLocation)
    {
        super(context);
        this.context = context;
        this.currentLocation = currentLocation;
        // buildView reads currentLocation, so the field has to be set before this call.
        buildView();
        // Built after buildView because it takes exhibitorListView, which inflateExhibitorListView
        // creates; the listeners only read presenter when an event fires.
        presenter = new BoothSelectionDialogPresenter(this, exhibitorListView,
                                              listener, new MapPositionResolver(context));
    }

    /**
     * Shared by both fields, so an edit in either filters the single list by that field's full
     * current text.
     */
    private TextWatcher filterTextWatcher = new TextWatcher()
    {

        public void afterTextChanged(Editable s)
        {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {

            exhibitorListView.filter(s);
        }
    };

    private void buildView()
    {
        // Inflates into this layout as parent, so the findViewById calls below search the inflated
        // children.
        WayFindingDialog.inflate(context, R.layout.map_wayfinding_dialog, this);

        originLocation = (ClearableEditText) findViewById(R.id.booth_origin_selection_box);
        originLocation.setHint(context.getString(R.string.map_a_star_dialog_from));

        boothLocationDestination = (ClearableEditText) findViewById(R.id.booth_destination_selection_box);
        boothLocationDestination.setHint(context.getString(R.string.map_a_star_dialog_to));

        setFieldListener();
        myCurrentPositionButton = (TextView) findViewById(R.id.my_position);
        // Shown only when a position was supplied; otherwise the layout's own visibility stays.
        if(currentLocation != null)
        {
        	myCurrentPositionButton.setVisibility(View.VISIBLE);
        }
        setMyCurrentPositionListener();

        actionBarButton = (TwoButtonActionBar) findViewById(R.id.actionbar);
        actionBarButton.setLeftButtonText(context.getString(R.string.cancel));
        actionBarButton.setRightButtonText(context.getString(R.string.button_map_find_path));
        actionBarButton.setLeftButtonImage(R.drawable.cancel_ta);
        actionBarButton.setRightButtonImage(R.drawable.route_white_m);
        setCustomActionBarButtonListener();

        // Has to run before the constructor builds the presenter, which needs this list.
        inflateExhibitorListView();

        // Created here but displayed only through show().
        dialog = new Dialog(context);
        dialog.setContentView(this);
        dialog.setTitle(R.string.map_wayfinding_dialog_title);
    }

    private void setMyCurrentPositionListener()
    {
    	myCurrentPositionButton.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				presenter.onMyCurrentPositionClick();
			}
		});
	}

	private void setCustomActionBarButtonListener()
    {
        actionBarButton.setOnClickListenerLeftButton(new OnClickListener()
        {

            public void onClick(View v)
            {
               // Cancel closes the dialog directly without telling the presenter, whereas close()
               // dismisses it on the presenter's request.
               dialog.cancel();
            }
        });
        actionBarButton.setOnClickListenerRightButton(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Validation and the route search are left entirely to the presenter.
                presenter.onFindPathButtonClick();
            }
        });
    }

    private void inflateExhibitorListView()
    {
        exhibitorListView = new ExhibitorListView(context,
                new ExhibitorListView.ExhibitorListOnClickListener()
                {

                    // Only the name, booth number and booth foreign ID reach the presenter; geozoneId,
                    // exhibitorID and exhibitorForeignObjectID are dropped.
                    public void onClick(String exhibitorName,
                                        String boothNumber, String boothForeignObjectId,
                                        String geozoneId,
                                        int exhibitorID,
                                        String exhibitorForeignObjectID)
                    {
                       presenter.onExhibitorListItemClick(exhibitorName,boothNumber,boothForeignObjectId);
                    }
                });
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.exhibitor_list);
        linearLayout.addView(exhibitorListView);
    }

    private void setFieldListener()
    {
        originLocation.addTextChangedListener(filterTextWatcher);
        originLocation
                .setOnFocusChangeListener(new ClearableEditText.OnFocusChangeListener()
                {

                    public void onFocusChange(View v, boolean hasFocus)
                    {
                        // Only gaining focus counts, so tabbing away from the field triggers
                        // nothing.
                        if (hasFocus)
                        {
                            presenter.onStartBoothBoxClick();
                        }
                    }
                });

        boothLocationDestination.addTextChangedListener(filterTextWatcher);
        boothLocationDestination
                .setOnFocusChangeListener(new ClearableEditText.OnFocusChangeListener()
                {

                    public void onFocusChange(View v, boolean hasFocus)
                    {
                        if (hasFocus)
                        {
                            presenter.onEndBoothBoxClick();
                        }

                    }
                });
    }

	@Override
	public void filterList(String filter) {
		 exhibitorListView.filter(filter);
	}

	@Override
	public void selectEndBoothBox() {
		boothLocationDestination.requestFocus();
		
	}

	@Override
	public void selectStartBoothBox() {
		originLocation.requestFocus();		
	}

	@Override
	public void setEndBoothBoxText(String exhibitorName, String foreignId) {
		// foreignId is ignored and only the name is shown; setText also fires filterTextWatcher,
		// which filters the list by that name.
		boothLocationDestination.setText(exhibitorName);
	}

	@Override
	public void setStartBoothBoxText(String exhibitorName, String foreignId) {
		originLocation.setText(exhibitorName);
		
	}
	
	@Override
	public String getEndBoothBoxText() {
		// Returns the field's current text, which is an empty string after the field is cleared.
		return boothLocationDestination.getText().toString();
	}

	@Override
	public String getStartBoothBoxText() {
		return originLocation.getText().toString();
	}

	@Override
	public void close() {
		dialog.dismiss();
	}

	@Override
	public void displayIdenticalBoothErrorMessage() {
		 Toast.makeText(context, R.string.map_wayfinding_error_message_identical_booths,Toast.LENGTH_LONG).show();
	}

	@Override
	public void displayBoothNotSetErrorMessage() {
		 Toast.makeText(context, R.string.map_wayfinding_error_booth_not_set,Toast.LENGTH_LONG).show();		
	}

	@Override
	public MapPosition getLastUserPosition() {
		// Can be null; userPositionAvailable reports whether it is set.
		return currentLocation;
	}

	@Override
	public boolean userPositionAvailable() {
		return currentLocation !=null;
	}

	@Override
	public void show() {
		dialog.show();
	}

	@Override
	public void saveState(IBundle savedInstance) {
		// Only the presenter's state is written; this view adds nothing of its own to the bundle.
		presenter.saveState(savedInstance);
	}
	
	@Override
	public void restoreState(IBundle savedInstance) {
		presenter.restoreState(savedInstance);
	}	
}
