/*
 * A closed set of entity kinds a detail page can show, passed between pages by the constant's
 * name.
 */
package com.syrivel.infrastructure.android.view.data;

/**
 * The kind of entity a detail page shows; its name() goes in the DATA_TYPE_KEY extra.
 */
public enum DataType {
    EXHIBITOR,
    SESSION,
    PRODUCT,
    ARTICLE,
    SPEAKER,
    HANDOUT,
    SHOW_SPECIAL,
    APPOINTMENT
}
