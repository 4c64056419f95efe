/*
 * Searches depth first, checking a view before its children and the children in index order, and
 * returns null when nothing in the tree matches.
 */
package com.syrivel.infrastructure.android.view;

import android.view.View;
import android.view.ViewGroup;

/** Finds the first view of a type in a view tree. */
public final class ViewSearch {

    private ViewSearch() {
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition also covers views that are not groups, which have no children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
