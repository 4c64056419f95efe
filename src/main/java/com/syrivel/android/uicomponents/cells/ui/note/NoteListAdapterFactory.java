/*
 * Registers itself for the "note" key and builds note list adapters: a NoteListAdapter wrapped so
 * tapping a row navigates by its sherpa_key, then placed in an indexed decorator whose section
 * indexer groups rows alphabetically by the subject column.
 */
package com.syrivel.android.uicomponents.cells.ui.note;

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

public class NoteListAdapterFactory extends AbstractListAdapterFactory {

    @Override
    public ListAdapterFactory register(ListAdapterFactoryRegister register) {
        register.register(this, "note", "");
        return this;
    }

    @Override
    protected ListAdapter newListAdapter(Context context, Cursor cursor) {

        DataListAdapterBuilder builder = new DataListAdapterBuilder(new NoteListAdapter(context));
        // The builder mutates itself, so the returned builder can be ignored; the URL base is the
        // type's string plus "detail".
        builder.addClickableUserDataEntityListAdapter(getType().toString());

        return newListAdapter(context, cursor, newIndexedListDecorator(builder.build(), newSectionIndexer(cursor)));
    }

    private SectionIndexer newSectionIndexer(Cursor cursor) {
        // Cursor.getColumnIndex returns -1 instead of throwing when the subject column is absent.
        return SectionIndexerFactory.createAlphabetIndexer(cursor, cursor.getColumnIndex("subject"));
    }

    @Override
    protected DataTypeEnum getType() {
        return DataTypeEnum.NOTE;
    }
}
