package com.syrivel.infrastructure.android.utils.dataindexer;

import android.database.Cursor;
import android.widget.SectionIndexer;

/**
 * Section indexer over a cursor, told when the cursor changes.
 */
public interface ICursorSectionIndexer extends SectionIndexer {

    void setCursor(Cursor cursor);
}
