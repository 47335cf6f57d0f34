/*
 * Debug helpers gated by static flags that are read by reflection from DPDebugTools.
 * createDebugView adds a centered yellow TextView to the container, but only when canShowDebugView
 * passes, which needs a non-null container and a true sDrawDebugInfo flag. encryptString builds a
 * key and puts it in front of the Base64 text of u684.ڄ applied to the content and that key.
 */
package unnamed;

import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.Reflector;

public class DebugViewHelper {
    /**
     * Returns null when the gate fails, so callers must null-check before setting text. On success
     * the view is already attached, with wrap-content size and a top margin taken from
     * u129b.ڄ(50f).
     */
    public static TextView createDebugView(ViewGroup container) {
        if (!canShowDebugView(container)) {
            return null;
        }
        TextView textView = new TextView(container.getContext());
        textView.setTextSize(20f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.YELLOW);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = com.bytedance.sdk.dp.utils.u129b.ڄ(50f);
        container.addView(textView, lp);
        return textView;
    }

    public static boolean canShowDebugView(ViewGroup container) {
        return container != null && DebugFlags.isDrawDebugInfoEnabled();
    }

    public static String encryptString(String content) {
        // The returned string is the key followed directly by the Base64 text, with no separator
        // between them; flag 0 is Base64.DEFAULT.
        String key = com.bytedance.sdk.dp.utils.u12cc.ܛ(com.bytedance.sdk.dp.utils.u12cc.ڄ());
        return key + Base64.encodeToString(com.bytedance.sdk.dp.utils.u684.ڄ(content, key), 0);
    }

    /**
     * Each flag reads one static field of DPDebugTools through Reflector. Any Throwable, such as a
     * missing class or field, yields a fallback: false for sDrawDebugInfo and sApplogPrint, true
     * for sApiEncrypt, and null for sHost.
     */
    public static class DebugFlags {
        public static boolean isDrawDebugInfoEnabled() {
            try {
                return Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sDrawDebugInfo")
                        .get();
            } catch (Throwable th) {
                return false;
            }
        }

        public static boolean isApplogPrintEnabled() {
            try {
                return Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sApplogPrint")
                        .get();
            } catch (Throwable th) {
                return false;
            }
        }

        public static boolean isApiEncryptEnabled() {
            try {
                return Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sApiEncrypt")
                        .get();
            } catch (Throwable th) {
                return true;
            }
        }

        public static String getHost() {
            try {
                return Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sHost")
                        .get();
            } catch (Throwable th) {
                return null;
            }
        }
    }

}
