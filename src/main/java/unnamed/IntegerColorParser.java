/*
 * Parses a Lottie color into a packed ARGB int. The color is given as three or four numbers,
 * optionally wrapped in a JSON array, and the parser is a stateless singleton.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerColorParser implements ValueParser<Integer> {
    public static final IntegerColorParser INSTANCE = new IntegerColorParser();

    private IntegerColorParser() {
    }

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();

        double a = 1.0;
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }

        if (isArray) {
            reader.endArray();
        }

        // Values are treated as 0..1 fractions only when all three color channels are at most 1.
        // For [1, 0.5, 0] this gives r=255, g=127 after truncation, b=0, and the default alpha of
        // 1 becomes 255.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
