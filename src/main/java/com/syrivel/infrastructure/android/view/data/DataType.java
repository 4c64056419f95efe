package com.syrivel.infrastructure.android.view.data;

/**
 * Plainest form until the navigation area lands; its version replaces this one.
 */
public enum DataType {
    EXHIBITOR
}
