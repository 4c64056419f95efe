/*
 * Hosts the map view and runs it in browsing or route mode, each built by MapModeFactory into
 * MapViewContainer on a bus of its own. Lifecycle callbacks become bus events (load, save, pause,
 * resume, retaining and restoring expensive objects). The activity listens on each bus for context
 * menu, dialog, broadcast, close, floorplan and mode change requests. On a mode switch the
 * outgoing mode saves into a fresh bundle, and the incoming one loads what it saved when it was
 * last left. Launch extras can select a booth or start a route from the stored geolocation
 * position.
 */
package com.syrivel.infrastructure.android.activity.map;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.atouch.infrastructure.appdriver.PageLoaderFacade;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.commandresolver.MethodCommandResolver;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.event.OnChangedToBrowsingModeEvent;
import com.syrivel.domain.map.event.OnChangedToRouteModeEvent;
import com.syrivel.domain.map.event.OnFloorplanChangedEvent;
import com.syrivel.domain.map.event.OnRequestedActivityToBeCloseEvent;
import com.syrivel.domain.map.listener.FloorplanChangedListener;
import com.syrivel.domain.map.listener.ModeChangedListener;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.proxy.AnnotationInvocationHandler;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.MapIntentFactory;
import com.syrivel.infrastructure.android.utils.AndroidEventBus;
import com.syrivel.infrastructure.android.utils.HandlerEventBus;
import com.syrivel.infrastructure.android.utils.MethodCommandResolverFactory;
import com.syrivel.infrastructure.android.utils.SerializerFactory;
import com.syrivel.infrastructure.android.utils.SimpleObjectBundle;
import com.syrivel.infrastructure.android.view.Toaster;
import com.syrivel.infrastructure.android.view.map.AndroidMapUIService;
import com.syrivel.infrastructure.android.view.map.MapViewContainer;
import com.syrivel.infrastructure.android.view.map.contextmenu.builder.ContextMenuBuilder;
import com.syrivel.infrastructure.android.view.map.event.OnShowContextMenuRequestedEvent;
import com.syrivel.infrastructure.android.view.map.event.OnShowDialogRequestedEvent;
import com.syrivel.infrastructure.android.view.map.event.OnSwitchActivityRequestedEvent;
import com.syrivel.infrastructure.android.view.map.factory.MapComponentFactory;
import com.syrivel.infrastructure.android.view.map.factory.MapModeFactory;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.map.geolocation.GeolocationComponentInitializer;
import com.syrivel.infrastructure.android.view.map.geolocation.MapGLGeolocationComponent;
import com.syrivel.infrastructure.android.view.map.listener.ActivityChangeRequestedListener;
import com.syrivel.infrastructure.android.view.map.listener.ContextMenuRequestListener;
import com.syrivel.infrastructure.android.view.map.listener.CreateDialogRequestedListener;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Map page hosting the map view. It switches between browsing and route modes
 * and talks to the map components through an EventBus, listening to the
 * events they raise.
 */
public class MapActivity extends PageActivity implements ContextMenuRequestListener, CreateDialogRequestedListener,
        ActivityChangeRequestedListener, FloorplanChangedListener, ModeChangedListener {

    /**
     * Mode codes stored under CURRENT_MODE_SAVE_KEY; onBuildView starts in route mode only when
     * ROUTE_MODE was saved.
     */
    public final static String CURRENT_MODE_SAVE_KEY = "current.mode.saved.key";
    public static final String BROWSING_SAVED_KEY = "browsing.mode.saved.key";
    public static final String ROUTE_MODE_SAVED_KEY = "route.mode.saved.key";
    public static final int BROWSING_MODE = 1;
    public static final int ROUTE_MODE = 2;
    /**
     * Replaced by a main-looper HandlerEventBus on every switchMode; events pushed before the
     * first switch go to this initial bus, which this class never plugs anything into.
     */
    private EventBus eventBus = new AndroidEventBus();
    private IBundle activitySavedInstance;
    private ViewEventFactory eventFactory;
    /**
     * Holds the object bundle retained by the previous instance until the first switchMode
     * consumes it; onBuildView then sets it to null.
     */
    private Object lastNonConfigurationInstance;
    private MapViewContainer mapViewContainer;
    private MapModeFactory mapFactory;
    private MapUIService services;
    private ContextMenuBuilder currentContextMenuBuilder;
    private MapGLGeolocationComponent mapGLGeolocationComponent;
    /**
     * Ensures registerForContextMenu runs at most once per instance.
     */
    private Boolean mapViewContainerRegisteredForContextMenu = false;
    private DialogResultHandler currentDialogHandler;
    /**
     * savedBrowsingBundle is filled on entering route mode and nulled on returning to browsing;
     * savedNavigationBundle works the other way round. The IBundle fields wrap them for the bus
     * events.
     */
    private Bundle savedBrowsingBundle;
    private IBundle savedBrowsingModeInstance;
    private Bundle savedNavigationBundle;
    private IBundle savedNavigationModeInstance;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        lastNonConfigurationInstance = getLastNonConfigurationInstance();
        // Restored state is split three ways: the whole activity bundle plus one bundle per mode.
        // On a fresh start both mode bundles are the activity bundle itself.
        activitySavedInstance = savedInstanceState == null ? SerializerFactory.createEmptyBundle()
                : SerializerFactory.createFromBundle(savedInstanceState);

        if (savedInstanceState == null) {
            savedBrowsingModeInstance = activitySavedInstance;
            savedNavigationModeInstance = activitySavedInstance;
        } else {
            savedBrowsingBundle = savedInstanceState.getBundle(BROWSING_SAVED_KEY);
            savedBrowsingModeInstance = savedBrowsingBundle == null ? SerializerFactory.createEmptyBundle()
                    : SerializerFactory.createFromBundle(savedBrowsingBundle);
            savedNavigationBundle = savedInstanceState.getBundle(ROUTE_MODE_SAVED_KEY);
            savedNavigationModeInstance = savedNavigationBundle == null ? SerializerFactory.createEmptyBundle()
                    : SerializerFactory.createFromBundle(savedNavigationBundle);
        }

        AndroidMapUIService serviceInstance = new AndroidMapUIService(this);
        Class<MapUIService> serviceClass = MapUIService.class;
        // Calls on services go through a proxy built for the MapUIService interface with a
        // stat-sending command resolver, not straight to AndroidMapUIService.
        MethodCommandResolver resolver = MethodCommandResolverFactory.createStatSenderCommandResolver(this);
        services = AnnotationInvocationHandler.createProxy(serviceInstance, serviceClass, resolver);
        eventFactory = new ViewEventFactory();

        // One geolocation component lasts across mode switches; switchMode plugs this same
        // instance into each new bus.
        mapGLGeolocationComponent = GeolocationComponentInitializer.newGeolocationComponent(this, eventFactory);
        mapFactory = new MapModeFactory(services, eventFactory);

        super.onCreate(savedInstanceState);
        initActionBar();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Components put their expensive objects into this bundle in response to the retain event.
        // The framework hands it back through getLastNonConfigurationInstance, and switchMode then
        // pushes it as a restore event.
        IObjectBundle objectBundle = new SimpleObjectBundle();
        Event<?> onRetainExpensiveObjectEvent = eventFactory.createOnRetainExpensiveObjectEvent(objectBundle);
        eventBus.push(onRetainExpensiveObjectEvent);
        return objectBundle;
    }

    @Override
    protected void onBuildView(final XMLNode node) {
        super.onBuildView(node);
        mapViewContainer = (MapViewContainer) findViewById(R.id.mapViewContainer);

        // Without the container no mode is built and the intent extras are not processed; only a
        // toast is shown.
        if (mapViewContainer == null) {
            Toaster toaster = new Toaster(this);
            String message = getString(R.string.map_error_msg_map_not_found);
            toaster.setMessage(message);
            toaster.show();
        } else {
            String floorplan = mapViewContainer.getFloorplanID();
            // The current floorplan is stored under the service's default floorplan key, so the
            // load event pushed in switchMode carries it.
            activitySavedInstance.putString(services.getDefaultFloorplanBundleKey(), floorplan);
            MapComponentFactory modeFactory = mapFactory.newBrowsingModeFactory();
            // Only a saved ROUTE_MODE starts in navigation; a fresh
            // start is always browsing.
            if (activitySavedInstance.containKey(CURRENT_MODE_SAVE_KEY)
                    && activitySavedInstance.getInt(CURRENT_MODE_SAVE_KEY) == ROUTE_MODE) {
                modeFactory = mapFactory.newNavigationModeFactory();
            }
            switchMode(modeFactory, activitySavedInstance, lastNonConfigurationInstance);
            // Retained objects go only to the first mode built; later switches pass null.
            lastNonConfigurationInstance = null;

            Bundle intentParams = getIntent().getExtras();

            if (intentParams != null) {

                // Both requests can apply at once, and the booth selection event is pushed before
                // the way-finding event.
                processFocusOnBoothIntentRequest(intentParams);
                processRouteToIntentRequest(intentParams);
            }
        }
    }

    private void processFocusOnBoothIntentRequest(final Bundle intentParams) {
        String boothID = intentParams.getString("targetParameterValue");

        if (StringUtils.isNotNullAndNotEmpty(boothID)) {
            eventBus.push(eventFactory.newBoothSelectedEvent(boothID));
        }
    }

    private void processRouteToIntentRequest(final Bundle intentParams) {
        String routeToBooth = intentParams.getString("ROUTE_TO_BOOTH");

        if (StringUtils.isNotNullAndNotEmpty(routeToBooth)) {
            SherpaPreferences preferences = SherpaPreferences.open(this);
            // The start is the last geolocation position kept in preferences; the destination is
            // resolved from the booth ID by the proxied service.
            float selectedStartX = preferences.getFloat("GEOLOCATION_COORDINATE_X");
            float selectedStartY = preferences.getFloat("GEOLOCATION_COORDINATE_Y");
            String floorplan = preferences.getString("GEOLOCATION_COORDINATE_FLOORPLAN");
            MapPosition start = MapPosition.newPosition(selectedStartX, selectedStartY, floorplan);
            MapPosition destination = services.resolveBoothPosition(routeToBooth);

            eventBus.push(eventFactory.newOnWayFindingSelected(start, destination));
        }
    }

    /**
     * Order matters: clear the old views; make a fresh bus with this activity and geolocation
     * plugged in; build the new views onto it; then push the restored objects before the load
     * event, so components have them when loading, and the stored position after it. The old
     * components are not plugged into the new bus and get no further events.
     */
    private void switchMode(final MapComponentFactory componentFactory, final IBundle savedInstance,
            final Object lastNonConfigurationInstance) {
        mapViewContainer.removeAllViews();
        eventBus = new HandlerEventBus(new Handler(this.getMainLooper())).plug(this);
        eventBus.plug(mapGLGeolocationComponent);
        componentFactory.createViewBuilder(eventBus).buildInto(mapViewContainer);

        if (lastNonConfigurationInstance != null) {
            eventBus.push(eventFactory.newOnExpensiveObjectRestoredEvent((IObjectBundle) lastNonConfigurationInstance));
        }

        eventBus.push(eventFactory.newOnLoadEvent(savedInstance));
        mapGLGeolocationComponent.pushStoredPosition();
    }

    private void initActionBar() {
        // In landscape the action bar is hidden; the orientation is checked only here in onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActionBar().hide();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The current mode's components write into outState through the save event. Afterwards any
        // non-null mode bundle is nested under its own key.
        super.onSaveInstanceState(outState);
        IBundle bundle = outState == null ? SerializerFactory.createNullBundle() : SerializerFactory
                .createFromBundle(outState);
        eventBus.push(eventFactory.newOnSaveEvent(bundle));
        if (outState != null) {
            if (savedNavigationBundle != null) {
                outState.putBundle(ROUTE_MODE_SAVED_KEY, savedNavigationBundle);
                outState.putInt(CURRENT_MODE_SAVE_KEY, BROWSING_MODE);
            }
            if (savedBrowsingBundle != null) {
                outState.putBundle(BROWSING_SAVED_KEY, savedBrowsingBundle);
                outState.putInt(CURRENT_MODE_SAVE_KEY, ROUTE_MODE);
            }
        }
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        // Uses the builder last passed to onContextMenuShowRequested, which sets it before calling
        // openContextMenu.
        currentContextMenuBuilder.buildMenu(menu, getMenuInflater());
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.push(eventFactory.createOnPauseEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.push(eventFactory.createOnResumeEvent());
    }

    /**
     * The title is cleared first, so a failed page load leaves it empty. Otherwise it is the
     * "title" attribute of the map page whose name is built from the floorplan name.
     */
    public void resolvePageTitleForFloorplan(final String floorplanName) {
        setPageTitle("");
        String targetPageID = MapIntentFactory.buildMapPageName(this, floorplanName);

        try {
            PageLoaderFacade pageLoaderFacade = new PageLoaderFacade(this);
            XMLNode targetPagePList = pageLoaderFacade.loadPageXml(targetPageID);
            setPageTitle(targetPagePList.getAttribute("title"));
        } catch (Exception e) {
            setPageTitle("");
        }
    }

    @Override
    public void listenTo(final EventBus eventBus) {
        // These seven event types map to the listener methods below.
        eventBus.register(OnShowContextMenuRequestedEvent.class, this);
        eventBus.register(OnShowDialogRequestedEvent.class, this);
        eventBus.register(OnSwitchActivityRequestedEvent.class, this);
        eventBus.register(OnFloorplanChangedEvent.class, this);
        eventBus.register(OnChangedToBrowsingModeEvent.class, this);
        eventBus.register(OnChangedToRouteModeEvent.class, this);
        eventBus.register(OnRequestedActivityToBeCloseEvent.class, this);
    }

    @Override
    public void onDialogCreateRequested(final Intent intent, final DialogResultHandler dialogResultHandler) {
        // Request code is always 0. Only one handler is kept, so a second dialog opened before a
        // result arrives replaces the first handler.
        startActivityForResult(intent, 0);
        currentDialogHandler = dialogResultHandler;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A pending dialog handler takes the result and is then cleared; with none pending the
        // superclass gets the result.
        if (currentDialogHandler == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            currentDialogHandler.handledDialogResult(requestCode, resultCode, data);
            currentDialogHandler = null;
        }
    }

    @Override
    public void onSwitchActivityRequested(final Intent activityIntent) {
        // Switch requests are sent as broadcasts, not started as activities.
        sendBroadcast(activityIntent);
    }

    @Override
    public void onRequestedToClose() {
        finish();
    }

    @Override
    public void onFloorplanChanged(final String newFloorplanName) {
        resolvePageTitleForFloorplan(newFloorplanName);
    }

    @Override
    public void onContextMenuShowRequested(final View view, ContextMenuBuilder builder) {
        // Any open menu is closed first, and the menu reopens on the container with the new
        // builder.
        closeContextMenu();
        currentContextMenuBuilder = builder;

        if (!mapViewContainerRegisteredForContextMenu) {
            registerForContextMenu(mapViewContainer);
            mapViewContainerRegisteredForContextMenu = true;
        }

        openContextMenu(mapViewContainer);
    }

    @Override
    public void onChangedToRouteMode() {
        // Browsing components save into a fresh bundle while the browsing bus is still current.
        // Navigation then loads its last saved state, which on the first switch after a fresh
        // start is the activity bundle.
        savedBrowsingBundle = new Bundle();
        savedBrowsingModeInstance = SerializerFactory.createFromBundle(savedBrowsingBundle);
        eventBus.push(eventFactory.newOnSaveEvent(savedBrowsingModeInstance));
        switchMode(mapFactory.newNavigationModeFactory(), savedNavigationModeInstance, null);
        // Clearing this marks navigation as the current mode, so onSaveInstanceState nests only
        // the browsing bundle.
        savedNavigationBundle = null;
    }

    @Override
    public void onChangedToBrowsingMode() {
        savedNavigationBundle = new Bundle();
        savedNavigationModeInstance = SerializerFactory.createFromBundle(savedNavigationBundle);
        // Navigation components save into a fresh bundle while the navigation bus is still
        // current, since switchMode replaces the bus next.
        eventBus.push(eventFactory.newOnSaveEvent(savedNavigationModeInstance));
        switchMode(mapFactory.newBrowsingModeFactory(), savedBrowsingModeInstance, null);
        // Clearing this marks browsing as the current mode, so onSaveInstanceState nests only the
        // navigation bundle.
        savedBrowsingBundle = null;
    }

}
