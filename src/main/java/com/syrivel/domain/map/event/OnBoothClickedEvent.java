/*
 * Carries a booth's foreign ID, and sendTo hands it to the given BoothClickedListener's
 * onBoothClicked.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.BoothClickedListener;

public class OnBoothClickedEvent implements Event<BoothClickedListener> {

    private String boothForeignID;

    /**
     * Package-private, so only code in this package, such as EventFactory, can create it.
     */
    OnBoothClickedEvent(String boothForeignID) {
        this.boothForeignID = boothForeignID;
    }

    @Override
    public void sendTo(BoothClickedListener boothClickedListener) {
        boothClickedListener.onBoothClicked(boothForeignID);
    }
}
