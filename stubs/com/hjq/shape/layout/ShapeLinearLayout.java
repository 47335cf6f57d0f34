// Stand-in for hjq ShapeView's ShapeLinearLayout (com.hjq.shape, not served by the registry):
// a LinearLayout that draws its "ShapeView" attributes as its background shape.
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * A LinearLayout that, when its XML sets any ShapeView attribute, builds a shape from those
 * attributes and installs it as its background.
 */
public class ShapeLinearLayout extends LinearLayout {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a);
        if (a.getIndexCount() > 0) {
            shapeDrawableBuilder.intoBackground();
        }
        a.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
