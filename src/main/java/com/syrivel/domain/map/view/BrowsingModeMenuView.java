/*
 * Lets browsing-mode code rebuild its action menu: clear it, add each action, read whether way
 * finding and smart routes are activated, and make a factory for way-finding context menus.
 */
package com.syrivel.domain.map.view;

import com.syrivel.domain.map.factory.WayFindingContextMenuFactory;

/**
 * The browsing mode's action menu.
 */
public interface BrowsingModeMenuView {

    void removeAllActions();

    void addGetInfoAction();

    void addShowLayerAction();

    void addSearchAction();

    boolean wayFindingIsActivated();

    void addCreateWayFindingAction();

    void addSwitchFloorplanAction();

    boolean smartRouteIsActivated();

    void addGoToSmartRouteModeAction();

    WayFindingContextMenuFactory createContextMenuFactory();
}
