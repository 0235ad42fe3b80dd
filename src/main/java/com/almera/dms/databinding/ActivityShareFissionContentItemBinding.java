/*
 * Declares the views of one share fission table row and the four values that shape it, and leaves
 * applying them to the subclass. The constructor stores the eight TextView fields from the mapped
 * views, and they never change after that. The widths and the colour stay in the protected
 * @Bindable fields and change through the abstract setters. The subclass marks each change dirty
 * there and applies it in its next binding pass.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One row of the share fission table (and its header row): the type, the content and the six counts, with the
 * column widths and the text colour as variables.
 */
public abstract class ActivityShareFissionContentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView shareFissionType;
    @NonNull
    public final TextView shareFissionContent;
    @NonNull
    public final TextView shareFissionShareTimes;
    @NonNull
    public final TextView shareFissionReadPersonNum;
    @NonNull
    public final TextView shareFissionReadTimes;
    @NonNull
    public final TextView shareFissionShareAgain;
    @NonNull
    public final TextView shareFissionReadAgainPersonNum;
    @NonNull
    public final TextView shareFissionReadAgainTimes;
    /**
     * Widths are pixel values written into LayoutParams. The subclass skips zero or negative
     * values, so the layout's own width stays.
     */
    @Bindable
    protected int mTypeWidth;
    @Bindable
    protected int mCountWidth;
    @Bindable
    protected int mContentWidth;
    /**
     * A colour string for Color.parseColor. When it is null, the layout's colours stay.
     */
    @Bindable
    protected String mTextColor;

    protected ActivityShareFissionContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView shareFissionType, TextView shareFissionContent, TextView shareFissionShareTimes,
            TextView shareFissionReadPersonNum, TextView shareFissionReadTimes, TextView shareFissionShareAgain,
            TextView shareFissionReadAgainPersonNum, TextView shareFissionReadAgainTimes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareFissionType = shareFissionType;
        this.shareFissionContent = shareFissionContent;
        this.shareFissionShareTimes = shareFissionShareTimes;
        this.shareFissionReadPersonNum = shareFissionReadPersonNum;
        this.shareFissionReadTimes = shareFissionReadTimes;
        this.shareFissionShareAgain = shareFissionShareAgain;
        this.shareFissionReadAgainPersonNum = shareFissionReadAgainPersonNum;
        this.shareFissionReadAgainTimes = shareFissionReadAgainTimes;
    }

    public abstract void setTypeWidth(int typeWidth);

    public abstract void setCountWidth(int countWidth);

    public abstract void setContentWidth(int contentWidth);

    public abstract void setTextColor(String textColor);
}
