package com.syrivel.infrastructure.android.activity.map;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syrivel.infrastructure.android.view.ExhibitorListView;

/** Reads and clicks the exhibitor list once its filter has delivered. */
public final class BoothListSupport {

    private BoothListSupport() {
    }

    public static ExhibitorListView find(View root) {
        if (root instanceof ExhibitorListView) {
            return (ExhibitorListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ExhibitorListView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names shown, after the filter worker's result reached the list. */
    public static String names(ListView list, int expectedRows) throws InterruptedException {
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

    public static void click(ListView list, String name) throws InterruptedException {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((Cursor) adapter.getItem(i)).getString(1))) {
                adapter.getView(i, null, list).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not in " + names(list, adapter.getCount()));
    }
}
