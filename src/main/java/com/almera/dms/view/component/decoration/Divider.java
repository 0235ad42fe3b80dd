/*
 * Spaces and paints grid dividers for a RecyclerView: getItemOffsets reserves dividerWidth to the
 * right and dividerHeight below each item, and onDraw fills those gaps with one drawable.
 * Horizontal bars are drawn first, then vertical ones. Both paths skip the last row or column as
 * decided by isLastRow and isLastColumn from LinearLayoutManager orientation, and skip header and
 * footer positions. Instances come from Builder, which configures and returns a single Divider.
 */
package com.almera.dms.view.component.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class Divider extends RecyclerView.ItemDecoration {
    private int topInset;
    private int leftInset;
    private int bottomInset;
    private int rightInset;
    /**
     * Pixel sizes of the gap right of and below an item, also used as the thickness of the bars
     * painted there.
     */
    private int dividerWidth = 10;
    private int dividerHeight = 20;
    private Drawable divider;
    /**
     * Both stay 0 in this class, so only positions outside the adapter range, such as NO_POSITION
     * (-1) for a view being removed, count as header or footer.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    /**
     * Package-private, so outside code obtains instances through Builder; the default drawable is
     * gray.
     */
    Divider() {
        divider = new ColorDrawable(Color.GRAY);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, int width, int height, int left, int right) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        c.save();
        int spanCount = getSpanCount(parent);
        final int childCount = parent.getChildCount();
        // The adapter must be set while drawing, since its item count is read here.
        int infoCount = parent.getAdapter().getItemCount();
        // Keeps bars out of the padding when the list clips to it.
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            final View childView = parent.getChildAt(childViewIndex);
            int cdiPos = parent.getChildAdapterPosition(childView);
            int left1;
            int top1;
            int right1;
            int bottom1;
            boolean lastRow = isLastRow(childView, parent, cdiPos, spanCount, infoCount);
            if (isHeaderOrFooter(parent, childView)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // The last row needs no bar beneath it.
            if (lastRow) {
                continue;
            }
            boolean lastColumn = isLastColumn(childView, parent, cdiPos, spanCount, infoCount);
            // The bar runs across the vertical gap too unless the item ends its row. Example: a
            // child from x 0 to 100 with width 10 and no insets gets a bar from 0 to 110, starting
            // at its bottom edge and dividerHeight (default 20) tall.
            int aw = lastColumn ? 0 : width;
            // The left inset moves the bar's start right and the right inset moves its end left.
            left1 = childView.getLeft() - params.leftMargin + left;
            top1 = childView.getBottom() + params.bottomMargin;
            right1 = childView.getRight() + params.rightMargin + aw - right;
            bottom1 = top1 + height;
            divider.setBounds(left1, top1, right1, bottom1);
            divider.draw(c);
        }
        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent, int width, int height, int top, int bottom) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        c.save();
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        int spanCount = getSpanCount(parent);
        final int childCount = parent.getChildCount();
        int infoCount = parent.getAdapter().getItemCount();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            int cdiPos = -1;
            int left;
            int top1;
            int right1;
            int bottom1;
            final View childView = parent.getChildAt(childViewIndex);
            cdiPos = parent.getChildAdapterPosition(childView);
            boolean lastColumn = isLastColumn(childView, parent, cdiPos, spanCount, infoCount);
            if (isHeaderOrFooter(parent, childView)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            if (lastColumn) {
                continue;
            }
            boolean lastRow = isLastRow(childView, parent, cdiPos, spanCount, infoCount);
            int ah = lastRow ? 0 : height;
            left = childView.getRight() + params.rightMargin;
            top1 = childView.getTop() - params.topMargin + top;
            right1 = childView.getBottom() + params.bottomMargin + ah - bottom;
            bottom1 = left + width;
            // setBounds gets the left edge at the child's right margin, the right edge width past
            // it, the top at the child's top plus the top inset, and the bottom at the child's
            // bottom, extended by height unless in the last row, minus the bottom inset.
            divider.setBounds(left, top1, bottom1, right1);
            divider.draw(c);
        }
        c.restore();
    }

    private int getFooterCount() {
        return footerCount;
    }

    private int getHeaderCount() {
        return headerCount;
    }

    /**
     * Returns -1 for layout managers other than the three handled types.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it extends it.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRow(View childView, RecyclerView parent, int cdiPos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid and staggered managers, and any other type, fall through to false.
        if (layoutManager instanceof GridLayoutManager) {
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                // In a vertical list the last non-footer item ends the list; e.g. 10 items and no
                // footers gives position 9.
                return cdiPos == (childCount - getFooterCount() - 1);
            } else {
                // 横向列表只有一行
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
        }
        return false;
    }

    private boolean isLastColumn(View childView, RecyclerView parent, int cdiPos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return cdiPos == (childCount - getFooterCount() - 1);
            } else {
                // 纵向列表只有一列
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
        }
        return false;
    }

    private boolean isHeaderOrFooter(RecyclerView parent, View childView) {
        int adapterPosition = parent.getChildAdapterPosition(childView);
        int count = parent.getAdapter().getItemCount();
        // Positions before headerCount or within the final footerCount are excluded from offsets
        // and drawing.
        return adapterPosition < getHeaderCount() || adapterPosition >= (count - getFooterCount());
    }

    private void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    private void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Header and footer items keep the zero offsets set by super.
        if (isHeaderOrFooter(parent, view)) {
            return;
        }
        int cdiPos = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int aw = isLastColumn(view, parent, cdiPos, spanCount, itemCount) ? 0 : dividerWidth;
        int ah = isLastRow(view, parent, cdiPos, spanCount, itemCount) ? 0 : dividerHeight;
        // Offsets go only on the right and bottom, the sides onDraw paints.
        outRect.set(0, 0, aw, ah);
    }

    public void setColor(int color) {
        divider = new ColorDrawable(color);
    }

    public void setHeight(int height) {
        this.dividerHeight = height;
    }

    public void setWidth(int width) {
        this.dividerWidth = width;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent, dividerWidth, dividerHeight, leftInset, rightInset);
        drawVertical(c, parent, dividerWidth, dividerHeight, topInset, bottomInset);
    }


    public static class Builder {

        /**
         * Every setter changes this one instance and build returns it, so changes made after build
         * still affect the returned decoration.
         */
        private final Divider divider;

        public Builder() {
            divider = new Divider();
        }

        public Divider build() {
            return divider;
        }

        public Builder color(int color) {
            divider.setColor(color);
            return this;
        }

        public Builder height(int height) {
            divider.setHeight(height);
            return this;
        }

        public Builder rightInset(int rightInset) {
            divider.setRightInset(rightInset);
            return this;
        }

        public Builder leftInset(int leftInset) {
            divider.setLeftInset(leftInset);
            return this;
        }

        public Divider.Builder transparent() {
            // Keeps the offsets but paints nothing visible in them.
            divider.setColor(Color.TRANSPARENT);
            return this;
        }

        public Builder width(int width) {
            divider.setWidth(width);
            return this;
        }

    }

}
