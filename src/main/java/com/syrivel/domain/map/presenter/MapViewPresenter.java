/*
 * Callbacks a map view makes on its presenter: floorplan loads, booth and shape clicks, and
 * setView to attach the view.
 */
package com.syrivel.domain.map.presenter;

import com.syrivel.domain.map.view.MapView;

public interface MapViewPresenter {

	void onFloorplanLoaded(String floorplanID);

	void setView(MapView mapView);

	void onBoothClicked(String boothForeignID);

	boolean onShapeClicked(float textureX, float textureY);

}
