/*
 * Callback that receives a dialog's request code, its result code and the data it returns.
 */
package com.syrivel.infrastructure.android.view.utils;

import android.content.Intent;

public interface DialogResultHandler {

    void handledDialogResult(int requestCode, int resultCode, Intent data);
}
