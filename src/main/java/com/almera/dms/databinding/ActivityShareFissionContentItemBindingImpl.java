/*
 * Applies the row's widths and colour to its eight cells. Each setter stores its value, ORs one
 * bit into mDirtyFlags (type width 0x1, count width 0x2, content width 0x4, colour 0x8) and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then touches only
 * the cells whose bit, or the invalidate-all bit 0x10, is set. Widths go straight into each cell's
 * LayoutParams, and the colour is parsed once and set on all eight cells.
 */
package com.almera.dms.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.almera.dms.BR;
import com.almera.dms.R;

/**
 * Sets the column widths (px) on the type, content and count cells, and the text colour ("#RRGGBB") on all.
 */
public class ActivityShareFissionContentItemBindingImpl extends ActivityShareFissionContentItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_fission_type, 1);
        sViewsWithIds.put(R.id.share_fission_content, 2);
        sViewsWithIds.put(R.id.share_fission_share_times, 3);
        sViewsWithIds.put(R.id.share_fission_read_person_num, 4);
        sViewsWithIds.put(R.id.share_fission_read_times, 5);
        sViewsWithIds.put(R.id.share_fission_share_again, 6);
        sViewsWithIds.put(R.id.share_fission_read_again_person_num, 7);
        sViewsWithIds.put(R.id.share_fission_read_again_times, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x10, which
     * every check in executeBindings accepts.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShareFissionContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityShareFissionContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed. 0x10 alone makes every branch of executeBindings
            // run, so earlier setter bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps ids to setters and unboxes the value, so the width ids need a non-null Integer. Any
        // other id returns false and changes nothing.
        if (BR.shareFissionTypeWidth == variableId) {
            setTypeWidth((Integer) variable);
        } else if (BR.shareFissionContentWidth == variableId) {
            setContentWidth((Integer) variable);
        } else if (BR.textColor == variableId) {
            setTextColor((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTypeWidth(int typeWidth) {
        mTypeWidth = typeWidth;
        dirty(0x1L);
    }

    @Override
    public void setCountWidth(int countWidth) {
        mCountWidth = countWidth;
        dirty(0x2L);
    }

    @Override
    public void setContentWidth(int contentWidth) {
        mContentWidth = contentWidth;
        dirty(0x4L);
    }

    @Override
    public void setTextColor(String textColor) {
        mTextColor = textColor;
        dirty(0x8L);
    }

    /**
     * Shared by the four setters. The bit is set under the same lock that executeBindings uses to
     * read and clear, so each change is either seen in the current pass or left for the next one.
     */
    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets its bit again and schedules another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextView[] counts = {shareFissionShareTimes, shareFissionReadPersonNum, shareFissionReadTimes,
                shareFissionShareAgain, shareFissionReadAgainPersonNum, shareFissionReadAgainTimes};
        // Example: after setTypeWidth(120) the flags are 0x1, 0x1 & 0x11 is non-zero and 120 > 0,
        // so the type cell becomes 120 px wide. With 0 it keeps its layout width.
        if ((dirtyFlags & 0x11L) != 0 && mTypeWidth > 0) {
            width(shareFissionType, mTypeWidth);
        }
        if ((dirtyFlags & 0x12L) != 0 && mCountWidth > 0) {
            for (TextView count : counts) {
                width(count, mCountWidth);
            }
        }
        if ((dirtyFlags & 0x14L) != 0 && mContentWidth > 0) {
            width(shareFissionContent, mContentWidth);
        }
        // The colour is applied only for a non-null string, and one parsed value goes to all eight
        // cells.
        if ((dirtyFlags & 0x18L) != 0 && mTextColor != null) {
            int color = Color.parseColor(mTextColor);
            shareFissionType.setTextColor(color);
            shareFissionContent.setTextColor(color);
            for (TextView count : counts) {
                count.setTextColor(color);
            }
        }
    }

    /**
     * Changes the existing LayoutParams in place and sets them back so the view lays out again.
     * The view must already have LayoutParams, as cells of an inflated layout do.
     */
    private static void width(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
