/*
 * Menu listing exhibitors to pick from, inflated from the exhibitor selection layout. Its header
 * caption is queued in the constructor, so it sits at the front of the command queue, ahead of
 * every exhibitor entry a caller adds later. Callers obtain the command factory through
 * createContextMenuCommandFactory, which always returns the single instance created at
 * construction.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.factory.AndroidMapViewExhibitorContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.factory.ContextMenuFactory;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

import java.util.Queue;

public class ExhibitorSelectionContextMenu extends AndroidContextMenu<MapViewExhibitorContextMenuCommandFactory> {

    /**
     * Created once in the constructor and shared by the caption command and every caller of
     * createContextMenuCommandFactory.
     */
    private AndroidMapViewExhibitorContextMenuCommandFactory androidMapViewExhibitorContextMenuCommandFactory;
    private ContextMenuFactory factory;

    public ExhibitorSelectionContextMenu(ContextMenuFactory factory, ContextMenuWrapper wrapper, ViewEventFactory eventFactory, EventBus eventBus, View owner) {
        super(wrapper, eventFactory, eventBus, owner);
        this.factory = factory;
        // Must be assigned before injectMenuCaption runs, because that method uses this factory to
        // build the caption command.
        androidMapViewExhibitorContextMenuCommandFactory = new AndroidMapViewExhibitorContextMenuCommandFactory(wrapper);
        injectMenuCaption(owner);
    }

    private void injectMenuCaption(View owner) {
        // The caption text comes from the owner view's resources, so the owner has to be a
        // non-null view at construction.
        String caption = owner.getResources().getString(R.string.map_select_exhibitor_context_menu_caption);
        ContextMenuCommand setMenuHeaderTitleCommand = androidMapViewExhibitorContextMenuCommandFactory.createSetCaptionCommand(caption);
        executeCommand(setMenuHeaderTitleCommand);
    }

    @Override
    public AndroidMapViewExhibitorContextMenuCommandFactory createContextMenuCommandFactory() {
        return androidMapViewExhibitorContextMenuCommandFactory;
    }

    @Override
    public ContextMenuBuilder createBuilder() {
        Queue<ContextMenuCommand> contextMenuCommandQueue = buildCommandQueue();
        // Hands the builder the caption command followed by the entries queued afterwards.
        return factory.createContextMenuBuilderWithCommand(wrapper, contextMenuCommandQueue, R.menu.exhibitor_selection_context_menu_layout);
    }
}
