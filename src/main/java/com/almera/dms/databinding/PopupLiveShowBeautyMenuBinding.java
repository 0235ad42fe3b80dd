/*
 * Declares the views and bindable values of a two-item menu: title and action TextViews, two texts
 * and two click listeners. Getters read the stored fields, and setters are left to the
 * implementation.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PopupLiveShowBeautyMenuBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mRightClickListener;
    @Bindable
    protected String mActionText;
    @Bindable
    protected View.OnClickListener mLeftClickListener;
    @Bindable
    protected String mTitleText;
    @NonNull
    public final android.widget.TextView actionView;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The argument order is the title view first, then the action view.
     */
    protected PopupLiveShowBeautyMenuBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionView = actionView;
    }
    public abstract void setActionText(@Nullable String ActionText);
    public abstract void setActionClickListener(@Nullable View.OnClickListener ActionClickListener);
    public abstract void setTitleClickListener(@Nullable View.OnClickListener TitleClickListener);
    public abstract void setTitleText(@Nullable String TitleText);

    /**
     * Returns the last value passed to setActionText, not text read from the view.
     */
    @Nullable
    public String getActionText() {
      return mActionText;
    }

    @Nullable
    public String getTitleText() {
      return mTitleText;
    }

    /**
     * The action listener is stored in mRightClickListener, and the title listener read below is
     * stored in mLeftClickListener.
     */
    @Nullable
    public View.OnClickListener getActionClickListener() {
      return mRightClickListener;
    }

    @Nullable
    public View.OnClickListener getTitleClickListener() {
      return mLeftClickListener;
    }
}
