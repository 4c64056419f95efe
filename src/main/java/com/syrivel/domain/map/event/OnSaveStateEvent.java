/*
 * Hands the output bundle to each SaveRestoreStateListener's onSave; every listener writes into
 * that one bundle, which OnLoadStateEvent later reads back.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.utils.IBundle;

public class OnSaveStateEvent implements Event<SaveRestoreStateListener> {

    private final IBundle output;

    public OnSaveStateEvent(IBundle output) {
        this.output = output;
    }

    @Override
    public void sendTo(SaveRestoreStateListener listener) {
        listener.onSave(output);
    }
}
