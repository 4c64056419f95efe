package com.syrivel.domain.map.builder;

import com.syrivel.domain.map.notification.VisualNotification;

public interface MapNotificationBuilder {

    VisualNotification createMapNotFoundNotification();
}
