/*
 * Hands the input bundle to each SaveRestoreStateListener's onLoad; it is the counterpart of
 * OnSaveStateEvent, which hands its bundle to onSave.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.utils.IBundle;

public class OnLoadStateEvent implements Event<SaveRestoreStateListener> {

    private final IBundle input;

    public OnLoadStateEvent(IBundle input) {
        this.input = input;
    }

    @Override
    public void sendTo(SaveRestoreStateListener listener) {
        listener.onLoad(input);
    }
}
