/*
 * Reacts to booth taps on the map in browsing mode by building context menus, and tracks the user
 * position, the selected booth and a pending route request from EventBus events. A tap on a booth
 * with exactly one exhibitor opens that exhibitor's booth menu directly; with zero or several, a
 * list menu of the booth's exhibitors opens and each item opens the booth menu. The booth menu is
 * set up by running commands on it for caption, details, visited toggle, route-to and clear
 * selection, each attached or hidden according to current state. listenTo must run before any menu
 * handler pushes an event, because it is the only place the event bus is stored. The selected
 * booth survives save and restore through a bundle under a fixed key.
 */
package com.syrivel.infrastructure.android.view.map.component;

import android.content.Context;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.Exhibitor;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnBoothClickedEvent;
import com.syrivel.domain.map.event.OnBoothSelectedEvent;
import com.syrivel.domain.map.event.OnBoothSelectionClearedEvent;
import com.syrivel.domain.map.event.OnLoadStateEvent;
import com.syrivel.domain.map.event.OnLocationSelectedEvent;
import com.syrivel.domain.map.event.OnSaveStateEvent;
import com.syrivel.domain.map.event.OnUserPositionChangedEvent;
import com.syrivel.domain.map.event.OnUserPositionSelectionCanceled;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.domain.map.factory.MapViewContextMenuFactory;
import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.map.listener.BoothClickedListener;
import com.syrivel.domain.map.listener.BoothSelectedListener;
import com.syrivel.domain.map.listener.LocationSelectedListener;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.listener.UserPositionChangedEventListener;
import com.syrivel.domain.map.provider.ExhibitorProvider;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.service.data.EventStatType;

import java.util.List;

public class BrowsingModeContextMenuComponent implements BoothClickedListener,
                                                         UserPositionChangedEventListener,
                                                         LocationSelectedListener,
                                                         BoothSelectedListener,
                                                         SaveRestoreStateListener,
                                                         OnUserPositionSelectionCanceledListener {

    /**
     * Bundle key used by onSave and onLoad for the selected booth foreign ID.
     */
    public static final String SAVE_SELECTED_BOOTH_KEY = "com.syrivel.infrastructure.android.view.map.component.BrowsingModeContextMenuComponent";
    /**
     * Marks that no booth is selected; set at construction and when the selection is cleared.
     */
    public static final String INVALID_BOOTH_FOREIGN_ID = "";

    private MapViewContextMenuFactory contextMenuFactory;
    private MapDialogBuilder dialogBuilder;
    private MapUIService service;
    private MapDataProviderFactory providerFactory;
    /**
     * Stays null until listenTo stores the bus that handlers push events to.
     */
    private EventBus eventBus;
    private EventFactory eventFactory;
    private Context context;
    private boolean wayFindingEnabled;

    /**
     * Starts as a null position, is replaced by position-change events and reset on cancel;
     * route-to menus read it when the menu is built.
     */
    private MapPosition currentUserPosition;
    private String selectedBoothForeignID = INVALID_BOOTH_FOREIGN_ID;
    /**
     * Decides what a selected location means: the default one updates the user position, while a
     * route request temporarily swaps in a one-shot strategy.
     */
    private LocationSelectedStrategy currentStrategy;

    /**
     * The event bus is not taken here; it arrives through listenTo.
     */
    public BrowsingModeContextMenuComponent(MapViewContextMenuFactory contextMenuFactory, MapDialogBuilder dialogBuilder,
                                            MapUIService service, boolean wayFindingEnabled, EventFactory eventFactory, Context context) {
        this.contextMenuFactory = contextMenuFactory;
        this.dialogBuilder = dialogBuilder;
        this.service = service;
        this.wayFindingEnabled = wayFindingEnabled;
        this.eventFactory = eventFactory;
        this.context = context;
        this.providerFactory = service.getProviderFactory();
        currentUserPosition = MapPosition.newNullPosition();
        this.currentStrategy = createDefaultStrategy();
    }

    /**
     * Default behaviour: a selected location simply becomes the current user position.
     */
    private LocationSelectedStrategy createDefaultStrategy() {
        return new LocationSelectedStrategy() {
            @Override
            public void selectLocation(GeolocationPosition position) {
                currentUserPosition = MapPosition.newPosition(position);
            }
        };
    }

    @Override
    public void onBoothClicked(String boothForeignID) {
        ExhibitorProvider exhibitorProvider = providerFactory.createExhibitorDataProvider();
        final List<Exhibitor> exhibitorsInBoothID = exhibitorProvider.getExhibitorsInBoothID(boothForeignID);
        final MapViewContextMenuFactory menuFactory = this.contextMenuFactory;

        // A single exhibitor skips the list and opens its booth menu directly.
        if (exhibitorsInBoothID.size() == 1) {
            ContextMenu menu = buildContextMenuForExhibitor(exhibitorsInBoothID.get(0), menuFactory);
            menu.show();
            return;
        }

        ContextMenu<MapViewExhibitorContextMenuCommandFactory>  exhibitorContextMenu = contextMenuFactory.createExhibitorContextMenu();
        MapViewExhibitorContextMenuCommandFactory contextMenuCommandFactory = exhibitorContextMenu.createContextMenuCommandFactory();
        // Each list item builds its booth menu only when clicked, so the shortlist, visited state,
        // selected booth and user position are read at click time, not when the list opens.
        for (final Exhibitor exhibitor : exhibitorsInBoothID) {
            ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
                @Override
                public void onItemClick() {
                    ContextMenu menu = buildContextMenuForExhibitor(exhibitor, menuFactory);
                    menu.show();
                }
            };

            ContextMenuCommand exhibitorMenuItemCommand = contextMenuCommandFactory.createExhibitorMenuItemCommand(exhibitor.getName(), handler);
            exhibitorContextMenu.executeCommand(exhibitorMenuItemCommand);
        }
        exhibitorContextMenu.show();
    }

    /**
     * Commands run in this fixed order on the booth menu: caption, detail, visited, route-to,
     * clear selection.
     */
    private ContextMenu buildContextMenuForExhibitor(final Exhibitor exhibitor, MapViewContextMenuFactory menuFactory) {

        ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu = menuFactory.createOnBoothClickContextMenu();
        MapViewBoothContextMenuCommandFactory contextMenuCommandFactory = contextMenu.createContextMenuCommandFactory();

        ContextMenuCommand setCaptionCmd = contextMenuCommandFactory.createSetCaptionCmd(exhibitor.getName());
        contextMenu.executeCommand(setCaptionCmd);
        addExhibitorDetailItem(exhibitor, contextMenu, contextMenuCommandFactory);
        addVisitableContextMenuItem(exhibitor, contextMenu, contextMenuCommandFactory);
        addRouteToContextMenuItem(exhibitor, contextMenu, contextMenuCommandFactory);
        addClearSelectionMenuItem(exhibitor, contextMenu, contextMenuCommandFactory);

        return contextMenu;
    }

    private void addClearSelectionMenuItem(final Exhibitor exhibitor, ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu,
                                           MapViewBoothContextMenuCommandFactory contextMenuCommandFactory) {
        // Clear selection is offered only on the menu of the booth that is currently selected; any
        // other booth has the item hidden.
        if (!exhibitor.getBoothForeignID().equals(selectedBoothForeignID)) {
            ContextMenuCommand hideClearSelectionCmd = contextMenuCommandFactory.createHideClearSelectionCmd();
            contextMenu.executeCommand(hideClearSelectionCmd);
        } else {
            ContextMenuCommand attachHandlerToClearSelectionCmd = contextMenuCommandFactory.createAttachHandlerToClearSelectionCmd(createClearSelectionMenuHandler());
            contextMenu.executeCommand(attachHandlerToClearSelectionCmd);
        }
    }

    private ContextMenuItemClickHandler createClearSelectionMenuHandler() {
        return new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                // Pushes the cleared event; this component is registered for it in listenTo, so
                // the bus can route it back to onBoothSelectionCleared.
                eventBus.push(eventFactory.newOnBoothSelectionClearedEvent());
            }
        };
    }

    private void hideRouteToMenuItem(ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu,
                                     MapViewBoothContextMenuCommandFactory contextMenuCommandFactory) {
        ContextMenuCommand hideRouteToCmd = contextMenuCommandFactory.createHideRouteToCmd();
        contextMenu.executeCommand(hideRouteToCmd);
    }

    private void addExhibitorDetailItem(final Exhibitor exhibitor, ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu,
                                        MapViewBoothContextMenuCommandFactory contextMenuCommandFactory) {
        ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                Dialog viewExhibitorDialog = dialogBuilder.createViewExhibitorDialog(exhibitor.getId());
                viewExhibitorDialog.show();
            }
        };

        ContextMenuCommand attachHandlerToViewDetailButtonCmd = contextMenuCommandFactory.createAttachHandlerToViewDetailButtonCmd(handler);
        contextMenu.executeCommand(attachHandlerToViewDetailButtonCmd);
    }

    private void addVisitableContextMenuItem(Exhibitor exhibitor, ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu,
                                             MapViewBoothContextMenuCommandFactory contextMenuCommandFactory) {

        VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();
        // The visited toggle only makes sense for shortlisted booths, so it is hidden for any
        // other booth and nothing more is set up.
        if (!visitableBoothProvider.isBoothShortlisted(exhibitor.getBoothForeignID())) {
            ContextMenuCommand hideSetAsVisitedCmd = contextMenuCommandFactory.createHideSetAsVisitedCmd();
            contextMenu.executeCommand(hideSetAsVisitedCmd);
            return;
        }

        final VisitableBooth visitableBoothByForeignID = visitableBoothProvider.getVisitableBoothByForeignID(exhibitor.getBoothForeignID());

        // A booth already visited gets the caption switched to the unvisited wording, so the same
        // button undoes the visit.
        if (visitableBoothByForeignID.isVisited()) {
            ContextMenuCommand setVisitedCaptionToUnvisited = contextMenuCommandFactory.createSetVisitedCaptionToUnvisited();
            contextMenu.executeCommand(setVisitedCaptionToUnvisited);
        }


        // The handler toggles the booth object fetched when the menu was built.
        ContextMenuCommand attachHandlerToSetAsVisitedButtonCmd = contextMenuCommandFactory.createAttachHandlerToSetAsVisitedButtonCmd(new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
            inverseBoothVisitedState(visitableBoothByForeignID);
            }
        });
        contextMenu.executeCommand(attachHandlerToSetAsVisitedButtonCmd);
    }

    private void addRouteToContextMenuItem(Exhibitor exhibitor, ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu,
                                           MapViewBoothContextMenuCommandFactory contextMenuCommandFactory) {
        // With way finding disabled the route-to item is hidden and no booth position is resolved.
        if (!wayFindingEnabled) {
            hideRouteToMenuItem(contextMenu, contextMenuCommandFactory);
        } else {
            final MapPosition boothPosition = service.resolveBoothPosition(exhibitor.getBoothForeignID());
            final String boothForeignID = exhibitor.getBoothForeignID();
            // The start is the user position at the moment the menu is built; later position
            // changes do not affect this handler.
            final MapPosition start = currentUserPosition;
            final MapPosition destination = boothPosition;
            final ContextMenuItemClickHandler routeToMenuItemHandler = createRouteToMenuItemHandler(start, destination, boothForeignID);

            ContextMenuCommand attachHandlerToRouteToButtonCmd = contextMenuCommandFactory.createAttachHandlerToRouteToButtonCmd(routeToMenuItemHandler);
            contextMenu.executeCommand(attachHandlerToRouteToButtonCmd);
        }
    }

    private ContextMenuItemClickHandler createRouteToMenuItemHandler(final MapPosition start,
                                                                     final MapPosition destination,
                                                                     final String boothForeignID) {
        return new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                StatisticsFacade.sendStat(context, EventStatType.ROUTE_TO, "Map", boothForeignID);
                // When the booth is reachable from the captured start, the route is requested at
                // once. Otherwise a location is requested, and the next selected location becomes
                // the start instead of the user position.
                if (destination.isReachableFrom(start)) {
                    eventBus.push(eventFactory.newOnWayFindingSelected(start, destination));
                } else {
                    eventBus.push(eventFactory.createLocationRequestedEvent());
                    currentStrategy = new LocationSelectedStrategy() {
                        @Override
                        public void selectLocation(GeolocationPosition position) {
                            // One-shot: after pushing the route from the picked position, the
                            // default strategy returns, so this pick never updates
                            // currentUserPosition.
                            eventBus.push(eventFactory.newOnWayFindingSelected(MapPosition.newPosition(position), destination));
                            currentStrategy = createDefaultStrategy();
                        }
                    };
                }
            }
        };
    }

    /**
     * Flips the stored visited flag through the provider, using the state of the booth object it
     * was given.
     */
    private void inverseBoothVisitedState(VisitableBooth booth) {
        VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();
        if (booth.isVisited()) {
            visitableBoothProvider.markBoothAsUnvisited(booth.getForeignID());
        } else {
            visitableBoothProvider.markBoothAsVisited(booth.getForeignID());
        }
    }

    @Override
    public void listenTo(EventBus eventBus) {
        // Registers this component for every event type it handles, then keeps the bus for later
        // pushes.
        eventBus.register(OnBoothClickedEvent.class, this);
        eventBus.register(OnUserPositionChangedEvent.class, this);
        eventBus.register(OnLocationSelectedEvent.class, this);
        eventBus.register(OnBoothSelectedEvent.class, this);
        eventBus.register(OnBoothSelectionClearedEvent.class, this);
        eventBus.register(OnLoadStateEvent.class, this);
        eventBus.register(OnSaveStateEvent.class, this);
        eventBus.register(OnUserPositionSelectionCanceled.class, this);
        this.eventBus = eventBus;
    }

    @Override
    public void onUserPositionChanged(GeolocationPosition coord) {
        currentUserPosition = MapPosition.newPosition(coord);
    }

    @Override
    public void onUserPositionSelectionCanceled() {
        // Cancelling position selection drops back to the null position, which later route-to
        // menus capture as their start.
        currentUserPosition = MapPosition.newNullPosition();
    }

    @Override
    public void onLocationSelected(GeolocationPosition geolocationPosition) {
        // The current strategy decides whether this updates the user position or completes a
        // pending route.
        currentStrategy.selectLocation(geolocationPosition);
    }

    @Override
    public void onBoothSelected(String boothID) {
        selectedBoothForeignID = boothID;
    }

    @Override
    public void onBoothSelectionCleared() {
        selectedBoothForeignID = INVALID_BOOTH_FOREIGN_ID;
    }

    private static interface LocationSelectedStrategy {
        void selectLocation(GeolocationPosition position);
    }

    /**
     * No expensive objects are kept, so restore and save do nothing.
     */
    @Override
    public void onExpensiveObjectRestored(IObjectBundle objectBundle) {

    }

    @Override
    public void onExpensiveObjectSaved(IObjectBundle objectBundle) {

    }

    @Override
    public void onSave(IBundle output) {
        // Saves the selected booth ID, which is the no-selection marker when nothing is selected.
        output.putString(SAVE_SELECTED_BOOTH_KEY, selectedBoothForeignID);
    }

    @Override
    public void onLoad(IBundle input) {
        // Whatever the bundle holds under the key becomes the selection, replacing the current
        // one.
        selectedBoothForeignID = input.getString(SAVE_SELECTED_BOOTH_KEY);
    }
}
