package com.syrivel.domain.view;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A view built from a page node.
 */
public interface IView<T> {

    /** Adds this view to the group. */
    void addTo(IViewGroup<T> group);

    /** Hands this view to the behaviour, which reads its settings from the node. */
    void apply(IViewBehavior<T> behavior, XMLNode node);

    /** Registers the view's pause and resume listeners, if it has any. */
    void register(IEventListenerRegister register);
}
