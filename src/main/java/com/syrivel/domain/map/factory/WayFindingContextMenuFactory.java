/*
 * Creates the way-finding context menu, typed by its command factory.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenu;

public interface WayFindingContextMenuFactory {

    ContextMenu<WayFindingContextMenuCommandFactory> createWayFindingContextMenu();
}
