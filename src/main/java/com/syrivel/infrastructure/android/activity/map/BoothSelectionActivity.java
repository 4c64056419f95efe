/*
 * Lets the user pick a start booth and an end booth for a route. Two clearable text boxes filter
 * one shared exhibitor list, and list clicks go to a BoothSelectionDialogPresenter, which calls
 * back through the IBoothSelectionDialogUI methods to fill the boxes, move focus, show error
 * toasts or close. The selected booth foreign IDs come from launch extras when present, otherwise
 * from saved instance state, and are written back on save. close returns the IDs and box texts as
 * a result, and when no caller awaits a result it stores the start booth's position and opens the
 * map routed to the end booth.
 */
package com.syrivel.infrastructure.android.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.database.BoothDataProvider;
import com.syrivel.android.geolocation.manual.DefaultGeolocationPosition;
import com.syrivel.atouch.infrastructure.android.activity.AbstractActivity;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.domain.wayfinding.ui.BoothSelectionDialogPresenter;
import com.syrivel.domain.wayfinding.ui.IBoothSelectionDialogUI;
import com.syrivel.infrastructure.android.smartaction.AndroidSmartActionFactory;
import com.syrivel.infrastructure.android.view.ClearableEditText;
import com.syrivel.infrastructure.android.view.ExhibitorListView;
import com.syrivel.infrastructure.android.view.actionbar.TwoButtonActionBar;
import com.syrivel.infrastructure.android.view.map.geolocation.MapGLGeolocationComponent;

public class BoothSelectionActivity extends AbstractActivity implements IBoothSelectionDialogUI {

    /**
     * Bundle keys for the selected foreign IDs across recreation; the box texts are saved under
     * START_BOOTH_NAME and END_BOOTH_NAME.
     */
    public static final String BOOTH_NUMBER_START_KEY = "BOOTH_NUMBER_START_KEY";
    public static final String BOOTH_NUMBER_END_KEY = "BOOTH_NUMBER_END_KEY";
    /**
     * Result extra names: the *_BOOTH_NUMBER extras carry booth foreign IDs, not the text shown in
     * the boxes.
     */
    public static final String START_BOOTH_NUMBER = "startBoothNumber";
    public static final String END_BOOTH_NUMBER = "endBoothNumber";
    public static final String START_BOOTH_NAME = "startBoothName";
    public static final String END_BOOTH_NAME = "endBoothName";
    private static final String ACTION_MAP = "Map";
    
    private BoothSelectionDialogPresenter presenter;
    private ClearableEditText boothStartBox = null;
    private ClearableEditText boothEndBox = null;
    /**
     * Foreign IDs of the current selection; they stay null until set from the intent, from
     * restored state or through setStartBoothBoxText and setEndBoothBoxText.
     */
    private String boothForeignIDStart;
    private String boothForeignIDEnd;
    private ExhibitorListView exhibitorListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.map_booth_selection_dialog);
        // Must run before the boxes are filled, because it sets the foreign ID fields read below;
        // its result also decides whether saved state is restored at the end of onCreate.
        boolean contentIntentInfo = includeReceivedInformation();

        // The list has to exist before the presenter, which receives it as a constructor argument.
        inflateExhibitorListView();
        presenter = new BoothSelectionDialogPresenter(this, exhibitorListView, null, null);
        BoothDataProvider provider = new BoothDataProvider();
        
        boothStartBox = (ClearableEditText) findViewById(R.id.map_booth_start_selection_box);
        // A start booth from the intent shows the first exhibitor name found at that booth, and
        // the presenter gets the ID directly rather than parsing the box text.
        if (StringUtil.isNotNullAndNotEmpty(this.boothForeignIDStart)) {
        	String exhibitorName = provider.findFirstExhibitorNameByBoothForeign(this, this.boothForeignIDStart);
        	boothStartBox.setText(exhibitorName);
        	this.presenter.setStartBoothForeignID(this.boothForeignIDStart);
        }
        boothStartBox.setHint(getString(R.string.map_a_star_dialog_from));
        // Both boxes share one watcher, so typing in either box refilters the same list.
        boothStartBox.addTextChangedListener(this.filterTextWatcher);
        // Gaining focus tells the presenter which box is now active.
        boothStartBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    presenter.onStartBoothBoxClick();
                }
            }
        });
        boothStartBox.requestFocus();
        
        boothEndBox = (ClearableEditText) findViewById(R.id.map_booth_end_selection_box);
        if (StringUtil.isNotNullAndNotEmpty(this.boothForeignIDEnd)) {
        	String exhibitorName = provider.findFirstExhibitorNameByBoothForeign(this, this.boothForeignIDEnd);
        	boothEndBox.setText(exhibitorName);
        	this.presenter.setEndBoothForeignID(this.boothForeignIDEnd);
        }
        boothEndBox.addTextChangedListener(this.filterTextWatcher);
        boothEndBox.setHint(getString(R.string.map_a_star_dialog_to));
        boothEndBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    presenter.onEndBoothBoxClick();
                }
            }
        });
        // With a start already known, focus moves to the end box, which fires its focus listener
        // and so calls presenter.onEndBoothBoxClick.
        if (StringUtil.isNotNullAndNotEmpty(this.boothForeignIDStart)) {
        	boothEndBox.requestFocus();	
        }
        
        TwoButtonActionBar actionBarButton = (TwoButtonActionBar) findViewById(R.id.actionbar);
        
        actionBarButton.setLeftButtonText(getString(R.string.cancel));
        actionBarButton.setRightButtonText(getString(R.string.button_map_find_path));
        actionBarButton.setLeftButtonImage(R.drawable.cancel_ta);
        actionBarButton.setRightButtonImage(R.drawable.route_white_m);
        
        // Cancel returns RESULT_CANCELED with an empty intent carrying no extras.
        actionBarButton.setOnClickListenerLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent data = new Intent();
        		setResult(Activity.RESULT_CANCELED, data);
        		finish();
            }
        });

        // Path finding is left to the presenter, which reaches back through the
        // IBoothSelectionDialogUI methods in this class.
        actionBarButton.setOnClickListenerRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	presenter.onFindPathButtonClick();
            }
        });
        
        // Launch extras take precedence: saved state is restored only when the intent carried no
        // booth IDs. Restoring runs last because it writes into the boxes and the presenter
        // created above.
        if(!contentIntentInfo)
		        restorePreviousStateIfAny(savedInstanceState);
    }

    private void inflateExhibitorListView() {
    	// Only name, booth number and booth foreign ID go to the presenter; geozone and both
    	// exhibitor IDs are dropped.
    	exhibitorListView = new ExhibitorListView(BoothSelectionActivity.this, new ExhibitorListView.ExhibitorListOnClickListener() {

			@Override
			public void onClick(String exhibitorName, String boothNumber, String boothForeignObjectId,
					String geozoneId, int exhibitorID, String exhibitorForeignObjectID) {
				presenter.onExhibitorListItemClick(exhibitorName, boothNumber, boothForeignObjectId);
			}
    		
    	});
        
    	LinearLayout layout = (LinearLayout)findViewById(R.id.container);
    	layout.addView(exhibitorListView);
	}
    
    public void filterList(String filter) {
    	this.exhibitorListView.filter(filter);
	}

    public void selectEndBoothBox() {
        this.boothEndBox.requestFocus();
    }
    
    public void selectStartBoothBox() {
        this.boothStartBox.requestFocus();
    }

    public String getEndBoothBoxText() {
        return boothEndBox.getText().toString();
    }
	
	/**
	 * Sets the ID and the shown name together; setText also fires the filter watcher, so the list
	 * is refiltered by the exhibitor name.
	 */
	public void setEndBoothBoxText(final String exhibitorName, final String foreignId) {
        boothForeignIDEnd = foreignId;
        boothEndBox.setText(exhibitorName);
    }

    public String getStartBoothBoxText() {
        return boothStartBox.getText().toString();
    }
    
    /**
     * The *_BOOTH_NAME extras carry the box text as it is now, which differs from the chosen
     * exhibitor's name if the user edited the box after picking.
     */
    public void close() {
        Intent data = new Intent();
        data.putExtra(START_BOOTH_NUMBER, boothForeignIDStart);
        data.putExtra(END_BOOTH_NUMBER, boothForeignIDEnd);
        data.putExtra(START_BOOTH_NAME, getStartBoothBoxText());
        data.putExtra(END_BOOTH_NAME, getEndBoothBoxText());
        setResult(Activity.RESULT_OK, data);
        // When no screen waits for the result (an ActivTouch item opened it), the walk is shown on the map.
        if (getCallingActivity() == null) {
            // Stores the start booth's position as the geolocation position for the map to read,
            // then opens the map with ROUTE_TO_BOOTH set to the end booth's ID.
            MapGLGeolocationComponent.storePosition(SherpaPreferences.open(this), new DefaultGeolocationPosition(
                    new MapPositionResolver(this).newPositionFromBooth(boothForeignIDStart)));
            startActivity(AndroidSmartActionFactory.newMapIntent(this)
                    .putExtra(AndroidSmartActionFactory.ROUTE_TO_BOOTH, boothForeignIDEnd));
        }
        finish();
    }


    public void setStartBoothBoxText(final String exhibitorName, final String foreignId) {
        boothForeignIDStart = foreignId;
        boothStartBox.setText(exhibitorName);
    }

    @Override
    public void displayIdenticalBoothErrorMessage() {
        Toast.makeText(this, R.string.map_wayfinding_error_message_identical_booths, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayBoothNotSetErrorMessage() {
        Toast.makeText(this, R.string.map_wayfinding_error_booth_not_set, Toast.LENGTH_LONG).show();
    }

    /**
     * Always reports no user position: a null MapPosition here and false from
     * userPositionAvailable.
     */
    @Override
    public MapPosition getLastUserPosition() {
        return MapPosition.newNullPosition();
    }

    @Override
    public boolean userPositionAvailable() {
        return false;
    }

	/**
	 * Acts only when the type extra equals the string "activ_touch_add_map_type". Either ID may
	 * then be null. The type extra is blanked on this intent object, so a second call returns
	 * false.
	 */
	private boolean includeReceivedInformation() {
        Intent intent = getIntent();
        boolean result = false;
        if(intent != null && intent.getStringExtra("activ_touch_add_map_type") != null && 
        		intent.getStringExtra("activ_touch_add_map_type").equals("activ_touch_add_map_type")){
            this.boothForeignIDStart = intent.getStringExtra("activ_touch_add_map_booth_start_id");
            this.boothForeignIDEnd = intent.getStringExtra("activ_touch_add_map_booth_destination_id");
            intent.putExtra("activ_touch_add_map_type", "");
            result = true;
        }
        return result;
	}
	
	/**
	 * A null bundle leaves everything as onCreate set it. Setting the box texts fires the filter
	 * watcher.
	 */
	private void restorePreviousStateIfAny(final Bundle savedInstanceState) {
	    if (savedInstanceState != null) {
	        this.boothForeignIDStart = savedInstanceState.getString(BoothSelectionActivity.BOOTH_NUMBER_START_KEY);
	        this.boothForeignIDEnd = savedInstanceState.getString(BoothSelectionActivity.BOOTH_NUMBER_END_KEY);
	        boothStartBox.setText(savedInstanceState.getString(BoothSelectionActivity.START_BOOTH_NAME));
	        boothEndBox.setText(savedInstanceState.getString(BoothSelectionActivity.END_BOOTH_NAME));
	        presenter.setStartBoothForeignID(this.boothForeignIDStart);
	        presenter.setEndBoothForeignID(this.boothForeignIDEnd);
	    }
	}
	
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Keys match those read in restorePreviousStateIfAny.
        outState.putString(BoothSelectionActivity.BOOTH_NUMBER_START_KEY, boothForeignIDStart);
        outState.putString(BoothSelectionActivity.BOOTH_NUMBER_END_KEY, boothForeignIDEnd);
        outState.putString(BoothSelectionActivity.START_BOOTH_NAME, boothStartBox.getText().toString());
        outState.putString(BoothSelectionActivity.END_BOOTH_NAME, boothEndBox.getText().toString());
        super.onSaveInstanceState(outState);
    }
    
	/**
	 * Looks up the exhibitor name for one booth foreign ID off the main thread, writes it into the
	 * given box and registers the ID with the presenter as start or end according to isStartRoute.
	 */
	public class BoothNameLoader extends AsyncTask<String, Void, String> {

		private ClearableEditText view;
		private Context context;
		private String boothForeignID;
			private boolean isStartRoute;
		
		public BoothNameLoader(final Context context, final ClearableEditText view, final boolean isStartRoute) {
			this.view = view;
			this.context = context;
			this.isStartRoute = isStartRoute;
		}
		
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			// With no parameter the result is null, which onPostExecute ignores.
			if (params.length != 0) {
				BoothDataProvider provider = new BoothDataProvider();
				this.boothForeignID = params[0];
				result = provider.findFirstExhibitorNameByBoothForeign(this.context, this.boothForeignID);
			}
			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			
			// A result that arrives after the box has left the screen, or a lookup that found
			// nothing, changes neither the box nor the presenter.
			if (view != null && result != null && view.isShown()) {
				view.setText(result);
				if (presenter != null){
					if(isStartRoute)
						presenter.setStartBoothForeignID(boothForeignID);
					else
						presenter.setEndBoothForeignID(boothForeignID);
				}
						
			}
			super.onPostExecute(result);
		}
		
	}
	
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Filters on each change using the box's full current text, not only the changed
        // characters.
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        	exhibitorListView.filter(s);
        }
    };
    
}
