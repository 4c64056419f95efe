package com.syrivel.infrastructure.android.view.data;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The frame of a page's list of show data (sessions, notes, ...).
 */
public class DataListView extends FrameLayout implements IView<View>, IntentExtrasAware {

    private Bundle extras;

    public DataListView(Context context, XMLNode node) {
        super(context);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        this.extras = extras;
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
