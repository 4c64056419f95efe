/*
 * Runs the map's route mode: it builds an ordered route of visitable booths from the user's
 * position, steps through it on next and previous requests, and passes floorplan, label and focus
 * changes on to the map view and the event bus. Without a saved route, onLoad shows an instruction
 * dialog the first time, asks the bus for a location and waits behind a progress dialog; the
 * selected location then seeds a new route. With a saved route, onLoad rebuilds it, reusing the
 * booth list kept by onExpensiveObjectRestored when that list is not empty. Every cursor move goes
 * through moveToLocation, which hands this presenter to the location as its RouteView. setView
 * must come before any save, load, floorplan switch or focus call, since those use mapView
 * directly.
 */
package com.syrivel.domain.map.presenter;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.builder.MapNotificationBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.coordinate.SerializableMapPosition;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.dialog.ProgressDialog;
import com.syrivel.domain.map.dialog.result.DismissDialogHandler;
import com.syrivel.domain.map.dialog.result.OkCancelDialogHandler;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnExpensiveObjectRestoredEvent;
import com.syrivel.domain.map.event.OnLoadStateEvent;
import com.syrivel.domain.map.event.OnLocationSelectedEvent;
import com.syrivel.domain.map.event.OnRequestNext;
import com.syrivel.domain.map.event.OnRequestPrevious;
import com.syrivel.domain.map.event.OnRetainExpensiveObjectEvent;
import com.syrivel.domain.map.event.OnSaveStateEvent;
import com.syrivel.domain.map.event.OnUserPositionChangedEvent;
import com.syrivel.domain.map.event.OnUserPositionSelectionCanceled;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.factory.MapViewContextMenuFactory;
import com.syrivel.domain.map.factory.RouteShapeFactory;
import com.syrivel.domain.map.listener.LocationSelectedListener;
import com.syrivel.domain.map.listener.NavigationRequestListener;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.listener.UserPositionChangedEventListener;
import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.model.RouteModeUIModel;
import com.syrivel.domain.map.navigation.LocationCursor;
import com.syrivel.domain.map.navigation.RouteView;
import com.syrivel.domain.map.navigation.RouteVisitableLocationRenderer;
import com.syrivel.domain.map.navigation.VisitableLocationRenderer;
import com.syrivel.domain.map.navigation.builder.RouteBuilder;
import com.syrivel.domain.map.navigation.visitable.VisitableLocation;
import com.syrivel.domain.map.notification.VisualNotification;
import com.syrivel.domain.map.notification.handler.NotificationHandler;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.map.utils.NullBundle;
import com.syrivel.domain.map.utils.PositionResolver;
import com.syrivel.domain.map.utils.Rect;
import com.syrivel.domain.map.view.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlMapViewRouteModePresenter implements MapViewPresenter,
		SaveRestoreStateListener, NavigationRequestListener,
		LocationSelectedListener, OnUserPositionSelectionCanceledListener,
		UserPositionChangedEventListener, RouteView {


	/**
	 * Whether the load bundle holds this key decides whether onLoad rebuilds a saved route or
	 * starts a new one.
	 */
	public static final String CURRENT_ROUTE_SAVED_KEY = "current.saved.route";
	/**
	 * The same key is written to both bundles: the state bundle gets a serialized user position,
	 * the object bundle gets the route's current user booth.
	 */
	private static final String USER_POSITION_SAVED_KEY = "current.user.position.booth";
	private static final String BOOTH_LIST_SAVED_KEY = "current.saved.booth.list";
	private static final String WAY_FINDING_CACHED_QUERY_SAVED_KEY = "way.finding.query.cached";
	private MapView mapView;
	private RouteModeUIModel model = new RouteModeUIModel();
	/**
	 * Booth list restored with the expensive objects. When it is not empty, onLoad uses it instead
	 * of pulling every booth again. createRouteFromSavedData replaces it with an empty list once a
	 * route is built.
	 */
	private List<VisitableBooth> cachedRouteBooths = new ArrayList<VisitableBooth>();
	private final MapUIService mapService;
	private final EventFactory eventFactory;
	private final EventBus eventBus;
	private RouteShapeFactory shapeFactory;
	private MapNotificationBuilder notificationBuilder;
	private RouteBuilder routeBuilder;
	private MapDialogBuilder dialogBuilder;
	private PositionResolver positionResolver;
	private MapViewContextMenuFactory contextMenuFactory;
	/**
	 * Starts as a null shape, so onUserPositionChanged can clear it before any real marker has
	 * been drawn.
	 */
	private Shape userLocationShape;
	/**
	 * Set when a location arrives. The progress dialog's dismiss handler reads it to decide
	 * whether to stay in route mode.
	 */
	private boolean locationFound = false;
	/**
	 * Stays null until OK is pressed on the instruction dialog, so routes started without the
	 * warning have no progress dialog to dismiss.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Built here, written to the object bundle on save, and replaced by the bundle's instance on
	 * restore.
	 */
	private CachedWayFindingPathResolver wayFindingQueryProvider;
	private VisitableLocationRenderer visitableLocationRenderer;


	public GlMapViewRouteModePresenter(MapUIService mapService,
			EventFactory viewEventFactory,
			EventBus eventBus,
			RouteShapeFactory shapeFactory,
			MapNotificationBuilder notificationBuilder,
			RouteBuilder routeBuilder,
			MapDialogBuilder dialogBuilder,
			PositionResolver positionResolver,
			MapViewContextMenuFactory contextMenuFactory) {
		this.mapService = mapService;
		this.eventFactory = viewEventFactory;
		this.eventBus = eventBus;
		this.shapeFactory = shapeFactory;
		this.notificationBuilder = notificationBuilder;
		this.routeBuilder = routeBuilder;
		this.dialogBuilder = dialogBuilder;
		this.positionResolver = positionResolver;
		this.contextMenuFactory = contextMenuFactory;
		this.userLocationShape = shapeFactory.createNullShape();
		this.wayFindingQueryProvider = new CachedWayFindingPathResolver(new PathQueryFactory(mapService.getFloorplanProvider(), positionResolver));
		this.visitableLocationRenderer = new RouteVisitableLocationRenderer(shapeFactory);
	}

	@Override
	public void onFloorplanLoaded(String floorplanName) {
		Event<?> floorplanChangedEvent = eventFactory.createFloorplanChangedEvent(floorplanName);
		eventBus.push(floorplanChangedEvent);
		// Recorded so that switchFloorplan can skip reloading the floor already shown, and
		// onUserPositionChanged can tell whether the user is on it.
		model.setCurrentFloorplan(floorplanName);
	}

	@Override
	public void setView(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onBoothClicked(String boothForeignID) {
		// A new menu presenter is made for each click. It shares this model and renderer, so a
		// visited toggle acts on the live route and redraws it.
		RouteModeContextMenuPresenter contextMenuPresenter = new RouteModeContextMenuPresenter(mapService, dialogBuilder, model, visitableLocationRenderer, contextMenuFactory);
		contextMenuPresenter.createBoothContextMenu(boothForeignID);
	}

	@Override
	public boolean onShapeClicked(float textureX, float textureY) {
		return false;
	}

	@Override
	public void onSave(IBundle output) {
		// The view's state is saved even when there is no route.
		mapView.save(output);

		Route currentRoute = model.getCurrentRoute();
		// With no route, nothing route-related is stored, so the next onLoad goes down the
		// route-creation path again.
		if (currentRoute != null) {
			output.putSerializable(CURRENT_ROUTE_SAVED_KEY, currentRoute);
			output.putSerializable(USER_POSITION_SAVED_KEY, SerializableMapPosition.newSerializableMapPosition(model.getCurrentUserPositions()));
		}
	}

	/**
	 * Rebuilds a saved route and redraws the cursor's current location, or starts route creation
	 * when no route was saved.
	 */
	@SuppressWarnings({"ConstantConditions"})
	@Override
	public void onLoad(IBundle input) {
		if (!input.containKey(CURRENT_ROUTE_SAVED_KEY)) {
			createRouteWithWarningIfNeeded();
		} else {
			List<VisitableBooth> boothsIntoRoute = cachedRouteBooths;
			if (boothsIntoRoute.isEmpty()) {
				MapDataProviderFactory providerFactory = mapService.getProviderFactory();
				VisitableBoothDataProvider routeBoothProvider = providerFactory.createVisitableBoothProvider();
				boothsIntoRoute = routeBoothProvider.pullAllBooths();
			}
			// The position is restored before the route is rebuilt, because
			// createRouteFromSavedData builds its route from the model's current user positions.
			if(input.containKey(USER_POSITION_SAVED_KEY)) {
				model.setCurrentUserPositions(input.getSerializable(USER_POSITION_SAVED_KEY, SerializableMapPosition.newSerializerFactory()).readPosition());
			}
			createRouteFromSavedData(input, boothsIntoRoute);

			// The cursor keeps its restored place; moveToLocation redraws that location without
			// stepping.
			Route route = model.getCurrentRoute();
			LocationCursor routeCursor = route.getRouteCursor();
			moveToLocation(routeCursor.getCurrentLocation());

			mapView.load(input);
		}
	}

	@Override
	public void onExpensiveObjectRestored(IObjectBundle objectBundle) {
		mapView.loadExpensiveObject(objectBundle);
		// These unchecked casts depend on the keys written by onExpensiveObjectSaved.
		wayFindingQueryProvider = (CachedWayFindingPathResolver) objectBundle.get(WAY_FINDING_CACHED_QUERY_SAVED_KEY);
		cachedRouteBooths = (List<VisitableBooth>) objectBundle.get(BOOTH_LIST_SAVED_KEY);
	}

	@Override
	public void onExpensiveObjectSaved(IObjectBundle objectBundle) {
		mapView.saveExpensiveObject(objectBundle);
		// The path cache is always handed over; the booth list and the user booth go only when a
		// route exists.
		objectBundle.put(WAY_FINDING_CACHED_QUERY_SAVED_KEY, wayFindingQueryProvider);
		Route currentRoute = model.getCurrentRoute();
		if(currentRoute != null) {
			objectBundle.put(BOOTH_LIST_SAVED_KEY, currentRoute.getBooths());
			objectBundle.put(USER_POSITION_SAVED_KEY, currentRoute.getCurrentUserBooth());
		}
	}

	/**
	 * Pulls every visitable booth and checks the list. If it is valid, builds a route over it,
	 * passing a NullBundle in place of saved state, then draws the first location. When moveFirst
	 * fails, nothing is drawn.
	 */
	private void createNewRoute() {
		MapDataProviderFactory providerFactory = mapService.getProviderFactory();
		VisitableBoothDataProvider boothProvider = providerFactory.createVisitableBoothProvider();
		List<VisitableBooth> visitableBooths = boothProvider.pullAllBooths();

		if (validateBoothList(visitableBooths)) {
			createRouteFromSavedData(new NullBundle(), visitableBooths);

			Route currentRoute = model.getCurrentRoute();
			LocationCursor routeCursor = currentRoute.getRouteCursor();
			if (routeCursor.moveFirst()) {
				VisitableLocation currentLocation = routeCursor.getCurrentLocation();
				moveToLocation(currentLocation);
			}
		}
	}

	/**
	 * Rejects an empty list, or a list whose only booth is the one at the user's position. For
	 * example, [B7] with the user at B7 is rejected, while [B7, B9] is accepted. Each rejection
	 * shows an alert whose completion leaves route mode.
	 */
	private boolean validateBoothList(List<VisitableBooth> visitableBooths) {
		boolean validBoothList = false;
		if (visitableBooths.isEmpty()) {
			VisualNotification noBoothFoundForRouteDialog = notificationBuilder.createNoBoothFoundForRouteAlert(new NotificationHandler() {
				@Override
				public void onNotificationDone() {
					switchToBrowseMode();
				}
			});
			noBoothFoundForRouteDialog.show();
		} else {
			VisitableBooth firstBooth = visitableBooths.get(0);
			// The position comes from the model, which onLocationSelected sets just before it
			// calls createNewRoute.
			String currentUserLocationBoothForeignID = positionResolver.boothForeignIDFromLocation(model.getCurrentUserPositions());

			if (visitableBooths.size() == 1 && firstBooth.getForeignID().equals(currentUserLocationBoothForeignID)) {
				VisualNotification noBoothFoundForRouteDialog = notificationBuilder.createNoBoothFoundForRouteAlert(new NotificationHandler() {
					@Override
					public void onNotificationDone() {
						switchToBrowseMode();
					}
				});
				noBoothFoundForRouteDialog.show();
			} else {
				validBoothList = true;
			}
		}
		return validBoothList;
	}

	private void createRouteFromSavedData(IBundle bundle, List<VisitableBooth> visitableBooths) {
		// The route builder runs before the bundle is read, using the given booths and the model's
		// current user positions. Its route is handed to the serializer factory for the lookup
		// under CURRENT_ROUTE_SAVED_KEY.
		Route route = bundle.getSerializable(CURRENT_ROUTE_SAVED_KEY, Route.newSerializerFactory(routeBuilder.buildRoute(visitableBooths, model.getCurrentUserPositions())));

		model.setCurrentRoute(route);
		// Clears the restored cache, so a later load pulls booths afresh unless another restore
		// refills it.
		cachedRouteBooths = Collections.emptyList();

		// Reports one less than the route's booth count; a route of 5 booths reports 4.
		Event<?> onRouteSizeChangedEvent = eventFactory.createOnRouteSizeChangedEvent(route.getBooths().size() - 1);
		eventBus.push(onRouteSizeChangedEvent);
	}

	private void switchToBrowseMode() {
		eventBus.push(eventFactory.createOnChangedToBrowsingModeEvent());
	}

	/**
	 * OK asks for a location and then shows the progress dialog; Cancel leaves route mode. The
	 * flag is set once the dialog is shown, so later loads skip the dialog and only request a
	 * location.
	 */
	private void createRouteWithWarning() {
		Dialog smartRouteInstructionDialog = dialogBuilder.createSmartRouteInstructionAlert(new OkCancelDialogHandler() {
			@Override
			public void onOk() {
				GlMapViewRouteModePresenter.this.requestLocation();
				GlMapViewRouteModePresenter.this.createProgressDialog();
			}

			@Override
			public void onCancel() {
				switchToBrowseMode();
			}
		});
		smartRouteInstructionDialog.show();
		model.setWarningWasShown(true);
	}

	private void requestLocation() {
		eventBus.push(eventFactory.createLocationRequestedEvent());
	}

	/**
	 * If the dialog is dismissed before a location was found, the handler leaves route mode.
	 * onLocationSelected sets locationFound before it dismisses, so a successful pick stays in
	 * route mode.
	 */
	private void createProgressDialog() {
		progressDialog = dialogBuilder.createRetrieveLocationProgressDialog(new DismissDialogHandler() {
			@Override
			public void onDismiss() {
				if (!locationFound) {
					switchToBrowseMode();
				}
			}
		});
		progressDialog.show();
	}

	private void createRouteWithWarningIfNeeded() {
		if (model.isWarningWasShown()) {
			requestLocation();
		} else {
			createRouteWithWarning();
		}
	}


	/**
	 * Registers for nine event types on the bus passed in, which need not be the eventBus field
	 * this presenter pushes to.
	 */
	@Override
	public void listenTo(EventBus eventBus) {
		eventBus.register(OnSaveStateEvent.class, this);
		eventBus.register(OnLoadStateEvent.class, this);
		eventBus.register(OnRequestNext.class, this);
		eventBus.register(OnRequestPrevious.class, this);
		eventBus.register(OnExpensiveObjectRestoredEvent.class, this);
		eventBus.register(OnRetainExpensiveObjectEvent.class, this);
		eventBus.register(OnLocationSelectedEvent.class, this);
		eventBus.register(OnUserPositionChangedEvent.class, this);
		eventBus.register(OnUserPositionSelectionCanceled.class, this);
	}

	@Override
	public void onLocationSelected(GeolocationPosition geolocationPosition) {
		// Set before the dialog is dismissed, so its dismiss handler does not switch to browse
		// mode.
		locationFound = true;
		model.setCurrentUserPositions(MapPosition.newPosition(geolocationPosition));
		createNewRoute();
		dismissProgressDialog();
	}

	private void dismissProgressDialog() {
		// No wait dialog is shown when the location was requested without the warning.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onUserPositionSelectionCanceled() {
		if (progressDialog != null) {
			// Cleared before dismissing, so the dismiss handler sees no location and leaves route
			// mode.
			locationFound = false;
			progressDialog.dismiss();
		} else {
			// With no progress dialog, as when the warning was already shown, cancelling leaves
			// route mode directly.
			switchToBrowseMode();
		}
	}

	@Override
	public void onRequestNext() {
		Route currentRoute = model.getCurrentRoute();
		LocationCursor routeCursor = currentRoute.getRouteCursor();
		// At the end of the route moveNext fails and the view stays as it is; movePrevious behaves
		// the same at the start.
		if (routeCursor.moveNext()) {
			moveToLocation(routeCursor.getCurrentLocation());
		}
	}

	@Override
	public void onRequestPrevious() {
		Route currentRoute = model.getCurrentRoute();
		LocationCursor routeCursor = currentRoute.getRouteCursor();
		if (routeCursor.movePrevious()) {
			moveToLocation(routeCursor.getCurrentLocation());
		}
	}

	/**
	 * visit gets this presenter as its RouteView, through which it can switch floorplan, set the
	 * next-booth label and focus the map. draw then renders the location with the shared renderer.
	 */
	private void moveToLocation(VisitableLocation location) {
		location.visit(this, model.getCurrentRoute());
		location.draw(visitableLocationRenderer, model.getCurrentRoute());
	}

	@Override
	public void switchFloorplan(String floorplanName) {
		// Only a different floorplan is loaded; once loading finishes, onFloorplanLoaded records
		// the new name.
		if (!floorplanName.equals(model.getCurrentFloorplan())) {
			mapView.loadFloorplan(floorplanName);
		}
	}

	@Override
	public void setNextBoothLabel(VisitableBooth currentBooth, VisitableBooth nextBooth, int nextBoothInRoute) {
		eventBus.push(eventFactory.createCurrentNextBoothChangedEvent(currentBooth, nextBooth, nextBoothInRoute));
	}

	@Override
	public void focusOnRect(Rect bounds, float boothWayFindingScreenProportion) {
		mapView.focusOnRect(bounds, boothWayFindingScreenProportion);
	}

	@Override
	public void focusOnBooth(String boothForeignID, boolean adjustVirtualZoomLevel) {
		mapView.focusOnBooth(boothForeignID);
	}

	@Override
	public void onUserPositionChanged(GeolocationPosition coord) {
		// The old marker is always cleared. A new one is drawn only when the position is on the
		// displayed floorplan, so a user on another floor shows no marker.
		userLocationShape.clear();

		if (coord.getFloorplan().equals(model.getCurrentFloorplan())) {
			userLocationShape = shapeFactory.createUserLocationShape(coord);
			userLocationShape.draw();
		}
	}
}
