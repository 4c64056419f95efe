/*
 * Hears route mode's current and next booth plus an index, as sent by
 * OnCurrentNextBoothChangedEvent.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;
import com.syrivel.domain.entity.Booth;

public interface CurrentNextBoothChangedListener extends EventListener {

    void onCurrentNextBoothChanged(Booth currentBooth, Booth nextBooth, int boothIndex);
}
