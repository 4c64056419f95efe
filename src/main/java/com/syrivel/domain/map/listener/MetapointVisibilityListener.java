/*
 * Hears that metapoints of a given type ID became visible or invisible.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface MetapointVisibilityListener extends EventListener {

    void onMetapointBecameVisible(short typeID);

    void onMetapointBecameInvisible(short typeID);
}
