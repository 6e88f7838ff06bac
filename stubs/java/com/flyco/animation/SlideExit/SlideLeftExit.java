package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Stand-in for FlycoDialog's exit animation: the view slides out to the left. */
public class SlideLeftExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, -width),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
