/*
 * A callback that fills a given Android context menu, using the inflater it receives for menu
 * resources.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu.builder;

import android.view.ContextMenu;
import android.view.MenuInflater;

public interface ContextMenuBuilder {

    void buildMenu(ContextMenu menu, MenuInflater inflater);
}
