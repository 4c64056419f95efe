/*
 * Builds map events. Each method returns a new event object that wraps its arguments unchanged,
 * and the factory keeps no state and caches nothing. The event classes shown implement Event for a
 * single listener type, and their sendTo forwards the stored data to one callback on that
 * listener. So choosing a factory method here decides which callback a later dispatch reaches.
 */
package com.syrivel.domain.map.event;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.Event;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.factory.OnLocationRequestedEvent;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;

public class EventFactory {


    /**
     * Both this and newOnBoothSelectionClearedEvent target BoothSelectedListener, calling
     * onBoothSelected or onBoothSelectionCleared respectively.
     */
    public Event newBoothSelectedEvent(String boothID) {
        return new OnBoothSelectedEvent(boothID);
    }

    public Event newOnBoothSelectionClearedEvent() {
        return new OnBoothSelectionClearedEvent();
    }

    public Event createFloorplanChangedEvent(String newFloorplan) {
        return new OnFloorplanChangedEvent(newFloorplan);
    }


    /**
     * The load and save events each wrap the given IBundle, as input or as output respectively.
     */
    public Event newOnLoadEvent(IBundle input) {
        return new OnLoadStateEvent(input);
    }

    public Event newOnSaveEvent(IBundle output) {
        return new OnSaveStateEvent(output);
    }

    public Event createOnChangedToBrowsingModeEvent() {
        return new OnChangedToBrowsingModeEvent();
    }

    public Event createOnChangedToRouteModeEvent() {
        return new OnChangedToRouteModeEvent();
    }

    public Event newWayFindingClearedEvent() {
        return new OnWayFindingClearedEvent();
    }

    public Event createLocationRequestedEvent() {
        return new OnLocationRequestedEvent();
    }

    public Event createOnRequestNextEvent() {
        return new OnRequestNext();
    }

    public Event createOnRequestPreviousEvent() {
        return new OnRequestPrevious();
    }

    public Event createOnRequestedActivityToBeCloseEvent() {
        return new OnRequestedActivityToBeCloseEvent();
    }

    public Event createOnRouteSizeChangedEvent(int newSize) {
        return new OnRouteSizeChangedEvent(newSize);
    }

    /**
     * The booth pair and the index are passed through without checks, so a null nextBooth or any
     * index reaches the event exactly as given.
     */
    public Event createCurrentNextBoothChangedEvent(Booth currentBooth, Booth nextBooth, int boothIndex) {
        return new OnCurrentNextBoothChangedEvent(currentBooth, nextBooth, boothIndex);
    }

    /**
     * Metapoint IDs are shorts, like the point OIDs the lattice point provider returns.
     */
    public Event createOnMetapointBecameInvisibleEvent(short metapointID) {
        return
                new OnMetapointBecameInvisibleEvent(metapointID);
    }

    public Event createOnMetapointBecameVisibleEvent(short metapointID) {
        return new OnMetapointBecameVisibleEvent(metapointID);
    }

    public Event createOnRetainExpensiveObjectEvent(IObjectBundle objectBundle) {
        return new OnRetainExpensiveObjectEvent(objectBundle);
    }

    public Event newOnExpensiveObjectRestoredEvent(IObjectBundle lastNonConfigurationInstance) {
        return new OnExpensiveObjectRestoredEvent(lastNonConfigurationInstance);
    }

    /**
     * Despite the user-position name, this builds an OnLocationSelectedEvent, which hands the same
     * GeolocationPosition to LocationSelectedListener.onLocationSelected.
     */
    public Event newUserPositionSelectedEvent(GeolocationPosition userLocation) {
        return new OnLocationSelectedEvent(userLocation);
    }

    public Event newUserPositionChangedEvent(GeolocationPosition coordinates) {
        return new OnUserPositionChangedEvent(coordinates);
    }

    public Event newUserPositionCanceledEvent() {
        return new OnUserPositionSelectionCanceled();
    }


    /**
     * The created and restored way-finding events both wrap a PathCollection, but they are
     * distinct event types.
     */
    public Event newOnWayFindingCreated(PathCollection resultPath) {
        return new OnWayFindingCreatedEvent(resultPath);
    }

    public Event newOnWayFindingRestored(PathCollection resultPath) {
        return new OnWayFindingRestoredEvent(resultPath);
    }

    public Event newOnWayFindingSelected(MapPosition startLocation, MapPosition destinationLocation) {
        return new OnWayFindingSelectedEvent(startLocation, destinationLocation);
    }

    /**
     * Unlike newBoothSelectedEvent, this takes the booth's foreign ID and yields an event for
     * BoothClickedListener.
     */
    public Event createOnBoothClickedEvent(String boothForeignID) {
        return new OnBoothClickedEvent(boothForeignID);
    }
}
