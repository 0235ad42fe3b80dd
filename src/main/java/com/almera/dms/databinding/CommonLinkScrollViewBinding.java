/*
 * Declares the views and three bindable int values of a layout that holds two RecyclerViews and a
 * ListenerHorizontalScrollView. A subclass supplies the views from the inflated layout and
 * implements the setters that push the values into those views.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.component.scrollview.horizontalscrollview.ListenerHorizontalScrollView;

public abstract class CommonLinkScrollViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView topRecycler;
    @NonNull
    public final LinearLayout linkContainer;
    @NonNull
    public final ListenerHorizontalScrollView scrollView;
    @NonNull
    public final RecyclerView bottomRecycler;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout indicatorLayout;
    /**
     * scrollPosition, leftMargin and rightMargin are written by the subclass setters, which also
     * mark them dirty. Assigning these fields directly sets no dirty bit, so the views would not
     * refresh.
     */
    @Bindable
    protected int scrollPosition;
    @Bindable
    protected int leftMargin;
    @Bindable
    protected int rightMargin;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View dividerView;

    /**
     * The parameters are positional. The subclass passes views from its bindings array in exactly
     * this order, so reordering them here without matching that call would hand the wrong views to
     * the fields.
     */
    protected CommonLinkScrollViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View header, RecyclerView topRecycler, LinearLayout linkContainer, ListenerHorizontalScrollView scrollView, View subHeader, RecyclerView bottomRecycler, FrameLayout frameContainer, LinearLayout indicatorLayout, ConstraintLayout rootContainer, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topRecycler = topRecycler;
        this.linkContainer = linkContainer;
        this.scrollView = scrollView;
        this.bottomRecycler = bottomRecycler;
        this.frameContainer = frameContainer;
        this.indicatorLayout = indicatorLayout;
        this.rootContainer = rootContainer;
        this.dividerView = dividerView;
    }

    public abstract void setScrollPosition(int scrollPosition);

    public abstract void setLeftMargin(int leftMargin);

    public abstract void setRightMargin(int rightMargin);
}
