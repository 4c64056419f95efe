/*
 * Supplies the note rows of a data list by naming which cursor columns fill the title and subtitle
 * slots of the shared row layout, and by hiding that layout's icon area.
 */
package com.syrivel.android.uicomponents.cells.ui.note;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.adapter.DataListItemAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

/**
 * A note row: its subject and the start of its text.
 */
class NoteListAdapter extends DataListItemAdapter {

    NoteListAdapter(Context context) {
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        // Done once, when a row is first inflated. GONE also frees the icon's space, which
        // INVISIBLE would keep.
        view.findViewById(R.id.iconContainer).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected String getTitle(Cursor cursor) {
        return SQLiteQueryUtils.getStringFromFieldName(cursor, "subject");
    }

    @Override
    protected String getSubtitle(Context context, Cursor cursor) {
        return SQLiteQueryUtils.getStringFromFieldName(cursor, "content");
    }
}
