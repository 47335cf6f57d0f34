package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Activity checks and the fly-to-target animation of a finished cell.
 */
public final class ActivityUtils {
    private static final long FLY_MS = 700;
    private static final long FLY_GAP_MS = 80;

    private ActivityUtils() {
    }

    /** True while the activity can still show UI: not null, not finishing, not destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Flies count copies of source's image from source to target inside container, one after
     * another, each shrinking and removed when it arrives.
     */
    public static void playCompleteAnim(ImageView source, View target, Activity activity, ViewGroup container, int count) {
        if (!isAlive(activity) || source.getDrawable() == null) {
            return;
        }
        int[] origin = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        container.getLocationInWindow(origin);
        source.getLocationInWindow(from);
        target.getLocationInWindow(to);
        float startX = from[0] - origin[0];
        float startY = from[1] - origin[1];
        float endX = to[0] - origin[0] + (target.getWidth() - source.getWidth()) / 2f;
        float endY = to[1] - origin[1] + (target.getHeight() - source.getHeight()) / 2f;
        for (int i = 0; i < count; i++) {
            final ImageView copy = new ImageView(activity);
            copy.setImageDrawable(source.getDrawable().getConstantState() == null
                    ? source.getDrawable() : source.getDrawable().getConstantState().newDrawable());
            copy.setTranslationX(startX);
            copy.setTranslationY(startY);
            container.addView(copy, new ViewGroup.LayoutParams(source.getWidth(), source.getHeight()));
            copy.animate().translationX(endX).translationY(endY).scaleX(0.3f).scaleY(0.3f)
                    .setStartDelay(i * FLY_GAP_MS).setDuration(FLY_MS)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            container.removeView(copy);
                        }
                    }).start();
        }
    }
}
