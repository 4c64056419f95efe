/*
 * Converts the two entity kinds to and from their lower-case key.
 */
package com.syrivel.domain.entity.userdata;

import java.util.Locale;

/**
 * The kinds of show entity a visitor's data can be attached to.
 */
public enum TargetType {
    SESSION,
    EXHIBITOR;

    /**
     * Locale.US keeps the case mapping independent of the device locale, so "session" gives
     * SESSION; an unknown name throws IllegalArgumentException.
     */
    public static TargetType fromString(String type) {
        return valueOf(type.toUpperCase(Locale.US));
    }

    /** The key stored with the visitor's data, e.g. "session". */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
