/*
 * Draws a liquid fill whose top edge sits at progress/max of the view's height, made of two
 * scrolling sine layers clipped to a shape with a curved bottom. onSizeChanged builds one sine
 * period across the pixel columns plus the clip path; each onDraw rotates that period by two
 * offsets into per-layer buffers, draws one vertical line per column, advances the offsets and,
 * while waveHeight is above zero, asks for another frame. startAnimation can also sweep progress
 * from 3 to 100 every 3.5 s, running the repeat callback at each loop.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

//水波球view
public class WaveProgressView extends View {

    private final int defaultWaveColor = Color.parseColor("#a1ccf2");
    protected Context context;

    /**
     * One full sine period across the width, valued from -2×waveHeight to 0.
     */
    private float[] sineWave;    //保存正弦曲线的一个波脉冲
    private float[] wave1Heights;   //添加波脉冲到正弦函数曲线
    private float[] wave2Heights;

    private Path wavePath;              //裁剪的路径
    private Paint backPaint, frontPaint;          //波浪画笔
    private int max;
    /**
     * Pixels from the attribute, default 15; also gates the redraw loop in onDraw.
     */
    private float waveHeight;
    private int progress;
    private int width;    //波浪宽度
    private int height;
    /**
     * Column shift of each layer, kept within 0..width so shiftWaveBuffers can split the copy.
     */
    private int wave1Offset; //波浪偏移
    private int wave2Offset;
    private int waveColor;
    private int waveSpeed1;
    private int waveSpeed2;

    private ValueAnimator progressAnimator;
    /**
     * Set by stopAnimation so updates still delivered by a cancelled animator leave progress
     * alone.
     */
    private boolean isStopped;
    private Runnable repeatRunnable;

    public WaveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    //初始化动画部分
    private void initAnimator() {
        //数值动画生成
        progressAnimator = ValueAnimator.ofFloat(3, 100);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(3500);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (!isStopped) {
                    // The cast truncates, e.g. 57.9 sets 57.
                    setProgress((int) progress);
                }
            }
        });

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Runs once per loop, when the sweep jumps back to 3.
                if (repeatRunnable != null) {
                    repeatRunnable.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /*调整波浪样式*/
    private void shiftWaveBuffers() {
        // Rotates sineWave left by each offset: the tail from the offset goes first, then the
        // head. Example, width 4 and offset 1: [s0,s1,s2,s3] becomes [s1,s2,s3,s0]. An offset
        // equal to the width copies nothing first and the whole array second.
        int preBackLen = sineWave.length - wave1Offset;
        int preFrontLen = sineWave.length - wave2Offset;
        System.arraycopy(sineWave, wave1Offset, wave1Heights, 0, preBackLen);
        System.arraycopy(sineWave, 0, wave1Heights, preBackLen, wave1Offset);
        System.arraycopy(sineWave, wave2Offset, wave2Heights, 0, preFrontLen);
        System.arraycopy(sineWave, 0, wave2Heights, preFrontLen, wave2Offset);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
        waveColor = ta.getColor(R.styleable.WaveProgressView_wave_color, defaultWaveColor);
        max = ta.getInt(R.styleable.WaveProgressView_wave_max, 100);
        waveHeight = ta.getDimension(R.styleable.WaveProgressView_wave_height, 15);
        wavePath = new Path();
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(waveColor);
        backPaint.setAntiAlias(false);
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        frontPaint = new Paint();
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(waveColor);
        frontPaint.setAntiAlias(false);
        new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initial progress from XML, default 0, which puts the fill top at the bottom edge.
        setProgress(ta.getInt(R.styleable.WaveProgressView_wave_progress, 0));
        ta.recycle();
    }

    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 设置不规则容器 截取范围
        canvas.clipPath(wavePath);
        // Relies on the buffers allocated by onSizeChanged.
        shiftWaveBuffers();
        // Example: height 200, progress 50, max 100 give top = 100. There is no clamping, so
        // progress above max puts top above the view.
        float top = height - height * ((float) progress / max);

        // Sine values are at most 0, so subtracting them places each column's edge between top and
        // top + 2×waveHeight; the line then runs down to the bottom.
        for (int i = 0; i < width; i++) {
            //第一个正弦波脉冲偏移
            canvas.drawLine(i, top - wave1Heights[i], i, height, backPaint);
        }
        // The second layer is drawn after the first, so it covers it where they overlap.
        for (int i = 0; i < width; i++) {
            //第2个正弦波脉冲偏移
            canvas.drawLine(i, top - wave2Heights[i], i, height, frontPaint);
        }
        canvas.restore();
        //波浪速度
        wave1Offset += waveSpeed1;
        wave2Offset += waveSpeed2;
        // Each offset wraps to 0 once it reaches (first) or passes (second) the width, staying a
        // valid split point for the next shiftWaveBuffers.
        if (wave1Offset >= width) wave1Offset = 0;
        if (wave2Offset > width) wave2Offset = 0;
        // Each frame requests the next, so the wave keeps scrolling even with no animator running.
        if (waveHeight > 0)
            postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Offsets beyond the new width would break the array splits, so they restart at 0.
        if (wave1Offset > width) wave1Offset = 0;
        if (wave2Offset > width) wave2Offset = 0;
        sineWave = new float[width];
        wave1Heights = new float[width];
        wave2Heights = new float[width];

        final double PI2 = Math.PI * 2;
        //周期
        float f = (float) (PI2 / width);
        for (int i = 0; i < width; i++)
            sineWave[i] = (float) (waveHeight * Math.sin(i * f) - waveHeight);
        wavePath.reset();
        // Top and sides are straight; the bottom runs from height-15 on each side through a
        // quadratic curve whose control point is 15 below the bottom edge.
        wavePath.moveTo(0, 0);
        wavePath.lineTo(width, 0);
        wavePath.lineTo(width, height - 15);
        wavePath.quadTo(width / 2f, height + 15, 0, height - 15);
        wavePath.close();

        Rect rect = new Rect(0, 0, width, height);

        // Pixels per frame, scaled so a 330 dp wide view moves 4 dp and 6 dp; integer division
        // truncates, so a narrow enough view gets speed 0 and stays still.
        waveSpeed1 = dpToPx(context, 4) * width / dpToPx(context, 330);
        waveSpeed2 = dpToPx(context, 6) * width / dpToPx(context, 330);
    }

    public void setAnimatorReplaceListener(Runnable listener) {
        repeatRunnable = listener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        // No range check; postInvalidate allows calls from any thread.
        this.progress = progress;
        this.postInvalidate();
    }

    public void setWaveColor(int color) {
        this.backPaint.setColor(color);
        this.frontPaint.setColor(color);

        invalidate();
    }

    /**
     * Separate colours give the back and front layers a two-tone look.
     */
    public void setWaveColors(int backColor, int frontColor) {
        this.backPaint.setColor(backColor);
        this.frontPaint.setColor(frontColor);

        invalidate();
    }

    public boolean isAnimating() {
        return !isStopped && progressAnimator != null && progressAnimator.isRunning();
    }

    /**
     * Cancels any previous animator and builds a fresh one, so repeated calls restart the sweep
     * from 3 rather than stacking.
     */
    public void startAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        initAnimator();
        isStopped = false;
        progressAnimator.start();
    }

    /**
     * The flag is set first so an update delivered during cancel is ignored; progress stays at its
     * last value.
     */
    public void stopAnimation() {
        isStopped = true;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

}
