/*
 * A mutable holder passed to several objects, so that one can store the Android menu being built
 * and the others can read the same instance later. It is null until it is set.
 */
package com.syrivel.infrastructure.android.view.map.contextmenu;

import android.view.ContextMenu;

/**
 * Holds the Android menu being built, for the commands that fill it.
 */
public class ContextMenuWrapper {

    private ContextMenu contextMenu;

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    public void setContextMenu(ContextMenu contextMenu) {
        this.contextMenu = contextMenu;
    }
}
