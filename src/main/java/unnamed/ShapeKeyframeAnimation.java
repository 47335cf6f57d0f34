package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation
    extends BaseKeyframeAnimation<com.airbnb.lottie.model.content.uf88, com.airbnb.lottie.model.content.uf88> {
  public ShapeKeyframeAnimation(List<Keyframe<com.airbnb.lottie.model.content.uf88>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call returns a new animation over the same keyframes list.
   */
  @Override public KeyframeAnimation<com.airbnb.lottie.model.content.uf88, com.airbnb.lottie.model.content.uf88> createAnimation() {
    return new ShapeKeyframeValueAnimation(keyframes);
  }
}
