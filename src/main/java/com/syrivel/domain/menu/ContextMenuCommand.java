/*
 * One menu action; a menu runs it through executeCommand.
 */
package com.syrivel.domain.menu;

public interface ContextMenuCommand {

    void execute();
}
