package unnamed;

import android.view.View;

/** A list entry that shows a view given by the host. */
public class StickItem {
    public View view;
}
