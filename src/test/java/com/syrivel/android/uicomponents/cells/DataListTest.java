/*
 * Exercises the data list cell on pages of the installed sample show. It covers session rows
 * sorted with a letter index, and star icons that add and remove shortlist rows after a sign-in
 * dialog. It also covers note rows that reload after a database change, and an agenda built from
 * smart-action broadcasts. setUp installs the show and makes AsyncTask work run inline, so list
 * queries finish inside setup(). The helpers find the page's ListView, read row titles and star
 * drawables, and count shortlist rows straight from SQLite.
 */
package com.syrivel.android.uicomponents.cells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syrivel.android.gui.NoteActivity;
import com.syrivel.android.login.JanrainLoginTest;
import com.syrivel.android.uicomponents.R;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItemFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.infrastructure.android.view.favoritetoolbar.FavoriteToolBarView;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataListTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SampleShow.install(app);
        // InlineExecutorService runs AsyncTask work on the calling thread, so lists filled by
        // background queries already hold their rows when the tests read them.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Builds the page activity for the given page id and drives it through create, start and
     * resume.
     */
    private ActivityController<PageActivity> page(String pageId) {
        return Robolectric.buildActivity(PageActivity.class, new Intent(app, PageActivity.class).putExtra(PageActivity.PAGE_KEY, pageId)).setup();
    }

    private static ListView list(Activity activity) {
        return ViewSearch.find(activity.getWindow().getDecorView(), ListView.class);
    }

    /**
     * getChildAt indexes laid-out children, so this reads only rows that are currently on screen.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.datalist_item_title)).getText().toString();
    }

    /**
     * Clicks, then drains the main looper so posted work such as activity starts runs, then pops
     * the next started activity intent, or null when nothing was started.
     */
    private Intent clickThenStarted(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private long shortlisted() {
        // Counts shortlist rows for session 42 straight from the show database, independently of
        // how the star is drawn.
        return DatabaseUtils.longForQuery(SQLiteQueryFactory.openShowDatabase(app), "SELECT COUNT(*) FROM shortlist WHERE target_type = 'session' AND target_id = '42'", null);
    }

    private static int star(ListView list, int row) {
        ImageView icon = (ImageView) list.getChildAt(row).findViewById(R.id.iconContainer);
        // Returns the resource id the star drawable was created from, so the icon state can be
        // compared with R.drawable constants.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sessionListShowsSessionsAToZWithLettersAndRowsOpenTheirDetail() {
        ListView list = list(page("sessions").get());
        // Five sessions sorted A to Z: row 0 holds the first title alphabetically and row 4 the
        // last.
        assertEquals(5, list.getChildCount());
        assertEquals("Automation today", title(list, 0));
        assertEquals("Opening keynote", title(list, 4));
        SectionIndexer letters = (SectionIndexer) list.getAdapter();
        // Section "D" maps to position 3, the first row in that letter's section.
        assertEquals(3, letters.getPositionForSection(Arrays.asList(letters.getSections()).indexOf("D")));

        // Row 1 is session 42. Tapping its frame opens the sessionDetail page with 42 as the
        // target parameter.
        Intent detail = clickThenStarted(list.getChildAt(1).findViewById(R.id.datalist_item_frame));
        assertEquals("sessionDetail", detail.getStringExtra(PageActivity.PAGE_KEY));
        assertEquals("42", detail.getStringExtra(NavigationIntentFactory.TARGET_PARAMETER_VALUE));
    }

    @Test
    public void starsShortlistOnceSignedInThroughTheDialogTheyOpen() throws Exception {
        ListView list = list(page("sessions").get());
        View star = list.getChildAt(1).findViewById(R.id.iconContainer);
        // The first tap, made while signed out, opens a sign-in dialog. Only after signUpAndIn
        // completes it does the shortlist hold exactly one row for session 42.
        clickThenStarted(star);
        JanrainLoginTest.signUpAndIn((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(1, shortlisted());
        assertEquals(R.drawable.star_m, star(list, 1));
        // A second tap, now signed in, removes that row again and turns the star off.
        clickThenStarted(star);
        assertEquals(0, shortlisted());
        assertEquals(R.drawable.star_off_m, star(list, 1));

        // Products go through the same shortlist table. A productdetail smart action opens the
        // product page, and the first child of its favourite toolbar stores product 3 with
        // target_type 'product'.
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("productdetail/3", app));
        shadowOf(Looper.getMainLooper()).idle();
        Activity product = Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        clickThenStarted(ViewSearch.find(product.getWindow().getDecorView(), FavoriteToolBarView.class).getChildAt(0));
        assertEquals("Studio monitor\nNear-field speaker by Echo Audio\n★ In my shortlist\n",
                StartApp.describe(product.findViewById(android.R.id.content)));
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "shortlist",
                "target_type = 'product' AND target_id = '3'"));
    }

    @Test
    public void starShowsTheStoredStateWhiteOnFeaturedSessions() {
        // Seeds a shortlist row for session 40 before the page loads, so the first render must
        // reflect stored state.
        SQLiteQueryFactory.openShowDatabase(app).execSQL("INSERT INTO shortlist (target_type, target_id) VALUES ('session', '40')");
        ListView list = list(page("sessions").get());
        // Rows 3 and 4 use the white star variants and row 0 the plain one. Only row 4 shows the
        // on state, matching the single seeded row.
        assertEquals(R.drawable.star_off_m, star(list, 0));
        assertEquals(R.drawable.star_white_off_m, star(list, 3));
        assertEquals(R.drawable.star_white_m, star(list, 4));
    }

    @Test
    public void noteListShowsNotesBySubjectOpensThemAndFollowsChanges() {
        ActivityController<PageActivity> page = page("notes");
        ListView list = list(page.get());
        // Notes are listed under their subject's name, so the exhibitor note shows the exhibitor's
        // name.
        assertEquals("Acme Robotics", title(list, 0));
        assertEquals("Drones in retail", title(list, 1));
        Intent note = clickThenStarted(list.getChildAt(0).findViewById(R.id.datalist_item_frame));
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        // A note row opens NoteActivity itself, not a PageActivity, passing the note id and its
        // target type.
        assertEquals("1", note.getStringExtra(NoteActivity.ID));
        assertEquals("exhibitor", note.getStringExtra(NoteActivity.NOTE_TYPE));

        // Deletes exhibitor notes behind the list, then pauses and resumes, to prove the list
        // re-queries on resume; idling lets the reload's posted work finish.
        SQLiteQueryFactory.openShowDatabase(app).execSQL("DELETE FROM user_note WHERE target_type = 'exhibitor'");
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Drones in retail", title(list, 0));
    }

    @Test
    public void agendaListsTheVisitorsRowsAndAppointmentPageShowsOne() {
        // Each smart-action broadcast adds one agenda entry: a session, an exhibitor and an
        // appointment request.
        for (String uri : new String[] {"addsessiontoagenda/42", "addexhibitortoagenda/5", "requestappointment/6"}) {
            app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(uri, app));
        }
        ActivTouchItemFactory.createViewAgenda().fire(app, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        String agenda = StartApp.describe(list(Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()));
        // The session line carries a date and hour taken from the data, so it is matched with a
        // pattern; the assertion message prints the actual text if the match fails.
        assertTrue(agenda, agenda.matches("Building better booths Session \\d{4}-\\d\\d-\\d\\d \\d\\d:00\n"
                + "Echo Audio Exhibitor\nFalcon Drones Appointment request\n"));

        // The appointment view takes the row id as an "id" parameter; with id 2 the page shows the
        // Echo Audio exhibitor entry.
        ActivTouchItemFactory.createViewAgendaAppointment().fire(app, null, ActivTouchItems.parameters("id", "2"));
        shadowOf(Looper.getMainLooper()).idle();
        PageActivity appointment = Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Exhibitor\nEcho Audio\n", StartApp.describe(appointment.findViewById(android.R.id.content)));
    }
}
