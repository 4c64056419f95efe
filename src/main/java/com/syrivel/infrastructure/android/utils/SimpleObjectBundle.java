/*
 * Keeps objects in memory in a HashMap; put replaces any value under the key, and get returns null
 * both for an absent key and for a stored null.
 */
package com.syrivel.infrastructure.android.utils;

import com.syrivel.domain.map.utils.IObjectBundle;
import java.util.HashMap;
import java.util.Map;

public class SimpleObjectBundle implements IObjectBundle {

    private final Map<String, Object> objects = new HashMap<String, Object>();

    @Override
    public void put(String key, Object value) {
        objects.put(key, value);
    }

    @Override
    public Object get(String key) {
        return objects.get(key);
    }
}
