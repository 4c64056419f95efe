package com.syrivel.infrastructure.android.view.map.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.presenter.BrowsingModeMenuPresenter;
import com.syrivel.domain.map.presenter.GLMapViewBrowsingModePresenter;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.infrastructure.android.view.map.AndroidBrowsingModeMenuView;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.MapViewContainer;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapDialogBuilder;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapNotificationBuilder;
import com.syrivel.infrastructure.android.view.map.component.BrowsingModeContextMenuComponent;
import com.syrivel.infrastructure.android.view.map.component.WayFindingComponent;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * Builds the browsing mode: the map view with its presenter, the action buttons with theirs, and
 * the booth menus, all plugged into the mode's bus.
 */
public class BrowsingModeViewBuilder implements MapViewBuilder {

    private final MapUIService services;
    private final ViewEventFactory eventFactory;
    private final EventBus eventBus;

    public BrowsingModeViewBuilder(MapUIService services, ViewEventFactory eventFactory, EventBus eventBus) {
        this.services = services;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
    }

    @Override
    public void buildInto(MapViewContainer container) {
        Context context = container.getContext();
        ContextMenuWrapper wrapper = new ContextMenuWrapper();
        AndroidMapDialogBuilder dialogBuilder = new AndroidMapDialogBuilder(context, eventFactory, eventBus,
                new MetaPointService(context));
        AndroidBrowsingModeShapeFactory shapeFactory = new AndroidBrowsingModeShapeFactory(new ShapeFactory(),
                context.getResources().getColor(R.color.map_path));
        GLMapViewBrowsingModePresenter presenter = new GLMapViewBrowsingModePresenter(services, eventFactory, eventBus,
                shapeFactory, new AndroidMapNotificationBuilder(context));
        GLMapView mapView = new GLMapView(context, presenter, services.getProviderFactory().createBoothProvider());
        presenter.setView(mapView);
        shapeFactory.setMapView(mapView);
        container.addView(mapView);

        BrowsingModeContextMenuComponent menuComponent = new BrowsingModeContextMenuComponent(
                new AndroidMapViewContextMenuFactory(container, eventBus, eventFactory, wrapper), dialogBuilder, services,
                container.isWayFindingEnabled(), eventFactory, context);
        AndroidBrowsingModeMenuView menuView = new AndroidBrowsingModeMenuView(container, eventBus, eventFactory, wrapper);
        BrowsingModeMenuPresenter menuPresenter = new BrowsingModeMenuPresenter(dialogBuilder, eventFactory, eventBus,
                services, menuView);
        menuView.setPresenter(menuPresenter);
        container.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        eventBus.plug(presenter);
        eventBus.plug(mapView);
        eventBus.plug(menuComponent);
        eventBus.plug(menuPresenter);
        eventBus.plug(new WayFindingComponent(eventFactory, new CachedWayFindingPathResolver(
                new PathQueryFactory(services.getFloorplanProvider(), new MapPositionResolver(context)))));
        menuPresenter.onBuildMenu();
    }
}
