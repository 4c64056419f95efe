/*
 * Supplies the commands for the locate-me context menu: one sets its header title and two attach
 * click handlers to the relocate and clear items. The handler commands find their item by resource
 * ID when executed, so they must run after the menu layout holding those items has been inflated
 * into the wrapper's menu.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.domain.map.factory.LocateMeContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuHeaderTitleCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuItemClickHandlerCommand;

public class LocateMeContextMenuCommandFactoryImpl implements LocateMeContextMenuCommandFactory {

	/**
	 * The wrapper keeps reference to the context
	 * menu
	 */
	private ContextMenuWrapper wrapperInstance;
	
	/**
	 *
	 *@param wrapperInstance instance of {@link ContextMenuWrapper}	  
	 */
	public LocateMeContextMenuCommandFactoryImpl(ContextMenuWrapper wrapperInstance) {
		this.wrapperInstance = wrapperInstance;		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextMenuCommand createSetCaptionCommand(String caption) {
		return new SetMenuHeaderTitleCommand(wrapperInstance, caption);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextMenuCommand createAttachHandlerToRelocateCommand(ContextMenuItemClickHandler handler) {
		// Attaching replaces any click listener the relocate item already had, and the listener
		// returns true, so the click counts as handled.
		return new SetMenuItemClickHandlerCommand(handler, wrapperInstance, R.id.relocate_menu_item);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextMenuCommand createAttachHandlerToClearCommand(ContextMenuItemClickHandler handler) {
		return new SetMenuItemClickHandlerCommand(handler, wrapperInstance, R.id.clear_menu_item);
	}
}
