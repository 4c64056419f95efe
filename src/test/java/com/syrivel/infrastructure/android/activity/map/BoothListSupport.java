/*
 * Test helpers for an exhibitor ListView whose cursor rows are delivered by a background filter
 * worker. names waits until the expected row count shows, then joins column 1 of each row with
 * semicolons, and click taps the row whose column 1 equals the name.
 */
package com.syrivel.infrastructure.android.activity.map;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

/** Reads and clicks the exhibitor list once its filter worker has delivered. */
public final class BoothListSupport {

    private BoothListSupport() {
    }

    public static String names(ListView list, int expectedRows) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper so delivered
        // rows reach the adapter. On timeout it returns whatever is listed, and the caller's
        // assertion reports the mismatch.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((Cursor) list.getAdapter().getItem(i)).getString(1)).append(';');
        }
        return names.toString();
    }

    public static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Cursor) list.getAdapter().getItem(i)).getString(1))) {
                list.getAdapter().getView(i, null, list).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails loudly when no row carries the name, rather than clicking nothing.
        throw new AssertionError(name + " not listed");
    }
}
