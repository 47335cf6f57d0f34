/*
 * Reads one shape object from a Lottie JSON stream and dispatches on its ty value to the matching
 * content parser, which keeps reading the same object. Keys before ty are scanned here and only d
 * is kept. Afterwards any leftover values are skipped and the object is closed, so the reader ends
 * just past it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

import unnamed.LottieParsers.*;

class ShapeContentParser {

  /**
   * The indices returned by selectName follow this order, so case 0 is ty and case 1 is d.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of(
      "ty", // 0
      "d" // 1
  );

  @Nullable
  static com.airbnb.lottie.model.content.ContentModel parseShape(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
      throws IOException {
    com.airbnb.lottie.model.content.ContentModel model = null;

    String type = null;
    // d stays at 2 when it is absent or appears only after ty, and it is passed only to the
    // ellipse parser.
    int d = 2;

    reader.beginObject();

    done:
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          // Leaves the loop at ty without reading further keys, so any properties after ty are
          // left for the type-specific parser.
          break done;
        case 1:
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Without ty no parser is chosen, and null is returned.
    if (type == null) {
      return null;
    }

    switch (type) {
      case "gr":
        model = GroupParser.parse(reader, composition);
        break;
      case "st":
        model = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = FillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = TransformParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        model = EllipseParser.parse(reader, composition, d);
        break;
      case "rc":
        model = RectangleParser.parse(reader, composition);
        break;
      case "tm":
        model = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = StarParser.parse(reader, composition);
        break;
      case "mm":
        model = MergePathsParser.parse(reader);
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = RepeaterParser.parse(reader, composition);
        break;
      // An unknown type only logs a warning. The model stays null, and the loop below skips the
      // object's remaining values.
      default:
        Logger.warning("Unknown shape type " + type);
    }

    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();
    return model;
  }
}
