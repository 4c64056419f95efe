/*
 * Hears four moments: saving and loading plain state through a bundle, and saving and restoring
 * costly objects through an object bundle.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;

public interface SaveRestoreStateListener extends EventListener {

    void onSave(IBundle output);

    void onLoad(IBundle input);

    void onExpensiveObjectRestored(IObjectBundle objectBundle);

    void onExpensiveObjectSaved(IObjectBundle objectBundle);
}
