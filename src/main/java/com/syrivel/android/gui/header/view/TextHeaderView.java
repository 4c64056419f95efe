/*
 * A bold, centred text header styled with BasicLayout and a colour resource. applyStrategy hands
 * the view itself to the strategy.
 */
package com.syrivel.android.gui.header.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.gui.header.Header;
import com.syrivel.android.gui.header.strategy.HeaderStrategy;

public class TextHeaderView extends TextView implements Header {

    public TextHeaderView(Context context, String text) {
        // The four-argument constructor applies BasicLayout as the default style, with no
        // attributes and no default style attribute.
        super(context, null, 0, R.style.BasicLayout);
        setText(text);
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(context.getResources().getColor(R.color.list_feature_stop_color));
    }

    public void applyStrategy(HeaderStrategy strategy) {
        strategy.apply(this);
    }
}
