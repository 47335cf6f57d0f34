/*
 * Builds a TextView that shows the item's title, with from stored as its tag. A pre-draw listener
 * then runs the pending complete callback just before the view next draws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A live room's preview in the draw feed: its view, and a callback once the view is drawn. */
public class LiveCell {
    private final TextView view;
    private Callback<Void> completeCallback;

    public LiveCell(Context context, DrawItem item, String from) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF8E2DE2);
        view.setText("直播中 · " + item.getTitle());
        view.setTag(from);
        view.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (completeCallback != null) {
                // The field is cleared before the call because the listener stays registered and
                // fires on every draw; this runs each set callback only once. A callback set later
                // fires at the next draw.
                Callback<Void> done = completeCallback;
                completeCallback = null;
                done.onComplete(null);
            }
            // Returning true lets the pending draw go ahead.
            return true;
        });
    }

    public void setCompleteCallback(Callback<Void> callback) {
        this.completeCallback = callback;
    }

    public View getView() {
        return view;
    }
}
