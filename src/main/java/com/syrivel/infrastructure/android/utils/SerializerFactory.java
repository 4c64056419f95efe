/*
 * Provides IBundle instances: one backed by an Android Bundle, either new or supplied, and a
 * NullBundle. AndroidBundle forwards every call to the Bundle it holds, so writes are visible to
 * any other holder of that Bundle, and reads follow Bundle's own defaults.
 */
package com.syrivel.infrastructure.android.utils;

import android.os.Bundle;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.NullBundle;
import com.syrivel.domain.map.utils.SerializableFactory;
import java.io.Serializable;

/**
 * Makes the map's bundles; one made from an Android Bundle reads and writes that Bundle.
 */
public final class SerializerFactory {

    private SerializerFactory() {
    }

    public static IBundle createEmptyBundle() {
        return createFromBundle(new Bundle());
    }

    public static IBundle createFromBundle(Bundle bundle) {
        // The Bundle is stored, not copied.
        return new AndroidBundle(bundle);
    }

    public static IBundle createNullBundle() {
        return new NullBundle();
    }

    private static class AndroidBundle implements IBundle {

        private final Bundle bundle;

        AndroidBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void putString(String key, String value) {
            bundle.putString(key, value);
        }

        @Override
        public String getString(String key) {
            return bundle.getString(key);
        }

        @Override
        public boolean containKey(String key) {
            return bundle.containsKey(key);
        }

        @Override
        public int getInt(String key) {
            // An absent key gives 0, Bundle's default.
            return bundle.getInt(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return bundle.getBoolean(key, defaultValue);
        }

        @Override
        public void putSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(String key, SerializableFactory<T> factory) {
            // The factory default is used only when the key is absent; a key stored with null
            // returns null. Because the cast is unchecked, a value of another type fails with
            // ClassCastException where the caller uses it.
            return bundle.containsKey(key) ? (T) bundle.getSerializable(key) : factory.createDefault();
        }

        @Override
        public void remove(String key) {
            bundle.remove(key);
        }
    }
}
