/*
 * Adapts a plain Android View to the page framework's IView. Adding to a group and applying
 * behaviors pass the wrapped view straight through, and register ties the view to the
 * application's Otto bus.
 */
package com.syrivel.android.uicomponents;

import android.view.View;

import com.squareup.otto.Bus;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The page view of a plain Android view. The view hears the pages' pause and resume events on the
 * application's bus from its registration until it leaves the window.
 */
public class ViewDelegator implements IView<View> {

    private final View view;

    public ViewDelegator(View view) {
        this.view = view;
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(view);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(view, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
        // The application context must be an ATouchApplication, or the cast fails. The register
        // argument is not used here; the bus is the only event source.
        final Bus bus = ((ATouchApplication) view.getContext().getApplicationContext()).getBus();
        bus.register(view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the listener first means a later attach and detach cycle does not
                // unregister the view from the bus a second time.
                v.removeOnAttachStateChangeListener(this);
                bus.unregister(v);
            }
        });
    }
}
