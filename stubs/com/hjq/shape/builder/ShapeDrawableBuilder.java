// Stand-in for hjq ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served by the registry):
// builds a view's background shape (GradientDrawable: solid colour or gradient, corner radii,
// stroke with dashes, size, ring) from the "ShapeView" attributes, with pressed, disabled,
// focused and selected colours in a StateListDrawable.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.hjq.shape.R;

/**
 * The public builder has setters for radius, stroke and state colours, and also reads shadow
 * attributes, which it draws as a shadow around the shape. This stub offers only setSolidColor and
 * setSolidGradientColors, and it reads no shadow attributes.
 */
public class ShapeDrawableBuilder {

    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};

    private final View view;
    private final int shape;
    private final int width;
    private final int height;
    private int solidColor;
    private final Integer[] solidStateColors = new Integer[4];
    private final Integer[] strokeStateColors = new Integer[4];
    private int[] gradientColors;
    private final int angle;
    private final int gradientType;
    private final float centerX;
    private final float centerY;
    private final float gradientRadius;
    private final float radius;
    private final float[] cornerRadii;
    private final int strokeColor;
    private final int strokeWidth;
    private final float dashWidth;
    private final float dashGap;
    private final int innerRadius;
    private final float innerRadiusRatio;
    private final int thickness;
    private final float thicknessRatio;
    private final boolean useLevel;

    /** a: the view's attributes read with R.styleable.ShapeView. */
    public ShapeDrawableBuilder(View view, TypedArray a) {
        this.view = view;
        shape = a.getInt(R.styleable.ShapeView_shape, GradientDrawable.RECTANGLE);
        width = a.getDimensionPixelSize(R.styleable.ShapeView_shape_width, -1);
        height = a.getDimensionPixelSize(R.styleable.ShapeView_shape_height, -1);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        int[] solidStates = {R.styleable.ShapeView_shape_solidPressedColor, R.styleable.ShapeView_shape_solidDisabledColor,
                R.styleable.ShapeView_shape_solidFocusedColor, R.styleable.ShapeView_shape_solidSelectedColor};
        int[] strokeStates = {R.styleable.ShapeView_shape_strokePressedColor, R.styleable.ShapeView_shape_strokeDisabledColor,
                R.styleable.ShapeView_shape_strokeFocusedColor, R.styleable.ShapeView_shape_strokeSelectedColor};
        for (int i = 0; i < 4; i++) {
            solidStateColors[i] = a.hasValue(solidStates[i]) ? a.getColor(solidStates[i], 0) : null;
            strokeStateColors[i] = a.hasValue(strokeStates[i]) ? a.getColor(strokeStates[i], 0) : null;
        }
        if (a.hasValue(R.styleable.ShapeView_shape_startColor) && a.hasValue(R.styleable.ShapeView_shape_endColor)) {
            int start = a.getColor(R.styleable.ShapeView_shape_startColor, 0);
            int end = a.getColor(R.styleable.ShapeView_shape_endColor, 0);
            gradientColors = a.hasValue(R.styleable.ShapeView_shape_centerColor)
                    ? new int[]{start, a.getColor(R.styleable.ShapeView_shape_centerColor, 0), end}
                    : new int[]{start, end};
        }
        angle = a.getInt(R.styleable.ShapeView_shape_angle, 0);
        gradientType = a.getInt(R.styleable.ShapeView_shape_gradientType, GradientDrawable.LINEAR_GRADIENT);
        centerX = a.getFloat(R.styleable.ShapeView_shape_centerX, 0.5f);
        centerY = a.getFloat(R.styleable.ShapeView_shape_centerY, 0.5f);
        gradientRadius = a.getDimension(R.styleable.ShapeView_shape_gradientRadius, 0f);
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f);
        int[] corners = {R.styleable.ShapeView_shape_topLeftRadius, R.styleable.ShapeView_shape_topRightRadius,
                R.styleable.ShapeView_shape_bottomRightRadius, R.styleable.ShapeView_shape_bottomLeftRadius};
        float[] radii = null;
        for (int i = 0; i < 4; i++) {
            if (a.hasValue(corners[i])) {
                if (radii == null) {
                    radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                }
                radii[2 * i] = radii[2 * i + 1] = a.getDimension(corners[i], 0f);
            }
        }
        cornerRadii = radii;
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        dashWidth = a.getDimension(R.styleable.ShapeView_shape_dashWidth, 0f);
        dashGap = a.getDimension(R.styleable.ShapeView_shape_dashGap, 0f);
        innerRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shape_innerRadius, -1);
        innerRadiusRatio = a.getFloat(R.styleable.ShapeView_shape_innerRadiusRatio, 3f);
        thickness = a.getDimensionPixelSize(R.styleable.ShapeView_shape_thickness, -1);
        thicknessRatio = a.getFloat(R.styleable.ShapeView_shape_thicknessRatio, 9f);
        useLevel = a.getBoolean(R.styleable.ShapeView_shape_useLevel, false);
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    /** The shape is filled with a gradient from startColor to endColor. */
    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    /** Sets the built shape as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    private Drawable buildBackgroundDrawable() {
        int[][] states = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
                {android.R.attr.state_focused}, {android.R.attr.state_selected}};
        StateListDrawable list = null;
        for (int i = 0; i < 4; i++) {
            if (solidStateColors[i] == null && strokeStateColors[i] == null) {
                continue;
            }
            if (list == null) {
                list = new StateListDrawable();
            }
            list.addState(states[i], createShape(solidStateColors[i],
                    strokeStateColors[i] != null ? strokeStateColors[i] : strokeColor));
        }
        if (list == null) {
            return createShape(null, strokeColor);
        }
        list.addState(new int[]{}, createShape(null, strokeColor));
        return list;
    }

    /** solid: a state's own solid colour, or null for the normal fill (colour or gradient). */
    private GradientDrawable createShape(Integer solid, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        if (solid == null && gradientColors != null) {
            d.setColors(gradientColors);
            d.setOrientation(ORIENTATIONS[((angle % 360 + 360) % 360) / 45]);
            d.setGradientType(gradientType);
            d.setGradientCenter(centerX, centerY);
            if (gradientRadius > 0) {
                d.setGradientRadius(gradientRadius);
            }
        } else {
            d.setColor(solid != null ? solid : solidColor);
        }
        if (cornerRadii != null) {
            d.setCornerRadii(cornerRadii);
        } else {
            d.setCornerRadius(radius);
        }
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, stroke, dashWidth, dashGap);
        }
        if (width > 0 || height > 0) {
            d.setSize(width, height);
        }
        if (shape == GradientDrawable.RING) {
            if (innerRadius >= 0) {
                d.setInnerRadius(innerRadius);
            }
            d.setInnerRadiusRatio(innerRadiusRatio);
            if (thickness >= 0) {
                d.setThickness(thickness);
            }
            d.setThicknessRatio(thicknessRatio);
        }
        d.setUseLevel(useLevel);
        return d;
    }
}
