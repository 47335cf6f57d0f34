// Stand-in for the Android support library's FastOutSlowInInterpolator (com.android.support:
// support-core-ui, not served), which the served SmartRefresh MaterialHeader 2.0.5 makes: the AndroidX
// interpolator under the old name.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
