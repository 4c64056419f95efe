/*
 * Each chosen booth id is kept with the box text seen when it was set, so typing in a box after a
 * pick voids that pick at find path. Clicking a box chooses which box list picks fill and
 * refilters the list by that box's text; the current-position choice makes the start follow the
 * device location.
 */
package com.syrivel.domain.wayfinding.ui;

import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.PositionResolver;
import com.syrivel.domain.wayfinding.IExhibitorListProvider;
import com.syrivel.infrastructure.android.activity.map.WayFindingDialog;

/**
 * Form logic for choosing a start and an end booth. A list pick fills the active box; find path
 * checks both booths (each set only while its box still shows the name it was set with), hands
 * their positions to the listener when there is one, and closes the UI.
 */
public class BoothSelectionDialogPresenter {

    private static final String MY_POSITION_LABEL = "My position";
    static final String START_ID = "wayfinding.start.id";
    static final String END_ID = "wayfinding.end.id";
    static final String START_TEXT = "wayfinding.start.text";
    static final String END_TEXT = "wayfinding.end.text";
    static final String START_IS_USER_POSITION = "wayfinding.start.user";

    private final IBoothSelectionDialogUI ui;
    private final IExhibitorListProvider list;
    private final WayFindingDialog.WayFindingDialogListener listener;
    private final PositionResolver resolver;
    /**
     * False, the default, sends list picks to the start box; only the box click handlers change
     * it.
     */
    private boolean endBoxActive;
    private String startId;
    private String endId;
    /**
     * Box text when each id was set; a different live text at find path voids the id.
     */
    private String startText;
    private String endText;
    /**
     * While true, find path needs a current location and routes from the last user position.
     */
    private boolean startIsUserPosition;

    public BoothSelectionDialogPresenter(IBoothSelectionDialogUI ui, IExhibitorListProvider list,
            WayFindingDialog.WayFindingDialogListener listener, PositionResolver resolver) {
        this.ui = ui;
        this.list = list;
        this.listener = listener;
        this.resolver = resolver;
    }

    /**
     * Reads the box text as it is now, so fill the box first, as every caller here does.
     */
    public void setStartBoothForeignID(String boothForeignID) {
        startId = boothForeignID;
        startText = ui.getStartBoothBoxText();
        startIsUserPosition = false;
    }

    public void setEndBoothForeignID(String boothForeignID) {
        endId = boothForeignID;
        endText = ui.getEndBoothBoxText();
    }

    /**
     * The list is filtered by whatever the box already holds, so typed text narrows it.
     */
    public void onStartBoothBoxClick() {
        endBoxActive = false;
        list.filter(ui.getStartBoothBoxText());
    }

    public void onEndBoothBoxClick() {
        endBoxActive = true;
        list.filter(ui.getEndBoothBoxText());
    }

    /**
     * After an end pick, focus returns to start only when no start exists yet, neither a location
     * start nor a non-empty id; a start pick always moves focus to the end box.
     */
    public void onExhibitorListItemClick(String exhibitorName, String boothNumber, String boothForeignObjectId) {
        if (endBoxActive) {
            ui.setEndBoothBoxText(exhibitorName, boothForeignObjectId);
            setEndBoothForeignID(boothForeignObjectId);
            if (!startIsUserPosition && !StringUtil.isNotNullAndNotEmpty(startId)) {
                ui.selectStartBoothBox();
            }
        } else {
            ui.setStartBoothBoxText(exhibitorName, boothForeignObjectId);
            setStartBoothForeignID(boothForeignObjectId);
            ui.selectEndBoothBox();
        }
    }

    /**
     * Without a location nothing changes.
     */
    public void onMyCurrentPositionClick() {
        if (ui.userPositionAvailable()) {
            startFromUserPosition();
            ui.selectEndBoothBox();
        }
    }

    /**
     * The resolved id fills the box, is saved and feeds the identical-booth check; the route
     * itself still starts at the location.
     */
    private void startFromUserPosition() {
        startIsUserPosition = true;
        startId = resolver.boothForeignIDFromLocation(ui.getLastUserPosition());
        ui.setStartBoothBoxText(MY_POSITION_LABEL, startId);
        startText = MY_POSITION_LABEL;
    }

    /**
     * Deleting one letter after a pick makes the box text differ from startText, so the not-set
     * error shows. By the identical check endId is non-empty, so equals cannot throw even if a
     * user-position start has a null id.
     */
    public void onFindPathButtonClick() {
        boolean startSet = ui.getStartBoothBoxText().equals(startText) && (startIsUserPosition ? ui.userPositionAvailable()
                : StringUtil.isNotNullAndNotEmpty(startId) && StringUtil.isNotNullAndNotEmpty(startText));
        boolean endSet = ui.getEndBoothBoxText().equals(endText)
                && StringUtil.isNotNullAndNotEmpty(endId) && StringUtil.isNotNullAndNotEmpty(endText);
        if (!startSet || !endSet) {
            ui.displayBoothNotSetErrorMessage();
            return;
        }
        if (endId.equals(startId)) {
            ui.displayIdenticalBoothErrorMessage();
            return;
        }
        // Without a listener or resolver nothing is reported, yet the dialog still closes.
        if (listener != null && resolver != null) {
            MapPosition start = startIsUserPosition ? ui.getLastUserPosition() : resolver.newPositionFromBooth(startId);
            listener.onWayFindingSelected(start, resolver.newPositionFromBooth(endId));
        }
        ui.close();
    }

    /**
     * Saves the live box text, not the text at set time.
     */
    public void saveState(IBundle bundle) {
        bundle.putString(START_ID, startId);
        bundle.putString(END_ID, endId);
        bundle.putString(START_TEXT, ui.getStartBoothBoxText());
        bundle.putString(END_TEXT, ui.getEndBoothBoxText());
        bundle.putString(START_IS_USER_POSITION, String.valueOf(startIsUserPosition));
    }

    /**
     * A user-position start is rebuilt from the current location, not from the saved id; with no
     * location now it is not restored.
     */
    public void restoreState(IBundle bundle) {
        if (Boolean.parseBoolean(bundle.getString(START_IS_USER_POSITION))) {
            if (ui.userPositionAvailable()) {
                startFromUserPosition();
            }
        } else if (bundle.containKey(START_ID)) {
            ui.setStartBoothBoxText(bundle.getString(START_TEXT), bundle.getString(START_ID));
            setStartBoothForeignID(bundle.getString(START_ID));
        }
        if (bundle.containKey(END_ID)) {
            ui.setEndBoothBoxText(bundle.getString(END_TEXT), bundle.getString(END_ID));
            setEndBoothForeignID(bundle.getString(END_ID));
        }
    }
}
