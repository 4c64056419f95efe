/*
 * On each show, builds a two-button alert from resource ids for the title and message, and sends
 * the buttons to the handler's onOk and onCancel.
 */
package com.syrivel.infrastructure.android.view.map.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.domain.map.dialog.result.OkCancelDialogHandler;

public class OkCancelDialog implements Dialog {

    private final Context context;
    /**
     * These are resource ids, not text; the int overloads of setTitle and setMessage look them up
     * through the context.
     */
    private final int title;
    private final int message;
    private final OkCancelDialogHandler handler;

    public OkCancelDialog(Context context, int title, int message, OkCancelDialogHandler handler) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.onOk();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.onCancel();
                    }
                })
                .show();
    }
}
