/*
 * PageBuilder calls newItem once per child node and skips any child for which it returns
 * IViewProvider.UNKNOWN_VIEW.
 */
package com.syrivel.atouch.infrastructure.view;

import android.content.Context;

import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Builds the view of one page node. Plug-ins wrap it with their decorators to build node kinds of
 * their own (see AppDriverViewFactoryDecorator).
 */
public interface AppDriverViewFactory {

    IView newItem(Context context, XMLNode node);
}
