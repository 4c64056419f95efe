/*
 * Drives the browsing-mode menu. It builds the menu's action list from map-service data and view
 * flags, then opens dialogs for search, floorplan switching, layers, map info and way-finding. It
 * pushes events onto the bus for booth selection, route requests, route clearing and switching to
 * smart-route mode. Through listenTo it also hears way-finding and user-position events: these
 * decide whether the way-finding button opens a new dialog or a context menu, and which last
 * position each new dialog receives. The way-finding dialog's state is saved to the map service's
 * persistent storage when a route is requested, restored for "update route", and removed when the
 * route is cleared.
 */
package com.syrivel.domain.map.presenter;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.dialog.StateDialog;
import com.syrivel.domain.map.dialog.result.SearchLocationDialogResultHandler;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnUserPositionChangedEvent;
import com.syrivel.domain.map.event.OnUserPositionSelectionCanceled;
import com.syrivel.domain.map.event.OnWayFindingClearedEvent;
import com.syrivel.domain.map.event.OnWayFindingCreatedEvent;
import com.syrivel.domain.map.event.OnWayFindingRestoredEvent;
import com.syrivel.domain.map.factory.WayFindingContextMenuCommandFactory;
import com.syrivel.domain.map.factory.WayFindingContextMenuFactory;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;
import com.syrivel.domain.map.listener.UserPositionChangedEventListener;
import com.syrivel.domain.map.listener.WayFindingListener;
import com.syrivel.domain.map.location.IMapLocation;
import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.MemoryBundle;
import com.syrivel.domain.map.utils.NullBundle;
import com.syrivel.domain.map.view.BrowsingModeMenuView;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.activity.map.WayFindingDialog;

public class BrowsingModeMenuPresenter
        implements WayFindingListener, UserPositionChangedEventListener, OnUserPositionSelectionCanceledListener {

    /**
     * Storage key for the saved way-finding dialog state: written when a route is requested, read
     * by the update-route entry, and removed in onWayFindingCleared.
     */
    public static final String WAY_FINDING_DIALOG_STATE_KEY = "com.syrivel.domain.map.presenter.BrowsingModeMenuPresenter.wayFindingDialog";

    private BrowsingModeMenuView view;    private MapDialogBuilder dialogFactory;
    private EventFactory eventFactory;
    private EventBus eventBus;
    private MapUIService mapService;
    /**
     * The dialog most recently built by createWayFindingSelectDialog; the dialog listener saves
     * the state of whatever this field holds when it fires.
     */
    private StateDialog wayFindingDialog;
    /**
     * Built once in the constructor and handed to every way-finding dialog this presenter creates.
     */
    private WayFindingDialog.WayFindingDialogListener dialogListener;

    /**
     * Set by the created and restored events and reset by the cleared event;
     * onWayFindingButtonClicked uses it to choose between a new dialog and the context menu.
     */
    private boolean wayFindingExist = false;
    /**
     * Stays null until the first position event, and again once the position is cleared. It is
     * handed as is to each new way-finding dialog.
     */
    private MapPosition lastUserPosition;

    public BrowsingModeMenuPresenter(MapDialogBuilder dialogFactory, EventFactory eventFactory, EventBus eventBus, MapUIService mapService, BrowsingModeMenuView view) {
        this.dialogFactory = dialogFactory;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
        this.mapService = mapService;
        this.view = view;
        // The anonymous listener reads the wayFindingDialog field when it fires, not when it is
        // built, so it always saves the current dialog.
        this.dialogListener = initListener(eventFactory, eventBus);
    }

    private WayFindingDialog.WayFindingDialogListener initListener(final EventFactory eventFactory, final EventBus eventBus) {
        return new WayFindingDialog.WayFindingDialogListener() {
            @Override
            public void onWayFindingSelected(MapPosition start, MapPosition destination) {
                // The dialog state is stored before the request event is pushed, so the
                // update-route entry can later reopen the dialog with the saved values.
                saveWayFindingDialogStateToPersistent(wayFindingDialog);
                Event<?> wayFindingRequestedEvent = eventFactory.newOnWayFindingSelected(start, destination);
                eventBus.push(wayFindingRequestedEvent);
            }
        };
    }

    /**
     * Copies the dialog's state into a new MemoryBundle and stores that bundle under the fixed
     * key, replacing any state saved for an earlier route.
     */
    private void saveWayFindingDialogStateToPersistent(StateDialog dialog) {
        IBundle persistentStorage = mapService.getPersistentStorage();
        MemoryBundle memoryBundle = new MemoryBundle();
        dialog.saveState(memoryBundle);
        persistentStorage.putSerializable(WAY_FINDING_DIALOG_STATE_KEY, memoryBundle);
    }

    /**
     * Rebuilds the menu from nothing on each call. Actions are added in a fixed order: info,
     * layers (only when meta points are available), search, create route (when the view reports
     * way-finding activated), switch floorplan (only with more than one floorplan, so a count of 2
     * shows it and 1 hides it), and smart route.
     */
    public void onBuildMenu() {
        boolean containLayers = mapService.availableMetaPointIsEmpty() == false;

        FloorplanProvider floorplanProvider = mapService.getFloorplanProvider();
        boolean showSwitchFloorplan = floorplanProvider.getFloorplanCount() > 1;

        // Clearing first keeps repeated builds from adding the same actions twice.
        view.removeAllActions();
        view.addGetInfoAction();
        if (containLayers) {
            view.addShowLayerAction();
        }

        view.addSearchAction();

        if (view.wayFindingIsActivated()) {
            view.addCreateWayFindingAction();
        }
        if (showSwitchFloorplan) {
            view.addSwitchFloorplanAction();
        }
        if (view.smartRouteIsActivated()) {
            view.addGoToSmartRouteModeAction();
        }
    }

    public void onSearchBoothMenuItemClicked() {
        // The chosen location's booth foreign object ID becomes a booth-selected event on the bus;
        // cancelling does nothing.
        Dialog searchBoothDialog = dialogFactory.createSearchBoothDialogIntent("", new SearchLocationDialogResultHandler() {
            @Override
            public void onLocationSelected(IMapLocation location) {
                Event<?> boothSelectedEvent = eventFactory.newBoothSelectedEvent(location.getBoothForeignObjectId());
                eventBus.push(boothSelectedEvent);
            }

            @Override
            public void onCancel() {

            }
        });
        searchBoothDialog.show();
    }

    public void onSwitchFloorplanButtonClicked() {
        Dialog switchMapDialog = dialogFactory.createSwitchMapDialog();
        switchMapDialog.show();
    }

    public void onSmartRouteButtonClicked() {
        Event<?> switchModeEvent = eventFactory.createOnChangedToRouteModeEvent();
        eventBus.push(switchModeEvent);
    }

    /**
     * Builds the menu shown when a route exists and attaches three handlers through command
     * objects: new route opens the dialog with a NullBundle, update route reopens it from the
     * saved state, and clear pushes a cleared event. All handlers are attached before the menu is
     * shown.
     */
    public void createWayFindingContextMenu() {
        WayFindingContextMenuFactory contextMenuFactory = view.createContextMenuFactory();
        ContextMenu<WayFindingContextMenuCommandFactory> wayFindingContextMenu = contextMenuFactory.createWayFindingContextMenu();
        WayFindingContextMenuCommandFactory contextMenuCommandFactory = wayFindingContextMenu.createContextMenuCommandFactory();
        ContextMenuItemClickHandler createNewRouteHandler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                createWayFindingSelectDialog(new NullBundle());
            }
        };

        ContextMenuItemClickHandler updateCurrentRouteHandler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                updateCurrentRouteContextMenuClicked();
            }
        };

        ContextMenuItemClickHandler clearRouteHandler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                clearWayFindingButtonClicked();
            }
        };

        ContextMenuCommand attachHandlerToCreateNewRouteCommand = contextMenuCommandFactory.createAttachHandlerToCreateNewRouteCommand(createNewRouteHandler);
        ContextMenuCommand attachHandlerToUpdateRouteCommand = contextMenuCommandFactory.createAttachHandlerToUpdateRouteCommand(updateCurrentRouteHandler);
        ContextMenuCommand attachHandlerToClearCommand = contextMenuCommandFactory.createAttachHandlerToClearCommand(clearRouteHandler);

        wayFindingContextMenu.executeCommand(attachHandlerToCreateNewRouteCommand);
        wayFindingContextMenu.executeCommand(attachHandlerToUpdateRouteCommand);
        wayFindingContextMenu.executeCommand(attachHandlerToClearCommand);

        wayFindingContextMenu.show();
    }

    private void updateCurrentRouteContextMenuClicked() {
        IBundle persistentStorage = mapService.getPersistentStorage();
        // Loads the MemoryBundle stored when the current route was requested and reopens the
        // dialog with it.
        MemoryBundle savedState = persistentStorage.getSerializable(WAY_FINDING_DIALOG_STATE_KEY, MemoryBundle.newMemoryBundleFactory());
        createWayFindingSelectDialog(savedState);
    }

    private void clearWayFindingButtonClicked() {
        Event<?> onClearWayFindingRequestedEvent = eventFactory.newWayFindingClearedEvent();
        // The flag reset and the removal from storage are not done here; they happen in
        // onWayFindingCleared when the bus delivers this event back to the presenter.
        eventBus.push(onClearWayFindingRequestedEvent);
    }

    /**
     * With no route, this goes straight to a dialog that is not restored from saved state. With a
     * route, it shows the context menu with new, update and clear choices.
     */
    public void onWayFindingButtonClicked() {
        if (wayFindingExist == false) {
            createWayFindingSelectDialog(new NullBundle());
        } else {
            createWayFindingContextMenu();
        }
    }

    private void createWayFindingSelectDialog(IBundle savedInstance) {
        // Each call builds a new dialog and replaces the field. lastUserPosition is null if no
        // position event has arrived yet or after a cancel.
        wayFindingDialog = dialogFactory.createWayFindingDialog(dialogListener, lastUserPosition);
        // State is restored before show, so the dialog opens with those values already in place.
        wayFindingDialog.restoreState(savedInstance);
        wayFindingDialog.show();
    }

    public void onShowLayersSelectionDialog() {
        Dialog layerSelectionDialog = dialogFactory.createLayerSelectionDialog();
        layerSelectionDialog.show();
    }

    public void onShowMapInfoButtonClicked() {
        Dialog showMapInfoDialog = dialogFactory.createShowMapInfoDialog();
        showMapInfoDialog.show();
    }

    @Override
    public void onWayFindingCreated(PathCollection path) {
        this.wayFindingExist = true;
    }

    @Override
    public void onWayFindingRestored(PathCollection resultPath) {
        // A restored route counts as existing, so after a restore the button shows the context
        // menu.
        this.wayFindingExist = true;
    }

    @Override
    public void onWayFindingCleared() {
        this.wayFindingExist = false;
        // Dropping the saved state keeps a later update-route from reopening the values of the
        // cleared route.
        mapService.getPersistentStorage().remove(WAY_FINDING_DIALOG_STATE_KEY);
    }

    @Override
    public void listenTo(EventBus eventBus) {
        eventBus.register(OnWayFindingCreatedEvent.class, this);
        eventBus.register(OnWayFindingClearedEvent.class, this);
        eventBus.register(OnUserPositionChangedEvent.class, this);
        eventBus.register(OnWayFindingRestoredEvent.class, this);
        eventBus.register(OnUserPositionSelectionCanceled.class, this);
    }

    @Override
    public void onUserPositionChanged(GeolocationPosition coordinate) {
        // Each change overwrites the earlier position with its MapPosition conversion.
        this.lastUserPosition = MapPosition.newPosition(coordinate);
    }

    @Override
    public void onUserPositionSelectionCanceled() {
        // From now on, new way-finding dialogs receive a null position until the next position
        // event.
        this.lastUserPosition = null;
    }
}
