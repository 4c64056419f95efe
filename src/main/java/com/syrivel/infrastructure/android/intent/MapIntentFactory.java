/*
 * Builds map navigation values: a floorplan's page id, and a sticky broadcast that opens the page
 * listing the maps.
 */
package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;

public final class MapIntentFactory {

    private static final String MAP_PAGE_PREFIX = "map_";
    private static final String MAP_LIST_PAGE_ID = "maps";

    private MapIntentFactory() {
    }

    /** The ID of the page that shows the floorplan. */
    public static String buildMapPageName(Context context, String floorplanName) {
        // The floorplan name prefixed with "map_", so "Hall1" gives "map_Hall1".
        return MAP_PAGE_PREFIX + floorplanName;
    }

    /** Opens the page that lists the show's maps. */
    public static Intent buildGoToMapListBroadcastIntent(Context context) {
        // No target id is passed, so the target extra is null.
        return NavigationIntentFactory.buildStickyGoToPageIntent(context, MAP_LIST_PAGE_ID, null);
    }
}
