/*
 * Reads one gradient-fill shape object from a Lottie JSON stream and builds a GradientFill from
 * it. parse walks the object's keys once and hands animated values to KeyframeParser. Keys that
 * never appear get defaults: winding fill, full opacity and not hidden. Keys it does not know are
 * skipped together with their values.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {
  /**
   * The index of each key here is the case number in the switch below, so reordering this list
   * changes which branch reads which value.
   */
  private static final JsonReader.Options FIELD_NAMES =
      JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
  private static final JsonReader.Options POINT_OPTIONS = JsonReader.Options.of("p", "k");

  static GradientFill parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    ShapeKeyframeAnimation colorAnimation = null;
    AnimatableIntegerValue opacityAnimation = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // The stop count stays -1 unless "p" is read before "k" in the same object;
          // parseGradientColor receives whatever count is known at that moment.
          int points = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(POINT_OPTIONS)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                colorAnimation = KeyframeParser.parseGradientColor(reader, composition, points);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacityAnimation = KeyframeParser.parseInteger(reader, composition);
          break;
        case 3:
          // Only 1 maps to LINEAR; any other number, such as 2, yields RADIAL. If "t" is absent,
          // gradientType stays null.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR
              : GradientType.RADIAL;
          break;
        case 4:
          startPoint = KeyframeParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = KeyframeParser.parsePoint(reader, composition);
          break;
        case 6:
          // Again only 1 means WINDING; 2 or any other value selects EVEN_ODD.
          fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (opacityAnimation == null) {
      // Default to full opacity when none was given
      opacityAnimation = new AnimatableIntegerValue(Collections.<Keyframe<Integer>>singletonList(new Keyframe<>(100)));
    }
    // Two further constructor arguments are always passed as null; startPoint, endPoint and
    // colorAnimation are also null if their keys were missing.
    return new GradientFill(
        name, gradientType, fillType, colorAnimation, opacityAnimation, startPoint, endPoint, null, null, hidden);
  }
}
