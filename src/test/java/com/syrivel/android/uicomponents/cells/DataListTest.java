package com.syrivel.android.uicomponents.cells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.android.uicomponents.R;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.stubs.SampleShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataListTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SampleShow.install(app);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private ActivityController<PageActivity> page(String pageId) {
        return Robolectric.buildActivity(PageActivity.class, new Intent(app, PageActivity.class).putExtra(PageActivity.PAGE_KEY, pageId)).setup();
    }

    private static ListView list(Activity activity) {
        return (ListView) find(activity.getWindow().getDecorView(), ListView.class);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.datalist_item_title)).getText().toString();
    }

    private String lastSmartAction() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getStringExtra(NavigationIntentFactory.SMART_ACTION_URI);
    }

    private static int star(ListView list, int row) {
        ImageView icon = (ImageView) list.getChildAt(row).findViewById(R.id.iconContainer);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sessionListShowsSessionsAToZWithLettersAndRowsOpenTheirDetail() {
        ListView list = list(page("sessions").get());
        assertEquals(5, list.getChildCount());
        assertEquals("Automation today", title(list, 0));
        assertEquals("Opening keynote", title(list, 4));
        SectionIndexer letters = (SectionIndexer) list.getAdapter();
        assertEquals(3, letters.getPositionForSection(java.util.Arrays.asList(letters.getSections()).indexOf("D")));

        list.getChildAt(1).findViewById(R.id.datalist_item_frame).performClick();
        assertEquals("sessiondetail/42", lastSmartAction());
    }

    @Test
    public void starShortlistsAfterSignIn() {
        ListView list = list(page("sessions").get());
        list.getChildAt(1).findViewById(R.id.iconContainer).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());

        new PreferencesLoginDataProvider(app).markAsLogged();
        list.getChildAt(1).findViewById(R.id.iconContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shortlistsession/42", lastSmartAction());
        assertEquals(R.drawable.star_m, star(list, 1));
        list.getChildAt(1).findViewById(R.id.iconContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unshortlistsession/42", lastSmartAction());
        assertEquals(R.drawable.star_off_m, star(list, 1));
    }

    @Test
    public void starShowsTheStoredStateWhiteOnFeaturedSessions() {
        SQLiteQueryFactory.openShowDatabase(app).execSQL("INSERT INTO shortlist (target_type, target_id) VALUES ('session', '40')");
        ListView list = list(page("sessions").get());
        assertEquals(R.drawable.star_off_m, star(list, 0));
        assertEquals(R.drawable.star_white_off_m, star(list, 3));
        assertEquals(R.drawable.star_white_m, star(list, 4));
    }

    @Test
    public void noteListShowsNotesBySubjectOpensThemAndFollowsChanges() {
        ActivityController<PageActivity> page = page("notes");
        ListView list = list(page.get());
        assertEquals("Acme Robotics", title(list, 0));
        assertEquals("Drones in retail", title(list, 1));
        list.getChildAt(0).findViewById(R.id.datalist_item_frame).performClick();
        assertEquals("notedetail/sample-note-2", lastSmartAction());

        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM user_note WHERE target_type = 'exhibitor'");
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Drones in retail", title(list, 0));
    }
}
