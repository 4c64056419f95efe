/*
 * Implemented by route mode's view: a step can switch the floorplan, label the current and next
 * booth along with an index, and focus either on a rectangle or on a booth.
 */
package com.syrivel.domain.map.navigation;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.utils.Rect;

/**
 * What a step of the route moves when it is visited.
 */
public interface RouteView {

    void switchFloorplan(String floorplanName);

    void setNextBoothLabel(VisitableBooth currentBooth, VisitableBooth nextBooth, int nextBoothInRoute);

    void focusOnRect(Rect bounds, float boothWayFindingScreenProportion);

    void focusOnBooth(String boothForeignID, boolean adjustVirtualZoomLevel);
}
