/*
 * Builds the Android versions of the map's dialogs behind the MapDialogBuilder interface. Some
 * dialogs are view classes built straight from the context. Others wrap an Intent in an
 * IntentDialog whose result handler turns the activity result into calls on a domain handler, or
 * are anonymous Dialogs whose show() pushes an event on the shared EventBus or navigates away. The
 * layer selection dialog reads and writes the saved visible layer IDs in SherpaPreferences, so the
 * visibility shown when it opens matches the last toggles. The four collaborators given to the
 * constructor are kept for the builder's lifetime and handed to the dialogs it creates.
 */
package com.syrivel.infrastructure.android.view.map.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.android.gui.LocationSelectionActivity;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.builder.MapDialogBuilder;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.dialog.ProgressDialog;
import com.syrivel.domain.map.dialog.StateDialog;
import com.syrivel.domain.map.dialog.result.DismissDialogHandler;
import com.syrivel.domain.map.dialog.result.OkCancelDialogHandler;
import com.syrivel.domain.map.dialog.result.SearchLocationDialogResultHandler;
import com.syrivel.domain.map.location.IMapLocation;
import com.syrivel.infrastructure.android.activity.map.BoothSelectionActivity;
import com.syrivel.infrastructure.android.activity.map.WayFindingDialog;
import com.syrivel.infrastructure.android.intent.MapIntentFactory;
import com.syrivel.infrastructure.android.service.NavigationService;
import com.syrivel.infrastructure.android.service.data.EventStatType;
import com.syrivel.infrastructure.android.view.map.dialog.IntentDialog;
import com.syrivel.infrastructure.android.view.map.dialog.LayerSelectionDialog;
import com.syrivel.infrastructure.android.view.map.dialog.LoadingDialog;
import com.syrivel.infrastructure.android.view.map.dialog.OkCancelDialog;
import com.syrivel.infrastructure.android.view.map.dialog.ShowMapInfoDialog;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.map.layer.Layer;
import com.syrivel.infrastructure.android.view.map.layer.LayersListView;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;
import com.syrivel.infrastructure.android.view.utils.DialogResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

public class AndroidMapDialogBuilder implements MapDialogBuilder {

    /**
     * Used for intents, preferences, string resources and statistics calls.
     */
    private Context context;
    private ViewEventFactory eventFactory;
    private EventBus eventBus;
    private MetaPointService metaPointService;

    public AndroidMapDialogBuilder(Context context, ViewEventFactory eventFactory, EventBus eventBus, MetaPointService metaPointService) {
        this.context = context;
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
        this.metaPointService = metaPointService;
    }

    /**
     * Builds the LocationSelectionActivity intent; each extra is put only when its StringUtils
     * check on that text passes, so the activity sees no key at all for a missing hint or default
     * search.
     */
    private Intent createSearchBoothDialogIntent(String customHintText, String defaultText) {
        Intent i = new Intent(context, LocationSelectionActivity.class);

        if (StringUtils.isNotNullAndNotEmpty(customHintText)) {
            i.putExtra("INTENT_KEY_CUSTOM_HINT_TEXT", customHintText);
        }
        if (StringUtils.isAllStringNotNullAndNotEmpty(defaultText)) {
            i.putExtra("INTENT_KEY_DEFAULT_SEARCH", defaultText);
        }

        return i;
    }

    /**
     * The IntentDialog runs the activity and calls resultHandler when it returns. Any result code
     * other than RESULT_OK goes to handler.onCancel(), so a dismissed selection never reaches
     * onLocationSelected.
     */
    @Override
    public Dialog createSearchBoothDialogIntent(String customHintText, String defaultSearch, final SearchLocationDialogResultHandler handler) {
        Intent i = createSearchBoothDialogIntent(customHintText, defaultSearch);

        DialogResultHandler resultHandler = new DialogResultHandler() {
            @Override
            public void handledDialogResult(int requestCode, int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    handler.onCancel();
                } else {
                    // The caller's handler gets the location first, and only then is a
                    // SET_LOCATION stat sent with that location's booth foreign object ID.
                    IMapLocation location = LocationSelectionActivity.buildLocationFromLocationSelectionResult(data);
                    handler.onLocationSelected(location);
                    // Add local stats
                    StatisticsFacade.sendStat(context, EventStatType.SET_LOCATION, "Map:FloorplanHelper", location.getBoothForeignObjectId());
                }
            }
        };

        return new IntentDialog(eventBus, eventFactory, i, resultHandler);
    }

    @Override
    public Dialog createSearchBoothDialogIntent(String customHintText, final SearchLocationDialogResultHandler handler) {
        // Same dialog with an empty default search text passed to the three-argument version.
        return createSearchBoothDialogIntent(customHintText, "", handler);
    }

    @Override
    public StateDialog createWayFindingDialog(WayFindingDialog.WayFindingDialogListener listener, MapPosition userPosition) {
        return new WayFindingDialog(context, listener, userPosition);
    }

    @Override
    public Dialog createShowMapInfoDialog() {
        return new ShowMapInfoDialog(context);
    }

    /**
     * Before the dialog opens, each meta point layer is made visible only if its type ID is in the
     * saved filter array, so a layer never toggled on starts hidden.
     */
    @Override
    public Dialog createLayerSelectionDialog() {
        List<Layer> layers = metaPointService.buildMetaPointsLayersList();

        SherpaPreferences sherpaPreferences = SherpaPreferences.open(context);
        Short[] savedLayersID = sherpaPreferences.getStoreLayersFilterID();

        for (Layer layer : layers) {
            // Boxing with Short.valueOf lets ArrayUtils.contains match against the Short[] by
            // equals; with saved IDs [3, 7], a layer of type 7 is shown and one of type 5 is
            // hidden.
            layer.setVisible(ArrayUtils.contains(savedLayersID, Short.valueOf(layer.getTypeID())));
        }

        return new LayerSelectionDialog(eventBus, eventFactory, context, layers, new LayersListView.LayersChangedListener() {
            @Override
            public void onLayerChange(Layer layer) {
                Event<?> layerChangedEvent;

                // Every toggle first tells the map through the bus, with an event for the layer's
                // type ID, and then updates the stored filter.
                if (layer.isVisible()) {
                    layerChangedEvent = eventFactory.createOnMetapointBecameVisibleEvent(layer.getTypeID());
                } else {
                    layerChangedEvent = eventFactory.createOnMetapointBecameInvisibleEvent(layer.getTypeID());
                }
                eventBus.push(layerChangedEvent);

                // Preferences are reopened on each toggle so the change builds on the latest saved
                // list, not on the array read when the dialog was built.
                SherpaPreferences prefs = SherpaPreferences.open(context);
                // Copied into an ArrayList because the list from Arrays.asList is fixed in size
                // and would reject the add and remove below.
                List<Short> savedLayersID = new ArrayList<>(Arrays.asList(prefs.getStoreLayersFilterID()));

                if (!layer.isVisible()) {
                    // The boxed Short selects remove(Object); a raw short would widen to int and
                    // call remove(int index), dropping an element by position instead of by value.
                    savedLayersID.remove(Short.valueOf(layer.getTypeID()));
                } else if (!savedLayersID.contains(layer.getTypeID())) {
                    savedLayersID.add(Short.valueOf(layer.getTypeID()));
                }

                prefs.storeLayersFilterID(savedLayersID.toArray(new Short[0]));
            }
        });
    }

    @Override
    public Dialog createSwitchMapDialog() {
        // No UI is shown: show() pushes a switch-activity event carrying the intent built by
        // MapIntentFactory to go to the map list.
        return new Dialog() {
			@Override
			public void show() {
                Event<?> switchActivityEvent = eventFactory.createSwitchActivityEvent(MapIntentFactory.buildGoToMapListBroadcastIntent(context));
                eventBus.push(switchActivityEvent);
			}	
		};
    }

    @Override
    public Dialog createViewExhibitorDialog(final int exhibitorID) {
        // show() records the VIEW_EXHIBITOR_FROM_MAP stat with the exhibitor ID before navigating
        // to that exhibitor.
        return new Dialog() {
            @Override
            public void show() {
                StatisticsFacade.sendStat(context, EventStatType.VIEW_EXHIBITOR_FROM_MAP, "Map", String.valueOf(exhibitorID));
                NavigationService.gotoExhibitor(context, exhibitorID);
            }
        };
    }

    @Override
    public ProgressDialog createRetrieveLocationProgressDialog(DismissDialogHandler handler) {
        // The message comes from the geolocation lookup string resource; the handler is passed to
        // the LoadingDialog for its dismissal.
        return new LoadingDialog(context, context.getString(R.string.geolocation_lookup_dialog_content), handler);
    }

    @Override
    public Dialog createSmartRouteInstructionAlert(final OkCancelDialogHandler resultHandler) {
        // Title and message are string resource IDs resolved by OkCancelDialog; the OK/cancel
        // choice goes to resultHandler.
        return new OkCancelDialog(context, R.string.map_smart_route_instruction_message_title,
                                  R.string.map_smart_route_instruction_message, resultHandler);
    }

    /**
     * Intent for BoothSelectionActivity; each booth ID extra is put only when that ID is non-null,
     * so a null ID leaves the key absent.
     */
    private Intent createWayFindingSelectIntent(String defaultStartBoothID, String defaultDestinationBoothID) {
        Intent i = new Intent(context, BoothSelectionActivity.class);
        i.putExtra("activ_touch_add_map_type", "activ_touch_add_map_type");
        if (defaultStartBoothID != null) i.putExtra("activ_touch_add_map_booth_start_id", defaultStartBoothID);
        if (defaultDestinationBoothID != null) i.putExtra("activ_touch_add_map_booth_destination_id", defaultDestinationBoothID);
        return i;
    }
}
