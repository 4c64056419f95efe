/*
 * Follows two navigation flows end to end. In the first, a global search lists counts per kind,
 * opens the matching sessions, and a session row opens its detail. In the second, a
 * requestcallback smart action opens a form, stores the typed message in the callback_request
 * table, and returns to the home page. The helpers idle the main looper before reading the next
 * started activity, because starts are queued. They then build each started intent into a real
 * activity.
 */
package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.activity.agenda.AddRequestCallback;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.infrastructure.android.view.search.SearchViewItem;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class NavigationReceptorsTest {

    /**
     * Read at construction, after Robolectric has set up this test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String content(Activity activity) {
        return StartApp.describe(activity.findViewById(android.R.id.content));
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call pops one recorded start, so two calls read two different starts; null when
        // none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity clickThenOpen(View view) {
        view.performClick();
        return Robolectric.buildActivity(PageActivity.class, started()).setup().get();
    }

    private Activity searchThenOpenSessions(String query, int sessions) {
        // The searchGlobally item builds the search intent, and the query is carried in
        // SearchManager.QUERY.
        Activity search = Robolectric.buildActivity(SearchActivity.class, ActivTouchItems.get("searchGlobally")
                .buildIntent(app, null, null).putExtra(SearchManager.QUERY, query)).setup().get();
        // The summary always shows three kinds with their counts; here only the session count is
        // expected to vary.
        assertEquals("Sessions (" + sessions + ")\nNotes (0)\nAgenda (0)\n", content(search));
        return clickThenOpen(ViewSearch.find(search.getWindow().getDecorView(), SearchViewItem.class));
    }

    @Test
    public void searchEntryListsTheMatchingRowsThatOpenTheirDetail() throws Exception {
        SampleShow.install(app);
        Activity sessions = searchThenOpenSessions("auto", 1);
        ListView list = ViewSearch.find(sessions.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getChildCount());
        assertTrue(content(sessions).startsWith("Automation today"));
        assertTrue(content(clickThenOpen(list.getChildAt(0).findViewById(R.id.datalist_item_frame))).contains("Robots on the floor"));
        // A query with no match still opens a session page, with an empty list.
        assertEquals(0, ViewSearch.find(searchThenOpenSessions("zzz", 0).getWindow().getDecorView(), ListView.class).getChildCount());
    }

    @Test
    public void requestCallbackSendsTheMessageToTheExhibitorThenGoesHome() {
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("requestcallback/5", app));
        // The started intent targets AddRequestCallback, so it is built as that class rather than
        // as a PageActivity.
        AddRequestCallback form = Robolectric.buildActivity(AddRequestCallback.class, started()).setup().get();
        ((EditText) form.findViewById(R.id.form_text)).setText("Please call at noon");
        form.findViewById(R.id.form_send).performClick();
        // The exhibitor id 5 comes from the smart-action URI and must be stored alongside the
        // typed text.
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "callback_request",
                "exhibitor_id = '5' AND content = 'Please call at noon'"));
        assertTrue(form.isFinishing());
        // Sending both finishes the form and starts the home page.
        assertEquals("home", started().getStringExtra("PAGE_KEY"));
    }
}
