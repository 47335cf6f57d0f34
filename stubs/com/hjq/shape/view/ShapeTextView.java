// Stand-in for hjq ShapeView's ShapeTextView (com.hjq.shape, not served by the registry): a text
// view that draws its "ShapeView" attributes as its background shape and takes its text colours
// (by state, or a gradient) from its "ShapeTextView" attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShapeTextView extends AppCompatTextView {

    private final ShapeDrawableBuilder shapeDrawableBuilder;
    private int[] textGradientColors;
    private boolean textGradientVertical;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a);
        if (a.getIndexCount() > 0) {
            shapeDrawableBuilder.intoBackground();
        }
        a.recycle();

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        int[][] states = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
                {android.R.attr.state_focused}, {android.R.attr.state_selected}};
        int[] indexes = {R.styleable.ShapeTextView_shape_textPressedColor, R.styleable.ShapeTextView_shape_textDisabledColor,
                R.styleable.ShapeTextView_shape_textFocusedColor, R.styleable.ShapeTextView_shape_textSelectedColor};
        List<int[]> stateList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (t.hasValue(indexes[i])) {
                stateList.add(states[i]);
                colorList.add(t.getColor(indexes[i], 0));
            }
        }
        if (!stateList.isEmpty() || t.hasValue(R.styleable.ShapeTextView_shape_textColor)) {
            stateList.add(new int[]{});
            colorList.add(t.getColor(R.styleable.ShapeTextView_shape_textColor, getCurrentTextColor()));
            int[] colors = new int[colorList.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = colorList.get(i);
            }
            setTextColor(new ColorStateList(stateList.toArray(new int[0][]), colors));
        }
        if (t.hasValue(R.styleable.ShapeTextView_shape_textStartColor) && t.hasValue(R.styleable.ShapeTextView_shape_textEndColor)) {
            int start = t.getColor(R.styleable.ShapeTextView_shape_textStartColor, 0);
            int end = t.getColor(R.styleable.ShapeTextView_shape_textEndColor, 0);
            textGradientColors = t.hasValue(R.styleable.ShapeTextView_shape_textCenterColor)
                    ? new int[]{start, t.getColor(R.styleable.ShapeTextView_shape_textCenterColor, 0), end}
                    : new int[]{start, end};
            textGradientVertical = t.getInt(R.styleable.ShapeTextView_shape_textGradientOrientation, 0) == 1;
        }
        t.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    /**
     * The public ShapeTextView draws a text gradient through a span over the text itself. This
     * stub instead sets a shader on the paint that spans the whole view width or height, padding
     * included. It sets that shader only when the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (textGradientColors != null) {
            getPaint().setShader(new LinearGradient(0, 0, textGradientVertical ? 0 : w, textGradientVertical ? h : 0,
                    textGradientColors, null, Shader.TileMode.CLAMP));
        }
    }
}
