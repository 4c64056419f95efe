package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.ContextMenu;
import android.view.MenuItem;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * The command will Add a new item to context menu. 
 *  
 */
public class CreateMenuItemCommand implements ContextMenuCommand {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	private String caption;
	private ContextMenuItemClickHandler handler;

	public CreateMenuItemCommand(ContextMenuWrapper wrapper, String caption, ContextMenuItemClickHandler handler) {
		this.wrapper = wrapper;
		this.caption = caption;
		this.handler = handler;
	}
	
	/* (non-Javadoc)
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		//get context menu and add new item to be displayed.
		ContextMenu contextMenu = wrapper.getContextMenu();
		// The item is added by title only, so it has no resource ID and the ID-based commands
		// cannot find it.
		MenuItem menuItem = contextMenu.add(caption);
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				handler.onItemClick();
				// Returning true marks the click as handled, so no other menu click callback runs
				// for this item.
				return true;
			}
		});
	}
}
