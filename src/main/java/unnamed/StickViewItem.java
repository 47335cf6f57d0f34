package unnamed;

import android.view.View;

/** The host's stick view at the head of the news list. */
public class StickViewItem extends StickItem {
    public StickViewItem(View view) {
        this.view = view;
    }
}
