/*
 * Carries an intent and the handler for its result to a CreateDialogRequestedListener.
 * IntentDialog pushes this event, so the listener decides how the intent is started and where the
 * result goes.
 */
package com.syrivel.infrastructure.android.view.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.infrastructure.android.view.map.listener.CreateDialogRequestedListener;
import android.content.Intent;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;

public class OnShowDialogRequestedEvent implements Event<CreateDialogRequestedListener> {

    private final Intent intent;
    private final DialogResultHandler handler;

    public OnShowDialogRequestedEvent(Intent intent, DialogResultHandler handler) {
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public void sendTo(CreateDialogRequestedListener listener) {
        listener.onDialogCreateRequested(intent, handler);
    }
}
