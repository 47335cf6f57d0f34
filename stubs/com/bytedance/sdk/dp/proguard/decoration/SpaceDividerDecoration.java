/*
 * Stand-in for the content feed SDK's list divider (com.bytedance.sdk.dp.proguard.decoration.SpaceDividerDecoration,
 * not served): a line (or gap) of the given size between rows (or columns), inset by the side
 * spacings; whether one goes above the first and below the last row is up to the flags.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private int size;
    private int leftSpacing;
    private int rightSpacing;
    private boolean drawTop;
    private boolean drawBottom;
    private final Paint paint = new Paint();

    /** A one-pixel line between rows. */
    public SpaceDividerDecoration(int orientation) {
        this(orientation, 1, 0x00000000);
    }

    public SpaceDividerDecoration(int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public void setLeftSpacing(int spacing) {
        leftSpacing = spacing;
    }

    public void setRightSpacing(int spacing) {
        rightSpacing = spacing;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    /** The line's thickness in px. */
    public void setDividerSize(int size) {
        this.size = size;
    }

    public void setDrawTop(boolean drawTop) {
        this.drawTop = drawTop;
    }

    public void setDrawBottom(boolean drawBottom) {
        this.drawBottom = drawBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 ? (drawTop ? size : 0) : 0;
        int after = position < count - 1 || drawBottom ? size : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                canvas.drawRect(child.getLeft() + leftSpacing, child.getBottom(), child.getRight() - rightSpacing,
                        child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
