/*
 * Reads one stroke shape object from a Lottie JSON stream into a ShapeStroke. parse makes one pass
 * over the keys and passes animated values to KeyframeParser. Dash entries are collected into an
 * offset plus a list of dash and gap values. Absent keys leave name, colour, width, offset, cap
 * and join null, the miter limit 0 and hidden false, while opacity defaults to full.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {
  /**
   * Positions in this list are the case numbers below, so "d" (index 8) selects the dash-array
   * branch.
   */
  private static JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
  private static final JsonReader.Options DASH_OPTIONS = JsonReader.Options.of("n", "v");

  static ShapeStroke parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableColorValue color = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue width = null;
    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
    AnimatableFloatValue offset = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0.0F;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = KeyframeParser.parseColor(reader, composition);
          break;
        case 2:
          width = KeyframeParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = KeyframeParser.parseInteger(reader, composition);
          break;
        case 4:
          // JSON codes are 1-based: 1 selects the first LineCapType constant, and 0 or a code
          // above the constant count throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          // Same 1-based mapping as the cap type, over LineJoinType.
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          reader.beginArray();

          while (reader.hasNext()) {
            String n = null;
            AnimatableFloatValue val = null;
            // Each dash entry is an object whose "n" names its role and whose "v" holds its
            // animated value; both stay null if missing.
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_OPTIONS)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = KeyframeParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Switching on a null String throws NullPointerException, so an entry without "n"
            // stops the parse; names other than "o", "d" and "g" are ignored.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              // "d" and "g" entries are appended in file order, and setHasDashPattern(true) is called
              // once for each.
              case "g":
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
                break;
            }
          }
          reader.endArray();
          // Example: a single "d" entry of 5 becomes [5, 5], while entries d, g and o give the
          // list [d, g] with o as the offset.
          if (lineDashPattern.size() == 1) {
            // If there is only 1 value then it is assumed to be the array value and is also
            // supposed to be duplicated.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    if (opacity == null) {
      // Default to full opacity when none was given
      opacity = new AnimatableIntegerValue(Collections.<Keyframe<Integer>>singletonList(new Keyframe<>(100)));
    }
    return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
  }
}
