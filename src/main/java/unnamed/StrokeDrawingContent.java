/*
 * Draws a Lottie stroke over the combined paths of the shape contents before it in its group. The
 * constructor fixes cap, join and miter and creates animations for opacity, width and each dash,
 * each registered on the layer and listened to so any change invalidates the drawable. Each draw
 * sets the paint from current values scaled by the parent matrix and rebuilds the path; until
 * setContents runs, the path is empty and nothing is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths of the contents before it in its group (shapes, rectangles, ellipses…) with
 * {@link #paint}, whose width, opacity, cap, join, miter limit and dashes come from the stroke;
 * subclasses give the paint its colour or shader. (Lottie's own base, BaseStrokeContent, can't be
 * extended outside its package.)
 */
public abstract class StrokeDrawingContent implements BaseKeyframeAnimation.AnimationListener, Content {
  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final BaseLayer layer;
  private final LottieDrawable lottieDrawable;
  private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
  private final BaseKeyframeAnimation<?, Float> widthAnimation;
  private final List<BaseKeyframeAnimation<?, Float>> dashAnimations = new ArrayList<>();
  @Nullable private final BaseKeyframeAnimation<?, Float> dashOffsetAnimation;
  private final List<Content> pathContents = new ArrayList<>();
  private final Path path = new Path();

  protected StrokeDrawingContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
      float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
      List<AnimatableFloatValue> dashPattern, @Nullable AnimatableFloatValue dashOffset) {
    this.lottieDrawable = lottieDrawable;
    this.layer = layer;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);
    opacityAnimation = follow(opacity.createAnimation());
    widthAnimation = follow(width.createAnimation());
    for (AnimatableFloatValue dash : dashPattern) {
      dashAnimations.add(follow(dash.createAnimation()));
    }
    dashOffsetAnimation = dashOffset == null ? null : follow(dashOffset.createAnimation());
  }

  /**
   * Listens for value changes and hands the animation to the layer so it advances with the layer's
   * progress.
   */
  private <T extends BaseKeyframeAnimation<?, ?>> T follow(T animation) {
    animation.addUpdateListener(this);
    layer.addAnimation(animation);
    return animation;
  }

  @Override public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  /**
   * Keeps only earlier contents that expose a path; clearing first makes a repeat call replace the
   * list rather than duplicate it.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    pathContents.clear();
    for (Content content : contentsBefore) {
      if (pathOf(content) != null) {
        pathContents.add(content);
      }
    }
  }

  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    buildPath(parentMatrix);
    path.computeBounds(outBounds, false);
    // A stroke spreads half its width past the path on each side; e.g. width 4 at scale 2 grows
    // each side by 4.
    float halfWidth = widthAnimation.getValue() * Utils.getScale(parentMatrix) / 2f;
    outBounds.inset(-halfWidth, -halfWidth);
  }

  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float scale = Utils.getScale(parentMatrix);
    // Opacity runs 0 to 100; e.g. parentAlpha 255 at opacity 50 gives 127, and the clamp keeps it
    // within 0–255.
    paint.setAlpha(MiscUtils.clampInt((int) (parentAlpha * opacityAnimation.getValue() / 100f), 0, 255));
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    if (!dashAnimations.isEmpty()) {
      float[] intervals = new float[dashAnimations.size()];
      for (int i = 0; i < intervals.length; i++) {
        // Scaled like the width and floored at 0.01, so a zero or negative dash still gives a
        // positive length; e.g. 5 at scale 2 gives 10.
        intervals[i] = Math.max(dashAnimations.get(i).getValue() * scale, 0.01f);
      }
      float offset = dashOffsetAnimation == null ? 0f : dashOffsetAnimation.getValue() * scale;
      paint.setPathEffect(new DashPathEffect(intervals, offset));
    }
    buildPath(parentMatrix);
    canvas.drawPath(path, paint);
  }

  @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Only opacity and stroke width can be overridden; other properties are ignored, and the cast
    // relies on a matching callback type.
    if (property == LottieProperty.OPACITY) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }

  private void buildPath(Matrix parentMatrix) {
    path.reset();
    for (Content content : pathContents) {
      // Each path is mapped through the parent matrix as it is added, so the combined path matches
      // the canvas.
      path.addPath(pathOf(content), parentMatrix);
    }
  }

  /** The path of a shape content: Lottie's path contents share a getPath() of their public classes. */
  @Nullable private static Path pathOf(Content content) {
    // Looked up on the runtime class; a content without a public getPath, or one not returning a
    // Path, yields null.
    try {
      return (Path) content.getClass().getMethod("getPath").invoke(content);
    } catch (ReflectiveOperationException | ClassCastException e) {
      return null;
    }
  }
}
