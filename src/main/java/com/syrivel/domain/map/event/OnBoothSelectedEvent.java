/*
 * Holds a booth ID and delivers it to BoothSelectedListener.onBoothSelected when sent.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.BoothSelectedListener;

public class OnBoothSelectedEvent implements Event<BoothSelectedListener> {

    private String boothID;

    /**
     * Package-private, so EventFactory.newBoothSelectedEvent creates it.
     */
    OnBoothSelectedEvent(String boothID) {
        this.boothID = boothID;
    }

    @Override
    public void sendTo(BoothSelectedListener onBoothSelectedListener) {
        onBoothSelectedListener.onBoothSelected(boothID);
    }
}
