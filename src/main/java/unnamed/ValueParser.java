package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of a Lottie keyframe; scale is the display density for sizes. */
public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
