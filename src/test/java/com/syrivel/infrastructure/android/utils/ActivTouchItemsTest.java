/*
 * Checks items that either open their own screen or are carried out by the navigation receiver.
 * Each URI is sent as a smart-action broadcast, and the resulting intent is turned into a live
 * activity. The test then reads its views, the started map intent, preferences, the shortlist
 * table or the login state. smartAction and started share the application's queue of started
 * intents and take one intent per call.
 */
package com.syrivel.infrastructure.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.gui.NoteActivity;
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.infrastructure.android.activity.map.BoothSelectionActivity;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.stubs.SampleShow;

/** Items fired as the app fires them: from the smart action of a page or a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class ActivTouchItemsTest {

    /**
     * Taken when the test instance is built, which happens before installShow runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installShow() throws Exception {
        SampleShow.install(app);
    }

    /**
     * Idles the main looper so pending broadcasts and posted work run, then takes the next started
     * intent, or null if nothing was started.
     */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent smartAction(String uri) {
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(uri, app));
        return started();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * MAPSETPATH carries the start and end booth ids as query parameters, and the selection screen
     * it opens shows each booth's exhibitor name in its two boxes.
     */
    @Test
    public void anActivityItemOpensItsScreenOnItsQueryAndBoothSelectionThenEndsOnTheMap() {
        BoothSelectionActivity selection = Robolectric.buildActivity(BoothSelectionActivity.class,
                smartAction("MAPSETPATH?idStart=B-A1&idEnd=B-B3")).setup().get();
        assertEquals("Acme Robotics", text(selection, R.id.map_booth_start_selection_box));
        assertEquals("Harbor Logistics", text(selection, R.id.map_booth_end_selection_box));
        ((ViewGroup) selection.findViewById(R.id.actionbar)).getChildAt(1).performClick();
        // Clicking the second action bar item confirms the path: the map opens routing to the end
        // booth, and the start booth's floorplan and coordinates, hall1 at 150,100, are stored as
        // the visitor's position.
        Intent map = started();
        assertEquals(MapActivity.class.getName() + " B-B3", map.getComponent().getClassName() + " " + map.getStringExtra("ROUTE_TO_BOOTH"));
        SherpaPreferences position = SherpaPreferences.open(app);
        assertEquals("hall1 150.0 100.0", position.getString("GEOLOCATION_COORDINATE_FLOORPLAN") + " "
                + position.getFloat("GEOLOCATION_COORDINATE_X") + " " + position.getFloat("GEOLOCATION_COORDINATE_Y"));
    }

    @Test
    public void receiverItemsAreCarriedOutByTheReceiver() {
        // addUserNote opens the note screen for exhibitor 3, with the subject set from that
        // exhibitor and the content text from the query already in the note field.
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class,
                smartAction("addUserNote/exhibitor?id=3&content=Ask for prices")).setup().get();
        assertEquals("Cedar Furniture", text(note, R.id.subject));
        assertEquals("Ask for prices", text(note, R.id.note));
        // viewbooth opens the map with the booth under targetParameterValue, the same extra a map
        // page uses for a target booth.
        Intent map = smartAction("viewbooth/B-A2");
        assertEquals(MapActivity.class.getName() + " B-A2", map.getComponent().getClassName() + " " + map.getStringExtra("targetParameterValue"));
        // addToShortList writes a shortlist row that takes its type from the path and its id from
        // the query.
        smartAction("addToShortList/session?id=41");
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "shortlist",
                "target_type = 'session' AND target_id = '41'"));
        // The user is marked as logged in first so doLogout has a state to clear.
        new PreferencesLoginDataProvider(app).markAsLogged();
        smartAction("doLogout");
        assertFalse(new PreferencesLoginDataProvider(app).isLogged());
    }
}
