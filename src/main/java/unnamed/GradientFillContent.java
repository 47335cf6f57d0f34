/*
 * Draws a stroke whose paint shader is a linear or radial gradient driven by three Lottie
 * animations: the gradient colors, the start point and the end point. The constructor subscribes
 * this content to each animation and adds each one to the layer. drawLayer then fetches or builds
 * a shader, sets it on the inherited paint and lets the superclass draw the stroke. Shaders are
 * cached per gradient type, keyed by a hash of the three animation progresses rounded into
 * cacheSteps buckets. An optional value callback on GRADIENT_COLOR replaces the colors before a
 * shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Strokes contents with a linear or radial gradient.
 */
public class GradientFillContent extends StrokeDrawingContent {
  private final String name;
  private final int cacheSteps;
  private final GradientType gradientType;
  private final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
  /**
   * When true, drawLayer returns before touching the paint or canvas.
   */
  private final boolean hidden;

  // Caches of previously created gradients, keyed by the gradient hash.
  private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  /**
   * Kept apart from the linear cache because both caches use the same hash keys.
   */
  private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  private final RectF boundsRect = new RectF();

  /**
   * Null unless a GRADIENT_COLOR callback is set; while it is null, the colors come straight from
   * colorAnimation.
   */
  @Nullable private ValueCallbackKeyframeAnimation colorFilterAnimation;

  public GradientFillContent(
      LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke fill) {
    super(
        lottieDrawable,
        layer,
        fill.getCapType().toPaintCap(),
        fill.getJoinType().toPaintJoin(),
        fill.getMiterLimit(),
        fill.getOpacity(),
        fill.getWidth(),
        fill.getLineDashPattern(),
        fill.getDashOffset());
    this.name = fill.getName();
    this.gradientType = fill.getGradientType();
    this.hidden = fill.isHidden();
    // The duration divided by 32, truncated: a duration of 2000 gives 62 steps. A duration under
    // 32 gives 0, so every progress rounds to 0, the hash is always 17 and each gradient type
    // keeps a single cached shader.
    cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);
    // Each animation notifies this content on change and is passed to layer.addAnimation; both point
    // animations follow the same pattern.
    colorAnimation = fill.getGradientColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
    startPointAnimation = fill.getStartPoint().createAnimation();
    startPointAnimation.addUpdateListener(this);
    layer.addAnimation(startPointAnimation);
    endPointAnimation = fill.getEndPoint().createAnimation();
    endPointAnimation.addUpdateListener(this);
    layer.addAnimation(endPointAnimation);
  }

  @Override public String getName() {
    return name;
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    getBounds(boundsRect, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }
    // A cached shader is reused across frames, so its local matrix is reset to the current parent
    // matrix on every draw, before the superclass draws with the paint.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);
    super.drawLayer(canvas, parentMatrix, parentAlpha);
  }

  @Override public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    // The superclass handles its own properties first; only GRADIENT_COLOR is handled here.
    super.addValueCallback(property, callback);
    if (property == LottieProperty.GRADIENT_COLOR) {
      // The earlier callback animation is removed from the layer so that at most one stays
      // attached, and a null callback clears the override.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  private LinearGradient getLinearGradient() {
    int gradientHash = getGradientHash();
    // On a cache hit the current animation values are not read, so every frame whose progresses
    // round into the same buckets shares one shader.
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorAnimation.getValue();
    int[] colors = applyDynamicColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    gradient =
        new LinearGradient(
            startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);

    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  private int[] applyDynamicColors(int[] gradientColorColors) {
    if (colorFilterAnimation != null) {
      // The callback's value is cast to Integer[], and each element is unboxed into the int array.
      Integer[] filterColor = (Integer[]) colorFilterAnimation.getValue();

      // When the lengths match, the colors are written into the same array that gradientColor
      // returned.
      if (gradientColorColors.length == filterColor.length) {
        // The filter has the same length as the gradient, so its colors are applied directly.
        for (int i = 0; i < gradientColorColors.length; i++) {
          gradientColorColors[i] = filterColor[i];
        }
      } else {
        // The gradient and filter are different lengths, so the filter colors are used instead.
        gradientColorColors = new int[filterColor.length];
        for (int i = 0; i < filterColor.length; i++) {
          gradientColorColors[i] = filterColor[i];
        }
      }
    }
    return gradientColorColors;
  }

  /**
   * Gets a hash of the start point, end point and color progress.
   */
  private int getGradientHash() {
    // Each progress is scaled by cacheSteps and rounded, and each non-zero term multiplies the
    // running hash by 31 and by itself. Zero terms are skipped so they do not zero the hash. With
    // 62 steps and progresses 0.5, 0.5 and 0, the terms are 31, 31 and 0, giving 17·31·31·31·31 =
    // 15,699,857.
    int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
    int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = getGradientHash();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorAnimation.getValue();
    int[] colors = applyDynamicColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    // The start point is the center, and the end point only sets the radius.
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The radius is the distance from start to end, so start (0,0) and end (3,4) give 5. The
    // Float.MIN_VALUE floor keeps it above zero when both points coincide, since RadialGradient
    // rejects a radius of zero or less.
    float r = Math.max((float) Math.hypot(x1 - x0, y1 - y0), Float.MIN_VALUE);
    gradient =
        new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }
}
