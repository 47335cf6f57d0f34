// Stand-in for binioter GuideView's Component (com.binioter.guideview, not served by the registry):
// a view that a guide shows beside its highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    /** Centred over the target. */
    int ANCHOR_OVER = 5;

    /** Aligned with the target's start (left or top) edge. */
    int FIT_START = 16;
    /** Aligned with the target's end (right or bottom) edge. */
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes: ANCHOR_*. */
    int getAnchor();

    /** How the view lines up along that side: FIT_*. */
    int getFitPosition();

    /** In dp. */
    int getXOffset();

    /** In dp. */
    int getYOffset();
}
