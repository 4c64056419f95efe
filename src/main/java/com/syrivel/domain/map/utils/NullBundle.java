/*
 * Lets callers use every IBundle call while nothing is kept: writes vanish and reads answer as if
 * the key were missing.
 */
package com.syrivel.domain.map.utils;

import java.io.Serializable;

/**
 * A bundle that holds nothing: reads are empty and writes are dropped.
 */
public class NullBundle implements IBundle {

    @Override
    public void putString(String key, String value) {
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public boolean containKey(String key) {
        return false;
    }

    @Override
    public int getInt(String key) {
        // 0 matches what MemoryBundle gives for a missing key.
        return 0;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public void putSerializable(String key, Serializable value) {
    }

    @Override
    public <T extends Serializable> T getSerializable(String key, SerializableFactory<T> factory) {
        // Every read asks the factory anew, since nothing is ever stored.
        return factory.createDefault();
    }

    @Override
    public void remove(String key) {
    }
}
