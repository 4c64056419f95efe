/*
 * Robolectric tests of way finding on the sample show's map. A route comes from the way-finding
 * dialog, from the ROUTE_TO_BOOTH extra or from a stored position, and it is checked through the
 * text of MapScreen.walk. The dialog tests fill the origin and the destination by clicking names
 * in the exhibitor list, press find, and read toasts when the input is refused. The cross-hall
 * test taps the ends of the walk to switch halls. The stored position is written to preferences
 * before the activity opens.
 */
package com.syrivel.infrastructure.android.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.infrastructure.android.activity.map.BoothListSupport;
import com.syrivel.infrastructure.android.activity.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WayFindingTest {

    /**
     * Walk from the stored point (150,100) in hall1 to where the route to B-B1 leaves hall1 at
     * (950,275); it is checked at start, after the taps and after recreate.
     */
    private static final String HALL1_TO_STAIRS = "hall1: 150,100 150,275 450,275 800,275 950,275";

    @Test
    public void twoBoothsOfOneHallPickedInTheDialogGiveTheShortestWalk() throws Exception {
        // The targetParameterValue extra selects B-A3; once a route is drawn, the selection is
        // gone.
        Activity activity = MapScreen.open("targetParameterValue", "B-A3").get();
        GLMapView mapView = MapScreen.mapView(activity);
        assertEquals("B-A3", mapView.getSelectedBoothID());

        MapScreen.click(activity, R.id.map_action_way_finding);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list view is the first child of the exhibitor_list container.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.exhibitor_list)).getChildAt(0);
        // The first name clicked fills the origin and the second the destination, as the Change
        // route check reads back later.
        BoothListSupport.click(list, "Blue Ocean Foods");
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Echo Audio");
        EditText destination = (EditText) dialog.findViewById(R.id.booth_destination_selection_box);
        // The partial name "Echo" matches no booth, so find only shows the not-set toast and the
        // dialog stays open; the full name is then accepted.
        destination.setText("Echo");
        findPath(dialog);
        assertEquals(activity.getString(R.string.map_wayfinding_error_booth_not_set), ShadowToast.getTextOfLatestToast());
        destination.setText("Echo Audio");
        findPath(dialog);

        assertFalse(dialog.isShowing());
        assertEquals("hall1: 450,100 450,275 800,450", MapScreen.walk(mapView));
        assertNull(mapView.getSelectedBoothID());

        // With a route drawn, way finding opens a menu instead of the dialog. Change route reopens
        // the dialog with both names filled in; Clear route leaves walk empty.
        MapScreen.click(activity, R.id.map_action_way_finding);
        MapScreen.choose("Change route");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Blue Ocean Foods", text(dialog, R.id.booth_origin_selection_box));
        assertEquals("Echo Audio", text(dialog, R.id.booth_destination_selection_box));
        dialog.dismiss();
        MapScreen.click(activity, R.id.map_action_way_finding);
        MapScreen.choose("Clear route");
        assertEquals("", MapScreen.walk(mapView));
    }

    @Test
    public void myPositionStartsTheWalkAndIsNoDestination() throws Exception {
        // y = 450 puts the stored point at (150,450) in hall1, where the later walk begins.
        storePositionInHall1(450);
        Activity activity = MapScreen.open(null, null).get();
        MapScreen.click(activity, R.id.map_action_way_finding);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.my_position).performClick();
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.exhibitor_list)).getChildAt(0);
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Delta Printing");
        findPath(dialog);
        // Delta Printing as the destination, after my position as the origin, is refused with the
        // identical-booths toast.
        assertEquals(activity.getString(R.string.map_wayfinding_error_message_identical_booths), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.booth_destination_selection_box)).setText("");
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Acme Robotics");
        findPath(dialog);
        // From the stored point (150,450) to Acme Robotics at (150,100), all inside hall1.
        assertEquals("hall1: 150,450 150,275 150,100", MapScreen.walk(MapScreen.mapView(activity)));

        MapScreen.click(activity, R.id.map_action_locate_me);
        MapScreen.choose("Set my position");
        // The position is now set to Falcon Drones' booth, and a tap at (150,100) opens a menu
        // titled Falcon Drones with only two items.
        MapScreen.pickBooth("Falcon Drones");
        MapScreen.tap(activity, 150, 100);
        assertEquals("[Falcon Drones, View exhibitor, Route to]", MapScreen.menu().toString());
    }

    /**
     * x is always 150 and the floorplan always hall1; only y changes between tests.
     */
    private static void storePositionInHall1(float y) {
        SherpaPreferences preferences = SherpaPreferences.open(RuntimeEnvironment.getApplication());
        preferences.storeFloat("GEOLOCATION_COORDINATE_X", 150);
        preferences.storeFloat("GEOLOCATION_COORDINATE_Y", y);
        preferences.storeString("GEOLOCATION_COORDINATE_FLOORPLAN", "hall1");
    }

    private static void findPath(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(R.id.actionbar)).getChildAt(1).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aWalkToAnotherHallFromTheStoredPositionShowsOneHallAtATime() throws Exception {
        storePositionInHall1(100);
        // The ROUTE_TO_BOOTH extra draws the walk at start, and only its hall1 part is shown.
        ActivityController<MapActivity> controller = MapScreen.open("ROUTE_TO_BOOTH", "B-B1");
        GLMapView mapView = MapScreen.mapView(controller.get());
        assertEquals(HALL1_TO_STAIRS, MapScreen.walk(mapView));

        // (940,280) is near hall1's last point (950,275) and switches the map to hall2 and its
        // part of the walk. (760,270) is near hall2's first point (750,275) and goes back.
        // (150,450) is not on the walk and leaves hall1 showing.
        MapScreen.tap(controller.get(), 940, 280);
        assertEquals("hall2", mapView.getFloorplan());
        assertEquals("hall2: 750,275 600,275 400,275 150,275 150,100", MapScreen.walk(mapView));
        MapScreen.tap(controller.get(), 760, 270);
        assertEquals(HALL1_TO_STAIRS, MapScreen.walk(mapView));
        MapScreen.tap(controller.get(), 150, 450);
        assertEquals("hall1", mapView.getFloorplan());

        // The walk and its hall1 part come back after recreate.
        controller.recreate();
        assertEquals(HALL1_TO_STAIRS, MapScreen.walk(MapScreen.mapView(controller.get())));
    }
}
