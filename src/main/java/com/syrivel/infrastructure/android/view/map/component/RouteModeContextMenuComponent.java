/*
 * Turns a booth click on the map into a route-mode context menu. After listenTo registers the
 * component for booth-click events, each click passes the booth's foreign ID to
 * createBoothContextMenu, which looks up the exhibitors in that booth. A booth with exactly one
 * exhibitor opens that exhibitor's menu at once; otherwise a list of exhibitor names is shown, and
 * picking a name opens that exhibitor's menu. Each exhibitor menu is assembled by passing commands
 * to it: a caption, the visibility and label of the set-as-visited item based on shortlist and
 * visited state, and click handlers that toggle visited state or open the exhibitor detail dialog.
 * Data providers are fetched again from mapService's provider factory on each call rather than
 * kept in fields.
 */
package com.syrivel.infrastructure.android.view.map.component;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.Exhibitor;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.event.OnBoothClickedEvent;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.factory.MapViewBoothContextMenuCommandFactory;
import com.syrivel.domain.map.factory.MapViewContextMenuFactory;
import com.syrivel.domain.map.factory.MapViewExhibitorContextMenuCommandFactory;
import com.syrivel.domain.map.listener.BoothClickedListener;
import com.syrivel.domain.map.navigation.VisitableLocationRenderer;
import com.syrivel.domain.map.provider.ExhibitorProvider;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.menu.ContextMenu;
import com.syrivel.domain.menu.ContextMenuCommand;
import com.syrivel.domain.menu.ContextMenuItemClickHandler;

import java.util.List;

public class RouteModeContextMenuComponent implements BoothClickedListener{

    /**
     * Creates both the exhibitor list menu and the per-exhibitor booth menus.
     */
    private MapViewContextMenuFactory contextMenuFactory;
    /**
     * Only the source of the provider factory; the providers themselves are fetched again each
     * time they are needed.
     */
    private MapUIService mapService;
    /**
     * Builds the exhibitor detail dialog opened from the view-details item.
     */
    private MapDialogBuilder dialogBuilder;
    private VisitableLocationRenderer locationDrawer;



    public RouteModeContextMenuComponent (MapUIService mapService, MapDialogBuilder dialogBuilder, VisitableLocationRenderer locationDrawer, MapViewContextMenuFactory contextMenuFactory){
        this.mapService = mapService;
        this.dialogBuilder = dialogBuilder;
        this.locationDrawer = locationDrawer;
        this.contextMenuFactory = contextMenuFactory;
    }

    /**
     * Creates a Booth context menu (Booth / Exhibitor name, Set as visited & View booth details)
     */
    public void createBoothContextMenu(String boothForeignID){
        // The provider is created on every click, so the exhibitor list reflects the data at click
        // time.
        MapDataProviderFactory providerFactory = mapService.getProviderFactory();
        ExhibitorProvider exhibitorDataProvider = providerFactory.createExhibitorDataProvider();
        List<Exhibitor> exhibitorsInBoothID = exhibitorDataProvider.getExhibitorsInBoothID(boothForeignID);

        // Only a count of exactly one skips the list; an empty result also takes the else branch
        // and shows a list menu with no exhibitor entries.
        if(exhibitorsInBoothID.size() == 1){
            ContextMenu menu = createContextMenuForExhibitor(exhibitorsInBoothID.get(0), contextMenuFactory);
            menu.show();
        }else{
            // The command factory comes from the list menu itself, so the item commands it creates
            // are applied to this menu.
            ContextMenu<MapViewExhibitorContextMenuCommandFactory> exhibitorContextMenu = contextMenuFactory.createExhibitorContextMenu();
            MapViewExhibitorContextMenuCommandFactory contextMenuCommandFactory = exhibitorContextMenu.createContextMenuCommandFactory();
            for(final Exhibitor exhibitor: exhibitorsInBoothID){
                // Each handler captures its own final exhibitor, and it builds the exhibitor menu
                // only when clicked, so shortlist and visited state are read at that moment rather
                // than when the list was built.
                ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
                    @Override
                    public void onItemClick() {
                        ContextMenu menu = createContextMenuForExhibitor(exhibitor, contextMenuFactory);
                        menu.show();
                    }
                };
                // One entry per exhibitor, labelled with the exhibitor's name; two exhibitors with
                // the same name still get separate entries with their own handlers.
                ContextMenuCommand exhibitorMenuItemCommand = contextMenuCommandFactory.createExhibitorMenuItemCommand(exhibitor.getName(), handler);
                exhibitorContextMenu.executeCommand(exhibitorMenuItemCommand);
            }
            // Shown only after every entry has been added, so the menu opens complete.
            exhibitorContextMenu.show();
        }

    }

    /**
     * Creates the context menu for the specified exhibitor
     * @param exhibitor exhibitor whose context menu we want to create
     * @param menuFactory menu factory
     * @return context menu for the specified exhibitor
     */
    private ContextMenu createContextMenuForExhibitor(final Exhibitor exhibitor, MapViewContextMenuFactory menuFactory){
        final VisitableBooth booth;
        // The caption command is issued first, before any command that depends on the booth state.
        ContextMenu<MapViewBoothContextMenuCommandFactory> contextMenu =  menuFactory.createOnBoothClickContextMenu();
        MapViewBoothContextMenuCommandFactory contextMenuCommandFactory = contextMenu.createContextMenuCommandFactory();
        ContextMenuCommand setCaptionCmd = contextMenuCommandFactory.createSetCaptionCmd(exhibitor.getName());
        contextMenu.executeCommand(setCaptionCmd);

        MapDataProviderFactory providerFactory = mapService.getProviderFactory();

        final VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();

        // Uses the exhibitor's booth ID, not the clicked booth's ID; a booth that is not
        // shortlisted has its set-as-visited item hidden.
        if(visitableBoothProvider.isBoothShortlisted(exhibitor.getBoothForeignID()) == false){
            ContextMenuCommand hideSetAsVisitedCmd = contextMenuCommandFactory.createHideSetAsVisitedCmd();
            contextMenu.executeCommand(hideSetAsVisitedCmd);
        }else{
            // A null booth or an unvisited booth keeps the default item label; only a booth found
            // and already visited gets the label switched to the unvisited wording.
            booth = visitableBoothProvider.getVisitableBoothByForeignID(exhibitor.getBoothForeignID());
            if( (booth != null) && (booth.isVisited())){
                ContextMenuCommand setVisitedCaptionToUnvisited = contextMenuCommandFactory.createSetVisitedCaptionToUnvisited();
                contextMenu.executeCommand(setVisitedCaptionToUnvisited);
            }
        }
        // The toggle handler is attached whatever the shortlist result, including when the item
        // was hidden above.
        ContextMenuItemClickHandler handler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                inverseBoothVisitedState(exhibitor);
            }
        };
        ContextMenuCommand attachHandlerToSetAsVisitedButtonCmd = contextMenuCommandFactory.createAttachHandlerToSetAsVisitedButtonCmd(handler);
        contextMenu.executeCommand(attachHandlerToSetAsVisitedButtonCmd);

        ContextMenuItemClickHandler visitDetailHandler = new ContextMenuItemClickHandler() {
            @Override
            public void onItemClick() {
                // The dialog is looked up by the exhibitor's ID, not by its booth.
                Dialog viewExhibitorDialog = dialogBuilder.createViewExhibitorDialog(exhibitor.getId());
                viewExhibitorDialog.show();
            }
        };
        ContextMenuCommand attachHandlerToViewDetailButtonCmd = contextMenuCommandFactory.createAttachHandlerToViewDetailButtonCmd(visitDetailHandler);
        contextMenu.executeCommand(attachHandlerToViewDetailButtonCmd);
        // Returned without being shown; both callers call show themselves.
        return contextMenu;
    }

    /**
     * Runs when the set-as-visited item is clicked and reads the booth again at that moment, so it
     * toggles from the current state rather than the state seen when the menu was built.
     */
    private void inverseBoothVisitedState(Exhibitor exhibitor) {
        MapDataProviderFactory providerFactory = mapService.getProviderFactory();
        VisitableBoothDataProvider visitableBoothProvider = providerFactory.createVisitableBoothProvider();
        VisitableBooth visitableBoothByForeignID = visitableBoothProvider.getVisitableBoothByForeignID(exhibitor.getBoothForeignID());

        // Example: a booth read as visited is marked unvisited through the provider, and its
        // object's flag is then set to the negation of true, which is false.
        if (visitableBoothByForeignID.isVisited()) {
            visitableBoothProvider.markBoothAsUnvisited(exhibitor.getBoothForeignID());
        }else{
            visitableBoothProvider.markBoothAsVisited(exhibitor.getBoothForeignID());
        }
        visitableBoothByForeignID.setVisited(!visitableBoothByForeignID.isVisited());
    }

    @Override
    public void onBoothClicked(String boothForeignID) {
        createBoothContextMenu(boothForeignID);
    }

    @Override
    public void listenTo(EventBus eventBus) {
        // Clicks reach onBoothClicked only after this registration, so it has to run before any
        // booth click is expected.
        eventBus.register(OnBoothClickedEvent.class, this);
    }

}
