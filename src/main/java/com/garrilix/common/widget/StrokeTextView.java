/*
 * When a stroke colour is set, draws the text twice. The first pass outlines the letters in that
 * colour with a stroke about 2dp wide, and the second draws the normal filled text on top, which
 * covers the inner half of the stroke.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose letters are outlined in a stroke colour (none until one is set). */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A colour of 0 means no outline, so a fully transparent stroke colour also turns the
        // first pass off.
        if (strokeColor != 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // setTextColor is how the first pass gets the stroke colour. The FILL style and the
            // saved colour must be restored before the second pass, or the text would stay
            // outlined.
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
    }
}
