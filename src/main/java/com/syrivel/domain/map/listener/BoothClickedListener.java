/*
 * Callback contract for a booth click, carrying the booth's foreign ID.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface BoothClickedListener extends EventListener {
    void onBoothClicked(String foreignID);
}
