/*
 * Wires up one of two map modes inside a MapViewContainer. The public methods return factories
 * that capture only a flag. The views, presenters and components are created later, when buildInto
 * runs with the container and with the bus given to createViewBuilder. Each build creates a GL map
 * view bound to its presenter, adds a bar or menu over it, and then plugs its listeners into the
 * bus, sharing the same services and view event factory.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.navigation.builder.NearestNextRouteBuilder;
import com.syrivel.domain.map.presenter.BrowsingModeMenuPresenter;
import com.syrivel.domain.map.presenter.GLMapViewBrowsingModePresenter;
import com.syrivel.domain.map.presenter.GlMapViewRouteModePresenter;
import com.syrivel.domain.map.presenter.MapViewPresenter;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.infrastructure.android.view.map.AndroidBrowsingModeMenuView;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.MapViewContainer;
import com.syrivel.infrastructure.android.view.map.RouteBarView;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapDialogBuilder;
import com.syrivel.infrastructure.android.view.map.builder.AndroidMapNotificationBuilder;
import com.syrivel.infrastructure.android.view.map.component.BrowsingModeContextMenuComponent;
import com.syrivel.infrastructure.android.view.map.component.WayFindingComponent;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * Makes the map screen's two modes.
 */
public class MapModeFactory {

    private final MapUIService services;
    private final ViewEventFactory eventFactory;

    public MapModeFactory(MapUIService services, ViewEventFactory eventFactory) {
        this.services = services;
        this.eventFactory = eventFactory;
    }

    /** The map view with its presenter, the action buttons with theirs, and the booth menus. */
    public MapComponentFactory newBrowsingModeFactory() {
        return newModeFactory(false);
    }

    /** The smart route mode: the map view with the route presenter and the route bar. */
    public MapComponentFactory newNavigationModeFactory() {
        return newModeFactory(true);
    }

    /**
     * Both modes share this one anonymous factory. The captured flag decides, at build time, which
     * private builder runs, and each createViewBuilder call keeps its own bus.
     */
    private MapComponentFactory newModeFactory(final boolean routeMode) {
        return new MapComponentFactory() {
            @Override
            public MapViewBuilder createViewBuilder(final EventBus eventBus) {
                return new MapViewBuilder() {
                    @Override
                    public void buildInto(MapViewContainer container) {
                        if (routeMode) {
                            buildRouteMode(container, eventBus);
                        } else {
                            buildBrowsingMode(container, eventBus);
                        }
                    }
                };
            }
        };
    }

    private void buildBrowsingMode(MapViewContainer container, EventBus eventBus) {
        Context context = container.getContext();
        // One wrapper is shared by the map's context menu factory and the menu view, so the menu
        // being built on the Android side is visible to both.
        ContextMenuWrapper wrapper = new ContextMenuWrapper();
        AndroidMapDialogBuilder dialogBuilder = newDialogBuilder(context, eventBus);
        AndroidBrowsingModeShapeFactory shapeFactory = new AndroidBrowsingModeShapeFactory(new ShapeFactory(),
                context.getResources().getColor(R.color.map_path));
        GLMapViewBrowsingModePresenter presenter = new GLMapViewBrowsingModePresenter(services, eventFactory, eventBus,
                shapeFactory, new AndroidMapNotificationBuilder(context));
        // The presenter is created first because the view takes it in its constructor; addMapView
        // then points the presenter back at the view, which completes the link both ways.
        GLMapView mapView = addMapView(container, presenter);
        // Must come after addMapView, because the shape factory draws through this view and has no
        // view before this point.
        shapeFactory.setMapView(mapView);

        BrowsingModeContextMenuComponent menuComponent = new BrowsingModeContextMenuComponent(
                new AndroidMapViewContextMenuFactory(container, eventBus, eventFactory, wrapper), dialogBuilder, services,
                container.isWayFindingEnabled(), eventFactory, context);
        AndroidBrowsingModeMenuView menuView = new AndroidBrowsingModeMenuView(container, eventBus, eventFactory, wrapper);
        BrowsingModeMenuPresenter menuPresenter = new BrowsingModeMenuPresenter(dialogBuilder, eventFactory, eventBus,
                services, menuView);
        menuView.setPresenter(menuPresenter);
        addOnTop(container, menuView);

        // Each plugged object is connected to the bus. The way-finding component is created
        // inline, so the bus is the only thing that holds it.
        eventBus.plug(presenter);
        eventBus.plug(mapView);
        eventBus.plug(menuComponent);
        eventBus.plug(menuPresenter);
        eventBus.plug(new WayFindingComponent(eventFactory, newPathResolver(new MapPositionResolver(context))));
        // Called after the plugs above, once every listener of this mode is on the bus; the
        // locate-me action is added after the built menu.
        menuPresenter.onBuildMenu();
        menuView.addLocateMeAction();
    }

    private void buildRouteMode(MapViewContainer container, EventBus eventBus) {
        Context context = container.getContext();
        // One position resolver is shared by the path resolver, the route builder and the
        // presenter, whereas browsing mode makes one only for the way-finding component.
        MapPositionResolver positionResolver = new MapPositionResolver(context);
        AndroidRouteShapeFactory shapeFactory = new AndroidRouteShapeFactory(new ShapeFactory(),
                context.getResources().getColor(R.color.map_path));
        // The route builder gets its own caching path resolver and a booth provider newly created
        // from the provider factory; addMapView asks the factory for another one.
        NearestNextRouteBuilder routeBuilder = new NearestNextRouteBuilder(newPathResolver(positionResolver),
                positionResolver, services.getProviderFactory().createBoothProvider());
        // The route presenter takes the dialog builder and the context menu factory directly; its
        // context menu wrapper here is a new one that no other view uses.
        GlMapViewRouteModePresenter presenter = new GlMapViewRouteModePresenter(services, eventFactory, eventBus,
                shapeFactory, new AndroidMapNotificationBuilder(context), routeBuilder, newDialogBuilder(context, eventBus),
                positionResolver, new AndroidMapViewContextMenuFactory(container, eventBus, eventFactory, new ContextMenuWrapper()));
        GLMapView mapView = addMapView(container, presenter);
        shapeFactory.setMapView(mapView);
        // The bar is plugged below, which gives its buttons the bus they push on.
        RouteBarView routeBar = new RouteBarView(context, eventFactory);
        addOnTop(container, routeBar);

        eventBus.plug(routeBar);
        eventBus.plug(presenter);
        eventBus.plug(mapView);
    }

    private AndroidMapDialogBuilder newDialogBuilder(Context context, EventBus eventBus) {
        return new AndroidMapDialogBuilder(context, eventFactory, eventBus, new MetaPointService(context));
    }

    private CachedWayFindingPathResolver newPathResolver(MapPositionResolver positionResolver) {
        // A new caching resolver on each call, so no cache is shared between builds or between the
        // route builder and way finding.
        return new CachedWayFindingPathResolver(new PathQueryFactory(services.getFloorplanProvider(), positionResolver));
    }

    /**
     * The map view is added first, so any view added later by addOnTop lies above it in the frame.
     */
    private GLMapView addMapView(MapViewContainer container, MapViewPresenter presenter) {
        GLMapView mapView = new GLMapView(container.getContext(), presenter,
                services.getProviderFactory().createBoothProvider());
        presenter.setView(mapView);
        container.addView(mapView);
        return mapView;
    }

    private static void addOnTop(MapViewContainer container, View view) {
        // Full width, its own height and pinned to the top edge, so the bar or menu covers only a
        // strip across the top of the map.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
