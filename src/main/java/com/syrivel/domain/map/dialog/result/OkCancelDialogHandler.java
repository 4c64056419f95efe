/*
 * Learns which of the two buttons closed a dialog.
 */
package com.syrivel.domain.map.dialog.result;

public interface OkCancelDialogHandler {

    void onOk();

    void onCancel();
}
