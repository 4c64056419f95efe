/*
 * Creates the way-finding context menu from the owner view, event bus, view event factory and
 * wrapper it was constructed with.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import android.view.View;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.WayFindingContextMenuCommandFactory;
import com.syrivel.domain.map.factory.WayFindingContextMenuFactory;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.WayFindingContextMenu;

/**
 * {@link WayFindingContextMenuFactory} implementation. 
 *
 */
public class AndroidWayFindingContextMenuFactory implements WayFindingContextMenuFactory {

	
	private View owner;
	private EventBus eventBus;
	private ViewEventFactory viewFactory;
	private ContextMenuWrapper wrapper;
	

	public AndroidWayFindingContextMenuFactory(View owner,
			EventBus eventBus, ViewEventFactory viewFactory,
			ContextMenuWrapper wrapper) {
		this.owner = owner;
		this.eventBus = eventBus;
		this.viewFactory = viewFactory;
		this.wrapper = wrapper;
	}
	
	@Override
	public ContextMenu<WayFindingContextMenuCommandFactory> createWayFindingContextMenu() {
		// Unlike the booth and exhibitor menus, WayFindingContextMenu takes the ContextMenuFactory
		// as its last argument. Each call builds a new menu and a new ContextMenuFactory while
		// reusing the same wrapper.
		return new WayFindingContextMenu(wrapper, viewFactory, eventBus, owner, new ContextMenuFactory());
	}

}
