/*
 * Base for factories that build a list's adapter from a cursor. A subclass's two-argument
 * newListAdapter builds the row adapter and a section indexer, and pairs them with
 * newIndexedListDecorator. It then hands the pair to the three-argument newListAdapter. That
 * method returns a CursorAdapter that delegates rows to the row adapter and sections to the
 * indexer.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.infrastructure.android.utils.dataindexer.ICursorSectionIndexer;

/**
 * Base of the list adapter factories: the built row adapter chain runs inside a CursorAdapter
 * that is also the list's section indexer.
 */
public abstract class AbstractListAdapterFactory implements ListAdapterFactory {

    @Override
    public ListAdapter createListAdapter(Context context, Cursor cursor) {
        return newListAdapter(context, cursor);
    }

    /**
     * Called by createListAdapter for every adapter requested. A subclass builds its row adapter
     * and indexer here.
     */
    protected abstract ListAdapter newListAdapter(Context context, Cursor cursor);

    /**
     * The data type a subclass answers for. Its toString is the key that a subclass registers
     * under.
     */
    protected abstract DataTypeEnum getType();

    protected IndexedListDecorator newIndexedListDecorator(DataListAdapter adapter, SectionIndexer indexer) {
        return new IndexedListDecorator(adapter, indexer);
    }

    protected ListAdapter newListAdapter(Context context, Cursor cursor, IndexedListDecorator decorator) {
        return new IndexedCursorAdapter(context, cursor, decorator);
    }

    /**
     * A plain holder of the row adapter and the indexer. Only the nested cursor adapter reads its
     * private fields.
     */
    protected static class IndexedListDecorator {

        private final DataListAdapter adapter;
        private final SectionIndexer indexer;

        IndexedListDecorator(DataListAdapter adapter, SectionIndexer indexer) {
            this.adapter = adapter;
            this.indexer = indexer;
        }
    }

    private static class IndexedCursorAdapter extends CursorAdapter implements SectionIndexer {

        private final IndexedListDecorator decorator;

        IndexedCursorAdapter(Context context, Cursor cursor, IndexedListDecorator decorator) {
            // Flags 0 turn off auto-requery and the content observer, so the adapter shows new
            // data only when it is given a new cursor.
            super(context, cursor, 0);
            this.decorator = decorator;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return decorator.adapter.newView(context, cursor, parent);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            decorator.adapter.bindView(view, context, cursor);
        }

        @Override
        public void changeCursor(Cursor cursor) {
            // The indexer is an ICursorSectionIndexer from SectionIndexerFactory; it must count
            // the rows of the new cursor.
            ((ICursorSectionIndexer) decorator.indexer).setCursor(cursor);
            // The indexer moves to the new cursor first because super.changeCursor notifies the
            // list, which may then ask for sections at once. super.changeCursor also closes the
            // old cursor.
            super.changeCursor(cursor);
        }

        @Override
        public Object[] getSections() {
            // The section methods pass straight to the indexer, so fast scrolling uses its
            // sections over the same rows the adapter shows.
            return decorator.indexer.getSections();
        }

        @Override
        public int getPositionForSection(int section) {
            return decorator.indexer.getPositionForSection(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return decorator.indexer.getSectionForPosition(position);
        }
    }
}
