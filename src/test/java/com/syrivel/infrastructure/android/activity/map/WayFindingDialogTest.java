package com.syrivel.infrastructure.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.syrivel.android.R;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.utils.MemoryBundle;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class WayFindingDialogTest {

    private Activity activity;
    private final MapPosition[] route = new MapPosition[2];
    private final WayFindingDialog.WayFindingDialogListener listener = new WayFindingDialog.WayFindingDialogListener() {
        public void onWayFindingSelected(MapPosition origin, MapPosition destination) {
            route[0] = origin;
            route[1] = destination;
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SampleShow.install(activity);
    }

    private WayFindingDialog open(MapPosition userPosition) {
        WayFindingDialog dialog = new WayFindingDialog(activity, listener, userPosition);
        dialog.show();
        return dialog;
    }

    private static String text(View dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    private static void findPath(View dialog) {
        ((ViewGroup) dialog.findViewById(R.id.actionbar)).getChildAt(1).performClick();
    }

    @Test
    public void myPositionStartsTheRouteAndSurvivesSaveAndRestore() throws Exception {
        MapPosition nearB3 = MapPosition.newPosition(390, 440, "hall2");
        WayFindingDialog first = open(nearB3);
        assertEquals(View.VISIBLE, first.findViewById(R.id.my_position).getVisibility());
        first.findViewById(R.id.my_position).performClick();
        ListView list = (ListView) ((ViewGroup) first.findViewById(R.id.exhibitor_list)).getChildAt(0);
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Acme Robotics");
        MemoryBundle state = new MemoryBundle();
        first.saveState(state);

        WayFindingDialog restored = open(nearB3);
        restored.restoreState(state);
        assertEquals(text(first, R.id.booth_origin_selection_box), text(restored, R.id.booth_origin_selection_box));
        assertEquals("Acme Robotics", text(restored, R.id.booth_destination_selection_box));
        findPath(restored);
        assertEquals(nearB3, route[0]);
        assertEquals(MapPosition.newPosition(150, 100, "hall1"), route[1]);

        route[0] = null;
        WayFindingDialog atDestination = open(MapPosition.newPosition(160, 90, "hall1"));
        atDestination.restoreState(state);
        findPath(atDestination);
        assertEquals(activity.getString(R.string.map_wayfinding_error_message_identical_booths), ShadowToast.getTextOfLatestToast());

        assertNull(route[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
