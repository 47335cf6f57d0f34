/*
 * Supplies the guide library with a hint built in code: a white 16sp TextView with the subclass's
 * text, placed on the subclass's anchor side, centred, with a y offset of 10.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** A guide's hint: one line of white text on the given side of the highlighted view. */
public abstract class TextGuideComponent implements Component {
    private final String text;
    private final int anchor;

    protected TextGuideComponent(String text, int anchor) {
        this.text = text;
        this.anchor = anchor;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A new view on each call, taking its context from the guide's inflater; no layout file is
        // used.
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Every hint gets this same vertical offset unless a subclass overrides it.
        return 10;
    }
}
