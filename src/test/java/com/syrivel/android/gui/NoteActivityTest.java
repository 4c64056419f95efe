/*
 * Robolectric tests of the note screen against the sample show database. Each test opens the
 * activity with a target id, the session note type and optional preset text. It then drives the
 * screen through its action bar buttons and checks the note and statistics tables afterwards.
 */
package com.syrivel.android.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.view.actionbar.ThreeButtonActionBar;
import com.syrivel.stubs.SampleShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Installs the sample show data before each test; the subject and the stored note checked
        // below come from it.
        SampleShow.install(context);
    }

    /**
     * Builds the activity and runs its full start-up, passing the preset text as an extra even
     * when it is null.
     */
    private Activity open(String id, String content) {
        return Robolectric.buildActivity(NoteActivity.class, new Intent(context, NoteActivity.class).putExtra(NoteActivity.ID, id)
                .putExtra(NoteActivity.NOTE_TYPE, "session").putExtra("activ_touch_note_content", content)).setup().get();
    }

    /**
     * Finds an action bar button by its visible label and fails the test if none matches; every
     * child of the bar is assumed to be a Button.
     */
    private static Button button(Activity activity, String text) {
        ThreeButtonActionBar bar = (ThreeButtonActionBar) activity.findViewById(R.id.actionbar_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            Button button = (Button) bar.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs a single-value SQL count on the show database without bind arguments.
     */
    private long count(String sql) {
        return DatabaseUtils.longForQuery(SQLiteQueryFactory.openShowDatabase(context), sql, null);
    }

    @Test
    public void aNewNoteTakesTheGivenTextAndCancelStoresNothingAStoredNoteShowsItsDateAndIsRemoved() {
        // Target 42 has no stored note, so the given text fills the note field and the Remove
        // button is hidden.
        Activity activity = open("42", "From the page");
        assertEquals("Building better booths", text(activity, R.id.subject));
        assertEquals("From the page", text(activity, R.id.note));
        assertEquals(View.GONE, button(activity, "Remove").getVisibility());
        button(activity, "Cancel").performClick();
        assertTrue(activity.isFinishing());
        // Cancel must finish the screen without writing a note row.
        assertEquals(0, count("SELECT COUNT(*) FROM user_note WHERE target_id = 42"));

        // Target 44 already has a stored note in the sample data, so its text and its last-edit
        // date are shown and Remove is available.
        activity = open("44", null);
        assertEquals("Ask about delivery range", text(activity, R.id.note));
        assertFalse(text(activity, R.id.last_edit).isEmpty());
        button(activity, "Remove").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, count("SELECT COUNT(*) FROM user_note WHERE target_id = 44"));
        // Removing must also record exactly one statistics row that names the note type and the
        // target id.
        assertEquals(1, count("SELECT COUNT(*) FROM statistics WHERE type = 'REMOVE_NOTE' AND event_from = 'session' AND value = '44'"));
    }
}
