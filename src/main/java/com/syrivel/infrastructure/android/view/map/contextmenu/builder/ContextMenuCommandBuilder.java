package com.syrivel.infrastructure.android.view.map.contextmenu.builder;

import android.view.ContextMenu;
import android.view.MenuInflater;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;

import java.util.Queue;

/**
 * @see ContextMenuBuilder
 *
 */
public class ContextMenuCommandBuilder implements ContextMenuBuilder {
	
	/** this property will ba a wrapper class that contains an instance of contextMenu. 
	 * this approach offers the ability to set the owner of the contextMenu after the construction of the MenuBuilder.  
	 *  */
	private ContextMenuWrapper wrapper;
	
	/** Commands to build the menu  */
	private Queue<ContextMenuCommand> commands;
	
	/** the resource id of the menu layout  */
	private int idMenuLayout;

	/**
	 * @param wrapper menu wrapper
	 * @param commands commands to build the menu
	 * @param idMenuLayout menu layout
	 */
	public ContextMenuCommandBuilder(ContextMenuWrapper wrapper, Queue<ContextMenuCommand> commands, int idMenuLayout) {
		this.wrapper = wrapper;
		this.commands = commands;
		this.idMenuLayout = idMenuLayout;
	}
	
	
	/**
	 * Inflates the layout, points the wrapper at this menu, then runs every queued command in
	 * queue order. The commands reach the menu only through the wrapper, so setContextMenu must
	 * come before the loop.
	 */
	@Override
	public void buildMenu(ContextMenu contextMenu, MenuInflater menuInflater) {
		
		//create all menu item from menu resource file (items with ID)
		menuInflater.inflate(idMenuLayout, contextMenu);
		
		//hand the menu to the wrapper so the commands can reach it
		wrapper.setContextMenu(contextMenu);
		
		//go through the command queue and execute all commands to build the menu.
		while (!commands.isEmpty()) {
			// poll removes each command, so a second buildMenu on this builder only inflates and
			// runs nothing; the queue has to be refilled before the menu is built again.
			ContextMenuCommand command = commands.poll();
			
			command.execute();
		}
	}
}
