/*
 * Being an enum constant, one shared instance serves every view whose clicks must be ignored.
 */
package com.syrivel.android.uicomponents.common;

import android.view.View;

/** A click listener that does nothing. */
public enum NULLOnClickListener implements View.OnClickListener {
    NULL;

    @Override
    public void onClick(View view) {
    }
}
