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
import android.widget.EditText;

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

    @Test
    public void searchPageItemsCountTheMatchesOfTheQuery() throws Exception {
        SampleShow.install(app);
        Intent search = ActivTouchItems.get("searchGlobally").buildIntent(app, null, null)
                .putExtra(SearchManager.QUERY, "dr");
        assertEquals("Exhibitors (1)\nSessions (1)\n", content(Robolectric.buildActivity(SearchActivity.class, search).setup().get()));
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
