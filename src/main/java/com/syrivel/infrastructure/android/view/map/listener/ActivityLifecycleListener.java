/*
 * Event-bus listener told when the hosting activity pauses and resumes.
 */
package com.syrivel.infrastructure.android.view.map.listener;

import com.syrivel.common.event.EventListener;

public interface ActivityLifecycleListener extends EventListener {

    void onActivityPause();

    void onActivityResume();
}
