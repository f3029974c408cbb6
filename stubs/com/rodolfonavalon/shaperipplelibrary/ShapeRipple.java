// Small replacement for ShapeRipple (com.rodolfonavalon.shaperipplelibrary), not the real library:
// a View drawing rings of its shape that grow from the centre to the edge, evenly spaced, on an
// endless ValueAnimator that runs while the view is attached. With colour transition each ring
// fades from the ripple colour to transparent as it grows.
package com.rodolfonavalon.shaperipplelibrary;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.rodolfonavalon.shaperipplelibrary.model.BaseShape;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

public class ShapeRipple extends View {
    private static final int DEFAULT_RIPPLE_COLOR = Color.parseColor("#FFF44336");
    private static final int DEFAULT_RIPPLE_TO_COLOR = Color.parseColor("#00FFFFFF");

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private BaseShape rippleShape = new Circle();
    private int rippleColor = DEFAULT_RIPPLE_COLOR;
    private int rippleCount = 3;
    private boolean enableSingleRipple;
    private boolean enableColorTransition;

    public ShapeRipple(Context context) {
        this(context, null);
    }

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setRippleShape(BaseShape rippleShape) {
        this.rippleShape = rippleShape;
        invalidate();
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        invalidate();
    }

    public void setRippleCount(int rippleCount) {
        this.rippleCount = rippleCount;
        invalidate();
    }

    public void setRippleDuration(int millis) {
        animator.setDuration(millis);
        if (animator.isStarted()) startRipple();
    }

    public void setEnableSingleRipple(boolean enableSingleRipple) {
        this.enableSingleRipple = enableSingleRipple;
        invalidate();
    }

    public void setEnableColorTransition(boolean enableColorTransition) {
        this.enableColorTransition = enableColorTransition;
        invalidate();
    }

    public void setEnableStrokeStyle(boolean enableStrokeStyle) {
        shapePaint.setStyle(enableStrokeStyle ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    /** (Re)starts the ripples from the centre. */
    public void startRipple() {
        animator.cancel();
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = enableSingleRipple ? 1 : Math.max(1, rippleCount);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Object animatedValue = animator.getAnimatedValue();
        float value = animatedValue instanceof Float ? (Float) animatedValue : 0f;
        for (int i = 0; i < count; i++) {
            float fraction = (value + (float) i / count) % 1f;
            int color = enableColorTransition
                    ? (Integer) argbEvaluator.evaluate(fraction, rippleColor, DEFAULT_RIPPLE_TO_COLOR)
                    : rippleColor;
            rippleShape.onDraw(canvas, getWidth() / 2, getHeight() / 2, fraction * maxRadius, color, i, shapePaint);
        }
    }
}
