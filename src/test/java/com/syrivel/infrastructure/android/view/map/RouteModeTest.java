/*
 * Robolectric tests of the map's smart route mode on the sample show. Each test opens the map
 * page, writes exhibitor IDs into the show database's shortlist table, starts the route from a
 * picked booth and then checks the route bar, the booth marker colours and the visited_booth
 * table. Every helper reads the controller field, so openWithShortlist must run first in each
 * test. After recreate, controller.get returns the new activity, which is how the tests check what
 * survives a restart.
 */
package com.syrivel.infrastructure.android.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.content.DialogInterface;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.view.map.shape.BoothMarkerShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RouteModeTest {

    private ActivityController<MapActivity> controller;

    /**
     * Rows go in after the page has opened and before any route is started; with no IDs, nothing
     * is inserted.
     */
    private void openWithShortlist(String... exhibitorIDs) throws Exception {
        controller = MapScreen.open(null, null);
        for (String id : exhibitorIDs) {
            // The ID is passed as a bind argument, not spliced into the SQL text.
            SQLiteQueryFactory.openShowDatabase(RuntimeEnvironment.getApplication()).execSQL(
                    "INSERT INTO shortlist (target_type, target_id) VALUES ('exhibitor', ?)", new Object[]{id});
        }
    }

    /**
     * The order matters: the route button opens a dialog, its positive button leads to the booth
     * list, and pickBooth uses the latest list that is showing.
     */
    private void startSmartRouteAt(String exhibitor) throws Exception {
        click(R.id.map_action_smart_route);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapScreen.idle();
        MapScreen.pickBooth(exhibitor);
    }

    /**
     * Step text, booths text and the map's current floorplan, joined by single spaces, e.g. "Booth
     * 1 of 3 A1 → A3 hall1".
     */
    private String bar() {
        Activity activity = controller.get();
        return ((TextView) activity.findViewById(R.id.route_bar_step)).getText() + " "
                + ((TextView) activity.findViewById(R.id.route_bar_booths)).getText() + " "
                + MapScreen.mapView(activity).getFloorplan();
    }

    private void click(int id) {
        MapScreen.click(controller.get(), id);
    }

    @Test
    public void theSmartRouteStepsThroughTheShortlistNearestFirst() throws Exception {
        openWithShortlist("7", "4", "2");
        startSmartRouteAt("Acme Robotics");
        assertEquals("Booth 1 of 3 A1 → A3 hall1", bar());

        // Previous at the first step and next at the last leave the bar unchanged, so stepping
        // stops at both ends of the three booths.
        click(R.id.route_bar_previous);
        assertEquals("Booth 1 of 3 A1 → A3 hall1", bar());
        click(R.id.route_bar_next);
        click(R.id.route_bar_next);
        assertEquals("Booth 3 of 3 A2 → B2 hall2", bar());
        click(R.id.route_bar_next);
        assertEquals("Booth 3 of 3 A2 → B2 hall2", bar());

        // Step 3 and its hall2 floorplan survive recreate.
        controller.recreate();
        assertEquals("Booth 3 of 3 A2 → B2 hall2", bar());
        click(R.id.route_bar_previous);
        assertEquals("Booth 2 of 3 A3 → A2 hall1", bar());

        // Exit removes the bar. Pressing the route button again goes straight back to step 2, with
        // no dialog and no booth pick.
        click(R.id.route_bar_exit);
        assertNull(controller.get().findViewById(R.id.route_bar_step));
        click(R.id.map_action_smart_route);
        assertEquals("Booth 2 of 3 A3 → A2 hall1", bar());
    }

    /**
     * Returns the colour of the first BoothMarkerShape whose booth has this foreign ID; it fails
     * when no such marker is drawn.
     */
    private int markerColor(String boothForeignID) {
        for (Shape shape : MapScreen.mapView(controller.get()).getShapes()) {
            if (shape instanceof BoothMarkerShape && ((BoothMarkerShape) shape).getBooth().getForeignID().equals(boothForeignID)) {
                return ((BoothMarkerShape) shape).getColor();
            }
        }
        throw new AssertionError(boothForeignID + " not marked");
    }

    private long visitedRows() {
        // Counts every row of visited_booth, not only B-A4's, so 1 and 0 hold only while this is
        // the one booth marked.
        return DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(RuntimeEnvironment.getApplication()), "visited_booth");
    }

    @Test
    public void aTappedRouteBoothIsSetAsVisitedThenUnvisited() throws Exception {
        openWithShortlist("2", "5");
        startSmartRouteAt("Acme Robotics");
        // Read from resources, so the test follows whatever colour route_booth_unvisited is set
        // to.
        int unvisited = controller.get().getColor(R.color.route_booth_unvisited);
        assertEquals(unvisited, markerColor("B-A4"));

        // The same point is tapped both times. The menu offers "Set as visited" or "Set as
        // unvisited" to match the stored state, and choose fails if the title is absent.
        MapScreen.tap(controller.get(), 800, 450);
        MapScreen.choose("Set as visited");
        assertEquals(1, visitedRows());
        // After recreate the marker is still in the visited colour, so that state is read back
        // from the database and not kept in the old activity.
        controller.recreate();
        assertEquals(controller.get().getColor(R.color.route_booth_visited), markerColor("B-A4"));
        MapScreen.tap(controller.get(), 800, 450);
        MapScreen.choose("Set as unvisited");
        assertEquals(0, visitedRows());
        assertEquals(unvisited, markerColor("B-A4"));
    }

    @Test
    public void cancelOrNoBoothBeyondTheVisitorsOwnLeadsBackToBrowsing() throws Exception {
        openWithShortlist("1");
        click(R.id.map_action_smart_route);
        // The negative button cancels the route, so no route bar appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MapScreen.idle();
        assertNull(controller.get().findViewById(R.id.route_bar_step));

        // With exhibitor 1 as the only shortlisted booth and Acme Robotics as the start, no booth
        // is left to route to, so the no-booth message shows, and its positive button returns to
        // browsing with the route button back.
        startSmartRouteAt("Acme Robotics");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.map_route_no_booth_message), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapScreen.idle();
        assertNull(controller.get().findViewById(R.id.route_bar_step));
        assertNotNull(controller.get().findViewById(R.id.map_action_smart_route));
    }
}
