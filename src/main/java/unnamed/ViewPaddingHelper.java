package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Makes room for the status bar above a page's content. */
public final class ViewPaddingHelper {

    private ViewPaddingHelper() {
    }

    /** Sets {@code view}'s top padding to {@code top} pixels. */
    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Sets {@code view}'s height to {@code height} pixels. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
