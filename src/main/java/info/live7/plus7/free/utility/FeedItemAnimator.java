/*
 * Plays a 300 ms bounce on an ImageView, scaling both axes together. When it ends it optionally
 * swaps the drawable and then calls DoAction. Callers can therefore change the icon and run
 * follow-up work only after the motion is done.
 */
package info.live7.plus7.free.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * A short bounce of an icon; at its end the icon shows the given drawable (none for -1) and the
 * action runs.
 */
public class FeedItemAnimator {

    public void animateHeartButton(final ImageView image, final DoAction action, final int drawable) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run through the same keyframes: they shrink to 0.6, overshoot to 1.2 and
        // settle back at 1.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.6f, 1.2f, 1f),
                ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.6f, 1.2f, 1f));
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // -1 leaves the current picture, for a bounce that should not change the icon.
                if (drawable != -1) {
                    image.setImageResource(drawable);
                }
                // Runs after any drawable swap, even when the drawable is left unchanged.
                action.doSomeWork();
            }
        });
        animatorSet.start();
    }

    public interface DoAction {
        void doSomeWork();
    }
}
