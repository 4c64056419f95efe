/*
 * A full-width, content-height LinearLayout that stacks its children vertically.
 */
package com.syrivel.android.gui.header.view;

import android.content.Context;
import android.widget.LinearLayout;

public class TextHeaderListView extends LinearLayout {

    public TextHeaderListView(Context context) {
        super(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
    }
}
