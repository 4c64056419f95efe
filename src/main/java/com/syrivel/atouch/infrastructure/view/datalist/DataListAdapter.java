/*
 * A row contract in the shape of a cursor adapter: newView makes a row for the cursor's current
 * position, and bindView fills an existing row from it.
 */
package com.syrivel.atouch.infrastructure.view.datalist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and binds the rows of a data list. A layer with a holder keeps it in the row's tag
 * while it binds.
 */
public interface DataListAdapter {

    View newView(Context context, Cursor cursor, ViewGroup parent);

    void bindView(View view, Context context, Cursor cursor);
}
