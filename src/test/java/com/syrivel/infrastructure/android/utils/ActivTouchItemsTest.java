package com.syrivel.infrastructure.android.utils;

import static com.syrivel.infrastructure.android.utils.ActivTouchItems.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

@RunWith(RobolectricTestRunner.class)
public class ActivTouchItemsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next(String receptor) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(receptor, intent.getComponent().getClassName());
        return intent;
    }

    private String row(String sql) {
        Cursor cursor = SQLiteQueryFactory.openShowDatabase(app).rawQuery(sql, null);
        cursor.moveToFirst();
        String row = cursor.getString(0);
        cursor.close();
        return row;
    }

    @Test
    public void activityItemsStartTheirReceptorWithTheirExtrasAndFlags() {
        ActivTouchItems.get("mapSetPath").fire(app, null, parameters("idStart", "B-A1", "idEnd", "B-B2"));
        Intent path = next("com.syrivel.infrastructure.android.activity.map.BoothSelectionActivity");
        assertEquals("B-A1", path.getStringExtra("activ_touch_add_map_booth_start_id"));
        assertEquals("B-B2", path.getStringExtra("activ_touch_add_map_booth_destination_id"));
        assertEquals("activ_touch_add_map_type", path.getStringExtra("activ_touch_add_map_type"));
        assertEquals(0x50800000, path.getFlags());

        ActivTouchItems.get("openNote").fire(app, "session", parameters("id", "42"));
        Intent note = next("com.syrivel.android.gui.NoteActivity");
        assertEquals("session", note.getStringExtra("NOTE_TYPE"));
        assertEquals("42", note.getStringExtra("ID"));
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK, note.getFlags());

    }

    @Test
    public void broadcastItemsReachTheReceiverWhichCarriesThemOut() {
        ActivTouchItems.get("addUserNote").fire(app, "session", parameters("id", "42", "content", "Bring cards"));
        Intent note = next("com.syrivel.android.gui.NoteActivity");
        assertEquals("session", note.getStringExtra("NOTE_TYPE"));
        assertEquals("42", note.getStringExtra("ID"));
        assertEquals("Bring cards", note.getStringExtra("activ_touch_note_content"));

        ActivTouchItems.get("viewBooth").fire(app, null, parameters("id", "B-A2"));
        assertEquals("B-A2", next("com.syrivel.infrastructure.android.activity.map.MapActivity")
                .getStringExtra("targetParameterValue"));

        ActivTouchItemFactory.createViewAgendaAppointment().fire(app, null, parameters("id", "9"));
        Intent appointment = next("com.syrivel.infrastructure.android.activity.PageActivity");
        assertEquals("appointment", appointment.getStringExtra("PAGE_KEY"));
        assertEquals("9", appointment.getStringExtra("targetParameterValue"));

        new PreferencesLoginDataProvider(app).markAsLogged();
        ActivTouchItems.get("doLogout").fire(app, null, null);
        ActivTouchItems.get("addToShortList").fire(app, "exhibitor", parameters("id", "5"));
        ActivTouchItemFactory.createAddAgendaExhibitor().fire(app, null, parameters("id", "5", "date", "2026-05-01"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new PreferencesLoginDataProvider(app).isLogged());
        assertEquals("exhibitor 5", row("SELECT target_type || ' ' || target_id FROM shortlist"));
        assertEquals("1 5 2026-05-01", row("SELECT type || ' ' || target_id || ' ' || date FROM agenda_appointment"));
    }
}
