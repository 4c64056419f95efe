/*
 * Creates the booth and exhibitor-selection context menus for the map view. Both menus get the
 * same owner view, event bus, view event factory and wrapper that this factory was built with, so
 * every menu it returns is handed the same ContextMenuWrapper instance. Each call gets its own new
 * ContextMenuFactory, which only makes ContextMenuCommandBuilder instances.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import android.view.View;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.domain.map.factory.MapViewContextMenuFactory;
import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.infrastructure.android.view.map.contextmenu.BoothContextMenu;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.ExhibitorSelectionContextMenu;

/**
 * The implementation of {@link MapViewContextMenuFactory}.
 * 
 *
 */
public class AndroidMapViewContextMenuFactory implements MapViewContextMenuFactory {
	
	private View owner;
	private EventBus eventBus;
	private ViewEventFactory viewFactory;
	private ContextMenuWrapper wrapper;
	

	/**
	 * @param owner View to which the context menu will be attached
	 */
	public AndroidMapViewContextMenuFactory(View owner, EventBus eventBus, ViewEventFactory viewFactory, ContextMenuWrapper wrapper) {
		this.owner = owner;
		this.eventBus = eventBus;
		this.viewFactory = viewFactory;
		this.wrapper = wrapper;
	}
	
	/**
	 * @see MapViewContextMenuFactory#createOnBoothClickContextMenu()
	 */
	@Override
	public ContextMenu<MapViewBoothContextMenuCommandFactory> createOnBoothClickContextMenu() {
		
		//factory for Android specific context menu objects.
		ContextMenuFactory contextMenuFactory = new ContextMenuFactory();
		
		// A new menu object is returned on every call; nothing is cached here.
		return new BoothContextMenu(contextMenuFactory, wrapper, viewFactory, eventBus, owner);
	}
	
	@Override
	public ContextMenu<MapViewExhibitorContextMenuCommandFactory> createExhibitorContextMenu() {
		
		//factory for Android specific context menu objects.
		ContextMenuFactory contextMenuFactory = new ContextMenuFactory();
		
		// Takes the same inputs as the booth menu, in the same constructor order, with its own
		// fresh ContextMenuFactory.
		return new ExhibitorSelectionContextMenu(contextMenuFactory, wrapper, viewFactory, eventBus, owner);
	}
}
