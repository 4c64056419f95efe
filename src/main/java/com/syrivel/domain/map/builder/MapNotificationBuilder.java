/*
 * Builds the map's visual notifications: one for a map that cannot be found, and one alert tied to
 * a dismissal handler.
 */
package com.syrivel.domain.map.builder;

import com.syrivel.domain.map.notification.VisualNotification;
import com.syrivel.domain.map.notification.handler.NotificationHandler;

public interface MapNotificationBuilder {

    VisualNotification createMapNotFoundNotification();

    /** Tells the visitor that no booth is left to route to; the handler hears when it is dismissed. */
    VisualNotification createNoBoothFoundForRouteAlert(NotificationHandler handler);
}
