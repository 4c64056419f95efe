/*
 * Contract for a floor-plan map display: load a plan by name, center or fit the view, focus on and
 * select booths, and save or restore its state through bundles.
 */
package com.syrivel.domain.map.view;

import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.map.utils.Rect;

public interface MapView {

    void loadFloorplan(String floorplanName);

    void centerMap(float x, float y);

    void focusOnRect(Rect bounds, float screenProportion);

    void focusOnBooth(String boothForeignID);

    void selectBooth(String boothForeignID);

    void clearBoothSelection();

    void save(IBundle output);

    void load(IBundle input);

    void saveExpensiveObject(IObjectBundle output);

    void loadExpensiveObject(IObjectBundle input);
}
