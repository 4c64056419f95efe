/*
 * Carries the view a context menu belongs to and the builder that will fill it, and hands both to
 * a ContextMenuRequestListener on delivery. The event only carries them and does not open the
 * menu.
 */
package com.syrivel.infrastructure.android.view.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.infrastructure.android.view.map.listener.ContextMenuRequestListener;
import android.view.View;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;

public class OnShowContextMenuRequestedEvent implements Event<ContextMenuRequestListener> {

    private final View owner;
    private final ContextMenuBuilder builder;

    public OnShowContextMenuRequestedEvent(View owner, ContextMenuBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void sendTo(ContextMenuRequestListener listener) {
        listener.onContextMenuShowRequested(owner, builder);
    }
}
