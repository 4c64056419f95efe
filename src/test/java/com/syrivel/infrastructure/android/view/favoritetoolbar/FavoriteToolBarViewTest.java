/*
 * Tests the favourite toolbar on detail pages over the sample show: adding a note, reopening it,
 * and what the first toolbar button does when the user is not signed in. Pages are built as
 * PageActivity instances, and the toolbar is found in the decor view with ViewSearch. Each tap's
 * started intent is taken from the application's queue after idling the main looper.
 */
package com.syrivel.infrastructure.android.view.favoritetoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.syrivel.android.R;
import com.syrivel.android.gui.NoteActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class FavoriteToolBarViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity open(Intent intent) {
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    private Activity page(String pageId) {
        return open(new Intent(app, PageActivity.class).putExtra(PageActivity.PAGE_KEY, pageId));
    }

    /**
     * Returns the first FavoriteToolBarView in the page; child 1 opens the note screen and child 0
     * is the button the test expects to ask for sign-in.
     */
    private static ViewGroup toolbar(Activity page) {
        return ViewSearch.find(page.getWindow().getDecorView(), FavoriteToolBarView.class);
    }

    /** Taps "Add a note", writes the text over what the note screen shows, taps Done; gives what it showed. */
    private String addNote(Activity page, String text) {
        toolbar(page).getChildAt(1).performClick();
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, started()).setup().get();
        EditText content = (EditText) note.findViewById(R.id.note);
        String shown = content.getText().toString();
        content.setText(text);
        ((ViewGroup) note.findViewById(R.id.actionbar_container)).getChildAt(1).performClick();
        return shown;
    }

    @Test
    public void detailPageAddsAndReopensTheNoteAndItsStarAsksToSignInFirst() throws Exception {
        // The show is installed inside the test so its database and pages exist before any page
        // opens.
        SampleShow.install(app);
        // Clicking the frame of the second row in the sessions list opens that session's detail
        // page, and its intent is kept so the same page can be opened again.
        ViewSearch.find(page("sessions").getWindow().getDecorView(), ListView.class).getChildAt(1)
                .findViewById(R.id.datalist_item_frame).performClick();
        Intent session = started();
        // The first note starts empty; reopening shows the saved text, which the second call then
        // replaces.
        assertEquals("", addNote(open(session), "Ask about lighting"));
        assertEquals("Ask about lighting", addNote(open(session), "Ask about lighting and sound"));
        // An exhibitor detail opened through a smart action gets its own separate note.
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("exhibitordetail/2", app));
        assertEquals("", addNote(open(started()), "Taste the oysters"));
        // The notes page lists every note by subject, including one that comes from the installed
        // show, and three ADD_NOTE statistics are logged, one per save here.
        assertEquals("Acme Robotics Demo of the welding arm at 14:00\nBlue Ocean Foods Taste the oysters\n"
                + "Building better booths Ask about lighting and sound\nDrones in retail Ask about delivery range\n",
                StartApp.describe(page("notes").findViewById(android.R.id.content)));
        assertEquals(3, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "statistics", "type = 'ADD_NOTE'"));

        // Without sign-in, the tap shows a dialog and adds nothing to the shortlist.
        toolbar(open(session)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "shortlist"));
    }
}
