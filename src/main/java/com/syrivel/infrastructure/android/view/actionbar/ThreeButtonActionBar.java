/*
 * Extends the two-button bar with a third button placed between the inherited left and right
 * buttons. It also adds string-resource setters for all three texts, next to the inherited String
 * setters.
 */
package com.syrivel.infrastructure.android.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A two-button bar with a center button between the left and the right one.
 */
public class ThreeButtonActionBar extends TwoButtonActionBar {

    private final Button centerButton;

    public ThreeButtonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerButton = new Button(context);
        // Index 1 puts the button after the left one (index 0) and before the right one. With
        // weight 1 on each, the three buttons get one third of the width apiece.
        addView(centerButton, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Overloads the parent's String setter with a string resource id.
     */
    public void setLeftButtonText(int resId) {
        leftButton.setText(resId);
    }

    public void setCenterButtonText(int resId) {
        centerButton.setText(resId);
    }

    public void setRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    public void setCenterButtonImage(int resId) {
        // The image sits left of the text at its own size; resId 0 clears it.
        centerButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickListenerCenterButton(View.OnClickListener listener) {
        centerButton.setOnClickListener(listener);
    }

    public void hideLeftButton() {
        // GONE takes the button out of the layout, so the center and right buttons split the width
        // in halves.
        leftButton.setVisibility(View.GONE);
    }
}
