/*
 * Sends smart-action URIs to the navigation broadcast receiver and checks what each one does:
 * which activity intent it starts, which rows it writes to the shortlist table, and which
 * statistics it logs. Every statistic is tagged with the current page id that setUp sets on the
 * application. Each call idles the main looper so the broadcast is delivered before its results
 * are read.
 */
package com.syrivel.infrastructure.android.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

@RunWith(RobolectricTestRunner.class)
public class AndroidNavigationBroadcastReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        // The current page id set on the next line becomes the event_from value of every statistic
        // these tests log, which is why home appears in the expected rows.
        app = RuntimeEnvironment.getApplication();
        ((ATouchApplication) app).setCurrentPageId("home");
    }

    /**
     * Wraps the URI in a smart-action intent and delivers it by idling the main looper. It then
     * takes the next activity the application started, or null when none was started. Taking the
     * intent removes it from the queue, so each call sees only what its own action started.
     */
    private Intent smartAction(String uri) {
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(uri, app));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Collects the first column of every row as a string, in cursor order, and closes the cursor
     * before returning.
     */
    private List<String> rows(String sql) {
        Cursor cursor = SQLiteQueryFactory.openShowDatabase(app).rawQuery(sql, null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void openPageOpensThatPage() {
        Intent page = smartAction("openPage/sessions");
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("sessions", page.getStringExtra("PAGE_KEY"));
        assertEquals(0x58800000, page.getFlags());
    }

    @Test
    public void shortlistThenUnshortlistWritesTheShortlistAndOnlyWebShortlistRouteAndShareLeaveStatistics() {
        // Shortlisting session 42 adds one row. The loop then runs unshortlist and every other
        // verb once each, in order, so the statistics, read back by id, show which verbs log and
        // in what order.
        smartAction("shortlistsession/42");
        assertEquals("[42]", rows("SELECT target_id FROM shortlist WHERE target_type = 'session'").toString());
        for (String uri : new String[] {"unshortlistsession/42", "openPage/home", "openDial/1", "openMail/a@b.org",
                "sessiondetail/1", "openWeb/x.org", "routeTo/B-A1", "share/home", "toast/hi"}) {
            smartAction(uri);
        }
        assertEquals("[]", rows("SELECT target_id FROM shortlist").toString());
        // Only shortlist, unshortlist, web, route and share leave rows, and share logs an empty
        // value; dial, mail, detail, openPage and toast log nothing.
        assertEquals("[ADD_TO_SHORTLIST home 42, REMOVE_FROM_SHORTLIST home 42, OPEN_WEB home x.org, ROUTE_TO home B-A1, SHARE_CONTENT home ]",
                rows("SELECT type || ' ' || event_from || ' ' || value FROM statistics ORDER BY id").toString());
    }

    @Test
    public void unknownVerbDoesNothing() {
        // An unrecognised verb starts no activity and logs nothing.
        assertNull(smartAction("fly/42"));
        assertEquals("[]", rows("SELECT type FROM statistics").toString());
    }

    @Test
    public void webDialMailAndRouteStartTheirIntents() {
        assertEquals("http://www.example.com/a", smartAction("openWeb/www.example.com/a").getDataString());
        assertEquals("https://example.com", smartAction("OPENWEB/https://example.com").getDataString());
        // Dial and mail arrive wrapped: the ACTION_DIAL or ACTION_SEND intent is the EXTRA_INTENT
        // extra of the intent actually started.
        Intent dial = smartAction("openDial/0123").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123", dial.getDataString());
        Intent mail = smartAction("openMail/a@b.org").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("a@b.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // routeTo starts the map activity with the booth id under ROUTE_TO_BOOTH.
        Intent map = smartAction("routeTo/B-A2");
        assertEquals("com.syrivel.infrastructure.android.activity.map.MapActivity", map.getComponent().getClassName());
        assertEquals("B-A2", map.getStringExtra("ROUTE_TO_BOOTH"));
    }
}
