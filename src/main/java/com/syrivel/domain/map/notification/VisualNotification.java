/*
 * A single operation that puts a visual notification on screen.
 */
package com.syrivel.domain.map.notification;

public interface VisualNotification {

    void show();
}
