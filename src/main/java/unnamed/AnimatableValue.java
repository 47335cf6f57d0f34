package unnamed;

import java.util.List;

/**
 * Source of a keyframed value; createAnimation builds a runnable animation from it.
 */
public interface AnimatableValue<K, A> {
  KeyframeAnimation<K, A> createAnimation();
  boolean isStatic();
  List<Keyframe<K>> getKeyframes();
}
