/*
 * A frame layout that reads three values from a page node once, at construction, and keeps them in
 * final fields. The map mode builders read the floorplan id and the two flags back through the
 * getters while they add their views to it.
 */
package com.syrivel.infrastructure.android.view.map;

import android.content.Context;
import android.widget.FrameLayout;
import com.syrivel.android.R;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The place of a page's map: the map screen builds its mode into it. The page node names the
 * floorplan, and may turn way finding off ("wayFinding" false) or the smart route on
 * ("smartRoute" true).
 */
public class MapViewContainer extends FrameLayout {

    private final String floorplanID;
    private final boolean wayFindingEnabled;
    private final boolean smartRouteEnabled;

    public MapViewContainer(Context context, XMLNode node) {
        super(context);
        setId(R.id.mapViewContainer);
        floorplanID = node.getAttribute("floorplan");
        // Any value other than the exact string "false", including a null result, leaves way
        // finding on; for example "no" or "False" still give true.
        wayFindingEnabled = !"false".equals(node.getAttribute("wayFinding"));
        // Here the default is the other way round: only the exact string "true" turns the smart
        // route on, so null or "TRUE" leave it off.
        smartRouteEnabled = "true".equals(node.getAttribute("smartRoute"));
    }

    public String getFloorplanID() {
        return floorplanID;
    }

    public boolean isWayFindingEnabled() {
        return wayFindingEnabled;
    }

    public boolean isSmartRouteEnabled() {
        return smartRouteEnabled;
    }
}
