/*
 * Hears that choosing the visitor's position was canceled.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface OnUserPositionSelectionCanceledListener extends EventListener {

    void onUserPositionSelectionCanceled();
}
