/*
 * Creates the map view's two context menus, one for a clicked booth and one for exhibitors, each
 * typed by its command factory.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.menu.ContextMenu;

public interface MapViewContextMenuFactory {

    ContextMenu<MapViewBoothContextMenuCommandFactory> createOnBoothClickContextMenu();

    ContextMenu<MapViewExhibitorContextMenuCommandFactory> createExhibitorContextMenu();
}
