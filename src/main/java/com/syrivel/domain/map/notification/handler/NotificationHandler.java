/*
 * A single callback with no arguments, for the end of a notification.
 */
package com.syrivel.domain.map.notification.handler;

/**
 * Told when the visitor has dismissed a notification.
 */
public interface NotificationHandler {

    void onNotificationDone();
}
