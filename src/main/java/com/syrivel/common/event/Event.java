/*
 * An event picks its listener method itself through sendTo, typed by the listener interface L.
 */
package com.syrivel.common.event;

/**
 * One event object calls one method of its listener with its payload.
 */
public interface Event<L extends EventListener> {

    void sendTo(L listener);
}
