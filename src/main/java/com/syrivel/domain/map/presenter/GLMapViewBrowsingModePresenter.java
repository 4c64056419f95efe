/*
 * Presents the map in browsing mode. It reacts to bus events and view callbacks by loading
 * floorplans, centring or focusing the map view, and redrawing two overlay shapes: the route on
 * the loaded floorplan and the user-location marker. Shared state is the current floorplan name,
 * the current PathCollection and the user position. refreshAllShapes recomputes both shapes from
 * this state after every change. It also saves and restores the floorplan name and view state
 * through bundles, forwards booth clicks as events, and turns clicks near a route's warp endpoint
 * into floorplan switches. setView must be called before any callback that touches mapView.
 */
package com.syrivel.domain.map.presenter;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.builder.MapNotificationBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnBoothSelectedEvent;
import com.syrivel.domain.map.event.OnBoothSelectionClearedEvent;
import com.syrivel.domain.map.event.OnExpensiveObjectRestoredEvent;
import com.syrivel.domain.map.event.OnLoadStateEvent;
import com.syrivel.domain.map.event.OnLocationSelectedEvent;
import com.syrivel.domain.map.event.OnRetainExpensiveObjectEvent;
import com.syrivel.domain.map.event.OnSaveStateEvent;
import com.syrivel.domain.map.event.OnUserPositionSelectionCanceled;
import com.syrivel.domain.map.event.OnUserPositionChangedEvent;
import com.syrivel.domain.map.event.OnWayFindingClearedEvent;
import com.syrivel.domain.map.event.OnWayFindingCreatedEvent;
import com.syrivel.domain.map.event.OnWayFindingRestoredEvent;
import com.syrivel.domain.map.factory.BrowsingModeShapeFactory;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.listener.BoothSelectedListener;
import com.syrivel.domain.map.listener.LocationSelectedListener;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.listener.UserPositionChangedEventListener;
import com.syrivel.domain.map.listener.WayFindingListener;
import com.syrivel.domain.map.notification.VisualNotification;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.route.astar.AStarUtil;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.map.view.MapView;

public class GLMapViewBrowsingModePresenter implements MapViewPresenter,
        SaveRestoreStateListener,
        BoothSelectedListener,
        UserPositionChangedEventListener,
        LocationSelectedListener,
        WayFindingListener,
        OnUserPositionSelectionCanceledListener {

    /**
     * Bundle key for the floorplan name written in onSave; onLoad prefers it over the service's
     * default-floorplan key.
     */
    public static final String CURRENT_FLOORPLAN_KEY = "current.floorplan";
    /**
     * Proportion passed to focusOnRect when focusing the first path of a new route.
     */
    public static final float BOOTH_WAY_FINDING_SCREEN_PROPORTION = 0.5f;
    /**
     * Null means there is no route. Set by the created and restored events, reset to null by the
     * cleared event.
     */
    private PathCollection currentWayFinding;
    private BrowsingModeShapeFactory browsingModeShapeFactory;
    private MapNotificationBuilder notificationBuilder;
    /**
     * The route shape currently on the map. It starts as a null shape so the first swap has an
     * object to replace.
     */
    private Shape currentWayFindingShape;
    private EventBus eventBus;
    /**
     * The marker shape currently on the map, with the same null-shape start as the route shape.
     */
    private Shape currentUserLocationShape;
    /**
     * The marker is built from this raw position, while the floorplan and overlap tests use
     * currentUserPosition.
     */
    private GeolocationPosition currentUserGeolocationPosition;
    private MapPosition currentUserPosition;
    private MapView mapView;
    private MapUIService services;
    private EventFactory eventFactory;
    /**
     * Stays empty until onFloorplanLoaded. Route paths and the user position are filtered by this
     * name when drawing.
     */
    private String currentFloorplan = "";

    public GLMapViewBrowsingModePresenter(
            MapUIService services, EventFactory eventFactory,
            EventBus eventBus,
            BrowsingModeShapeFactory browsingModeShapeFactory,
            MapNotificationBuilder notificationBuilder) {
        this.services = services;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
        this.browsingModeShapeFactory = browsingModeShapeFactory;
        this.notificationBuilder = notificationBuilder;

        currentWayFindingShape = browsingModeShapeFactory.createNullShape();
        currentUserLocationShape = browsingModeShapeFactory.createNullShape();
        currentUserPosition = MapPosition.newNullPosition();
    }

    @Override
    public void listenTo(EventBus eventBus) {
        // Twelve event types are registered on the bus passed in; the constructor's bus field is
        // used only for pushing.
        eventBus.register(OnWayFindingClearedEvent.class, this);
        eventBus.register(OnWayFindingCreatedEvent.class, this);
        eventBus.register(OnLoadStateEvent.class, this);
        eventBus.register(OnSaveStateEvent.class, this);
        eventBus.register(OnBoothSelectedEvent.class, this);
        eventBus.register(OnExpensiveObjectRestoredEvent.class, this);
        eventBus.register(OnRetainExpensiveObjectEvent.class, this);
        eventBus.register(OnUserPositionChangedEvent.class, this);
        eventBus.register(OnLocationSelectedEvent.class, this);
        eventBus.register(OnWayFindingRestoredEvent.class, this);
        eventBus.register(OnBoothSelectionClearedEvent.class, this);
        eventBus.register(OnUserPositionSelectionCanceled.class, this);
    }

    public void onUserPositionChanged(GeolocationPosition coordinates) {
        displayUserPosition(coordinates);
    }

    /**
     * Updates both forms of the position, then redraws both overlays, not just the marker.
     */
    private void displayUserPosition(GeolocationPosition geolocationPosition) {
        currentUserPosition = MapPosition.newPosition(geolocationPosition);
        currentUserGeolocationPosition = geolocationPosition;
        refreshAllShapes();
    }

    @Override
    public void onLocationSelected(GeolocationPosition coordinate) {
        // Focuses first, which may load another floorplan, and then records and draws the new
        // position.
        focusAt(MapPosition.newPosition(coordinate));
        displayUserPosition(coordinate);
    }

    /**
     * Loads the position's floorplan only when the position lies outside the current one; the map
     * is centred on the position's x and y either way.
     */
    private void focusAt(MapPosition mapPosition) {
        if (!mapPosition.isInFloorplan(currentFloorplan)) {
            mapView.loadFloorplan(mapPosition.getFloorplanName());
        }
        mapView.centerMap(mapPosition.getX(),mapPosition.getY());
    }


    @Override
    public void onFloorplanLoaded(String floorplanName) {
        // The name is stored before the refresh, so paths and the position check are taken for the
        // newly loaded floorplan.
        currentFloorplan = floorplanName;
        refreshAllShapes();
    }

    private void refreshAllShapes() {
        drawWayFindingShape();
        drawCurrentPositionShape();
    }

    /**
     * The marker is drawn only when all three conditions hold: the position is on the current
     * floorplan, the route does not overlay it, and a raw geolocation is known. Otherwise the old
     * marker is swapped for a null shape.
     */
    private void drawCurrentPositionShape() {
        Shape shapeToRemove = currentUserLocationShape;
        Shape newShape = browsingModeShapeFactory.createNullShape();
        boolean isInFloorplan = currentUserPosition.isInFloorplan(currentFloorplan);
        boolean wayFindingOverlapsUser = currentWayFinding != null && currentWayFinding.overlay(currentUserPosition);
        boolean shouldDrawUserPosition = isInFloorplan
                && !wayFindingOverlapsUser
                && currentUserGeolocationPosition != null;
        if (shouldDrawUserPosition) {
            currentUserLocationShape = browsingModeShapeFactory.createUserLocationShape(currentUserGeolocationPosition);
            newShape = currentUserLocationShape;
        }
        swapShape(shapeToRemove, newShape);
    }

    /**
     * Builds the route shape only from paths on the current floorplan. With no route, or no path
     * on this floorplan, the old shape is swapped for a null shape.
     */
    private void drawWayFindingShape() {
        Shape shapeToRemove = currentWayFindingShape;
        Shape newWayFindingShape = browsingModeShapeFactory.createNullShape();
        if (currentWayFinding != null && !currentWayFinding.getPathsForFloorplan(currentFloorplan).isEmpty()) {
            newWayFindingShape = browsingModeShapeFactory.createWayFindingShape(currentWayFinding.getPathsForFloorplan(currentFloorplan));
            currentWayFindingShape = newWayFindingShape;
        }
        swapShape(shapeToRemove, newWayFindingShape);
    }

    /**
     * The replacement is left to the old shape itself. The null-shape defaults set in the
     * constructor give the first call a non-null object to call it on.
     */
    private void swapShape(Shape shapeToRemove, Shape shapeToDraw) {
        shapeToRemove.replaceWith(shapeToDraw);
    }


    @Override
    public void setView(MapView view) {
        mapView = view;
    }

    @Override
    public void onBoothClicked(String boothForeignID) {
        // The click is only forwarded as an event; selection is done by whichever listener handles
        // that event.
        Event onBoothClickedEvent = eventFactory.createOnBoothClickedEvent(boothForeignID);
        eventBus.push(onBoothClickedEvent);
    }

    // A click near a warp point of the route switches to the floorplan it leads to.
    @Override
    public boolean onShapeClicked(float clickedPointX, float clickedPointY) {
        // Returns false when there is no route on this floorplan or the nearest endpoint is not a
        // warp, so the caller can handle the click another way.
        boolean handled = true;
        if (currentWayFinding != null && currentWayFinding.getFirstPathOnFloorplan(currentFloorplan) != null) {

            PathCollection.PathNode currentNode = currentWayFinding.getFirstPathOnFloorplan(currentFloorplan);

            // Only the run of consecutive nodes on this floorplan is scanned. With nodes on
            // floorplans 1, 1, 2, 1, the scan on floorplan 1 stops at the third node.
            PathCollection.PathNode closestWayFindingPath = findClosestWayFindingPathOnCurrentFloorplan(clickedPointX, clickedPointY, currentNode);

            // The chosen path's nearer endpoint decides the point type.
            FloorplanPath.WayFindingPathPointType closestPointType = findClosestPointTypeFromCoordinate(clickedPointX, clickedPointY, closestWayFindingPath.getData());

            // Only warp endpoints switch floorplans; any other endpoint type leaves the click
            // unhandled.
            boolean closestIsWarp = closestPointType.equals(FloorplanPath.WayFindingPathPointType.WARP_NEXT) || closestPointType.equals(FloorplanPath.WayFindingPathPointType.WARP_PREVIEW);

            if (closestIsWarp) {
                // WARP_NEXT loads the next node's floorplan; WARP_PREVIEW loads the previous
                // node's floorplan.
                String floorplanName = closestPointType.equals(FloorplanPath.WayFindingPathPointType.WARP_NEXT) ?
                        closestWayFindingPath.next().getData().getFloorplanName() :
                        closestWayFindingPath.previous().getData().getFloorplanName();
                mapView.loadFloorplan(floorplanName);
            } else {
                handled = false;
            }

        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Returns the start type only when the start is strictly closer. With both endpoints at
     * distance 3, the end type is returned.
     */
    private FloorplanPath.WayFindingPathPointType findClosestPointTypeFromCoordinate(float clickedPointX, float clickedPointY, FloorplanPath path) {
        float startPointDistance = AStarUtil.resolveDistanceBetweenPoints(
                clickedPointX, clickedPointY,
                path.getFirstPoint().x, path.getFirstPoint().y);
        float endPointDistance = AStarUtil.resolveDistanceBetweenPoints(
                clickedPointX, clickedPointY,
                path.getLastPoint().x, path.getLastPoint().y);

        return startPointDistance < endPointDistance ? path.getStartPointType() : path.getEndPointType();
    }

    /**
     * Each path is scored by its nearer endpoint, and a strict comparison keeps the earlier node
     * on ties. Endpoints at 10 and 4 score 4. Returns null if the starting node is null or lies on
     * another floorplan.
     */
    private PathCollection.PathNode findClosestWayFindingPathOnCurrentFloorplan(float clickedPointX, float clickedPointY, PathCollection.PathNode currentNode) {
        PathCollection.PathNode closestPathNode = null;
        // Starting from the largest float means the first path scanned always becomes the initial
        // best.
        float closestDistance = Float.MAX_VALUE;
        while (currentNode != null && currentNode.getData().getFloorplanName().equals(currentFloorplan)) {
            FloorplanPath path = currentNode.getData();
            float startPointDistance = AStarUtil.resolveDistanceBetweenPoints(
                    clickedPointX, clickedPointY,
                    path.getFirstPoint().x, path.getFirstPoint().y);
            float endPointDistance = AStarUtil.resolveDistanceBetweenPoints(
                    clickedPointX, clickedPointY,
                    path.getLastPoint().x, path.getLastPoint().y);

            float currentPathClosestDistance = Math.min(startPointDistance, endPointDistance);
            if (currentPathClosestDistance < closestDistance) {
                closestDistance = currentPathClosestDistance;
                closestPathNode = currentNode;
            }

            currentNode = currentNode.next();
        }
        return closestPathNode;
    }

    @Override
    public void onSave(IBundle output) {
        // The floorplan name is written before the view adds its own state to the same bundle.
        output.putString(CURRENT_FLOORPLAN_KEY, currentFloorplan);
        mapView.save(output);
    }

    @Override
    public void onLoad(IBundle input) {
        // Source order is the saved current-floorplan key, then the service's default-floorplan
        // key; if neither key is present, the initial value goes to the existence check.
        String floorplanToLoad = "";

        if (input.containKey(CURRENT_FLOORPLAN_KEY)) {
            floorplanToLoad = input.getString(CURRENT_FLOORPLAN_KEY);
        } else if (input.containKey(services.getDefaultFloorplanBundleKey())) {
            floorplanToLoad = input.getString(services.getDefaultFloorplanBundleKey());
        }

        // An unknown floorplan shows a not-found notification and pushes an event asking for the
        // activity to close; the view state is not loaded in that case.
        if (!services.floorplanExist(floorplanToLoad)) {
            VisualNotification mapNotFoundDialog = notificationBuilder.createMapNotFoundNotification();
            mapNotFoundDialog.show();
            Event<?> onRequestedActivityToBeCloseEvent = eventFactory.createOnRequestedActivityToBeCloseEvent();
            eventBus.push(onRequestedActivityToBeCloseEvent);
        } else {
            // Skips reloading when the requested floorplan is already the current one.
            if (!floorplanToLoad.equals(currentFloorplan)) {
                mapView.loadFloorplan(floorplanToLoad);
            }
            mapView.load(input);
        }
        // Both overlays are redrawn in either branch.
        refreshAllShapes();
    }

    @Override
    public void onExpensiveObjectRestored(IObjectBundle expensiveObject) {
        // The view both restores and saves the expensive object; the presenter only passes it
        // through.
        mapView.loadExpensiveObject(expensiveObject);
    }

    @Override
    public void onExpensiveObjectSaved(IObjectBundle output) {
        mapView.saveExpensiveObject(output);
    }

    /**
     * Loads the first path's floorplan if it differs from the current one, then frames that path's
     * bounds at BOOTH_WAY_FINDING_SCREEN_PROPORTION.
     */
    private void focusToFirstPath(PathCollection wayFinding) {
        FloorplanPath firstFloorplanPath = wayFinding.getFirst();

        if (!currentFloorplan.equals(firstFloorplanPath.getFloorplanName())) {
            mapView.loadFloorplan(firstFloorplanPath.getFloorplanName());
        }

        mapView.focusOnRect(firstFloorplanPath.getBounds(),BOOTH_WAY_FINDING_SCREEN_PROPORTION);
    }

    @Override
    public void onWayFindingCreated(PathCollection resultPath) {
        // Any booth selection is cleared before the new route is drawn.
        mapView.clearBoothSelection();
        this.currentWayFinding = resultPath;
        refreshAllShapes();
        // Shapes are refreshed against the current floorplan before focusing, which may load the
        // first path's floorplan.
        focusToFirstPath(currentWayFinding);
    }

    @Override
    public void onWayFindingRestored(PathCollection resultPath) {
        // Unlike a newly created route, a restored route neither clears the booth selection nor
        // moves the focus.
        this.currentWayFinding = resultPath;
        refreshAllShapes();
    }

    @Override
    public void onWayFindingCleared() {
        this.currentWayFinding = null;
        refreshAllShapes();
    }

    @Override
    public void onUserPositionSelectionCanceled() {
        // Only the converted position is reset; the raw geolocation is kept.
        this.currentUserPosition = MapPosition.newNullPosition();
        refreshAllShapes();
    }

    @Override
    public void onBoothSelected(String boothID) {
        // A new booth provider is created on each selection.
        MapDataProviderFactory providerFactory = services.getProviderFactory();
        IBoothDataProvider provider = providerFactory.createBoothProvider();

        Booth booth = provider.getBoothByForeignID(boothID);
        // An ID with no matching booth is ignored.
        if (booth != null) {
            if (!booth.getFloorplanName().equals(currentFloorplan)) {
                // The booth's floorplan is loaded first when it differs from the current one; the
                // booth is then selected and focused by ID.
                mapView.loadFloorplan(booth.getFloorplanName());
            }
            mapView.selectBooth(boothID);

            mapView.focusOnBooth(boothID);
        }
    }

    public void onBoothSelectionCleared() {
        mapView.clearBoothSelection();
    }
}
