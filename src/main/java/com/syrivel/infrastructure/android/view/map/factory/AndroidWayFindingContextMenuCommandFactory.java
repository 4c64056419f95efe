/*
 * Produces the commands that set up the way-finding context menu: a header title plus click
 * handlers for the create-route, update-route and clear-route items, found by fixed resource IDs.
 * The commands act on whatever menu the shared wrapper holds at execution time.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.domain.map.factory.WayFindingContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuHeaderTitleCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.command.SetMenuItemClickHandlerCommand;

public class AndroidWayFindingContextMenuCommandFactory implements WayFindingContextMenuCommandFactory {

	/**  a wrapper class that hold android.view.ContextMenu. */
	private ContextMenuWrapper wrapper;
	
	public AndroidWayFindingContextMenuCommandFactory(ContextMenuWrapper wrapper) {
		this.wrapper = wrapper;
	}
	
	@Override
	public ContextMenuCommand createAttachHandlerToCreateNewRouteCommand(ContextMenuItemClickHandler handler) {
		// If the inflated layout has no item with this ID, the command runs without effect and the
		// handler is never called; the same holds for the update and clear commands below.
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.create_new_route_menu_item);
	}


	@Override
	public ContextMenuCommand createAttachHandlerToUpdateRouteCommand(ContextMenuItemClickHandler handler) {
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.update_route_context_menu);
	}


	@Override
	public ContextMenuCommand createAttachHandlerToClearCommand(ContextMenuItemClickHandler handler) {
		return new SetMenuItemClickHandlerCommand(handler, wrapper, R.id.clear_route_context_menu);
	}
	
	
	public ContextMenuCommand createSetCaptionCommand(String caption) {
		
		return new SetMenuHeaderTitleCommand(wrapper, caption);
	}
}
