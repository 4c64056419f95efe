/*
 * Context menu for wayfinding, inflated from the wayfinding layout. Its header caption is queued
 * in the constructor, so it is the first command in the queue, ahead of anything a caller adds.
 * createContextMenuCommandFactory always returns the one command factory created at construction.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.WayFindingContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.factory.AndroidWayFindingContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.factory.ContextMenuFactory;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

import java.util.Queue;

public class WayFindingContextMenu extends AndroidContextMenu<WayFindingContextMenuCommandFactory> {

    private ContextMenuFactory factory;
    private AndroidWayFindingContextMenuCommandFactory androidWayFindingContextMenuCommandFactory;

    /**
     * The ContextMenuFactory is the last argument here, whereas the sibling menus take it first.
     */
    public WayFindingContextMenu(ContextMenuWrapper wrapper, ViewEventFactory eventFactory, EventBus eventBus, View owner, ContextMenuFactory factory) {
        super(wrapper, eventFactory, eventBus, owner);
        this.factory = factory;
        // Must be created before injectMenuCaption runs, because the caption command is built from
        // this factory.
        androidWayFindingContextMenuCommandFactory = new AndroidWayFindingContextMenuCommandFactory(wrapper);
        injectMenuCaption(owner);
    }

    @Override
    public ContextMenuBuilder createBuilder() {
        Queue<ContextMenuCommand> contextMenuCommandQueue = buildCommandQueue();
        // Builds from the caption command followed by the commands queued later.
        return factory.createContextMenuBuilderWithCommand(wrapper, contextMenuCommandQueue, R.menu.context_menu_wayfinding);
    }

    private void injectMenuCaption(View owner) {
        // The caption text comes from the owner view's resources, so the owner must be a non-null
        // view.
        String caption = owner.getResources().getString(R.string.map_wayfinding_context_menu_caption);
        ContextMenuCommand setMenuHeaderTitleCommand = androidWayFindingContextMenuCommandFactory.createSetCaptionCommand(caption);
        executeCommand(setMenuHeaderTitleCommand);
    }

    @Override
    public WayFindingContextMenuCommandFactory createContextMenuCommandFactory() {
        // Returns the same instance every time, shared with the caption command.
        return androidWayFindingContextMenuCommandFactory;
    }
}
