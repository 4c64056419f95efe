/*
 * Forwards everything to the group it is added to, so its children end up directly in that group.
 * addTo must come first, because it stores the parent that add and apply use.
 */
package com.syrivel.infrastructure.android.view;

import android.view.View;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A group with no view of its own: its children, and what is applied to it, go to the group it is
 * added to.
 */
public class ItemsGroup implements IViewGroup<View> {

    /**
     * Set only by addTo, and null until then.
     */
    private IViewGroup<View> parent;

    @Override
    public void add(View view) {
        // Before addTo the parent is null, and this throws NullPointerException.
        parent.add(view);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        parent = group;
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        // Behaviors applied before addTo are dropped.
        if (parent != null) {
            parent.apply(behavior, node);
        }
    }

    @Override
    public void register(IEventListenerRegister register) {
    }
}
