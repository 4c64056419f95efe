/*
 * Event-bus listener asked to show a context menu for a view, using the builder that fills in the
 * menu.
 */
package com.syrivel.infrastructure.android.view.map.listener;

import com.syrivel.common.event.EventListener;
import android.view.View;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;

public interface ContextMenuRequestListener extends EventListener {

    void onContextMenuShowRequested(View view, ContextMenuBuilder builder);
}
