/*
 * Wraps a platform progress dialog that is created once, in the constructor, so show and dismiss
 * act on the same instance and the handler is attached before the dialog ever appears.
 */
package com.syrivel.infrastructure.android.view.map.dialog;

import android.content.Context;
import android.content.DialogInterface;
import com.syrivel.domain.map.dialog.ProgressDialog;
import com.syrivel.domain.map.dialog.result.DismissDialogHandler;

/**
 * A spinner with a message; the handler hears when it goes away.
 */
public class LoadingDialog implements ProgressDialog {

    /**
     * Fully qualified because the domain ProgressDialog interface this class implements already
     * uses the simple name.
     */
    private final android.app.ProgressDialog dialog;

    public LoadingDialog(Context context, String message, final DismissDialogHandler handler) {
        dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.onDismiss();
            }
        });
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
