package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.View;

import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuCommandFactory;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Android implementation of a context menu
 */
public abstract class AndroidContextMenu<T extends ContextMenuCommandFactory> implements ContextMenu<T> {

    private ViewEventFactory eventFactory;
    private EventBus eventBus;
    private View owner;
    protected ContextMenuWrapper wrapper;

    /**
     * A FIFO queue: commands are applied in the order they were queued.
     */
    private Queue<ContextMenuCommand> commandQueue;

    public AndroidContextMenu(ContextMenuWrapper wrapper, ViewEventFactory eventFactory, EventBus eventBus, View owner){
        this.commandQueue = new LinkedList<ContextMenuCommand>();
        this.wrapper = wrapper;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
        this.owner = owner;
    }

    /**
     * Queues the command; it is applied when the menu gets built.
     */
    @Override
    public void executeCommand(ContextMenuCommand command) {
        // Nothing changes on screen here, so call order decides application order.
        commandQueue.add(command);
    }

    /**
     * Builds the ContextMenu and pushes a show request event on the event bus, prompting
     * the listeners to render it.
     */
    @Override
    public void show() {
        // The builder gets this menu's live queue, not a copy.
        ContextMenuBuilder builder = createBuilder();
        Event<?> event = eventFactory.createOnShowContextMenuRequestEvent(owner, builder);
        // show only publishes a request; whichever listener handles the event does the rendering.
        eventBus.push(event);
    }


    /**
     * Returns the queued commands.
     * @return A FIFO queue of ContextMenuCommands.
     */
    protected Queue<ContextMenuCommand> buildCommandQueue(){
        // Returns the field itself, so callers share the queue with this menu.
        return this.commandQueue;
    }

    /**
     * All children of this class must implement their own specific Builder methods.
     * The reasoning behind this is because different ContextMenu implementations will
     * have different layout resources, hence different Builders.
     * @return a ContextMenuBuilder configured for the specific ContextMenu.
     */
    public abstract ContextMenuBuilder createBuilder();
}
