/*
 * Row adapter decorator that forwards view creation and binding to the adapter it wraps, so it can
 * sit in a chain of decorators without changing any row.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

/**
 * Decorator for flagged rows. The list queries carry no flag, so it hands every row to the
 * decorated adapter unchanged.
 */
class FlaggedListAdapter implements DataListAdapter {

    /**
     * The next adapter in the chain, which does all of the row work.
     */
    private final DataListAdapter decoratedAdapter;

    FlaggedListAdapter(DataListAdapter decoratedAdapter) {
        this.decoratedAdapter = decoratedAdapter;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return decoratedAdapter.newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        decoratedAdapter.bindView(view, context, cursor);
    }
}
