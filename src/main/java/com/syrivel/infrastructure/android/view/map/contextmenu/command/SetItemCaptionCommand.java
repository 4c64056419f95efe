package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.ContextMenu;
import android.view.MenuItem;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * a command for {@link BoothContextMenu} that will set/replace the caption of menu item. 
 *
 */
public class SetItemCaptionCommand implements ContextMenuCommand {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	/** String ID of new menu item caption  */
	private int captionStringID;
	
	/** menu item ID  */
	private int menuItemID;

	
	/**
	 * @param wrapper ContextMenuWrapper
	 * @param captionStringID menu item caption
	 * @param menuItemID menu item ID  
	 */
	public SetItemCaptionCommand(ContextMenuWrapper wrapper, int captionStringID, int menuItemID) {
		this.wrapper = wrapper;
		this.captionStringID = captionStringID;
		this.menuItemID = menuItemID;
	}
	
	
	/**
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		
		ContextMenu menu = wrapper.getContextMenu();
		
		// The item must be in the menu when this runs, meaning in the inflated layout and not
		// removed by an earlier command, because findItem gives null otherwise and the result is
		// used directly.
		MenuItem item = menu.findItem(menuItemID);
		// captionStringID is a string resource ID, so setTitle(int) resolves the text.
		item.setTitle(captionStringID);
	}
}
