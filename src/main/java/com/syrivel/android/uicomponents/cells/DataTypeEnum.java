/*
 * Names the three list data types. Their lowercase names, made with Locale.US so that the device
 * language cannot change them, serve as keys.
 */
package com.syrivel.android.uicomponents.cells;

import java.util.Locale;

/**
 * The data types the lists show.
 */
public enum DataTypeEnum {
    SESSION,
    NOTE,
    AGENDA;

    /** The key of the type in smart actions and the factory register, e.g. "session". */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
