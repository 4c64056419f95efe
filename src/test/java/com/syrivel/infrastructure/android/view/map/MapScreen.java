/*
 * Helpers that drive the sample show's map page under Robolectric and read back what it shows.
 * open installs the sample show and starts MapActivity on the hall1 page, and mapView finds the
 * map view inside that activity. tap, click, pickBooth and choose act on the view, the booth list
 * dialogs and the alert menus, while walk and menu turn the result into text for assertions. Every
 * action ends with idle, which runs the work queued on the main looper, so a check made right
 * after sees the screen settled.
 */
package com.syrivel.infrastructure.android.view.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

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
public final class MapScreen {

    private MapScreen() {
    }

    /**
     * A null extraKey sends only the page key; otherwise one extra is added, such as a booth
     * foreign ID or a route target. setup takes the activity through create, start and resume, so
     * its views exist when this returns.
     */
    static ActivityController<MapActivity> open(String extraKey, String extraValue) throws Exception {
        // Installed before the activity is built, so the show is in place when setup starts it.
        SampleShow.install(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(PageActivity.PAGE_KEY, "map_hall1");
        if (extraKey != null) {
            intent.putExtra(extraKey, extraValue);
        }
        return Robolectric.buildActivity(MapActivity.class, intent).setup();
    }

    public static GLMapView mapView(Activity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.mapViewContainer);
        // Only direct children of the container are searched, so a map view nested deeper is
        // missed and the AssertionError fails the test.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof GLMapView) {
                return (GLMapView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no map view");
    }

    /** The drawn walk's parts, as floorplan and points. */
    static String walk(GLMapView mapView) {
        // Only WayFindingShape entries count. Each path adds its floorplan name, a colon and its
        // points cut to int: hall1 with (450.9,100) and (450,275) gives "hall1: 450,100 450,275".
        // With no route the result is "", which the tests use to check a cleared walk.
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

    public static void tap(Activity activity, float x, float y) {
        // Only an ACTION_UP at view coordinates x,y is sent, with no ACTION_DOWN before it and
        // both times 0, straight to onTouchEvent.
        mapView(activity).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks the exhibitor's booth in the latest booth list dialog and waits for its position. */
    public static void pickBooth(String exhibitor) throws Exception {
        ListView list = null;
        // The last showing dialog that holds an exhibitor list wins, so a list opened after an
        // earlier one is used; if none is showing, list stays null and is passed on as null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.exhibitor_list_view) != null) {
                list = (ListView) dialog.findViewById(R.id.exhibitor_list_view);
            }
        }
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, exhibitor);
        // 100 rounds of a 10 ms sleep followed by an idle, about one second in all. The sleeps let
        // work outside the main looper go on, and each idle runs whatever it has posted by then.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    public static void click(Activity activity, int viewId) {
        // Throws NullPointerException when the activity's layout has no view with viewId.
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** The title and item titles of the menu on screen. */
    public static List<String> menu() {
        // Index 0 holds the title, which String.valueOf turns into "null" when the dialog has
        // none. Adapter item i sits at index i + 1.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> shown = new ArrayList<String>();
        shown.add(String.valueOf(dialog.getTitle()));
        for (int i = 0; i < dialog.getAdapter().getCount(); i++) {
            shown.add(dialog.getAdapter().getItem(i).toString());
        }
        return shown;
    }

    /** Clicks the item of the menu on screen that has this title. */
    public static void choose(String title) {
        // Minus 1 undoes the title's slot: in [Falcon Drones, View exhibitor, Route to], "Route
        // to" is at 2 and becomes item 1. A title that matches only the dialog title gives -1, and
        // a missing one gives -2; both fail.
        int item = menu().lastIndexOf(title) - 1;
        if (item < 0) {
            throw new AssertionError(title + " not in the menu");
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    public static void idle() {
        // Runs every task on the main looper that is due now; a task posted with a delay waits
        // until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
