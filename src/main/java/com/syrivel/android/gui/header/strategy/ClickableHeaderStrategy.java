/*
 * Makes a header view clickable and gives it the action bar item background.
 */
package com.syrivel.android.gui.header.strategy;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.gui.header.Header;

public class ClickableHeaderStrategy implements HeaderStrategy {

    ClickableHeaderStrategy() {
    }

    @Override
    public void apply(Header banner) {
        // The cast requires the Header to be a View, which is true of both implementations shown.
        View view = (View) banner;
        view.setClickable(true);
        view.setBackgroundResource(R.drawable.action_bar_item);
    }
}
