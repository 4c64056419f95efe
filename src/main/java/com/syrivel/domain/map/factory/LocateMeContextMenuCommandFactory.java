/*
 * Builds the commands of the locate-me context menu: one sets the menu's caption, and the other
 * two attach click handlers to the relocate item and the clear item.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuCommandFactory;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

public interface LocateMeContextMenuCommandFactory extends ContextMenuCommandFactory {

    ContextMenuCommand createSetCaptionCommand(String caption);

    ContextMenuCommand createAttachHandlerToRelocateCommand(ContextMenuItemClickHandler handler);

    ContextMenuCommand createAttachHandlerToClearCommand(ContextMenuItemClickHandler handler);
}
