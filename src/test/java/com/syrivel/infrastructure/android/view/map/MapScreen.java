package com.syrivel.infrastructure.android.view.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.domain.map.utils.PointF;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.activity.map.BoothListSupport;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.infrastructure.android.view.map.shape.WayFindingShape;
import com.syrivel.stubs.SampleShow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Opens the sample show's map page and reads what its map view shows. */
final class MapScreen {

    private MapScreen() {
    }

    static ActivityController<MapActivity> open(String extraKey, String extraValue) throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(PageActivity.PAGE_KEY, "map_hall1");
        if (extraKey != null) {
            intent.putExtra(extraKey, extraValue);
        }
        return Robolectric.buildActivity(MapActivity.class, intent).setup();
    }

    static GLMapView mapView(Activity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.mapViewContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof GLMapView) {
                return (GLMapView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no map view");
    }

    /** The drawn walk's parts, as floorplan and points. */
    static String walk(GLMapView mapView) {
        StringBuilder text = new StringBuilder();
        for (Shape shape : mapView.getShapes()) {
            if (shape instanceof WayFindingShape) {
                for (FloorplanPath path : ((WayFindingShape) shape).getPaths()) {
                    text.append(path.getFloorplanName()).append(':');
                    for (PointF point : path.getPoints()) {
                        text.append(' ').append((int) point.x).append(',').append((int) point.y);
                    }
                }
            }
        }
        return text.toString();
    }

    static void tap(GLMapView mapView, float x, float y) {
        mapView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks the exhibitor's booth in the latest booth list dialog and waits for its position. */
    static void pickBooth(String exhibitor) throws Exception {
        ListView list = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.exhibitor_list_view) != null) {
                list = (ListView) dialog.findViewById(R.id.exhibitor_list_view);
            }
        }
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, exhibitor);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Clicks the item of the menu on screen that has this title. */
    static void choose(String title) {
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(menu.getAdapter().getItem(i).toString())) {
                menu.clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError(title + " not in the menu");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
