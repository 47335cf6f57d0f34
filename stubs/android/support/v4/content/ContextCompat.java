// Stand-in for the Android support library's ContextCompat (com.android.support:support-compat, not
// served): the one member that the served SmartRefresh MaterialHeader 2.0.5 calls, handed on to
// AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
