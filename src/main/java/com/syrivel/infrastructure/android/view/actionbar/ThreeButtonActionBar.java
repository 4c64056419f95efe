package com.syrivel.infrastructure.android.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A bar with a left, a center and a right button, each with a text and an image.
 */
public class ThreeButtonActionBar extends LinearLayout {

    private final Button leftButton;
    private final Button centerButton;
    private final Button rightButton;

    public ThreeButtonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = addButton(context);
        centerButton = addButton(context);
        rightButton = addButton(context);
    }

    private Button addButton(Context context) {
        Button button = new Button(context);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setLeftButtonText(int resId) {
        leftButton.setText(resId);
    }

    public void setCenterButtonText(int resId) {
        centerButton.setText(resId);
    }

    public void setRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    public void setLeftButtonImage(int resId) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setCenterButtonImage(int resId) {
        centerButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightButtonImage(int resId) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickListenerLeftButton(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnClickListenerCenterButton(View.OnClickListener listener) {
        centerButton.setOnClickListener(listener);
    }

    public void setOnClickListenerRightButton(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }
}
