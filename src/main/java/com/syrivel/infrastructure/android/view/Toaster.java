/*
 * Collects a message and a duration through setters, then show builds and shows a new Toast from
 * them. The same Toaster can be shown again after either value changes.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private final Context context;
    private String message;
    /**
     * LENGTH_SHORT unless setDuration is called. Toast expects LENGTH_SHORT or LENGTH_LONG.
     */
    private int duration = Toast.LENGTH_SHORT;

    public Toaster(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(context, message, duration).show();
    }
}
