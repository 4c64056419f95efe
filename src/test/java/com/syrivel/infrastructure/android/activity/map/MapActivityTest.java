package com.syrivel.infrastructure.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.geolocation.manual.DefaultGeolocationPosition;
import com.syrivel.android.gui.LocationSelectionActivity;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.presenter.GLMapViewBrowsingModePresenter;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.domain.proxy.AnnotationInvocationHandler;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.utils.AndroidEventBus;
import com.syrivel.infrastructure.android.utils.MethodCommandResolverFactory;
import com.syrivel.infrastructure.android.view.map.AndroidMapUIService;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.MapViewContainer;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapDialogBuilder;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapNotificationBuilder;
import com.syrivel.infrastructure.android.view.map.factory.AndroidBrowsingModeShapeFactory;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.map.shape.UserLocationShape;
import com.syrivel.infrastructure.android.view.map.shape.WayFindingShape;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private Application app;

    @Before
    public void installShow() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SampleShow.install(app);
    }

    private ActivityController<MapActivity> open(String pageId, String boothId) {
        Intent intent = new Intent(app, MapActivity.class).putExtra("PAGE_KEY", pageId);
        if (boothId != null) {
            intent.putExtra("targetParameterValue", boothId);
        }
        return Robolectric.buildActivity(MapActivity.class, intent).setup();
    }

    private static GLMapView map(Activity activity) {
        return (GLMapView) ((MapViewContainer) activity.findViewById(R.id.mapViewContainer)).getChildAt(0);
    }

    private static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The title and item titles of the menu on screen. */
    private static List<String> menu() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> shown = new ArrayList<String>();
        shown.add(String.valueOf(dialog.getTitle()));
        for (int i = 0; i < dialog.getAdapter().getCount(); i++) {
            shown.add(dialog.getAdapter().getItem(i).toString());
        }
        return shown;
    }

    private static void choose(String item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menu().indexOf(item) - 1);
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity activity, int actionId) {
        activity.findViewById(actionId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row of the exhibitor list shown in the view. */
    private static void pickRow(View root, int row) {
        ListView list = (ListView) root.findViewById(R.id.exhibitor_list_view);
        list.getAdapter().getView(row, null, list).performClick();
        ShadowLooper.idleMainLooper();
    }

    private long count(String sql) {
        return DatabaseUtils.longForQuery(SQLiteQueryFactory.openShowDatabase(app), sql, null);
    }

    private void writePage(String pageId, String mapNode) throws Exception {
        FileWriter page = new FileWriter(new File(FileUtils.getReleaseRootPath(app), "pages/" + pageId + ".xml"));
        page.write("<page title=\"Test\">" + mapNode + "</page>");
        page.close();
    }

    @Test
    public void aMapPageOpensInTheMapScreenWithItsFloorplan() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class,
                new Intent(app, PageActivity.class).putExtra("PAGE_KEY", "map_hall2")).setup().get();
        Intent mapScreen = shadowOf(page).getNextStartedActivity();
        assertTrue(page.isFinishing());

        MapActivity activity = Robolectric.buildActivity(MapActivity.class, mapScreen).setup().get();

        assertEquals("hall2", map(activity).getFloorplan());
        assertEquals("Hall 2", activity.getTitle().toString());
        for (int action : new int[]{R.id.map_action_info, R.id.map_action_layers, R.id.map_action_search,
                R.id.map_action_way_finding, R.id.map_action_switch_map}) {
            assertEquals(View.VISIBLE, activity.findViewById(action).getVisibility());
        }
        assertNull(activity.findViewById(R.id.map_action_smart_route));
    }

    @Test
    public void aPageWithAnUnknownFloorplanSaysSoAndCloses() throws Exception {
        writePage("map_nowhere", "<node type=\"map\" floorplan=\"nowhere\" />");

        MapActivity activity = open("map_nowhere", null).get();

        assertEquals(app.getString(R.string.map_error_msg_map_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTargetBoothIsSelectedOnItsFloorplan() {
        GLMapView map = map(open("map_hall1", "B-B2").get());

        assertEquals("hall2", map.getFloorplan());
        assertEquals("B-B2", map.getSelectedBoothID());
    }

    @Test
    public void aSearchedBoothIsSelectedAndKeptOnRotation() {
        ActivityController<MapActivity> controller = open("map_hall1", null);
        click(controller.get(), R.id.map_action_search);
        Intent search = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        LocationSelectionActivity searchScreen = Robolectric.buildActivity(LocationSelectionActivity.class, search).setup().get();
        pickRow(searchScreen.getWindow().getDecorView(), 6);
        shadowOf(controller.get()).receiveResult(search, shadowOf(searchScreen).getResultCode(),
                shadowOf(searchScreen).getResultIntent());

        controller.recreate();

        assertEquals("hall2", map(controller.get()).getFloorplan());
        assertEquals("B-B2", map(controller.get()).getSelectedBoothID());
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'SET_LOCATION' AND value = 'B-B2'"));
    }

    @Test
    public void aBoothWithOneExhibitorOpensItsMenuAndViewExhibitorOpensItsPage() {
        MapActivity activity = open("map_hall1", null).get();

        tap(activity, 150, 100);
        assertEquals("[Acme Robotics, View exhibitor, Route to]", menu().toString());
        choose("View exhibitor");

        Intent detail = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("exhibitorDetail", detail.getStringExtra("PAGE_KEY"));
        assertEquals("1", detail.getStringExtra("targetParameterValue"));
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'VIEW_EXHIBITOR_FROM_MAP' AND value = '1'"));
    }

    @Test
    public void aBoothWithTwoExhibitorsListsThemFirst() {
        MapActivity activity = open("map_hall1", null).get();

        tap(activity, 450, 100);
        assertEquals("[Select an exhibitor, Blue Ocean Foods, Cedar Furniture]", menu().toString());
        choose("Cedar Furniture");

        assertEquals("Cedar Furniture", menu().get(0));
    }

    @Test
    public void aShortlistedBoothIsSetAsVisitedThenUnvisited() {
        SQLiteQueryFactory.openShowDatabase(app).execSQL("INSERT INTO shortlist (target_type, target_id) VALUES ('exhibitor', '4')");
        MapActivity activity = open("map_hall1", null).get();

        tap(activity, 150, 450);
        choose("Set as visited");
        assertEquals(1, count("SELECT COUNT(*) FROM visited_booth WHERE booth_foreign_id = 'B-A3'"));
        tap(activity, 150, 450);
        choose("Set as unvisited");
        assertEquals(0, count("SELECT COUNT(*) FROM visited_booth"));
    }

    @Test
    public void onlyTheSelectedBoothOffersToClearTheSelection() {
        MapActivity activity = open("map_hall1", "B-A1").get();

        tap(activity, 150, 100);
        choose("Clear selection");

        assertNull(map(activity).getSelectedBoothID());
    }

    @Test
    public void routeToWithoutAPositionAsksWhereTheVisitorIs() {
        MapActivity activity = open("map_hall1", null).get();

        tap(activity, 450, 100);
        choose("Blue Ocean Foods");
        choose("Route to");
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(0, userMarkers(map(activity)));

        tap(activity, 450, 100);
        choose("Blue Ocean Foods");
        choose("Route to");
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 3);

        // The walk from the picked booth is drawn, and its start hides the marker there.
        assertEquals(0, userMarkers(map(activity)));
        assertTrue(map(activity).getShapes().get(0) instanceof WayFindingShape);
        assertEquals("hall1", SherpaPreferences.open(app).getString("GEOLOCATION_COORDINATE_FLOORPLAN"));
        assertEquals(150f, SherpaPreferences.open(app).getFloat("GEOLOCATION_COORDINATE_X"), 0f);
    }

    private static int userMarkers(GLMapView map) {
        int markers = 0;
        for (Shape shape : map.getShapes()) {
            if (shape instanceof UserLocationShape) {
                markers++;
            }
        }
        return markers;
    }

    @Test
    public void infoLayersWayFindingAndSwitchMapOpenTheirDialogs() {
        MapActivity activity = open("map_hall1", null).get();

        click(activity, R.id.map_action_info);
        assertEquals(app.getString(R.string.map_info_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        click(activity, R.id.map_action_layers);
        ListView layers = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        layers.performItemClick(layers.getChildAt(1), 1, 1);
        assertEquals("[2]", Arrays.toString(SherpaPreferences.open(app).getStoreLayersFilterID()));
        assertTrue(map(activity).getVisibleMetapointTypes().contains((short) 2));

        click(activity, R.id.map_action_way_finding);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.booth_destination_selection_box) != null);

        click(activity, R.id.map_action_switch_map);
        assertEquals("maps", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("PAGE_KEY"));
    }

    @Test
    public void layersSwitchMapAndSmartRouteAreOfferedOnlyWhenTheyApply() throws Exception {
        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM metapoint");
        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM floorplan WHERE name = 'hall2'");
        writePage("map_smart", "<node type=\"map\" floorplan=\"hall1\" smartRoute=\"true\" />");

        MapActivity activity = open("map_smart", null).get();

        assertNull(activity.findViewById(R.id.map_action_layers));
        assertNull(activity.findViewById(R.id.map_action_switch_map));
        assertTrue(activity.findViewById(R.id.map_action_smart_route) != null);
    }

    @Test
    public void aCancelledPositionSelectionClearsTheMarker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidMapUIService services = new AndroidMapUIService(activity);
        ViewEventFactory events = new ViewEventFactory();
        AndroidEventBus bus = new AndroidEventBus();
        AndroidBrowsingModeShapeFactory shapes = new AndroidBrowsingModeShapeFactory(new ShapeFactory(), 0);
        GLMapViewBrowsingModePresenter presenter = new GLMapViewBrowsingModePresenter(services, events, bus, shapes,
                new AndroidMapNotificationBuilder(activity));
        GLMapView map = new GLMapView(activity, presenter, services.getProviderFactory().createBoothProvider());
        presenter.setView(map);
        shapes.setMapView(map);
        bus.plug(presenter);

        bus.push(events.newUserPositionSelectedEvent(new DefaultGeolocationPosition(MapPosition.newPosition(150, 100, "hall1"))));
        assertEquals(1, userMarkers(map));
        bus.push(events.newUserPositionCanceledEvent());
        assertEquals(0, userMarkers(map));
    }

    @Test
    public void aProxiedCallSendsTheStatisticOfItsAnnotation() {
        MapDialogBuilder builder = AnnotationInvocationHandler.createProxy(new AndroidMapDialogBuilder(app,
                new ViewEventFactory(), new AndroidEventBus(), new MetaPointService(app)), MapDialogBuilder.class,
                MethodCommandResolverFactory.createStatSenderCommandResolver(app));

        assertTrue(builder.createViewExhibitorDialog(7) != null);
        assertTrue(builder.createShowMapInfoDialog() != null);

        assertEquals(1, count("SELECT COUNT(*) FROM statistics"));
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'VIEW_EXHIBITOR_FROM_MAP' AND value = '7'"));
    }
}
