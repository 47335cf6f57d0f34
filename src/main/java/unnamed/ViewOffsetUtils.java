package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.utils.DensityUtil;

/**
 * Sizes of the design (in dp of a 375 dp wide screen) made to fit this screen's width.
 */
public final class ViewOffsetUtils {
    private static final float DESIGN_WIDTH_DP = 375f;

    private ViewOffsetUtils() {
    }

    /** Pixels of this screen per dp of the design. */
    public static float randomFactor() {
        DisplayMetrics metrics = AppContext.context.getResources().getDisplayMetrics();
        return metrics.widthPixels / DESIGN_WIDTH_DP;
    }

    /** Sets view's left, top and right padding to these design sizes. */
    public static void applyPaddingOffsets(View view, int left, int top, int right) {
        float factor = randomFactor();
        view.setPadding(Math.round(left * factor), Math.round(top * factor), Math.round(right * factor),
                view.getPaddingBottom());
    }

    /** Sets view's margins to these design sizes. */
    public static void applyMarginOffsets(View view, int left, int top, int right, int bottom) {
        float factor = randomFactor();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(Math.round(left * factor), Math.round(top * factor), Math.round(right * factor),
                Math.round(bottom * factor));
        view.setLayoutParams(params);
    }

    /**
     * Gives view the size widthDp x heightDp, shrunk in proportion when the screen, less marginDp
     * on each side, is narrower than widthDp.
     */
    public static void adjustSize(View view, int widthDp, int heightDp, int marginDp) {
        int width = DensityUtil.dp2px(view.getContext(), widthDp);
        int room = DensityUtil.getScreenWidth(view.getContext()) - 2 * DensityUtil.dp2px(view.getContext(), marginDp);
        float scale = room > 0 && room < width ? (float) room / width : 1f;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = (int) (width * scale);
        params.height = (int) (DensityUtil.dp2px(view.getContext(), heightDp) * scale);
        view.setLayoutParams(params);
    }
}
