/*
 * Carries only an intent to an ActivityChangeRequestedListener to ask it to switch screens; unlike
 * the dialog request, it has no result handler.
 */
package com.syrivel.infrastructure.android.view.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.infrastructure.android.view.map.listener.ActivityChangeRequestedListener;
import android.content.Intent;

public class OnSwitchActivityRequestedEvent implements Event<ActivityChangeRequestedListener> {

    private final Intent intent;

    public OnSwitchActivityRequestedEvent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void sendTo(ActivityChangeRequestedListener listener) {
        listener.onSwitchActivityRequested(intent);
    }
}
