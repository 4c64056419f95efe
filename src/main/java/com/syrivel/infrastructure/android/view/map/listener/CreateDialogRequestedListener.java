/*
 * Event-bus listener asked to open a dialog from an intent and to hand its outcome to the given
 * result handler.
 */
package com.syrivel.infrastructure.android.view.map.listener;

import com.syrivel.common.event.EventListener;
import android.content.Intent;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;

public interface CreateDialogRequestedListener extends EventListener {

    void onDialogCreateRequested(Intent intent, DialogResultHandler dialogResultHandler);
}
