/*
 * Decorator that picks one of two styles for each row from the cursor's featured column. It then
 * lets the wrapped adapter create and fill the row.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

/**
 * Decorator that styles featured rows apart from the others. It keeps no holder, so the row's tag
 * stays the decorated adapter's.
 */
class FeaturableListAdapter implements DataListAdapter {

    private final ListAdapterStyle featuredStyle;
    private final ListAdapterStyle standardStyle;
    private final DataListAdapter decoratedAdapter;

    FeaturableListAdapter(ListAdapterStyle featuredStyle, ListAdapterStyle standardStyle, DataListAdapter decoratedAdapter) {
        this.featuredStyle = featuredStyle;
        this.standardStyle = standardStyle;
        this.decoratedAdapter = decoratedAdapter;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return decoratedAdapter.newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A style is applied on every bind because list rows are recycled. Otherwise a reused
        // featured row would keep its look when showing a standard item.
        if (SQLiteQueryUtils.getBoolean(cursor, "featured")) {
            featuredStyle.apply(view);
        } else {
            standardStyle.apply(view);
        }
        // The wrapped bind runs after the style, so anything it sets on the row wins over the
        // style.
        decoratedAdapter.bindView(view, context, cursor);
    }
}
