package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.MenuItem;

import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * Adds an item to the context menu that shows another context menu on click. 
 *
 */
public class SetSubMenuCommand implements ContextMenuCommand {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	private String subMenuCaption;
	/**
	 * This is the domain ContextMenu, not android.view.ContextMenu; it is shown when the added
	 * item is clicked.
	 */
	private ContextMenu contextMenu;

	public SetSubMenuCommand(ContextMenuWrapper wrapper, String subMenuCaption, ContextMenu contextMenu) {
		this.wrapper = wrapper;
		this.subMenuCaption = subMenuCaption;
		this.contextMenu = contextMenu;
	}
	
	/* (non-Javadoc)
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		//get context menu and add new item to be displayed.
		android.view.ContextMenu menu = wrapper.getContextMenu();
		// Added by title only, so the item has no resource ID for the ID-based commands.
		MenuItem menuItem = menu.add(subMenuCaption);
		
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				contextMenu.show();
				return true;
			}
		});
	}
}
