/*
 * Makes the commands for the exhibitor selection menu. One appends a new item per exhibitor,
 * captioned with the exhibitor's name, that calls the given handler on click. The other sets the
 * menu header. Both commands capture the shared wrapper and read the menu from it only when they
 * run.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.CreateMenuItemCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuHeaderTitleCommand;

public class AndroidMapViewExhibitorContextMenuCommandFactory implements MapViewExhibitorContextMenuCommandFactory {

	
	/** capsulates instance object of Droid ContextMenu framework*/
	private ContextMenuWrapper wrapperInstance;
	
	/**
	 * @param wrapperInstance capsulates instance object of Droid ContextMenu framework 
	 */
	public AndroidMapViewExhibitorContextMenuCommandFactory(ContextMenuWrapper wrapperInstance) {
		this.wrapperInstance = wrapperInstance;
	}
	
	
	@Override
	public ContextMenuCommand createExhibitorMenuItemCommand(String exhibitorName, ContextMenuItemClickHandler handler) {
		// Each execution adds another item with menu.add, so running the same command twice shows
		// the name twice.
		return new CreateMenuItemCommand(this.wrapperInstance, exhibitorName, handler);
		
	}

	
	public ContextMenuCommand createSetCaptionCommand(String caption) {
		
		return new SetMenuHeaderTitleCommand(wrapperInstance, caption);
	}

}
