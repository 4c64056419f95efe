/*
 * Builds the way-finding menu's commands; each one attaches a click handler to one item: create a
 * new route, update the route, or clear it.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

public interface WayFindingContextMenuCommandFactory extends ContextMenuCommandFactory {

    ContextMenuCommand createAttachHandlerToCreateNewRouteCommand(ContextMenuItemClickHandler handler);

    ContextMenuCommand createAttachHandlerToUpdateRouteCommand(ContextMenuItemClickHandler handler);

    ContextMenuCommand createAttachHandlerToClearCommand(ContextMenuItemClickHandler handler);
}
