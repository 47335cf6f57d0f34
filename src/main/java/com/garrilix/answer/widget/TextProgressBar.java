/*
 * Draws its progress text after the normal bar, so the text sits on top, centred both ways.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that prints "progress/max" over its middle. */
public class TextProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Without a style attribute, the bar takes the platform's horizontal style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This converts 11sp to pixels: with a scaledDensity of 3, the text size is 33px.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The text drawn over the bar. */
    public String getText() {
        return getProgress() + "/" + getMax();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puts the baseline so that the text's middle meets the bar's middle. For example, height
        // 40, ascent -10 and descent 3 give 20 - (-7)/2 = 23.5.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getText(), getWidth() / 2f, y, textPaint);
    }
}
