/*
 * Describes a value that can build a Lottie keyframe animation, say whether it is static and
 * expose its keyframes.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
  BaseKeyframeAnimation<K, A> createAnimation();
  boolean isStatic();
  List<Keyframe<K>> getKeyframes();
}
