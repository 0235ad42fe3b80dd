/*
 * Spaces grid items by putting half of verticalSpacing above and below each one and choosing left
 * and right insets from the item's column, its layout position modulo spanCount, which must be
 * non-zero.
 */
package com.almera.dms.view.component.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int horizontalSpacing;
    private int spanCount;

    public GridDecoration(int verticalSpacing, int horizontalSpacing, int spanCount) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;

        // Example with spanCount 3 and horizontalSpacing 30: the first column gets left 10 and
        // right 30, the middle 10 and 10, the last left 30 and right 10.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            //当一行的第一个
            outRect.left = horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing;
        } else if (parent.getChildLayoutPosition(view) % spanCount == spanCount - 1) {
            //一行的最后一个
            outRect.right = outRect.left = horizontalSpacing;
            outRect.right = outRect.left / spanCount;
        } else {
            //一行中间的
            outRect.left = horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing / spanCount;
        }
    }
}
