package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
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
import com.syrivel.infrastructure.android.utils.ActivTouchItemFactory;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.infrastructure.android.view.search.SearchViewItem;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class NavigationReceptorsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String content(Activity activity) {
        return StartApp.describe(activity.findViewById(android.R.id.content));
    }

    @Test
    public void sessionDetailShowsTheSession() throws Exception {
        SampleShow.install(app);
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("sessiondetail/42", app));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertTrue(content(Robolectric.buildActivity(PageActivity.class, page).setup().get())
                .contains("Building better booths"));
    }

    private Activity clickThenOpen(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private Activity searchThenOpenSessions(String query, int sessions) {
        Activity search = Robolectric.buildActivity(SearchActivity.class, ActivTouchItems.get("searchGlobally")
                .buildIntent(app, null, null).putExtra(SearchManager.QUERY, query)).setup().get();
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
        assertEquals(0, ViewSearch.find(searchThenOpenSessions("zzz", 0).getWindow().getDecorView(), ListView.class).getChildCount());
    }

    @Test
    public void sendingACallbackRequestStoresItThenGoesHome() {
        Intent request = ActivTouchItemFactory.createRequestCallback().buildIntent(app, null,
                ActivTouchItems.parameters("id", "5", "content", "About drones", "date", "2026-05-02"));
        AddRequestCallback form = Robolectric.buildActivity(AddRequestCallback.class, request).setup().get();
        EditText message = (EditText) form.findViewById(R.id.form_text);
        assertEquals("About drones", message.getText().toString());
        message.setText("Please call at noon");
        form.findViewById(R.id.form_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor row = SQLiteQueryFactory.openShowDatabase(app).rawQuery(
                "SELECT exhibitor_id || ' ' || content || ' ' || date FROM callback_request", null);
        row.moveToFirst();
        assertEquals("5 Please call at noon 2026-05-02", row.getString(0));
        row.close();
        assertTrue(form.isFinishing());
        assertEquals("home", shadowOf(app).getNextStartedActivity().getStringExtra("PAGE_KEY"));
    }
}
