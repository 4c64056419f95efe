/*
 * An untyped key-value holder for live objects, read back by key.
 */
package com.syrivel.domain.map.utils;

/**
 * Objects kept in memory across a configuration change.
 */
public interface IObjectBundle {

    void put(String key, Object value);

    Object get(String key);
}
