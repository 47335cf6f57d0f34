/*
 * Gradient-colour animatable value whose createAnimation builds a GradientColorKeyframeAnimation
 * over the same keyframes; GradientFillParser stores it as the colour animation of a gradient
 * fill.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation
    extends AnimatableGradientColorValue {
  public ShapeKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    // Each call creates a new animation object over the stored keyframe list.
    return new GradientColorKeyframeAnimation(getKeyframes());
  }
}
