/*
 * Numeric helpers for clamping, interpolation and floor modulo, plus Lottie helpers that turn
 * ShapeData into an android.graphics.Path and collect resolved key paths. The one piece of shared
 * state is lastPoint, a static scratch point that toPath overwrites on every call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import java.util.List;

/**
 * Various utility methods.
 */
public class MiscUtils {
  /**
   * Holds the previous vertex while toPath walks the curves; because it is static, all toPath
   * calls share it.
   */
  private static PointF lastPoint = new PointF();


  public static PointF addPoints(PointF point1, PointF point2) {
    return new PointF(point1.x + point2.x, point1.y + point2.y);
  }

  /**
   * Floor modulo of the truncated values.
   */
  static int floorModFloat(float x, float y) {
    // Both arguments are truncated toward zero first: floorModFloat(-7.9f, 3.9f) works on -7 and 3
    // and returns 2, which has the sign of the divisor. A divisor that truncates to 0 throws
    // ArithmeticException.
    return floorModInt((int) x, (int) y);
  }

  private static int floorModInt(int x, int y) {
    return x - y * floorDivInt(x, y);
  }

  private static int floorDivInt(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  public static int clampInt(int x, int min, int max) {
    // If min exceeds max the result is always min: clampInt(5, 10, 0) returns 10.
    return Math.max(min, Math.min(max, x));
  }

  public static void addResolvedKeyPath(
      com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator,
      com.airbnb.lottie.model.KeyPath currentPartialKeyPath, KeyPathElementContent candidate) {
    // Only a candidate that the key path resolves to in full at this depth is added; others leave
    // the accumulator unchanged.
    if (keyPath.fullyResolvesTo(candidate.getName(), depth)) {
      // Fully resolved.
      accumulator.add(currentPartialKeyPath.addKey(candidate.getName()).resolve(candidate));
    }
  }

  public static void toPath(com.airbnb.lottie.model.content.ShapeData shapeData, Path path) {
    // The path is cleared first, so whatever the caller put in it is discarded.
    path.reset();

    PointF vertex = shapeData.getInitialPoint();
    path.moveTo(vertex.x, vertex.y);
    lastPoint.set(vertex.x, vertex.y);

    for (int i = 0; i < shapeData.getCurves().size(); i++) {
      com.airbnb.lottie.model.CubicCurveData curveData = shapeData.getCurves().get(i);
      PointF cp1 = curveData.getControlPoint1();
      PointF cp2 = curveData.getControlPoint2();
      vertex = curveData.getVertex();

      if (!cp1.equals(lastPoint) || !cp2.equals(vertex)) {
        path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      } else {
        // Both control points lie on the endpoints, so the segment is straight.
        path.lineTo(vertex.x, vertex.y);
      }

      // Updating lastPoint after each segment lets the next iteration compare its first control
      // point against the right previous vertex.
      lastPoint.set(vertex.x, vertex.y);
    }

    if (shapeData.isClosed()) {
      path.close();
    }
  }

  public static float clampFloat(float x, float min, float max) {
    return Math.max(min, Math.min(max, x));
  }

  public static double clampDouble(double x, double min, double max) {
    return Math.max(min, Math.min(max, x));
  }

  public static float lerpFloat(float startValue, float endValue,
      @FloatRange(from = 0f, to = 1f) float progress) {
    return startValue + (progress * (endValue - startValue));
  }

  public static boolean isInRange(float value, float min, float max) {
    // Both bounds are inclusive.
    return value >= min && value <= max;
  }

  public static double lerpDouble(
      double startValue, double endValue, @FloatRange(from = 0.0, to = 1.0) double progress) {
    return startValue + (progress * (endValue - startValue));
  }

  public static int lerpInt(int startValue, int endValue,
      @FloatRange(from = 0f, to = 1f) float progress) {
    // The cast truncates toward zero: lerpInt(0, 10, 0.55f) gives 5, and lerpInt(0, -10, 0.55f)
    // gives -5.
    return (int) (startValue + (progress * (endValue - startValue)));
  }
}
