/*
 * Builds the agenda list adapter. Rows show the name column as the title and the subtitle column
 * below it, and an alphabet index over the names supports fast scrolling. The factory registers
 * itself under the key "agenda".
 */
package com.syrivel.android.uicomponents.cells.ui.agenda;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.android.uicomponents.cells.adapter.AbstractListAdapterFactory;
import com.syrivel.android.uicomponents.cells.adapter.DataListItemAdapter;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;
import com.syrivel.infrastructure.android.utils.dataindexer.SectionIndexerFactory;

/**
 * The visitor's agenda rows: what each is about by name, under it its kind and date.
 */
public class AgendaListAdapterFactory extends AbstractListAdapterFactory {

    @Override
    public ListAdapterFactory register(ListAdapterFactoryRegister register) {
        // The key is the lowercase name of DataTypeEnum.AGENDA. Returning this lets the call be
        // chained.
        register.register(this, getType().toString(), "");
        return this;
    }

    @Override
    protected ListAdapter newListAdapter(Context context, Cursor cursor) {
        DataListItemAdapter rows = new DataListItemAdapter() {
            @Override
            protected String getTitle(Cursor cursor) {
                return SQLiteQueryUtils.getStringFromFieldName(cursor, "name");
            }

            @Override
            protected String getSubtitle(Context context, Cursor cursor) {
                return SQLiteQueryUtils.getStringFromFieldName(cursor, "subtitle");
            }
        };
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no name
        // column, so the query must include it. The same column feeds the row titles.
        return newListAdapter(context, cursor, newIndexedListDecorator(rows,
                SectionIndexerFactory.createAlphabetIndexer(cursor, cursor.getColumnIndexOrThrow("name"))));
    }

    @Override
    protected DataTypeEnum getType() {
        return DataTypeEnum.AGENDA;
    }
}
