/*
 * Event-bus listener for a request to switch to the activity that the given intent describes.
 */
package com.syrivel.infrastructure.android.view.map.listener;

import com.syrivel.common.event.EventListener;
import android.content.Intent;

public interface ActivityChangeRequestedListener extends EventListener {

    void onSwitchActivityRequested(Intent activityIntent);
}
