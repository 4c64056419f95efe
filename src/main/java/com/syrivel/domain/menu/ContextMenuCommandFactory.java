package com.syrivel.domain.menu;

/**
 * Marks a factory of commands for one kind of menu.
 */
public interface ContextMenuCommandFactory {
}
