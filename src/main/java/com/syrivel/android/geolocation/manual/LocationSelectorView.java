/*
 * Builds the booth picker content: an exhibitor list plus a search box whose every text change
 * filters the list, with list clicks forwarded to the listener given at construction.
 */
package com.syrivel.android.geolocation.manual;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.view.ClearableEditText;
import com.syrivel.infrastructure.android.view.ExhibitorListView;

public class LocationSelectorView extends LinearLayout {

    private final ExhibitorListView.ExhibitorListOnClickListener exhibitorListOnClickListener;
    private ExhibitorListView exhibitorListView;

    public LocationSelectorView(Context context, ExhibitorListView.ExhibitorListOnClickListener exhibitorListOnClickListener) {
        super(context);
        this.exhibitorListOnClickListener = exhibitorListOnClickListener;
        buildView(context);
    }

    private void buildView(Context context) {
        // Inflates the layout into this view itself, so the findViewById calls below search the
        // newly inflated children and must come after it.
        inflate(context, R.layout.item_selection_layout, this);


        exhibitorListView = (ExhibitorListView) findViewById(R.id.exhibitor_list_view);
        exhibitorListView.setOnExhibitorClickListener(exhibitorListOnClickListener);

        ClearableEditText boothLocationEditText = (ClearableEditText) findViewById(R.id.booth_search_box);
        boothLocationEditText.setHint(context.getString(R.string.search_booth_hint));
        boothLocationEditText.addTextChangedListener(filterTextWatcher);
    }

    /**
     * Field initializers run before the constructor body, so this watcher already exists when
     * buildView registers it even though it is declared later.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Receives the whole current text, not just the change, so typing 12 filters first by
            // 1 and then by 12.
            exhibitorListView.filter(s);
        }
    };
}
