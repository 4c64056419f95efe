/*
 * Carries a metapoint type ID and tells a MetapointVisibilityListener, through
 * onMetapointBecameVisible, that metapoints of that type are now visible.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.MetapointVisibilityListener;

public class OnMetapointBecameVisibleEvent implements Event<MetapointVisibilityListener> {

    private final short typeID;

    public OnMetapointBecameVisibleEvent(short typeID) {
        this.typeID = typeID;
    }

    @Override
    public void sendTo(MetapointVisibilityListener listener) {
        listener.onMetapointBecameVisible(typeID);
    }
}
