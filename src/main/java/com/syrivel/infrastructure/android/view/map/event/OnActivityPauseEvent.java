/*
 * A bus event with no data; delivering it calls onActivityPause on the listener the bus hands it
 * to.
 */
package com.syrivel.infrastructure.android.view.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.infrastructure.android.view.map.listener.ActivityLifecycleListener;

public class OnActivityPauseEvent implements Event<ActivityLifecycleListener> {

    @Override
    public void sendTo(ActivityLifecycleListener listener) {
        listener.onActivityPause();
    }
}
