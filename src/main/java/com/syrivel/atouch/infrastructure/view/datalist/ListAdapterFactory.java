/*
 * Factories add themselves through register, as ATouchApplication does at start. createListAdapter
 * then wraps a cursor for display.
 */
package com.syrivel.atouch.infrastructure.view.datalist;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;

/**
 * Makes the list adapter of one data type, over a cursor of that type's list query.
 */
public interface ListAdapterFactory {

    ListAdapterFactory register(ListAdapterFactoryRegister register);

    ListAdapter createListAdapter(Context context, Cursor cursor);
}
