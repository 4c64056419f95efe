/*
 * Covers the locate-me action on the map. It sets the visitor's position by picking a booth,
 * clears it, and cancels the picker. It also keeps the position across recreation so that Route to
 * starts from it. The activity is opened and driven through MapScreen, and the position is read
 * back from the map view's shapes and from preferences.
 */
package com.syrivel.infrastructure.android.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.infrastructure.android.view.map.shape.UserLocationShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocateMeTest {

    /**
     * Opens the locate-me menu and chooses the named entry.
     */
    private static void locateMe(Activity activity, String menuItem) {
        MapScreen.click(activity, R.id.map_action_locate_me);
        MapScreen.choose(menuItem);
    }

    @Test
    public void theLocateMeButtonSetsThenClearsTheVisitorsPosition() throws Exception {
        Activity activity = MapScreen.open(null, null).get();
        GLMapView mapView = MapScreen.mapView(activity);
        locateMe(activity, "Set my position");
        MapScreen.pickBooth("Delta Printing");
        assertTrue(mapView.getShapes().get(0) instanceof UserLocationShape);

        // Clearing removes the marker and empties the stored floorplan. With no position, the
        // way-finding dialog hides its my-position row, and Route to falls back to the booth list
        // picker.
        locateMe(activity, "Clear my position");
        assertTrue(mapView.getShapes().isEmpty());
        assertEquals("", SherpaPreferences.open(activity).getString("GEOLOCATION_COORDINATE_FLOORPLAN"));
        MapScreen.click(activity, R.id.map_action_way_finding);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.my_position).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        MapScreen.tap(activity, 150, 100);
        MapScreen.choose("Route to");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exhibitor_list_view));
    }

    @Test
    public void aCancelledPositionSelectionClearsTheMarker() throws Exception {
        Activity activity = MapScreen.open(null, null).get();
        locateMe(activity, "Set my position");
        MapScreen.pickBooth("Delta Printing");
        // Opening the picker again and cancelling it removes the marker set earlier rather than
        // keeping the old position.
        locateMe(activity, "Set my position");
        ShadowDialog.getLatestDialog().cancel();
        MapScreen.idle();
        assertTrue(MapScreen.mapView(activity).getShapes().isEmpty());
    }

    @Test
    public void thePositionOutlivesARotationAndStartsTheRouteTo() throws Exception {
        ActivityController<MapActivity> controller = MapScreen.open(null, null);
        locateMe(controller.get(), "Set my position");
        MapScreen.pickBooth("Delta Printing");
        // After recreation the marker is drawn again from the saved position.
        controller.recreate();
        GLMapView mapView = MapScreen.mapView(controller.get());
        assertTrue(mapView.getShapes().get(0) instanceof UserLocationShape);

        MapScreen.tap(controller.get(), 150, 100);
        MapScreen.choose("Route to");
        // The route runs on hall1 from the picked booth at 150,450 through 150,275 to the tapped
        // booth at 150,100.
        assertEquals("hall1: 150,450 150,275 150,100", MapScreen.walk(mapView));
    }
}
