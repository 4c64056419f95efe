/*
 * Wraps a smart action so that running it also records a statistic. The event type is fixed when
 * the decorator is built.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import java.util.Locale;

import android.content.Context;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.infrastructure.android.service.data.EventStatType;

/**
 * Runs the wrapped action, then stores a statistic: the label (as EventStatType, "routeTo" is
 * ROUTE_TO), the current page id and the arguments.
 */
class SmartActionDecorator implements SmartAction {

    private final SmartAction decorated;
    private final String arguments;
    private final EventStatType type;

    SmartActionDecorator(SmartAction decorated, String arguments, String actionLabel) {
        this.decorated = decorated;
        this.arguments = arguments;
        // Inserts an underscore at each lowercase-to-uppercase boundary, so "openURL" becomes
        // "OPEN_URL". Uppercasing with Locale.US keeps the result independent of the device
        // language. A label with no matching constant makes valueOf throw
        // IllegalArgumentException.
        this.type = EventStatType.valueOf(actionLabel.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.US));
    }

    @Override
    public void execute(Context context) {
        // The stat is sent only after the action returns, so an action that throws records
        // nothing.
        decorated.execute(context);
        String pageId = ((ATouchApplication) context.getApplicationContext()).getCurrentPageId();
        StatisticsFacade.sendStat(context, type, pageId, arguments);
    }
}
