/*
 * Callback run once a dialog has been dismissed.
 */
package com.syrivel.domain.map.dialog.result;

public interface DismissDialogHandler {

    void onDismiss();
}
