/*
 * Declares a factory for map dialogs: booth search, exhibitor view, map switching, map info, layer
 * selection, smart-route instructions, location-retrieval progress and way-finding. Seven methods
 * return a plain Dialog. Location progress returns a ProgressDialog and way-finding returns a
 * StateDialog. Five methods take a handler or listener from the caller.
 */
package com.syrivel.domain.map.builder;

import com.syrivel.domain.annotation.EventStat;
import com.syrivel.domain.annotation.Param1;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.dialog.ProgressDialog;
import com.syrivel.domain.map.dialog.StateDialog;
import com.syrivel.domain.map.dialog.result.DismissDialogHandler;
import com.syrivel.domain.map.dialog.result.OkCancelDialogHandler;
import com.syrivel.domain.map.dialog.result.SearchLocationDialogResultHandler;
import com.syrivel.infrastructure.android.activity.map.WayFindingDialog;
import com.syrivel.infrastructure.android.service.data.EventStatType;

public interface MapDialogBuilder {
    Dialog createSearchBoothDialogIntent(String customHintText, SearchLocationDialogResultHandler resultHandler);

    /**
     * Same as the two-argument overload, but also takes defaultSearch.
     */
    Dialog createSearchBoothDialogIntent(String customHintText, String defaultSearch, SearchLocationDialogResultHandler resultHandler);

    @EventStat(type = EventStatType.VIEW_EXHIBITOR_FROM_MAP)
    Dialog createViewExhibitorDialog(@Param1 int exhibitorID);

    Dialog createSwitchMapDialog();

    Dialog createShowMapInfoDialog();

    Dialog createLayerSelectionDialog();

    Dialog createSmartRouteInstructionAlert(OkCancelDialogHandler dialogHandler);

    ProgressDialog createRetrieveLocationProgressDialog(DismissDialogHandler dismissDialogHandler);

    /**
     * Only the destination is passed in as a MapPosition; no start position is a parameter.
     */
    StateDialog createWayFindingDialog(WayFindingDialog.WayFindingDialogListener wayFindingDialogListener, MapPosition destinationPlace);
}
