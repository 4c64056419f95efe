/*
 * A horizontal bar of two equal-width buttons created in code. The constructor takes an
 * AttributeSet, so the bar can be declared in layout XML. The setters reach the buttons for text,
 * image and click listener, and the subclass uses the package-visible fields directly.
 */
package com.syrivel.infrastructure.android.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A bar with a left and a right button, each with a text and an image.
 */
public class TwoButtonActionBar extends LinearLayout {

    /**
     * Package-private so that ThreeButtonActionBar, in the same package, can set their text and
     * visibility.
     */
    final Button leftButton;
    final Button rightButton;

    public TwoButtonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new Button(context);
        rightButton = new Button(context);
        // Width 0 with weight 1 on both buttons splits the width evenly, whatever their texts are.
        addView(leftButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setLeftButtonImage(int resId) {
        // The arguments are left, top, right and bottom, so the image goes left of the text at its
        // own size. Passing 0 removes it.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightButtonImage(int resId) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickListenerLeftButton(View.OnClickListener listener) {
        // Replaces any earlier listener on that button.
        leftButton.setOnClickListener(listener);
    }

    public void setOnClickListenerRightButton(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
