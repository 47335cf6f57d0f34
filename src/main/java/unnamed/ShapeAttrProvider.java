package unnamed;

/**
 * Indexes of a shape view's text-colour attributes (by state, gradient, text stroke) in its
 * attribute table.
 */
public interface ShapeAttrProvider {

    int textCenterColor();

    int textColor();

    int textDisabledColor();

    int textEndColor();

    int textFocusedColor();

    int textGradientOrientation();

    int textPressedColor();

    int textSelectedColor();

    int textStartColor();

    int textStrokeColor();

    int textStrokeSize();
}
