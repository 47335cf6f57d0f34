/*
 * Each method takes a reader positioned at an animatable value and returns what Lottie builds from
 * it. The reflective calls choose the target method by name and argument count, so a change to
 * Lottie's signatures shows up only at run time, as an IllegalStateException.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads an animatable value (a static value or its keyframes) with Lottie's AnimatableValueParser;
 * all but parseFloat are package-private in Lottie 4.2.2 and reached through LottieParsers.
 */
final class KeyframeParser {
  private KeyframeParser() {
  }

  static ShapeKeyframeAnimation parseGradientColor(JsonReader reader, LottieComposition composition, int points)
      throws IOException {
    // Passing points as a third argument makes the reflective lookup pick the three-parameter
    // parseGradientColor. An IOException from that parse reaches the caller unchanged.
    AnimatableGradientColorValue value =
        LottieParsers.call("AnimatableValueParser", "parseGradientColor", reader, composition, points);
    // Wraps the parsed value's keyframes in a ShapeKeyframeAnimation, so callers get an animation
    // rather than Lottie's value object.
    return new ShapeKeyframeAnimation(value.getKeyframes());
  }

  static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
    return LottieParsers.call("AnimatableValueParser", "parseInteger", reader, composition);
  }

  static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
    return LottieParsers.call("AnimatableValueParser", "parsePoint", reader, composition);
  }

  static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
    return LottieParsers.call("AnimatableValueParser", "parseColor", reader, composition);
  }

  static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
    // Called directly, so the compiler checks this call's signature, unlike the others.
    return AnimatableValueParser.parseFloat(reader, composition);
  }
}
