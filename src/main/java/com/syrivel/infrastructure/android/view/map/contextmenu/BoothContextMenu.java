/*
 * Context menu for a single booth or exhibitor, inflated from the booth menu layout and filled by
 * the commands queued through the inherited executeCommand.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.factory.AndroidMapViewBoothContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.factory.ContextMenuFactory;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

public class BoothContextMenu extends AndroidContextMenu<MapViewBoothContextMenuCommandFactory> {

    /**
     * Combines the wrapper, the queued commands and a layout resource into a builder.
     */
    private ContextMenuFactory factory;


    public BoothContextMenu(ContextMenuFactory factory, ContextMenuWrapper wrapper, ViewEventFactory eventFactory, EventBus eventBus, View owner){
        super(wrapper, eventFactory, eventBus, owner);
        this.factory = factory;
    }

    @Override
    public ContextMenuBuilder createBuilder() {
        // Passes the menu's own command queue, so every command queued before show is handed to
        // the builder.
        return factory.createContextMenuBuilderWithCommand(wrapper, buildCommandQueue(), R.menu.context_menu_map_booth);
    }

    @Override
    public AndroidMapViewBoothContextMenuCommandFactory createContextMenuCommandFactory() {
        // Each call returns a new command factory, but every instance wraps the same wrapper, so
        // their commands apply to the same menu.
        return new AndroidMapViewBoothContextMenuCommandFactory(wrapper);
    }
}
