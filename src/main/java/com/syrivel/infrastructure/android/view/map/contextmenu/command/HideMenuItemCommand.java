package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.ContextMenu;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * this command will hide the menu item from android context menu. 
 *
 */
public class HideMenuItemCommand implements ContextMenuCommand {
	
	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	//resource ID of menu item that should be hidden.  
	private int menuItemID;
	

	public HideMenuItemCommand(ContextMenuWrapper wrapper, int menuItemID) {
		this.wrapper = wrapper;
		this.menuItemID = menuItemID;
	}
	
	/* (non-Javadoc)
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		
		ContextMenu contextMenu = wrapper.getContextMenu(); 
		// removeItem deletes the item rather than hiding it; any later command using the same ID
		// finds nothing.
		contextMenu.removeItem(menuItemID);
	}
}
