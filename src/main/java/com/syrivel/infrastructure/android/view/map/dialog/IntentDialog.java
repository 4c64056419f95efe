/*
 * Implements the domain Dialog by pushing a show-dialog request that carries the intent and the
 * result handler. Nothing is started here; the bus listener for that event does the work.
 */
package com.syrivel.infrastructure.android.view.map.dialog;

import android.content.Intent;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;

/**
 * A dialog that is another screen: showing it asks the map screen to start the intent and to
 * hand the result to the handler.
 */
public class IntentDialog implements Dialog {

    private final EventBus eventBus;
    private final ViewEventFactory eventFactory;
    private final Intent intent;
    private final DialogResultHandler handler;

    public IntentDialog(EventBus eventBus, ViewEventFactory eventFactory, Intent intent, DialogResultHandler handler) {
        this.eventBus = eventBus;
        this.eventFactory = eventFactory;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public void show() {
        // A new event is built on every call, so calling show twice sends two requests.
        eventBus.push(eventFactory.createShowDialogRequestEvent(intent, handler));
    }
}
