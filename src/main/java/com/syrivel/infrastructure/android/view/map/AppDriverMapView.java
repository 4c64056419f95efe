package com.syrivel.infrastructure.android.view.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The frame of a page's map.
 */
public class AppDriverMapView extends FrameLayout implements IView<View> {

    public AppDriverMapView(Context context, XMLNode node) {
        super(context);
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
