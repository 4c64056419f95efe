/*
 * Captures the current booth, the next booth and an index at construction, then hands all three
 * unchanged to onCurrentNextBoothChanged, so every listener it is sent to sees the same values.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.CurrentNextBoothChangedListener;
import com.syrivel.domain.entity.Booth;

public class OnCurrentNextBoothChangedEvent implements Event<CurrentNextBoothChangedListener> {

    private final Booth currentBooth;
    private final Booth nextBooth;
    /**
     * Passed through as given; nothing here checks it against any route.
     */
    private final int boothIndex;

    public OnCurrentNextBoothChangedEvent(Booth currentBooth, Booth nextBooth, int boothIndex) {
        this.currentBooth = currentBooth;
        this.nextBooth = nextBooth;
        this.boothIndex = boothIndex;
    }

    @Override
    public void sendTo(CurrentNextBoothChangedListener listener) {
        listener.onCurrentNextBoothChanged(currentBooth, nextBooth, boothIndex);
    }
}
