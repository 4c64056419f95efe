/*
 * Extends the domain event factory with events tied to the Android activity that hosts the map:
 * lifecycle pause and resume, and requests to show a context menu, to start another activity, or
 * to open a dialog whose result goes back to a handler. Each method builds a fresh event that
 * carries its arguments as given. Pushing the event onto a bus is left to the caller.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import android.content.Intent;
import android.view.View;
import com.syrivel.common.event.Event;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.event.OnActivityPauseEvent;
import com.syrivel.infrastructure.android.view.map.event.OnActivityResumeEvent;
import com.syrivel.infrastructure.android.view.map.event.OnShowContextMenuRequestedEvent;
import com.syrivel.infrastructure.android.view.map.event.OnShowDialogRequestedEvent;
import com.syrivel.infrastructure.android.view.map.event.OnSwitchActivityRequestedEvent;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;

/**
 * The map's events, with those of the Android screen that hosts it.
 */
public class ViewEventFactory extends EventFactory {

    /**
     * MapGLGeolocationComponent registers for the pause and resume events, and uses them to stop
     * and start its location service.
     */
    public Event createOnPauseEvent() {
        return new OnActivityPauseEvent();
    }

    public Event createOnResumeEvent() {
        return new OnActivityResumeEvent();
    }

    public Event createOnShowContextMenuRequestEvent(View owner, ContextMenuBuilder builder) {
        return new OnShowContextMenuRequestedEvent(owner, builder);
    }

    public Event createSwitchActivityEvent(Intent intent) {
        return new OnSwitchActivityRequestedEvent(intent);
    }

    public Event createShowDialogRequestEvent(Intent intent, DialogResultHandler handler) {
        return new OnShowDialogRequestedEvent(intent, handler);
    }
}
