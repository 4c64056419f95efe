/*
 * Builds the map's notices as VisualNotification objects whose show() does the Android work later,
 * so a caller can create a notice now and choose when to display it. Both notices capture the
 * context given at construction, and the route alert also captures the caller's handler so it can
 * report back.
 */
package com.syrivel.infrastructure.android.view.map.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syrivel.android.R;
import com.syrivel.domain.map.builder.MapNotificationBuilder;
import com.syrivel.domain.map.notification.VisualNotification;
import com.syrivel.domain.map.notification.handler.NotificationHandler;
import com.syrivel.infrastructure.android.view.Toaster;

public class AndroidMapNotificationBuilder implements MapNotificationBuilder {

    private final Context context;

    public AndroidMapNotificationBuilder(Context context) {
        this.context = context;
    }

    /** A toast, so that it stays in sight while the map screen closes. */
    @Override
    public VisualNotification createMapNotFoundNotification() {
        // A new Toaster is built on every show(), so showing the same notification twice builds
        // two toasts.
        return new VisualNotification() {
            @Override
            public void show() {
                Toaster toaster = new Toaster(context);
                toaster.setMessage(context.getString(R.string.map_error_msg_map_not_found));
                toaster.show();
            }
        };
    }

    /** An alert; the handler hears when it is closed, however it is closed. */
    @Override
    public VisualNotification createNoBoothFoundForRouteAlert(final NotificationHandler handler) {
        return new VisualNotification() {
            @Override
            public void show() {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.map_smart_route_instruction_message_title)
                        .setMessage(R.string.map_route_no_booth_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                handler.onNotificationDone();
                            }
                        })
                        .show();
            }
        };
    }
}
