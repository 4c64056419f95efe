/*
 * Base row adapter for the datalist_item layout. Subclasses only say which cursor values become
 * the title and the subtitle.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

/**
 * A datalist_item row: a title and a subtitle from the cursor.
 */
public abstract class DataListItemAdapter implements DataListAdapter {

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding the row to the list.
        return LayoutInflater.from(context).inflate(R.layout.datalist_item, parent, false);
    }

    /**
     * Looks up both text views on every bind, since no holder is kept. Only getSubtitle receives
     * the context.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.datalist_item_title)).setText(getTitle(cursor));
        ((TextView) view.findViewById(R.id.datalist_item_subtitle)).setText(getSubtitle(context, cursor));
    }

    protected abstract String getTitle(Cursor cursor);

    protected abstract String getSubtitle(Context context, Cursor cursor);
}
