/*
 * Each method returns the index of one shape attribute within the generated
 * R.styleable.ShapeEditText array. The indices are meaningful only for a TypedArray obtained with
 * that array, because another styleable orders its attributes differently. The class holds no
 * state, and each call simply reads the R constant, so any instance gives the same answers.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * shape 属性 id 代理类
 */
public final class ShapeEditTextAttrs implements ShapeAttrIndexes, ShapeAttrProvider {

    /**
     * Focused, pressed, disabled and selected variants exist for the stroke, solid and text
     * colors. This one is the focused-state stroke color attribute.
     */
    @Override
    public int strokeFocusedColor() {
        return R.styleable.ShapeEditText_shape_strokeFocusedColor;
    }

    /**
     * Start, center and end text colors, together with textGradientOrientation, form the set of
     * text gradient attributes, each with its own index.
     */
    @Override
    public int textStartColor() {
        return R.styleable.ShapeEditText_shape_textStartColor;
    }

    /**
     * gradientRadius, centerX, centerY and angle are sibling gradient attributes in the same
     * array. Each is read through its own index rather than derived from this one.
     */
    @Override
    public int gradientType() {
        return R.styleable.ShapeEditText_shape_gradientType;
    }

    @Override
    public int textEndColor() {
        return R.styleable.ShapeEditText_shape_textEndColor;
    }

    @Override
    public int dashGap() {
        return R.styleable.ShapeEditText_shape_dashGap;
    }

    @Override
    public int strokeEndColor() {
        return R.styleable.ShapeEditText_shape_strokeEndColor;
    }

    @Override
    public int textCenterColor() {
        return R.styleable.ShapeEditText_shape_textCenterColor;
    }

    @Override
    public int centerY() {
        return R.styleable.ShapeEditText_shape_centerY;
    }

    @Override
    public int solidFocusedColor() {
        return R.styleable.ShapeEditText_shape_solidFocusedColor;
    }

    @Override
    public int gradientRadius() {
        return R.styleable.ShapeEditText_shape_gradientRadius;
    }

    @Override
    public int strokeWidth() {
        return R.styleable.ShapeEditText_shape_strokeWidth;
    }

    @Override
    public int centerX() {
        return R.styleable.ShapeEditText_shape_centerX;
    }

    /**
     * shadowSize, shadowColor, shadowOffsetX and shadowOffsetY are four separate attributes. A
     * TypedArray may contain any subset of them.
     */
    @Override
    public int shadowSize() {
        return R.styleable.ShapeEditText_shape_shadowSize;
    }

    @Override
    public int textPressedColor() {
        return R.styleable.ShapeEditText_shape_textPressedColor;
    }

    @Override
    public int textStrokeColor() {
        return R.styleable.ShapeEditText_shape_textStrokeColor;
    }

    /**
     * dashWidth and dashGap are separate entries, so one can be set in a layout without the other.
     */
    @Override
    public int dashWidth() {
        return R.styleable.ShapeEditText_shape_dashWidth;
    }

    @Override
    public int shadowColor() {
        return R.styleable.ShapeEditText_shape_shadowColor;
    }

    @Override
    public int textDisabledColor() {
        return R.styleable.ShapeEditText_shape_textDisabledColor;
    }

    @Override
    public int textStrokeSize() {
        return R.styleable.ShapeEditText_shape_textStrokeSize;
    }

    /**
     * The four corner radii have their own indices, next to the single radius attribute, so each
     * corner can be read separately from the shared value.
     */
    @Override
    public int bottomRightRadius() {
        return R.styleable.ShapeEditText_shape_bottomRightRadius;
    }

    @Override
    public int shadowOffsetY() {
        return R.styleable.ShapeEditText_shape_shadowOffsetY;
    }

    @Override
    public int solidDisabledColor() {
        return R.styleable.ShapeEditText_shape_solidDisabledColor;
    }

    @Override
    public int startColor() {
        return R.styleable.ShapeEditText_shape_startColor;
    }

    @Override
    public int textGradientOrientation() {
        return R.styleable.ShapeEditText_shape_textGradientOrientation;
    }

    /**
     * thicknessRatio and innerRadiusRatio sit beside thickness and innerRadius as separate
     * attributes, so a ratio and an absolute size can both appear in one TypedArray.
     */
    @Override
    public int thicknessRatio() {
        return R.styleable.ShapeEditText_shape_thicknessRatio;
    }

    @Override
    public int radius() {
        return R.styleable.ShapeEditText_shape_radius;
    }

    @Override
    public int centerColor() {
        return R.styleable.ShapeEditText_shape_centerColor;
    }

    @Override
    public int textSelectedColor() {
        return R.styleable.ShapeEditText_shape_textSelectedColor;
    }

    @Override
    public int solidColor() {
        return R.styleable.ShapeEditText_shape_solidColor;
    }

    @Override
    public int strokeDisabledColor() {
        return R.styleable.ShapeEditText_shape_strokeDisabledColor;
    }

    @Override
    public int innerRadius() {
        return R.styleable.ShapeEditText_shape_innerRadius;
    }

    @Override
    public int angle() {
        return R.styleable.ShapeEditText_shape_angle;
    }

    @Override
    public int endColor() {
        return R.styleable.ShapeEditText_shape_endColor;
    }

    /**
     * width and height here are the shape_width and shape_height attributes of this array,
     * distinct from any layout size attribute.
     */
    @Override
    public int height() {
        return R.styleable.ShapeEditText_shape_height;
    }

    @Override
    public int topLeftRadius() {
        return R.styleable.ShapeEditText_shape_topLeftRadius;
    }

    @Override
    public int width() {
        return R.styleable.ShapeEditText_shape_width;
    }

    @Override
    public int shadowOffsetX() {
        return R.styleable.ShapeEditText_shape_shadowOffsetX;
    }

    @Override
    public int thickness() {
        return R.styleable.ShapeEditText_shape_thickness;
    }

    @Override
    public int strokePressedColor() {
        return R.styleable.ShapeEditText_shape_strokePressedColor;
    }

    @Override
    public int useLevel() {
        return R.styleable.ShapeEditText_shape_useLevel;
    }

    /**
     * Unlike every other method, this returns ShapeEditText_shape, the index of the attribute
     * named shape itself, with no suffix.
     */
    @Override
    public int shape() {
        return R.styleable.ShapeEditText_shape;
    }

    @Override
    public int solidPressedColor() {
        return R.styleable.ShapeEditText_shape_solidPressedColor;
    }

    @Override
    public int topRightRadius() {
        return R.styleable.ShapeEditText_shape_topRightRadius;
    }

    @Override
    public int strokeColor() {
        return R.styleable.ShapeEditText_shape_strokeColor;
    }

    @Override
    public int solidSelectedColor() {
        return R.styleable.ShapeEditText_shape_solidSelectedColor;
    }

    @Override
    public int innerRadiusRatio() {
        return R.styleable.ShapeEditText_shape_innerRadiusRatio;
    }

    @Override
    public int textColor() {
        return R.styleable.ShapeEditText_shape_textColor;
    }

    @Override
    public int textFocusedColor() {
        return R.styleable.ShapeEditText_shape_textFocusedColor;
    }

    @Override
    public int bottomLeftRadius() {
        return R.styleable.ShapeEditText_shape_bottomLeftRadius;
    }

    /**
     * Stroke start, center and end colors mirror the text gradient trio, but they index the stroke
     * attributes.
     */
    @Override
    public int strokeStartColor() {
        return R.styleable.ShapeEditText_shape_strokeStartColor;
    }

    @Override
    public int strokeSelectedColor() {
        return R.styleable.ShapeEditText_shape_strokeSelectedColor;
    }

    @Override
    public int strokeCenterColor() {
        return R.styleable.ShapeEditText_shape_strokeCenterColor;
    }
}
