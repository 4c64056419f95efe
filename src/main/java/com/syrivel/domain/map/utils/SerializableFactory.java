/*
 * Supplies the value MemoryBundle and NullBundle return for a missing key.
 */
package com.syrivel.domain.map.utils;

import java.io.Serializable;

/**
 * Gives the value that a bundle returns when it holds none under the asked key.
 */
public interface SerializableFactory<T extends Serializable> {

    T createDefault();
}
