/*
 * Callback contract for a booth becoming selected by its ID, and for that selection being cleared.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface BoothSelectedListener extends EventListener {
    void onBoothSelected(String boothID);

    void onBoothSelectionCleared();
}
