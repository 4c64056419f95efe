package com.syrivel.infrastructure.android.view.map.factory;

import android.view.View;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.LocateMeContextMenuCommandFactory;
import com.syrivel.domain.map.factory.LocateMeContextMenuFactory;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.LocateMeContextMenu;

/**
 * This class is responsible for creating context menu
 * for locate me button functionality.
 * 
 *
 */
public class LocateMeContextMenuFactoryImpl implements LocateMeContextMenuFactory {
	
	/**
	 * Keeps reference to the context menu button owner
	 */
	private View owner;
	
	/**
	 * Keeps reference to the event bus
	 */
	private EventBus eventBus;
	
	/**
	 * Keeps reference to the view factory
	 */
	private ViewEventFactory viewFactory;
		
	/**
	 * Instance of android context menu wrapper object
	 */
	private ContextMenuWrapper wrapper;	
	
	/**
	 * Creates instance of the locate me context menu
	 * factory
	 * @param owner context menu button owner
	 * @param eventBus instance of the event bus
	 * @param viewFactory instance of the view factory
	 * @param wrapper instance of android context menu wrapper
	 */
	public LocateMeContextMenuFactoryImpl(final View owner, final EventBus eventBus, final ViewEventFactory viewFactory, final ContextMenuWrapper wrapper) {
		this.owner = owner;
		this.eventBus = eventBus;
		this.viewFactory = viewFactory;
		this.wrapper = wrapper;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextMenu<LocateMeContextMenuCommandFactory> createToggleMoreClickContextMenu() {
		final ContextMenuFactory contextMenuFactory = new ContextMenuFactory();
		// Each call creates a new ContextMenuFactory and a new menu, all sharing the one wrapper
		// given to this factory. The argument order matches the booth and exhibitor menus: the
		// factory first and the owner last.
		return new LocateMeContextMenu(contextMenuFactory, wrapper, viewFactory, eventBus, owner);
	}

}
