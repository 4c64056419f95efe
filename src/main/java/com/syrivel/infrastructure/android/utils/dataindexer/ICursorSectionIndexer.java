/*
 * Extends SectionIndexer with setCursor, so the same indexer can follow a replacement cursor
 * instead of being rebuilt.
 */
package com.syrivel.infrastructure.android.utils.dataindexer;

import android.database.Cursor;
import android.widget.SectionIndexer;

/**
 * A section indexer over a cursor that can be pointed at a new cursor of the same query.
 */
public interface ICursorSectionIndexer extends SectionIndexer {

    void setCursor(Cursor cursor);
}
