package com.syrivel.infrastructure.android.view.map.builder;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.domain.map.builder.MapNotificationBuilder;
import com.syrivel.domain.map.notification.VisualNotification;
import com.syrivel.infrastructure.android.view.Toaster;

public class AndroidMapNotificationBuilder implements MapNotificationBuilder {

    private final Context context;

    public AndroidMapNotificationBuilder(Context context) {
        this.context = context;
    }

    /** A toast, so that it stays in sight while the map screen closes. */
    @Override
    public VisualNotification createMapNotFoundNotification() {
        return new VisualNotification() {
            @Override
            public void show() {
                Toaster toaster = new Toaster(context);
                toaster.setMessage(context.getString(R.string.map_error_msg_map_not_found));
                toaster.show();
            }
        };
    }
}
