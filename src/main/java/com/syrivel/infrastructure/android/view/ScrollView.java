/*
 * Scrolls a vertical column of the views given to add. The platform ScrollView accepts only one
 * direct child, so the constructor puts one LinearLayout into it. add then appends into that
 * layout rather than into the ScrollView itself.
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
 * A vertical scroll of its children.
 */
public class ScrollView extends android.widget.ScrollView implements IViewGroup<View> {

    /**
     * The single direct child; every added view goes here.
     */
    private final LinearLayout content;

    public ScrollView(Context context, XMLNode node) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // This must stay the only addView on the ScrollView itself, because a second direct child
        // makes the platform throw IllegalStateException.
        addView(content);
    }

    @Override
    public void add(View view) {
        content.addView(view);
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
