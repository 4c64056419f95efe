package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.View;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Staging only, not a stand-in: lets the page engine compile while the banners area's
 * PromoBannerView (src/main/java/.../view/PromoBannerView.java) is still excluded from the build.
 * Delete this file when that one is brought in.
 */
public class PromoBannerView extends View implements IView<View> {

    public PromoBannerView(Context context, XMLNode node) {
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
