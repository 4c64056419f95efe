/*
 * Typed by its command factory, so each kind of menu hands out a factory of its own kind.
 */
package com.syrivel.domain.menu;

/**
 * A menu whose commands are queued and applied when it is built.
 */
public interface ContextMenu<T extends ContextMenuCommandFactory> {

    void executeCommand(ContextMenuCommand command);

    void show();

    T createContextMenuCommandFactory();
}
