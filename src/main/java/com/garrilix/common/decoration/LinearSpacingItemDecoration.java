package com.garrilix.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a vertical list: {@code spacing} pixels below each row but the last
 * ({@code includeEdge} adds it above the first and below the last too), {@code sideSpacing} on both
 * sides.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int sideSpacing;
    private final boolean includeEdge;

    public LinearSpacingItemDecoration(int spacing, int sideSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
        this.includeEdge = includeEdge;
    }

    public LinearSpacingItemDecoration(int spacing) {
        this(spacing, 0, false);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = sideSpacing;
        outRect.right = sideSpacing;
        outRect.top = includeEdge && position == 0 ? spacing : 0;
        outRect.bottom = position < count - 1 || includeEdge ? spacing : 0;
    }
}
