/*
 * Draws the browsing-mode actions as buttons and routes their clicks. The presenter drives it: it
 * clears the row with removeAllActions, then adds each action it wants. Every add creates a button
 * whose id later tells onClick which presenter method to call. Locate me works differently: its
 * click opens a context menu here, and the menu items push events on the bus instead of calling
 * the presenter. The map container answers whether way finding and smart route are enabled.
 */
package com.syrivel.infrastructure.android.view.map;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.syrivel.android.R;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.factory.LocateMeContextMenuCommandFactory;
import com.syrivel.domain.map.factory.WayFindingContextMenuFactory;
import com.syrivel.domain.map.presenter.BrowsingModeMenuPresenter;
import com.syrivel.domain.map.view.BrowsingModeMenuView;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;
import com.syrivel.infrastructure.android.view.map.contextmenu.ContextMenuWrapper;
import com.syrivel.infrastructure.android.view.map.factory.AndroidWayFindingContextMenuFactory;
import com.syrivel.infrastructure.android.view.map.factory.LocateMeContextMenuFactoryImpl;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

/**
 * The browsing mode's actions, as a row of buttons over the map.
 */
public class AndroidBrowsingModeMenuView extends LinearLayout implements BrowsingModeMenuView, View.OnClickListener {

    /**
     * Supplies the context and answers whether way finding and smart route are enabled.
     */
    private final MapViewContainer container;
    private final EventBus eventBus;
    private final ViewEventFactory eventFactory;
    private final ContextMenuWrapper wrapper;
    /**
     * Set after construction. Every click except locate me calls it, so it must be set before the
     * first click.
     */
    private BrowsingModeMenuPresenter presenter;

    public AndroidBrowsingModeMenuView(MapViewContainer container, EventBus eventBus, ViewEventFactory eventFactory,
                                       ContextMenuWrapper wrapper) {
        super(container.getContext());
        this.container = container;
        this.eventBus = eventBus;
        this.eventFactory = eventFactory;
        this.wrapper = wrapper;
    }

    public void setPresenter(BrowsingModeMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void removeAllActions() {
        // Removes every button, the locate-me one included.
        removeAllViews();
    }

    @Override
    public void addGetInfoAction() {
        // Each add appends one button after those already shown, so the call order sets the
        // on-screen order.
        addAction(R.id.map_action_info, R.string.map_action_info);
    }

    @Override
    public void addShowLayerAction() {
        addAction(R.id.map_action_layers, R.string.map_action_layers);
    }

    @Override
    public void addSearchAction() {
        addAction(R.id.map_action_search, R.string.map_action_search);
    }

    @Override
    public boolean wayFindingIsActivated() {
        return container.isWayFindingEnabled();
    }

    @Override
    public void addCreateWayFindingAction() {
        addAction(R.id.map_action_way_finding, R.string.map_action_way_finding);
    }

    @Override
    public void addSwitchFloorplanAction() {
        addAction(R.id.map_action_switch_map, R.string.map_action_switch_map);
    }

    @Override
    public boolean smartRouteIsActivated() {
        return container.isSmartRouteEnabled();
    }

    @Override
    public void addGoToSmartRouteModeAction() {
        addAction(R.id.map_action_smart_route, R.string.map_action_smart_route);
    }

    @Override
    public WayFindingContextMenuFactory createContextMenuFactory() {
        // A new factory on every call, sharing this view, the bus, the event factory and the
        // wrapper.
        return new AndroidWayFindingContextMenuFactory(this, eventBus, eventFactory, wrapper);
    }

    /**
     * Not part of BrowsingModeMenuView, so whoever builds the view calls it directly.
     */
    public void addLocateMeAction() {
        addAction(R.id.map_action_locate_me, R.string.map_action_locate_me);
    }

    /** Set my position asks where the visitor is; clear my position forgets it. */
    private void showLocateMeMenu() {
        // Each opening builds a new menu, and the relocate and clear items are wired to it before
        // show.
        ContextMenu<LocateMeContextMenuCommandFactory> menu = new LocateMeContextMenuFactoryImpl(this, eventBus,
                eventFactory, wrapper).createToggleMoreClickContextMenu();
        LocateMeContextMenuCommandFactory commands = menu.createContextMenuCommandFactory();
        // The events are built once, when the menu opens, so every click on that item pushes the
        // same event object.
        menu.executeCommand(commands.createAttachHandlerToRelocateCommand(pushing(eventFactory.createLocationRequestedEvent())));
        menu.executeCommand(commands.createAttachHandlerToClearCommand(pushing(eventFactory.newUserPositionCanceledEvent())));
        menu.show();
    }

    /**
     * Wraps a prebuilt event in a handler that pushes it on the bus when its item is clicked.
     */
    private ContextMenuItemClickHandler pushing(final Event<?> event) {
        return new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                eventBus.push(event);
            }
        };
    }

    private void addAction(int id, int label) {
        Button button = new Button(getContext());
        // onClick dispatches on this id. Adding the same action twice gives two buttons with the
        // same id, both routed to the same case.
        button.setId(id);
        button.setText(label);
        button.setOnClickListener(this);
        addView(button);
    }

    @Override
    public void onClick(View view) {
        // Any id not listed, including the smart route id, falls to default and starts smart
        // route.
        switch (view.getId()) {
            case R.id.map_action_info:
                presenter.onShowMapInfoButtonClicked();
                break;
            case R.id.map_action_layers:
                presenter.onShowLayersSelectionDialog();
                break;
            case R.id.map_action_search:
                presenter.onSearchBoothMenuItemClicked();
                break;
            case R.id.map_action_way_finding:
                presenter.onWayFindingButtonClicked();
                break;
            case R.id.map_action_switch_map:
                presenter.onSwitchFloorplanButtonClicked();
                break;
            case R.id.map_action_locate_me:
                // Handled here, without the presenter.
                showLocateMeMenu();
                break;
            default:
                presenter.onSmartRouteButtonClicked();
                break;
        }
    }
}
