package com.syrivel.infrastructure.android.view.map.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.navigation.builder.NearestNextRouteBuilder;
import com.syrivel.domain.map.presenter.GlMapViewRouteModePresenter;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.MapViewContainer;
import com.syrivel.infrastructure.android.view.map.RouteBarView;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapDialogBuilder;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapNotificationBuilder;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * Builds the smart route mode: the map view with the route presenter and the route bar, plugged
 * into the mode's bus.
 */
public class RouteModeViewBuilder implements MapViewBuilder {

    private final MapUIService services;
    private final ViewEventFactory eventFactory;
    private final EventBus eventBus;

    public RouteModeViewBuilder(MapUIService services, ViewEventFactory eventFactory, EventBus eventBus) {
        this.services = services;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
    }

    @Override
    public void buildInto(MapViewContainer container) {
        Context context = container.getContext();
        MapDataProviderFactory providers = services.getProviderFactory();
        MapPositionResolver positionResolver = new MapPositionResolver(context);
        AndroidRouteShapeFactory shapeFactory = new AndroidRouteShapeFactory(new ShapeFactory());
        NearestNextRouteBuilder routeBuilder = new NearestNextRouteBuilder(new CachedWayFindingPathResolver(
                new PathQueryFactory(services.getFloorplanProvider(), positionResolver)), positionResolver,
                providers.createBoothProvider());
        GlMapViewRouteModePresenter presenter = new GlMapViewRouteModePresenter(services, eventFactory, eventBus,
                shapeFactory, new AndroidMapNotificationBuilder(context), routeBuilder,
                new AndroidMapDialogBuilder(context, eventFactory, eventBus, new MetaPointService(context)),
                positionResolver, new AndroidMapViewContextMenuFactory(container, eventBus, eventFactory, new ContextMenuWrapper()));
        GLMapView mapView = new GLMapView(context, presenter, providers.createBoothProvider());
        presenter.setView(mapView);
        shapeFactory.setMapView(mapView);
        container.addView(mapView);
        RouteBarView routeBar = new RouteBarView(context, eventFactory);
        container.addView(routeBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        eventBus.plug(routeBar);
        eventBus.plug(presenter);
        eventBus.plug(mapView);
    }
}
