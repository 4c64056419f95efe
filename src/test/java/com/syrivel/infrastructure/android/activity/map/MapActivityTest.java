/*
 * Drives the map screen through Robolectric over the sample show that SampleShow installs before
 * each test. MapActivity is opened by intent with a page key and an optional target booth. Tests
 * reach the map view, its menus and booth taps through MapScreen helpers. They then check the
 * floorplan shown, the selected booth, the action bar items, the broadcasts sent, and the rows the
 * activity writes to the statistics, shortlist and visited_booth tables. Some tests first write
 * extra page XML into the release folder or delete database rows, because the screen reads both
 * when it is created.
 */
package com.syrivel.infrastructure.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.gui.LocationSelectionActivity;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.MapScreen;
import com.syrivel.infrastructure.android.view.map.shape.WayFindingShape;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Set in installShow before every test and used as the context for intents, the show database
     * and preferences.
     */
    private Application app;

    @Before
    public void installShow() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so every activity opens over the sample show's floorplans, booths
        // and pages.
        SampleShow.install(app);
    }

    /**
     * Builds MapActivity and runs it through setup, which moves it through create, start and
     * resume until it is visible, with the page id under PAGE_KEY. A non-null boothId goes under
     * targetParameterValue, the extra used to preselect a booth. The controller is returned rather
     * than the activity so callers can also recreate it.
     */
    private ActivityController<MapActivity> open(String pageId, String boothId) {
        Intent intent = new Intent(app, MapActivity.class).putExtra("PAGE_KEY", pageId);
        if (boothId != null) {
            intent.putExtra("targetParameterValue", boothId);
        }
        return Robolectric.buildActivity(MapActivity.class, intent).setup();
    }

    /**
     * Runs a single-value query such as a COUNT(*) on the show database and returns the first
     * column of its first row. Tests use it to check rows the activity wrote.
     */
    private long count(String sql) {
        return DatabaseUtils.longForQuery(SQLiteQueryFactory.openShowDatabase(app), sql, null);
    }

    /**
     * Writes pages/<pageId>.xml under the release root as a page titled Test that wraps mapNode.
     * This lets a test open a map page with a floorplan or option the sample show lacks, and the
     * file is complete once close returns.
     */
    private void writePage(String pageId, String mapNode) throws Exception {
        FileWriter page = new FileWriter(new File(FileUtils.getReleaseRootPath(app), "pages/" + pageId + ".xml"));
        page.write("<page title=\"Test\">" + mapNode + "</page>");
        page.close();
    }

    @Test
    public void aMapPageOpensInTheMapScreenWithItsFloorplan() {
        // Opening a map page through the generic PageActivity hands off to the map screen: the
        // page starts another activity and finishes itself, and that recorded intent is then used
        // to build MapActivity.
        PageActivity page = Robolectric.buildActivity(PageActivity.class,
                new Intent(app, PageActivity.class).putExtra("PAGE_KEY", "map_hall2")).setup().get();
        Intent mapScreen = shadowOf(page).getNextStartedActivity();
        assertTrue(page.isFinishing());

        MapActivity activity = Robolectric.buildActivity(MapActivity.class, mapScreen).setup().get();

        assertEquals("hall2", MapScreen.mapView(activity).getFloorplan());
        assertEquals("Hall 2", activity.getTitle().toString());
        // For an ordinary map page these five actions are visible, while the smart-route action is
        // absent, so findViewById returns null for it.
        for (int action : new int[]{R.id.map_action_info, R.id.map_action_layers, R.id.map_action_search,
                R.id.map_action_way_finding, R.id.map_action_switch_map}) {
            assertEquals(View.VISIBLE, activity.findViewById(action).getVisibility());
        }
        assertNull(activity.findViewById(R.id.map_action_smart_route));
    }

    @Test
    public void aPageWithAnUnknownFloorplanSaysSoAndCloses() throws Exception {
        // The written page names a floorplan the show does not have.
        writePage("map_nowhere", "<node type=\"map\" floorplan=\"nowhere\" />");

        MapActivity activity = open("map_nowhere", null).get();

        // The missing floorplan is reported with a toast, and the activity finishes instead of
        // showing an empty map.
        assertEquals(app.getString(R.string.map_error_msg_map_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTargetBoothIsSelectedOnItsFloorplan() {
        // The hall1 page is opened with target B-B2, yet hall2 is shown, because the map switches
        // to the floorplan that holds the target booth.
        GLMapView map = MapScreen.mapView(open("map_hall1", "B-B2").get());

        assertEquals("hall2", map.getFloorplan());
        assertEquals("B-B2", map.getSelectedBoothID());
    }

    @Test
    public void aSearchedBoothIsSelectedAndKeptOnRotation() {
        ActivityController<MapActivity> controller = open("map_hall1", null);
        // Search starts LocationSelectionActivity for a result. The test builds that screen from
        // the recorded intent, clicks a list entry, and feeds the screen's result code and intent
        // back to the map as the system would.
        MapScreen.click(controller.get(), R.id.map_action_search);
        Intent search = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        LocationSelectionActivity searchScreen = Robolectric.buildActivity(LocationSelectionActivity.class, search).setup().get();
        BoothListSupport.click((ListView) searchScreen.findViewById(R.id.exhibitor_list_view), "Green Garden");
        shadowOf(controller.get()).receiveResult(search, shadowOf(searchScreen).getResultCode(),
                shadowOf(searchScreen).getResultIntent());

        // Recreating the activity, as a rotation does, must keep both the floorplan and the
        // selected booth.
        controller.recreate();

        assertEquals("hall2", MapScreen.mapView(controller.get()).getFloorplan());
        assertEquals("B-B2", MapScreen.mapView(controller.get()).getSelectedBoothID());
        // Exactly one SET_LOCATION row is expected, so recreation must not log the selection a
        // second time.
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'SET_LOCATION' AND value = 'B-B2'"));
    }

    @Test
    public void aBoothWithOneExhibitorOpensItsMenuAndViewExhibitorOpensItsPage() {
        MapActivity activity = open("map_hall1", null).get();

        // On hall1 the point 150,100 falls on a booth with a single exhibitor, whose menu lists
        // that exhibitor's name followed by two actions.
        MapScreen.tap(activity, 150, 100);
        assertEquals("[Acme Robotics, View exhibitor, Route to]", MapScreen.menu().toString());
        MapScreen.choose("View exhibitor");

        // View exhibitor sends a broadcast rather than starting an activity; the first recorded
        // broadcast asks for the exhibitorDetail page for exhibitor id 1 and a
        // VIEW_EXHIBITOR_FROM_MAP row is logged.
        Intent detail = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("exhibitorDetail", detail.getStringExtra("PAGE_KEY"));
        assertEquals("1", detail.getStringExtra("targetParameterValue"));
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'VIEW_EXHIBITOR_FROM_MAP' AND value = '1'"));
    }

    @Test
    public void aShortlistedBoothIsSetAsVisitedThenUnvisited() {
        // Exhibitor 4 is put on the shortlist before the activity opens, so the menu of booth B-A3
        // at 150,450 offers the visited entries checked here.
        SQLiteQueryFactory.openShowDatabase(app).execSQL("INSERT INTO shortlist (target_type, target_id) VALUES ('exhibitor', '4')");
        MapActivity activity = open("map_hall1", null).get();

        MapScreen.tap(activity, 150, 450);
        MapScreen.choose("Set as visited");
        assertEquals(1, count("SELECT COUNT(*) FROM visited_booth WHERE booth_foreign_id = 'B-A3'"));
        // Tapping the same booth again offers the opposite entry, and choosing it deletes the row,
        // leaving the table empty.
        MapScreen.tap(activity, 150, 450);
        MapScreen.choose("Set as unvisited");
        assertEquals(0, count("SELECT COUNT(*) FROM visited_booth"));
    }

    @Test
    public void onlyTheSelectedBoothOffersToClearTheSelection() {
        // B-A1 is preselected and lies at 150,100, so its menu carries Clear selection; choosing
        // it leaves no booth selected.
        MapActivity activity = open("map_hall1", "B-A1").get();

        MapScreen.tap(activity, 150, 100);
        MapScreen.choose("Clear selection");

        assertNull(MapScreen.mapView(activity).getSelectedBoothID());
    }

    @Test
    public void aBoothWithTwoExhibitorsListsThemFirstAndRouteToWithoutAPositionAsksWhereTheVisitorIs() throws Exception {
        MapActivity activity = open("map_hall1", null).get();

        // The booth at 450,100 has two exhibitors, so its menu first asks which one. Choosing one
        // replaces the menu with that exhibitor's own menu, headed by its name.
        MapScreen.tap(activity, 450, 100);
        assertEquals("[Select an exhibitor, Blue Ocean Foods, Cedar Furniture]", MapScreen.menu().toString());
        MapScreen.choose("Cedar Furniture");
        assertEquals("Cedar Furniture", MapScreen.menu().get(0));
        // No visitor position is stored yet, so Route to opens a booth picker and the booth picked
        // there becomes the start of the route.
        MapScreen.choose("Route to");
        MapScreen.pickBooth("Delta Printing");

        // The picker closes, the walk from the picked booth is drawn, and its start hides the marker there.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<Shape> shapes = MapScreen.mapView(activity).getShapes();
        assertEquals(1, shapes.size());
        assertTrue(shapes.get(0) instanceof WayFindingShape);
        // The picked booth's floorplan and x coordinate are stored as the visitor's position,
        // which later routes start from.
        assertEquals("hall1", SherpaPreferences.open(app).getString("GEOLOCATION_COORDINATE_FLOORPLAN"));
        assertEquals(150f, SherpaPreferences.open(app).getFloat("GEOLOCATION_COORDINATE_X"), 0f);
    }

    @Test
    public void infoLayersAndSwitchMapOpenTheirDialogs() {
        MapActivity activity = open("map_hall1", null).get();

        // Each action opens its own dialog; the info dialog is recognised by its title.
        MapScreen.click(activity, R.id.map_action_info);
        assertEquals(app.getString(R.string.map_info_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        MapScreen.click(activity, R.id.map_action_layers);
        ListView layers = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Clicking the second row of the layers list stores layer filter id 2 in preferences and
        // makes metapoint type 2 visible on the map view.
        layers.performItemClick(layers.getChildAt(1), 1, 1);
        assertEquals("[2]", Arrays.toString(SherpaPreferences.open(app).getStoreLayersFilterID()));
        assertTrue(MapScreen.mapView(activity).getVisibleMetapointTypes().contains((short) 2));

        // Switch map broadcasts a request for the maps page instead of changing the floorplan in
        // place.
        MapScreen.click(activity, R.id.map_action_switch_map);
        assertEquals("maps", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("PAGE_KEY"));
    }

    @Test
    public void layersSwitchMapAndSmartRouteAreOfferedOnlyWhenTheyApply() throws Exception {
        // With every metapoint removed, the hall2 floorplan deleted and a page written with
        // smartRoute set, this is the reverse of the first test: layers and switch map are left
        // out and smart route is added.
        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM metapoint");
        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM floorplan WHERE name = 'hall2'");
        writePage("map_smart", "<node type=\"map\" floorplan=\"hall1\" smartRoute=\"true\" />");

        MapActivity activity = open("map_smart", null).get();

        assertNull(activity.findViewById(R.id.map_action_layers));
        assertNull(activity.findViewById(R.id.map_action_switch_map));
        assertNotNull(activity.findViewById(R.id.map_action_smart_route));
    }
}
