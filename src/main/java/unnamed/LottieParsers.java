/*
 * Gives each Lottie shape parser a static parse on a nested class; all but TransformParser forward
 * to call. call loads the named class from com.airbnb.lottie.parser and invokes its static method
 * reflectively. Because lookups go by string, a parser class or method absent from the Lottie on
 * the classpath surfaces only when that parse runs, as an IllegalStateException. An IOException
 * thrown by the parser itself still reaches the caller unchanged.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The shape parsers that ShapeContentParser dispatches to. They are Lottie's own, which Lottie
 * 4.2.2 keeps package-private in com.airbnb.lottie.parser, so they are called by reflection.
 */
final class LottieParsers {
  private LottieParsers() {
  }

  static final class GroupParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("ShapeGroupParser", "parse", reader, composition);
    }
  }

  static final class GradientStrokeParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("GradientStrokeParser", "parse", reader, composition);
    }
  }

  static final class FillParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("ShapeFillParser", "parse", reader, composition);
    }
  }

  static final class TransformParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      // AnimatableTransformParser is public, so this one parse is called directly and checked by
      // the compiler.
      return AnimatableTransformParser.parse(reader, composition);
    }
  }

  static final class ShapePathParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("ShapePathParser", "parse", reader, composition);
    }
  }

  static final class EllipseParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition, int d) throws IOException {
      // d is boxed into the argument array, so the lookup needs a three-parameter parse, and
      // invoke unboxes it back to int.
      return call("CircleShapeParser", "parse", reader, composition, d);
    }
  }

  static final class RectangleParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("RectangleShapeParser", "parse", reader, composition);
    }
  }

  static final class TrimPathParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("ShapeTrimPathParser", "parse", reader, composition);
    }
  }

  static final class StarParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("PolystarShapeParser", "parse", reader, composition);
    }
  }

  static final class MergePathsParser {
    static ContentModel parse(JsonReader reader) throws IOException {
      // Only the reader is passed, so call looks for a one-parameter parse.
      return call("MergePathsParser", "parse", reader);
    }
  }

  static final class RepeaterParser {
    static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
      return call("RepeaterParser", "parse", reader, composition);
    }
  }

  /** Calls the static {@code method} of Lottie's parser class {@code parser} with {@code args}. */
  @SuppressWarnings("unchecked")
  static <T> T call(String parser, String method, Object... args) throws IOException {
    try {
      // For example, call("ShapeFillParser", "parse", reader, composition) loads
      // com.airbnb.lottie.parser.ShapeFillParser and takes its two-parameter parse.
      for (Method m : Class.forName("com.airbnb.lottie.parser." + parser).getDeclaredMethods()) {
        // Only the name and parameter count are checked, not the types, so the first declared
        // match wins.
        if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
          // Needed because the target methods are package-private; without it, invoke throws
          // IllegalAccessException.
          m.setAccessible(true);
          // Passing null as the receiver works only for static methods. The cast is unchecked, so
          // a wrong return type fails later at the caller's assignment.
          return (T) m.invoke(null, args);
        }
      }
      // Thrown inside the try, so the ReflectiveOperationException catch below wraps it.
      throw new NoSuchMethodException(parser + "." + method);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      // Any cause other than IOException, RuntimeExceptions included, is wrapped, so callers see
      // only IOException or IllegalStateException.
      throw new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Covers a missing class, a missing method and access failures.
      throw new IllegalStateException(e);
    }
  }
}
