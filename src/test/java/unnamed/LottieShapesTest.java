/*
 * Robolectric tests, using native graphics, of the project's copies of Lottie's shape parser,
 * key-path matching, gradient stroke content and path building. Each test parses small Lottie JSON
 * through ShapeContentParser against a minimal composition, then either checks the parsed models'
 * values or draws a gradient stroke onto a bitmap and reads its pixels. The composition is an
 * instance field, so JUnit gives each test a new one; this matters because parsing a dashed stroke
 * marks the composition.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.LottieValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Okio;

/** The copies of Lottie's shape parsers and gradient stroke, on small Lottie JSON. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieShapesTest {
    /**
     * A 100x100 composition with a single null layer (ty 3) spanning frames 0 to 60 at 30 fps,
     * parsed synchronously.
     */
    private final LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
            "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":"
                    + "[{\"ty\":3,\"ind\":1,\"ip\":0,\"op\":60,\"st\":0,\"ks\":{}}]}", null).getValue();

    private ContentModel parse(String json) throws IOException {
        // Parses one shape object; an unknown type comes back as null, which
        // strokeParsesToTheValuesWritten checks.
        return ShapeContentParser.parseShape(reader(json), composition);
    }

    private static JsonReader reader(String json) {
        // Wraps the string's bytes in an okio buffered source, which Lottie's JsonReader reads
        // from.
        return JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(json.getBytes()))));
    }

    @Test
    public void aKeyPathResolvesOnlyToTheContentNamedByItsLastKey() {
        KeyPath path = new KeyPath("layer", "fill");
        List<KeyPath> resolved = new ArrayList<>();
        // At depth 0 the content "layer" matches the first key but not the path's last key, so
        // nothing is added.
        MiscUtils.addResolvedKeyPath(path, 0, resolved, new KeyPath(), named("layer"));
        assertTrue(resolved.isEmpty());
        // At depth 1 "fill" matches the last key, so exactly one resolved path is added.
        MiscUtils.addResolvedKeyPath(path, 1, resolved, new KeyPath("layer"), named("fill"));
        assertEquals(1, resolved.size());
    }

    /**
     * Content whose only behaviour is its name; every other method does nothing.
     */
    private static KeyPathElementContent named(String name) {
        return new KeyPathElementContent() {
            @Override
            public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
            }

            @Override
            public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
            }

            @Override
            public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Test
    public void strokeParsesToTheValuesWritten() throws IOException {
        // Colour [1,0,0,1] parses to opaque red, lc 2 to a round cap, lj 3 to a bevel join, and
        // the one dash entry is read as well.
        ShapeStroke stroke = (ShapeStroke) parse("{\"ty\":\"st\",\"nm\":\"Edge\",\"c\":{\"a\":0,\"k\":[1,0,0,1]},"
                + "\"o\":{\"a\":0,\"k\":50},\"w\":{\"a\":0,\"k\":4},\"lc\":2,\"lj\":3,\"ml\":4,"
                + "\"d\":[{\"n\":\"d\",\"v\":{\"a\":0,\"k\":6}}]}");
        assertEquals("Edge", stroke.getName());
        assertEquals(Color.RED, (int) stroke.getColor().createAnimation().getValue());
        assertEquals(50, (int) stroke.getOpacity().createAnimation().getValue());
        assertEquals(4f, stroke.getWidth().createAnimation().getValue(), 0f);
        assertEquals(ShapeStroke.LineCapType.ROUND, stroke.getCapType());
        assertEquals(ShapeStroke.LineJoinType.BEVEL, stroke.getJoinType());
        assertEquals(4f, stroke.getMiterLimit(), 0f);
        assertEquals(2, stroke.getLineDashPattern().size()); // one dash is doubled
        // Parsing the dash marks the composition as having a dash pattern.
        assertTrue(composition.hasDashPattern());
        assertNull(parse("{\"ty\":\"zz\",\"nm\":\"unknown\"}"));

        // t 2 gives a radial gradient and r 2 even-odd filling; each of the two stops is a
        // position followed by r, g, b, making red and then blue, and with no opacity given the
        // opacity reads 100.
        GradientFill fill = (GradientFill) parse("{\"ty\":\"gf\",\"t\":2,\"r\":2,"
                + "\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                + "\"s\":{\"a\":0,\"k\":[0,0]},\"e\":{\"a\":0,\"k\":[3,4]}}");
        assertEquals(GradientType.RADIAL, fill.getGradientType());
        assertEquals(Path.FillType.EVEN_ODD, fill.getFillType());
        assertEquals(100, (int) fill.getOpacity().createAnimation().getValue());
        // The gradient colour is held by the project's ShapeKeyframeAnimation.
        assertTrue(fill.getGradientColor() instanceof ShapeKeyframeAnimation);
        assertTrue(Arrays.equals(new int[]{Color.RED, Color.BLUE},
                fill.getGradientColor().createAnimation().getValue().getColors()));

        // Components are scaled by 255: 0.5 becomes 127, as the expected value shows, and the
        // missing alpha is 255.
        assertEquals(Color.argb(255, 255, 127, 0), (int) IntegerColorParser.INSTANCE.parse(reader("[1,0.5,0]"), 1f));
    }

    @Test
    public void gradientStrokeDrawsFromItsStartColourToItsEndColour() throws IOException {
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        // A composition layer with no children acts as the layer that owns the contents below.
        BaseLayer layer = new CompositionLayer(drawable, composition.getLayers().get(0),
                Collections.emptyList(), composition);
        // A linear gradient (t 1) from red at (10,50) to blue at (90,50), stroked 10 wide.
        GradientStroke stroke = (GradientStroke) parse("{\"ty\":\"gs\",\"nm\":\"Rim\",\"t\":1,"
                + "\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                + "\"s\":{\"a\":0,\"k\":[10,50]},\"e\":{\"a\":0,\"k\":[90,50]},"
                + "\"o\":{\"a\":0,\"k\":100},\"w\":{\"a\":0,\"k\":10},\"lc\":1,\"lj\":1}");
        // An 80x80 rectangle centred at (50,50) has edges at 10 and 90, so the gradient's start
        // and end lie on its left and right edges.
        Content rect = parse("{\"ty\":\"rc\",\"p\":{\"a\":0,\"k\":[50,50]},\"s\":{\"a\":0,\"k\":[80,80]},"
                + "\"r\":{\"a\":0,\"k\":0}}").toContent(drawable, layer);
        GradientFillContent content = new GradientFillContent(drawable, layer, stroke);
        content.setContents(Collections.singletonList(rect), Collections.emptyList());

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        content.drawLayer(new Canvas(bitmap), new Matrix(), 255);

        // These pixels sit on the left and right edges, under the gradient's start and end points.
        int left = bitmap.getPixel(10, 50);
        int right = bitmap.getPixel(90, 50);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Integer.toHexString(right), Color.blue(right) > 200 && Color.red(right) < 60);
        // The unstroked centre keeps the new bitmap's transparent value, 0.
        assertEquals(0, bitmap.getPixel(50, 50)); // only the edge is stroked
        RectF bounds = new RectF();
        content.getBounds(bounds, new Matrix(), false);
        // The stroke adds half its width, 5, outside each edge: 10 - 5 = 5 and 90 + 5 = 95.
        assertEquals(new RectF(5, 5, 95, 95), bounds);

        Path path = new Path();
        // A single cubic from (0,0) whose first control is (0,0) and whose second control and end
        // are both (20,10), so it runs straight from (0,0) to (20,10).
        MiscUtils.toPath(new ShapeData(new PointF(0, 0), true, Collections.singletonList(
                new CubicCurveData(new PointF(0, 0), new PointF(20, 10), new PointF(20, 10)))), path);
        // Exact bounds are computed, so they are exactly the segment's extent, 0,0 to 20,10.
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 20, 10), bounds);
    }
}
