/*
 * Fills its parent with a map view container built from the node. When it is built inside any
 * activity other than the map screen, it also restarts the same page as the map screen and closes
 * the current one. As a result, the map is only ever shown in that screen.
 */
package com.syrivel.infrastructure.android.view.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The frame of a page's map, holding the container that the map screen builds the map into.
 */
public class AppDriverMapView extends FrameLayout implements IView<View> {

    public AppDriverMapView(Context context, XMLNode node) {
        super(context);
        // A parent that adds this view without parameters of its own keeps these, so the view
        // fills it in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(new MapViewContainer(context, node));
        // Only the map screen builds a map into the container: a map page opened by another
        // screen is handed over to it.
        if (context instanceof Activity && !(context instanceof MapActivity)) {
            Activity page = (Activity) context;
            // Copying the intent keeps its action, data and extras; only the target class changes.
            // finish then removes the current screen, so back does not return to it.
            page.startActivity(new Intent(page.getIntent()).setClass(page, MapActivity.class));
            page.finish();
        }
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
