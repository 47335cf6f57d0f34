/*
 * Forwards a click to onDebouncedClick only when more than 1000 ms have passed since the last
 * forwarded click.
 */
package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private int intervalMillis = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime unchanged: clicks at 5000, 5800 and 6001 ms forward
        // the first and third.
        if ((currentClickTime - lastClickTime) > intervalMillis) {
            lastClickTime = currentClickTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
