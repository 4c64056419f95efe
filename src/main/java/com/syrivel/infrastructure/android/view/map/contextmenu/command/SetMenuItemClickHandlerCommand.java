package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.ContextMenu;
import android.view.MenuItem;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * The command will set click listener for specified menu item. On click of 
 * the item _handler_ will be executed. 
 *
 */
public class SetMenuItemClickHandlerCommand implements ContextMenuCommand {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;

	/** click event handler  */
	private ContextMenuItemClickHandler handler;

	/** android menu item ID   */
	private int menuItemID;

	/**
	 * @param handler click event handler
	 * @param wrapper a wrapper class that hold android.view.ContextMenu
	 * @param menuItemID android menu item ID
	 */
	public SetMenuItemClickHandlerCommand(ContextMenuItemClickHandler handler, ContextMenuWrapper wrapper, int menuItemID) {
		// The handler comes first in the argument list, before the wrapper.
		this.handler = handler;
		this.wrapper = wrapper;
		this.menuItemID = menuItemID;
	}
	
	/**
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		
		ContextMenu contextMenu = wrapper.getContextMenu();
		
		// This is null when the ID is not in the inflated layout or an earlier HideMenuItemCommand
		// removed it. In that case nothing is attached and no error is raised.
		MenuItem menuItem = contextMenu.findItem(this.menuItemID);
		
		if (menuItem != null) {
		
			//set click listener
			menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					handler.onItemClick();
					// Returning true consumes the click, so other menu click callbacks do not run
					// for this item.
					return true;
				}
			});
		}
	}
}
