/*
 * Draws a bar gauge: a full-size rounded background, then a progress rectangle sized by
 * progress/max, filling from the left when orientation is 0 and from the bottom otherwise. The
 * fill is a solid color or a linear gradient that is rebuilt only when the gradient colors change.
 * When the corner radius is positive, drawing is clipped to a rounded path rebuilt in
 * onSizeChanged. setProgress clamps to max and posts a redraw; startAnimation drives it from 1 to
 * 100 every three seconds, repeating until stopAnimation.
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

import com.garrilix.walk.R;

public class BatteryProgressView extends View {

    private Paint paint; // 画笔
    private Path path; // 路径
    private RectF rect; // 区域

    private LinearGradient gradient; // 渐变色
    private Matrix gradientMatrix; // 渐变矩阵

    private int width; // 测量宽
    private int height; // 测量高

    /**
     * With the default 100, the animator's 1 to 100 range sweeps the whole bar; another max
     * changes how much of it the sweep covers.
     */
    private float max = 100.f; // 最大值
    private float progress; // 当前进度
    private int progressColor; // 进度颜色
    private int orientation; // 方向

    private int backgroundColor;

    private boolean hasGradient; // 是否有渐变色
    private int gradientStartColor; // 渐变色
    private int gradientEndColor; // 渐变色

    /**
     * The colors the current gradient was built from, so onDraw creates a new LinearGradient only
     * when they differ.
     */
    private int lastStartColor;
    private int lastEndColor;
    private float roundRadius;

    private boolean animating;

    private ValueAnimator animator;

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
        // Defaults: opaque green progress, transparent background, horizontal orientation, square
        // corners.
        progressColor = ta.getColor(R.styleable.BatteryProgressView_bpvProgressColor, 0xFF00FF00);
        backgroundColor = ta.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, 0x0);
        orientation = ta.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        roundRadius = ta.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0);
        ta.recycle();
        initDrawObjects();
    }

    private void initDrawObjects() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();
    }

    private void setupAnimator() {
        // Each start makes a new animator. With max 100, percent runs from 0.01 to 1 in three
        // seconds, then repeats.
        animator = ValueAnimator.ofFloat(1.0f, 100.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::onAnimatorUpdate);
    }

    private void onAnimatorUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // Updates are applied only while the flag is set, so stopAnimation halts the bar even if
        // an update still arrives.
        if (animating) {
            setProgress(progress);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (roundRadius > 0) {
            // Clips both the background and the progress rectangle to the rounded outline built in
            // onSizeChanged.
            canvas.clipPath(path);
        }

        try {
            rect.set(0, 0, width, height);
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

            // For example, progress 40 with max 100 gives 0.4: on a horizontal 200-pixel bar the
            // fill spans 0 to 80; on a vertical 50-pixel bar it spans 30 to 50.
            float percent = progress / max;
            if (orientation == 0) {
                rect.set(0, 0, width * percent, height);
            } else {
                rect.set(0, height - height * percent, width, height);
            }

            if (percent != 0) {
                if (hasGradient) {
                    if (gradientStartColor != lastStartColor
                            || gradientEndColor != lastEndColor) {
                        lastStartColor = gradientStartColor;
                        lastEndColor = gradientEndColor;

                        // The gradient spans the top two thirds of the height (integer division:
                        // height 30 gives 20), mirrored beyond that.
                        gradient = new LinearGradient(0, 0, 0, height * 2 / 3, gradientStartColor,
                                gradientEndColor, Shader.TileMode.MIRROR);

                        // The matrix is made once, with the size and orientation current at that
                        // moment, and reused for every later gradient.
                        if (gradientMatrix == null) {
                            gradientMatrix = new Matrix();
                            if (orientation == 0) {
                                gradientMatrix.setRotate(180, width / 2, height / 2);
                            } else {
                                gradientMatrix.setRotate(90, width / 2, height / 2);
                            }
                        }

                        gradient.setLocalMatrix(gradientMatrix);
                    }

                    // Once a shader is set it supplies the fill, not the color.
                    paint.setColor(progressColor);
                    paint.setShader(gradient);

                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                }
            } else {
                paint.setShader(null);
                // A zero percent paints transparent, so only the background shows.
                paint.setColor(0x0);
            }
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED spec gives zero in that dimension, so the view then has no size to draw
        // in.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        } else {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the width and height kept by onMeasure rather than the w and h passed in.
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
    }

    /**
     * 设置最大值
     */
    public synchronized void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // postInvalidate lets this be called off the UI thread; values above max draw a full bar.
        this.progress = Math.min(progress, max);
        postInvalidate();
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
    }

    public void startAnimation() {
        // Does nothing while an animation is already running.
        if (animating) {
            return;
        }
        setupAnimator();
        animating = true;
        animator.start();
    }

    public void stopAnimation() {
        animating = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void reset() {
        stopAnimation();
        // Stops the sweep and leaves the bar full at 100, which is full only while max is 100.
        setProgress(100);
    }

    /**
     * 设置渐变色
     */
    public void setGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
        // Only this setter sets hasGradient, so once called the fill uses a gradient from then on.
        hasGradient = true;
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }
}
