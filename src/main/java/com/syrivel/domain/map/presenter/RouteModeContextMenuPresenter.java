/*
 * Builds the booth context menus shown in route mode. A booth with exactly one exhibitor opens
 * that exhibitor's menu; any other count opens a list menu whose items each open the per-exhibitor
 * menu. That menu is set up by executing commands on it, which set its caption, hide buttons,
 * switch the visited caption and attach click handlers. Toggling visited updates both the booth
 * provider and the booth object in the shared route model, then redraws the route cursor's current
 * location.
 */
package com.syrivel.domain.map.presenter;

import com.syrivel.domain.entity.Exhibitor;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.domain.map.factory.MapViewContextMenuFactory;
import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.model.RouteModeUIModel;
import com.syrivel.domain.map.navigation.LocationCursor;
import com.syrivel.domain.map.navigation.VisitableLocationRenderer;
import com.syrivel.domain.map.provider.ExhibitorProvider;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

import java.util.List;

public class RouteModeContextMenuPresenter {

	private MapUIService mapService;
	private MapDialogBuilder dialogBuilder;
	/**
	 * The same model object the route presenter holds, so visited toggles change the booths of the
	 * live route.
	 */
	private RouteModeUIModel model;
	private VisitableLocationRenderer locationDrawer;
	private MapViewContextMenuFactory contextMenuFactory;

	public RouteModeContextMenuPresenter(MapUIService mapService,
			MapDialogBuilder dialogBuilder,
			RouteModeUIModel model,
			VisitableLocationRenderer locationDrawer,
			MapViewContextMenuFactory contextMenuFactory) {
		this.mapService = mapService;
		this.dialogBuilder = dialogBuilder;
		this.model = model;
		this.locationDrawer = locationDrawer;
		this.contextMenuFactory = contextMenuFactory;

	}

	public void createBoothContextMenu(String boothForeignID) {
		MapDataProviderFactory providerFactory = mapService.getProviderFactory();
		ExhibitorProvider exhibitorDataProvider = providerFactory.createExhibitorDataProvider();
		List<Exhibitor> exhibitorsInBoothID = exhibitorDataProvider.getExhibitorsInBoothID(boothForeignID);

		// Zero exhibitors also take the else branch, which shows an empty list menu; three
		// exhibitors give three items.
		if (exhibitorsInBoothID.size() == 1) {
			ContextMenu menu = createContextMenuForExhibitor(exhibitorsInBoothID.get(0), contextMenuFactory);
			menu.show();
		} else {
			ContextMenu<MapViewExhibitorContextMenuCommandFactory> exhibitorContextMenu = contextMenuFactory.createExhibitorContextMenu();
			MapViewExhibitorContextMenuCommandFactory contextMenuCommandFactory = exhibitorContextMenu.createContextMenuCommandFactory();
			for (final Exhibitor exhibitor: exhibitorsInBoothID) {
				ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
					@Override
					public void onItemClick() {
						ContextMenu menu = createContextMenuForExhibitor(exhibitor, contextMenuFactory);
						menu.show();
					}
				};
				ContextMenuCommand exhibitorMenuItemCommand = contextMenuCommandFactory.createExhibitorMenuItemCommand(exhibitor.getName(), handler);
				exhibitorContextMenu.executeCommand(exhibitorMenuItemCommand);
			}
			exhibitorContextMenu.show();
		}
	}

	/**
	 * Every menu built here hides the route-to and clear-selection actions, and wires the visited
	 * and detail buttons to this exhibitor.
	 */
	private ContextMenu createContextMenuForExhibitor(final Exhibitor exhibitor, MapViewContextMenuFactory contextMenuFactory) {
		ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu = contextMenuFactory.createOnBoothClickContextMenu();

		MapViewBoothContextMenuCommandFactory contextMenuCommandFactory = contextMenu.createContextMenuCommandFactory();
		ContextMenuCommand setCaptionCmd = contextMenuCommandFactory.createSetCaptionCmd(exhibitor.getName());
		contextMenu.executeCommand(setCaptionCmd);

		ContextMenuCommand hideRouteToCmd = contextMenuCommandFactory.createHideRouteToCmd();
		contextMenu.executeCommand(hideRouteToCmd);

		MapDataProviderFactory providerFactory = mapService.getProviderFactory();
		VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();
		// If the booth is not shortlisted, the set-as-visited button is hidden. If it is
		// shortlisted and already visited, the caption is switched to unvisited. A null booth
		// keeps the default caption.
		if (!visitableBoothProvider.isBoothShortlisted(exhibitor.getBoothForeignID())) {
			ContextMenuCommand hideSetAsVisitedCmd = contextMenuCommandFactory.createHideSetAsVisitedCmd();
			contextMenu.executeCommand(hideSetAsVisitedCmd);
		} else {
			VisitableBooth boothByForeignID = visitableBoothProvider.getVisitableBoothByForeignID(exhibitor.getBoothForeignID());
			if (boothByForeignID != null && boothByForeignID.isVisited()) {
				ContextMenuCommand setVisitedCaptionToUnvisited = contextMenuCommandFactory.createSetVisitedCaptionToUnvisited();
				contextMenu.executeCommand(setVisitedCaptionToUnvisited);
			}
		}

		ContextMenuCommand attachHandlerToSetAsVisitedButtonCmd = contextMenuCommandFactory.createAttachHandlerToSetAsVisitedButtonCmd(new ContextMenuItemClickHandler() {
			@Override
			public void onItemClick() {
				// After the toggle, the cursor's current location is redrawn, which need not be
				// the booth that was clicked.
				inverseBoothVisitedState(exhibitor);

				Route currentRoute = model.getCurrentRoute();
				LocationCursor routeCursor = currentRoute.getRouteCursor();
				routeCursor.getCurrentLocation().draw(locationDrawer, model.getCurrentRoute());
			}
		});
		contextMenu.executeCommand(attachHandlerToSetAsVisitedButtonCmd);

		ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
			@Override
			public void onItemClick() {
				Dialog viewExhibitorDialog = dialogBuilder.createViewExhibitorDialog(exhibitor.getId());
				viewExhibitorDialog.show();
			}
		};
		ContextMenuCommand attachHandlerToViewDetailButtonCmd = contextMenuCommandFactory.createAttachHandlerToViewDetailButtonCmd(handler);
		contextMenu.executeCommand(attachHandlerToViewDetailButtonCmd);

		ContextMenuCommand hideClearSelectionCmd = contextMenuCommandFactory.createHideClearSelectionCmd();
		contextMenu.executeCommand(hideClearSelectionCmd);
		return contextMenu;
	}

	/**
	 * Reads the visited state from the route model's booth rather than from the provider, writes
	 * the opposite to the provider, then flips the model's booth so both agree. For example, a
	 * visited booth gets markBoothAsUnvisited and then setVisited(false). The model lookup is
	 * dereferenced without a check, so the booth must be in the current route.
	 */
	private void inverseBoothVisitedState(Exhibitor exhibitor) {
		MapDataProviderFactory providerFactory = mapService.getProviderFactory();
		VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();
		VisitableBooth visitableBoothByForeignID = model.getRouteBoothByForeignID(exhibitor.getBoothForeignID());

		if (visitableBoothByForeignID.isVisited()) {
			visitableBoothProvider.markBoothAsUnvisited(exhibitor.getBoothForeignID());
		} else {
			visitableBoothProvider.markBoothAsVisited(exhibitor.getBoothForeignID());
		}

		visitableBoothByForeignID.setVisited(!visitableBoothByForeignID.isVisited());
	}

}
