/*
 * Key-value store for map state. Its two implementations here, MemoryBundle and NullBundle, answer
 * a missing key with null, 0, the given default or a factory-made value rather than an error.
 */
package com.syrivel.domain.map.utils;

import java.io.Serializable;

/**
 * Saved state: strings, numbers and serializable values by key.
 */
public interface IBundle {

    void putString(String key, String value);

    /** The string under the key, or null. */
    String getString(String key);

    boolean containKey(String key);

    int getInt(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putSerializable(String key, Serializable value);

    /** The value under the key, or the factory's default when there is none. */
    <T extends Serializable> T getSerializable(String key, SerializableFactory<T> factory);

    void remove(String key);
}
