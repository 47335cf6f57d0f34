/*
 * Draws a round wheel split into equal sectors, one for each name in prizes, and writes each name
 * near the middle of its sector. rotateTo animates the view's own rotation property rather than
 * redrawing the sectors. The rotating flag blocks a second spin until the animator reports its
 * end, and only then does the listener get the index. setPrizes must come before rotateTo, because
 * with no prizes rotateTo returns without spinning.
 */
package com.garrilix.common.widget.wheelsurfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A prize wheel: one sector per prize name, clockwise from the top. {@link #rotateTo} spins it so
 * that the pointer at the top rests on the given sector, then tells the listener.
 */
public class WheelSurfView extends View {

    public interface OnRotateListener {
        void onRotateEnd(int index);
    }

    /**
     * Sector colours alternate by index. With an odd count, the first and last sectors share a
     * colour; with 5 sectors, sectors 0 and 4 both take the first colour.
     */
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF7043};
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<String> prizes = new ArrayList<>();
    /**
     * Set just before the animator starts and cleared in onAnimationEnd, which is also the only
     * place the listener is called.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPrizes(List<String> names) {
        prizes.clear();
        prizes.addAll(names);
        invalidate();
    }

    public boolean isRotating() {
        return rotating;
    }

    /** Spins a few turns and stops with sector {@code index} under the pointer. */
    public void rotateTo(int index, OnRotateListener listener) {
        if (prizes.isEmpty() || rotating) {
            return;
        }
        float sweep = 360f / prizes.size();
        // The sector's centre sits at index*sweep+sweep/2 degrees clockwise from the top, and
        // turning clockwise by 360 minus that brings it under the pointer, after five turns minus
        // the offset. For example, with 8 prizes and index 2: sweep 45, centre 112.5, target
        // 1800-112.5 = 1687.5, which is 4 turns plus 247.5, and 112.5+247.5 lands at the top.
        float target = 360f * 5 - (index * sweep + sweep / 2);
        rotating = true;
        // The animator also starts from 0, so the target is measured from the unrotated wheel and
        // not from where the last spin stopped.
        setRotation(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0, target);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the flag is cleared and the listener
                // called either way.
                rotating = false;
                if (listener != null) {
                    listener.onRotateEnd(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (prizes.isEmpty()) {
            return;
        }
        // The wheel is the largest square centred in the view. For example, a 600x400 view gives
        // size 400 and bounds (100, 0, 500, 400).
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / prizes.size();
        for (int i = 0; i < prizes.size(); i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            // drawArc measures 0 degrees at three o'clock and goes clockwise, so -90 makes sector
            // 0 begin at the top, where the pointer is.
            float start = -90 + i * sweep;
            canvas.drawArc(bounds, start, sweep, true, sectorPaint);
            double mid = Math.toRadians(start + sweep / 2);
            float r = size * 0.32f;
            // With centred alignment, the point is the middle of the text's baseline, so each name
            // sits just above its sector's midline point.
            canvas.drawText(prizes.get(i), bounds.centerX() + (float) (r * Math.cos(mid)),
                    bounds.centerY() + (float) (r * Math.sin(mid)), textPaint);
        }
    }
}
