package com.syrivel.infrastructure.android.view.map.contextmenu.command;

import android.view.ContextMenu;
import android.view.SubMenu;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

/**
 * a command that will set/replace the header title of the context menu. 
 *
 */
public class SetMenuHeaderTitleCommand implements ContextMenuCommand {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	/** new header title  */
	private String caption;

	
	/**
	 * @param wrapper ContextMenuWrapper
	 * @param caption header title
	 */
	public SetMenuHeaderTitleCommand(ContextMenuWrapper wrapper, String caption) {
		this.wrapper = wrapper;
		this.caption = caption;
	}
	
	
	/**
	 * @see com.syrivel.domain.menu.ContextMenuCommand#execute()
	 */
	@Override
	public void execute() {
		
		// This relies on the builder having already handed the menu to the wrapper.
		ContextMenu menu = wrapper.getContextMenu();
		
		//some times the menu is return as Submenu.
		if (menu instanceof SubMenu) {
			SubMenu subMenu = (SubMenu) menu;
			subMenu.setHeaderTitle(caption);
		} else {
			menu.setHeaderTitle(caption);
		}
	}
}
