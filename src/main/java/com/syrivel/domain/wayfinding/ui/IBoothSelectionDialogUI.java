/*
 * Driven by the presenter: setters fill a box, getters return its shown text, which the presenter
 * compares to spot edits, and getLastUserPosition is only read after userPositionAvailable returns
 * true.
 */
package com.syrivel.domain.wayfinding.ui;

import com.syrivel.domain.map.coordinate.MapPosition;

/**
 * The view side of BoothSelectionDialogPresenter: a start box, an end box and an exhibitor list.
 */
public interface IBoothSelectionDialogUI {

    void filterList(String filter);

    void selectStartBoothBox();

    void selectEndBoothBox();

    void setStartBoothBoxText(String exhibitorName, String foreignId);

    void setEndBoothBoxText(String exhibitorName, String foreignId);

    String getStartBoothBoxText();

    String getEndBoothBoxText();

    void close();

    void displayIdenticalBoothErrorMessage();

    void displayBoothNotSetErrorMessage();

    MapPosition getLastUserPosition();

    boolean userPositionAvailable();
}
