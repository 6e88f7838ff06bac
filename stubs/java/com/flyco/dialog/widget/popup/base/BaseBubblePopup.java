package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Stand-in for FlycoDialog's bubble popup: a small dialog shown beside its anchor view, holding
 * the view that the subclass creates on a rounded bubble of the chosen colour, with optional
 * enter and exit animations. The setters chain.
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends Dialog {
    private View anchorView;
    private int bubbleColor = Color.WHITE;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private FrameLayout bubble;
    private boolean dismissing;

    public BaseBubblePopup(Context context) {
        super(context);
    }

    /** The content shown inside the bubble. */
    public abstract View onCreateBubbleView();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return self();
    }

    public T bubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        bubble = new FrameLayout(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bubbleColor);
        shape.setCornerRadius(8 * density);
        bubble.setBackground(shape);
        int pad = (int) (6 * density);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.addView(onCreateBubbleView());
        setContentView(bubble);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            // Unlike FlycoDialog's bubble popup, which draws a triangle pointing at its anchor,
            // this stub draws none and always sets the window at the anchor's right edge, level
            // with its top.
            params.x = location[0] + anchorView.getWidth();
            params.y = location[1];
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showAnim != null) showAnim.start(bubble, null);
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || bubble == null || dismissing) {
            super.dismiss();
            return;
        }
        dismissing = true;
        dismissAnim.start(bubble, new Runnable() {
            @Override
            public void run() {
                dismissing = false;
                BaseBubblePopup.super.dismiss();
            }
        });
    }
}
