/*
 * Follows a vertical drag from its own touch events, moving by half the finger's travel and
 * reporting each step to the callbacks. On release, the callbacks are told of a dismiss only once
 * that half reaches 100 dp, which means 200 dp of finger travel; otherwise the layout springs back
 * over 200 ms.
 */
package com.commit451.elasticdragdismisslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the drag-dismiss library's layout: a vertical LinearLayout that follows a vertical
 * drag with damped movement, tells its callbacks of each step (onDrag), and on release either
 * calls onDragDismissed (dragged past the dismiss distance) or springs back.
 */
public class ElasticDragDismissLinearLayout extends LinearLayout {
    private static final float ELASTICITY = 0.5f;
    private final float dismissDistance;
    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();
    private float downY;

    public ElasticDragDismissLinearLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dismissDistance = 100 * context.getResources().getDisplayMetrics().density;
    }

    public void addListener(ElasticDragDismissCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float raw = event.getRawY() - downY;
                float elastic = raw * ELASTICITY;
                setTranslationY(elastic);
                for (ElasticDragDismissCallback callback : callbacks) {
                    callback.onDrag(Math.min(1f, Math.abs(elastic) / dismissDistance), elastic,
                            Math.min(1f, Math.abs(raw) / dismissDistance), raw);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getRawY() - downY) * ELASTICITY >= dismissDistance) {
                    for (ElasticDragDismissCallback callback : callbacks) {
                        callback.onDragDismissed();
                    }
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
