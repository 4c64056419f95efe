/*
 * Registers itself for the "session" key and builds session list adapters with a shortlist star
 * and tap-to-detail navigation by row id, indexed alphabetically on the name column.
 */
package com.syrivel.android.uicomponents.cells.ui.session;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.android.uicomponents.cells.adapter.AbstractListAdapterFactory;
import com.syrivel.android.uicomponents.cells.adapter.DataListAdapterBuilder;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;
import com.syrivel.infrastructure.android.utils.dataindexer.SectionIndexerFactory;

public class SessionListAdapterFactory extends AbstractListAdapterFactory {

    @Override
    public ListAdapterFactory register(ListAdapterFactoryRegister register) {
        register.register(this, "session", "");
        return this;
    }

    @Override
    protected ListAdapter newListAdapter(Context context, Cursor cursor) {

        DataListAdapterBuilder builder = new DataListAdapterBuilder(new SessionListAdapter(context));
        // Clickable is added last, so it is the outermost layer and wraps the shortlist decorator;
        // both read from the same cursor, which therefore needs id, featured and shortlist
        // columns.
        builder.addShortListedAdapter(getType().toString()).addClickableEntityListAdapter(getType().toString());

        return newListAdapter(context, cursor, newIndexedListDecorator(builder.build(), newSectionIndexer(cursor)));
    }

    private SectionIndexer newSectionIndexer(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the name column is missing.
        return SectionIndexerFactory.createAlphabetIndexer(cursor, cursor.getColumnIndexOrThrow("name"));
    }

    @Override
    protected DataTypeEnum getType() {
        return DataTypeEnum.SESSION;
    }

}
