package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuCommandBuilder;

import java.util.Queue;

/**
 * This factory is factor for all types of Android specific data structures that are
 * required for build the Android context menu.  
 *
 */
public class ContextMenuFactory {
	
	/**
	 * @param wrapper a wrapper class that hold android.view.ContextMenu
	 * @param commands queue of commands that will build the menu
	 * @param idMenuLayout menu layout
	 * @return instance of {@link ContextMenuBuilder}
	 */
	public ContextMenuBuilder createContextMenuBuilderWithCommand(ContextMenuWrapper wrapper, Queue<ContextMenuCommand> commands, int idMenuLayout) {
		
		// The queue is stored, not copied, and the builder empties it on buildMenu, so the
		// caller's queue is empty once the menu has been built.
		return new ContextMenuCommandBuilder(wrapper, commands, idMenuLayout);
	}
}
