/*
 * Builds the commands that adjust the booth context menu once its layout is in place: removing
 * items, retitling the visited item, setting the header and wiring click handlers to fixed item
 * IDs. Every command keeps the one shared wrapper and reads the menu from it only when executed,
 * so the menu must be in the wrapper before the queue runs. ContextMenuCommandBuilder makes sure
 * of this by setting it right after inflating.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.HideMenuItemCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetItemCaptionCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuHeaderTitleCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuItemClickHandlerCommand;

public class AndroidMapViewBoothContextMenuCommandFactory implements MapViewBoothContextMenuCommandFactory {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	/**
	 * @param wrapper a wrapper class that hold android.view.ContextMenu
	 */
	public AndroidMapViewBoothContextMenuCommandFactory(ContextMenuWrapper wrapper) {
		this.wrapper = wrapper;
	}
	
	
	
	@Override
	public ContextMenuCommand createHideSetAsVisitedCmd() {
		
		// Hiding uses removeItem, so the item leaves the menu; any command that looks up this ID
		// afterwards finds nothing.
		return new HideMenuItemCommand(wrapper, R.id.map_set_as_visited_menu_item);
	}

	@Override
	public ContextMenuCommand createHideRouteToCmd() {
		return new HideMenuItemCommand(wrapper, R.id.map_route_to_menu_item);
	}
	
	@Override
	public ContextMenuCommand createSetVisitedCaptionToUnvisited() {

		// The first ID is the string resource for the new title and the second is the item to
		// retitle; both are ints, so swapping them still compiles.
		return new SetItemCaptionCommand(wrapper, R.string.map_mark_as_unvisited_menu_item, R.id.map_set_as_visited_menu_item);
	}
	
	@Override
	public ContextMenuCommand createAttachHandlerToRouteToButtonCmd(ContextMenuItemClickHandler handler) {
		
		// If no item with this ID is in the menu when the command runs, the command does nothing
		// and the handler is never attached.
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.map_route_to_menu_item);
	}
	
	
	@Override
	public ContextMenuCommand createAttachHandlerToViewDetailButtonCmd(ContextMenuItemClickHandler handler) {

		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.map_view_exhibitor_menu_item);
	}
	

	@Override
	public ContextMenuCommand createAttachHandlerToSetAsVisitedButtonCmd(ContextMenuItemClickHandler handler) {
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.map_set_as_visited_menu_item);
	}

	@Override
	public ContextMenuCommand createSetCaptionCmd(String caption) {
		
		return new SetMenuHeaderTitleCommand(wrapper, caption);
	}



	@Override
	public ContextMenuCommand createHideClearSelectionCmd() {
		return new HideMenuItemCommand(wrapper, R.id.map_clear_selection_menu_item);
	}



	@Override
	public ContextMenuCommand createAttachHandlerToClearSelectionCmd(ContextMenuItemClickHandler handler) {
		
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.map_clear_selection_menu_item);
	}
}
