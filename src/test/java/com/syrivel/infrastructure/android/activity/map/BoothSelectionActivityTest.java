/*
 * Tests the two-booth picker used for way-finding. The start and end boxes filter the exhibitor
 * list, and a list tap fills a box. The action bar's child 1 returns both booth numbers and names
 * with RESULT_OK, while child 0 cancels. Booth ids passed as extras prefill the boxes with
 * exhibitor names. Lists are read through BoothListSupport because filtering runs on a worker.
 * Rotation is simulated with recreate to check that picks survive.
 */
package com.syrivel.infrastructure.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.syrivel.android.R;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class BoothSelectionActivityTest {

    @Before
    public void installShow() throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
    }

    /**
     * Either id may be null; the extra is then present with a null value.
     */
    private static ActivityController<BoothSelectionActivity> start(String startId, String endId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothSelectionActivity.class)
                .putExtra("activ_touch_add_map_type", "activ_touch_add_map_type")
                .putExtra("activ_touch_add_map_booth_start_id", startId)
                .putExtra("activ_touch_add_map_booth_destination_id", endId);
        return Robolectric.buildActivity(BoothSelectionActivity.class, intent).setup();
    }

    private static EditText box(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static ListView list(Activity activity) {
        // The exhibitor list is the first child of the container view.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private static void findPath(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(1).performClick();
    }

    @Test
    public void prefillsFiltersPicksAndReturnsBothBooths() throws Exception {
        BoothSelectionActivity activity = start("B-A1", null).get();
        ListView list = list(activity);
        assertEquals("Acme Robotics", box(activity, R.id.map_booth_start_selection_box).getText().toString());
        // With a start booth prefilled, focus goes to the end box, so the next pick fills the
        // destination.
        assertTrue(box(activity, R.id.map_booth_end_selection_box).hasFocus());

        // "a2" yields two rows whose names don't contain it, so the filter matches more than the
        // name. "drone" finding "Falcon Drones" shows that case is ignored.
        box(activity, R.id.map_booth_end_selection_box).setText("a2");
        assertEquals("Blue Ocean Foods;Cedar Furniture;", BoothListSupport.names(list, 2));
        box(activity, R.id.map_booth_end_selection_box).setText("drone");
        assertEquals("Falcon Drones;", BoothListSupport.names(list, 1));
        BoothListSupport.click(list, "Falcon Drones");
        findPath(activity);

        // Find path finishes with RESULT_OK and both booths' ids and names; B-B1 is the booth
        // picked as Falcon Drones.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("B-A1", result.getStringExtra(BoothSelectionActivity.START_BOOTH_NUMBER));
        assertEquals("B-B1", result.getStringExtra(BoothSelectionActivity.END_BOOTH_NUMBER));
        assertEquals("Acme Robotics", result.getStringExtra(BoothSelectionActivity.START_BOOTH_NAME));
        assertEquals("Falcon Drones", result.getStringExtra(BoothSelectionActivity.END_BOOTH_NAME));
    }

    @Test
    public void refusesAMissingOrRepeatedBoothAndCancels() {
        BoothSelectionActivity activity = start("B-A1", null).get();
        // With no end booth, find path only shows the not-set toast.
        findPath(activity);
        assertEquals(activity.getString(R.string.map_wayfinding_error_booth_not_set), ShadowToast.getTextOfLatestToast());

        // Identical start and end ids give a separate toast and keep the screen open.
        activity = start("B-A2", "B-A2").get();
        findPath(activity);
        assertEquals(activity.getString(R.string.map_wayfinding_error_message_identical_booths), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationKeepsThePicks() throws Exception {
        // Built without extras, so neither box is prefilled: the first pick lands in the start box
        // and the second in the end box.
        ActivityController<BoothSelectionActivity> controller = Robolectric.buildActivity(BoothSelectionActivity.class).setup();
        ListView list = list(controller.get());
        // Waits for all 8 exhibitors before each pick, the second time after the first pick has
        // changed the boxes.
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Green Garden");
        BoothListSupport.names(list, 8);
        BoothListSupport.click(list, "Delta Printing");

        // recreate destroys and rebuilds the activity through its saved state. The new instance
        // must keep both picks: the start name is still shown, and the result carries B-B2 and
        // B-A3.
        BoothSelectionActivity activity = controller.recreate().get();
        assertEquals("Green Garden", box(activity, R.id.map_booth_start_selection_box).getText().toString());
        findPath(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("B-B2", shadowOf(activity).getResultIntent().getStringExtra(BoothSelectionActivity.START_BOOTH_NUMBER));
        assertEquals("B-A3", shadowOf(activity).getResultIntent().getStringExtra(BoothSelectionActivity.END_BOOTH_NUMBER));
    }
}
