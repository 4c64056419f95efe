/*
 * Callback fired, with no arguments, when a context menu item is tapped.
 */
package com.syrivel.domain.menu;

public interface ContextMenuItemClickHandler {

    void onItemClick();
}
