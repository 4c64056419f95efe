/*
 * Rotates header views, switching child every ten seconds while attached to a window. Flipping
 * starts on attach and stops on detach. Push-up animations are installed once a second child
 * arrives.
 */
package com.syrivel.android.gui.header.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.syrivel.android.R;

public class RotativeHeaderView extends ViewFlipper implements Animation.AnimationListener {
    public RotativeHeaderView(Context context) {
        super(context);
        setFlipInterval(10 * 1000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFlipping();
    }

    @Override
    public void onDetachedFromWindow() {
        stopFlipping();
        // An IllegalArgumentException whose message contains the ViewFlipper "receiver not
        // registered" text is swallowed, and any other is rethrown.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered: android.widget.ViewFlipper")) {
                throw e;
            }
        }

    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Animations load only when the count reaches exactly two. A single child shows with no
        // animation, and later children reuse the same animations.
        if (getChildCount() == 2) {
            Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
            inAnimation.setAnimationListener(this);
            setInAnimation(inAnimation);
            Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
