/*
 * Creates alphabet section indexers. Their setCursor comes from AlphabetIndexer's own public
 * method, which satisfies ICursorSectionIndexer without extra code.
 */
package com.syrivel.infrastructure.android.utils.dataindexer;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

public final class SectionIndexerFactory {

    /**
     * The leading space forms the first section, which collects values that sort before A.
     */
    private static final String ALPHABET = " ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private SectionIndexerFactory() {
    }

    /** Sections by first letter of the column; the cursor must be sorted by that column. */
    public static ICursorSectionIndexer createAlphabetIndexer(Cursor cursor, int columnIndex) {
        return new CursorAlphabetIndexer(cursor, columnIndex);
    }

    private static class CursorAlphabetIndexer extends AlphabetIndexer implements ICursorSectionIndexer {

        CursorAlphabetIndexer(Cursor cursor, int columnIndex) {
            super(cursor, columnIndex, ALPHABET);
        }
    }
}
