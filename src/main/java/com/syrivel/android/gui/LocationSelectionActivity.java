/*
 * Shows a LocationSelectorView, and a click in its exhibitor list returns the chosen booth's
 * foreign id as the activity result, then closes. The caller turns that result into an
 * IMapLocation with buildLocationFromLocationSelectionResult. Both sides rely on the same
 * BOOTH_FOREIGN_ID extra key.
 */
package com.syrivel.android.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import com.syrivel.android.R;
import com.syrivel.android.geolocation.manual.LocationSelectorView;
import com.syrivel.domain.map.location.IMapLocation;
import com.syrivel.infrastructure.android.view.ExhibitorListView;

/**
 * The booth search screen: the visitor picks an exhibitor or booth, and the screen returns its
 * booth. It takes a hint for the search box and a first search.
 */
public class LocationSelectionActivity extends Activity {

    private static final String BOOTH_FOREIGN_ID = "BOOTH_FOREIGN_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.map_search_booth_title);
        setContentView(new LocationSelectorView(this, new ExhibitorListView.ExhibitorListOnClickListener() {
            @Override
            public void onClick(String exhibitorName, String boothNumber, String boothForeignObjectId, String geozoneId,
                                int exhibitorID, String exhibitorForeignObjectID) {
                // Of all the values the click passes, only the booth foreign id goes back to the
                // caller.
                setResult(RESULT_OK, new Intent().putExtra(BOOTH_FOREIGN_ID, boothForeignObjectId));
                finish();
            }
        }));
        // This lookup must come after setContentView, because the search box is found inside the
        // view just set.
        EditText searchBox = (EditText) findViewById(R.id.booth_search_box);
        String hint = getIntent().getStringExtra("INTENT_KEY_CUSTOM_HINT_TEXT");
        // Both extras are optional. Without them, the box keeps its default hint and starts empty.
        if (hint != null) {
            searchBox.setHint(hint);
        }
        String search = getIntent().getStringExtra("INTENT_KEY_DEFAULT_SEARCH");
        if (search != null) {
            searchBox.setText(search);
        }
    }

    public static IMapLocation buildLocationFromLocationSelectionResult(Intent data) {
        // The id is read once and captured by the returned location. A result without the extra
        // gives a location whose id is null.
        final String boothForeignID = data.getStringExtra(BOOTH_FOREIGN_ID);
        return new IMapLocation() {
            @Override
            public String getBoothForeignObjectId() {
                return boothForeignID;
            }
        };
    }
}
