/*
 * Extends ContextMenuCommandFactory with commands for a booth's map context menu. Two methods set
 * caption text, four attach a ContextMenuItemClickHandler to an item, and three hide the
 * clear-selection, route-to and set-as-visited items. Each method returns a ContextMenuCommand.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

public interface MapViewBoothContextMenuCommandFactory extends ContextMenuCommandFactory {
    ContextMenuCommand createSetCaptionCmd(String caption);

    ContextMenuCommand createSetVisitedCaptionToUnvisited();

    ContextMenuCommand createAttachHandlerToViewDetailButtonCmd(ContextMenuItemClickHandler clickHandler);

    ContextMenuCommand createAttachHandlerToClearSelectionCmd(ContextMenuItemClickHandler clickHandler);

    ContextMenuCommand createAttachHandlerToRouteToButtonCmd(ContextMenuItemClickHandler clickHandler);

    ContextMenuCommand createHideClearSelectionCmd();

    ContextMenuCommand createAttachHandlerToSetAsVisitedButtonCmd(ContextMenuItemClickHandler clickHandler);

    ContextMenuCommand createHideRouteToCmd();

    ContextMenuCommand createHideSetAsVisitedCmd();
}
