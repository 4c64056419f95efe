/*
 * Carries no data. sendTo only calls onBoothSelectionCleared on the BoothSelectedListener, the
 * same listener type OnBoothSelectedEvent uses.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.BoothSelectedListener;

public class OnBoothSelectionClearedEvent implements Event<BoothSelectedListener> {

    @Override
    public void sendTo(BoothSelectedListener boothSelectedListener) {
        boothSelectedListener.onBoothSelectionCleared();
    }
}
