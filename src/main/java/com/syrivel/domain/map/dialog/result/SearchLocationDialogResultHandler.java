/*
 * Receives either the picked location or word that the search was canceled.
 */
package com.syrivel.domain.map.dialog.result;

import com.syrivel.domain.map.location.IMapLocation;

public interface SearchLocationDialogResultHandler {

    void onLocationSelected(IMapLocation location);

    void onCancel();
}
