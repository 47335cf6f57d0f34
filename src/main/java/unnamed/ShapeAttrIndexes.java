/*
 * Each method returns where one background-shape attribute sits in a view's attribute table, so
 * code reading shapes can work with any view whose implementation supplies these positions. The
 * methods hold no attribute values themselves, only indexes, and are listed alphabetically rather
 * than by group.
 */
package unnamed;

/**
 * Indexes of a shape view's background-shape attributes (solid, stroke, radii, gradient, size,
 * ring, shadow) in its attribute table.
 */
public interface ShapeAttrIndexes {

    int angle();

    int bottomLeftRadius();

    int bottomRightRadius();

    int centerColor();

    int centerX();

    int centerY();

    int dashGap();

    int dashWidth();

    int endColor();

    int gradientRadius();

    int gradientType();

    int height();

    int innerRadius();

    int innerRadiusRatio();

    int radius();

    int shadowColor();

    int shadowOffsetX();

    int shadowOffsetY();

    int shadowSize();

    int shape();

    int solidColor();

    int solidDisabledColor();

    int solidFocusedColor();

    int solidPressedColor();

    int solidSelectedColor();

    int startColor();

    int strokeCenterColor();

    int strokeColor();

    int strokeDisabledColor();

    int strokeEndColor();

    int strokeFocusedColor();

    int strokePressedColor();

    int strokeSelectedColor();

    int strokeStartColor();

    int strokeWidth();

    int thickness();

    int thicknessRatio();

    int topLeftRadius();

    int topRightRadius();

    int useLevel();

    int width();
}
