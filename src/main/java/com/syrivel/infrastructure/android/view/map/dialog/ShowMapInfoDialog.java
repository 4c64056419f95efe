/*
 * Shows a fixed help alert built from two string resources each time show runs. OK has no listener
 * and only closes the alert, so nothing is reported back.
 */
package com.syrivel.infrastructure.android.view.map.dialog;

import android.app.AlertDialog;
import android.content.Context;
import com.syrivel.android.R;
import com.syrivel.domain.map.dialog.Dialog;

/**
 * How to use the map.
 */
public class ShowMapInfoDialog implements Dialog {

    private final Context context;

    public ShowMapInfoDialog(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.map_info_dialog_title)
                .setMessage(R.string.map_info_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
