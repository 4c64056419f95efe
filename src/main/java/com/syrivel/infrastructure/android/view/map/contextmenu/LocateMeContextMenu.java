/*
 * Context menu for the locate-me action, inflated from its own layout and filled by the commands
 * queued through executeCommand. Unlike the selection and wayfinding menus, it queues no caption
 * when constructed, so its queue starts empty.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.LocateMeContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.factory.ContextMenuFactory;
import com.syrivel.infrastructure.android.view.map.factory.LocateMeContextMenuCommandFactoryImpl;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

public class LocateMeContextMenu extends AndroidContextMenu<LocateMeContextMenuCommandFactory> {

    private ContextMenuFactory factory;

    public LocateMeContextMenu(ContextMenuFactory factory, ContextMenuWrapper wrapper, ViewEventFactory eventFactory, EventBus eventBus, View owner) {
        super(wrapper, eventFactory, eventBus, owner);
        this.factory = factory;
    }
    @Override
    public LocateMeContextMenuCommandFactory createContextMenuCommandFactory() {
        // Returns a new command factory on each call; every instance wraps the same wrapper, so
        // their commands target this menu.
        return new LocateMeContextMenuCommandFactoryImpl(wrapper);
    }

    @Override
    public ContextMenuBuilder createBuilder() {
        // Pairs the queued commands with the locate-me layout resource.
        return factory.createContextMenuBuilderWithCommand(wrapper, buildCommandQueue(), R.menu.locate_me_context_menu);
    }
}
