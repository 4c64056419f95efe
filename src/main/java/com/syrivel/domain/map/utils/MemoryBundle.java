/*
 * Keeps values in one HashMap of serializables, so the whole bundle can itself be saved into
 * another bundle and restored; newMemoryBundleFactory gives an empty one when none is stored yet.
 */
package com.syrivel.domain.map.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A bundle held in memory; it can itself be stored as one serializable value.
 */
public class MemoryBundle implements IBundle, Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, Serializable> values = new HashMap<String, Serializable>();

    public static SerializableFactory<MemoryBundle> newMemoryBundleFactory() {
        return new SerializableFactory<MemoryBundle>() {
            @Override
            public MemoryBundle createDefault() {
                return new MemoryBundle();
            }
        };
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getString(String key) {
        Object value = values.get(key);
        // Any stored value is returned as its toString, not only strings.
        return value == null ? null : value.toString();
    }

    @Override
    public boolean containKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int getInt(String key) {
        Object value = values.get(key);
        // A missing key and a non-Integer value both give 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public void putSerializable(String key, Serializable value) {
        values.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(String key, SerializableFactory<T> factory) {
        // Tests containsKey, so a key stored with null returns null, not the default; the cast is
        // unchecked, so a wrong type fails only where the caller uses the value.
        return values.containsKey(key) ? (T) values.get(key) : factory.createDefault();
    }

    @Override
    public void remove(String key) {
        values.remove(key);
    }
}
