/*
 * PageBuilder calls onViewCreated before a view is attached or filled, and onChildNodeAddedToGroup
 * after the child's subtree is complete.
 */
package com.syrivel.domain.appdriver;

import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Told of each view the page engine builds and of each child it adds to a group.
 */
public interface IViewFactoryListener<T> {

    void onViewCreated(IView<T> view, XMLNode node);

    void onChildNodeAddedToGroup(IViewGroup<T> viewGroup, XMLNode childNode);
}
