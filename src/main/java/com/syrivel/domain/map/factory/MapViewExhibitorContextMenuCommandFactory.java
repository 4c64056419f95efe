/*
 * Builds one exhibitor menu item command from the exhibitor's name and the handler to run when
 * that item is clicked.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

public interface MapViewExhibitorContextMenuCommandFactory extends ContextMenuCommandFactory {

    ContextMenuCommand createExhibitorMenuItemCommand(String exhibitorName, ContextMenuItemClickHandler handler);
}
