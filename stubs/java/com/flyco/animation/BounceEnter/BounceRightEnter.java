package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Stand-in for FlycoDialog's enter animation: the view comes in from the right with a bounce. */
public class BounceRightEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", width, -30, 10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
    }
}
