/*
 * Mutable holder for route mode's state, read and replaced through getters and setters; its one
 * derived query searches the current route's booths.
 */
package com.syrivel.domain.map.model;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.coordinate.MapPosition;

/**
 * What route mode shows: the route, the visitor's position and the floorplan.
 */
public class RouteModeUIModel {

    /**
     * Null until setCurrentRoute is called; until then getRouteBoothByForeignID finds nothing.
     */
    private Route currentRoute;
    /**
     * Starts as a null position object rather than a Java null.
     */
    private MapPosition currentUserPositions = MapPosition.newNullPosition();
    private String currentFloorplan = "";
    /**
     * Only stored here; the code that shows the warning both sets the flag and reads it.
     */
    private boolean warningWasShown;

    public Route getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(Route currentRoute) {
        this.currentRoute = currentRoute;
    }

    public MapPosition getCurrentUserPositions() {
        return currentUserPositions;
    }

    public void setCurrentUserPositions(MapPosition currentUserPositions) {
        this.currentUserPositions = currentUserPositions;
    }

    public String getCurrentFloorplan() {
        return currentFloorplan;
    }

    public void setCurrentFloorplan(String currentFloorplan) {
        this.currentFloorplan = currentFloorplan;
    }

    public boolean isWarningWasShown() {
        return warningWasShown;
    }

    public void setWarningWasShown(boolean warningWasShown) {
        this.warningWasShown = warningWasShown;
    }

    /** The route's own booth object, so that changing it changes what the route draws; or null. */
    public VisitableBooth getRouteBoothByForeignID(String boothForeignID) {
        // Scans the booths in route order, so with duplicate foreign IDs the first booth wins; a
        // null current route or no match gives null.
        if (currentRoute != null) {
            for (VisitableBooth booth : currentRoute.getBooths()) {
                if (booth.getForeignID().equals(boothForeignID)) {
                    return booth;
                }
            }
        }
        return null;
    }
}
