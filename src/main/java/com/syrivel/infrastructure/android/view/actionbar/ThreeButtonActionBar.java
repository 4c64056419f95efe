package com.syrivel.infrastructure.android.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * The two-button bar with a center button between its left and right ones.
 */
public class ThreeButtonActionBar extends TwoButtonActionBar {

    private final Button centerButton;

    public ThreeButtonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerButton = new Button(context);
        addView(centerButton, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftButtonText(int resId) {
        setLeftButtonText(getContext().getString(resId));
    }

    public void setCenterButtonText(int resId) {
        centerButton.setText(resId);
    }

    public void setRightButtonText(int resId) {
        setRightButtonText(getContext().getString(resId));
    }

    public void setCenterButtonImage(int resId) {
        centerButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickListenerCenterButton(View.OnClickListener listener) {
        centerButton.setOnClickListener(listener);
    }

    public void hideLeftButton() {
        getChildAt(0).setVisibility(View.GONE);
    }
}
