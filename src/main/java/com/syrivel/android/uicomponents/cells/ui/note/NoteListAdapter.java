package com.syrivel.android.uicomponents.cells.ui.note;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

/**
 * A note row: its subject and the start of its text.
 */
class NoteListAdapter implements DataListAdapter {

    private final LayoutInflater inflater;

    NoteListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.datalist_item, parent, false);
        view.findViewById(R.id.iconContainer).setVisibility(View.GONE);
        view.setTag(new NoteHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NoteHolder holder = (NoteHolder) view.getTag();
        holder.subject.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "subject"));
        holder.content.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "content"));
    }

    private static class NoteHolder {

        private final TextView subject;
        private final TextView content;

        NoteHolder(View view) {
            subject = (TextView) view.findViewById(R.id.datalist_item_title);
            content = (TextView) view.findViewById(R.id.datalist_item_subtitle);
        }
    }
}
