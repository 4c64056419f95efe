/*
 * Stacks its children vertically in the order add receives them, and passes itself to its parent
 * group and to behaviors. It registers no listener, so resume events do nothing to it.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A page's root view: its children one below the other.
 */
public class PageView extends LinearLayout implements IViewGroup<View> {

    /**
     * The node is taken, but no attribute is read from it.
     */
    public PageView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void add(View view) {
        // In a vertical LinearLayout, a child added without parameters gets the full width and its
        // own height.
        addView(view);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
    }
}
