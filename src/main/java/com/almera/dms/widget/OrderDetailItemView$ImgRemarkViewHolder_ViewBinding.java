/*
 * Binds the five remark image views of an ImgRemarkViewHolder: the constructor looks each one up
 * by id in the source view and stores it in the holder's field, failing if one is absent or is not
 * a ShapeImageView. unbind clears those fields and the held target.
 */
package com.almera.dms.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.almera.dms.R;

public class OrderDetailItemView$ImgRemarkViewHolder_ViewBinding<T extends OrderDetailItemView.ImgRemarkViewHolder> implements Unbinder {
    /**
     * Holder being filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public OrderDetailItemView$ImgRemarkViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mOrderRemarkImg1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark_img1, "field 'mOrderRemarkImg1'", ShapeImageView.class);
        target.mOrderRemarkImg2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark_img2, "field 'mOrderRemarkImg2'", ShapeImageView.class);
        target.mOrderRemarkImg3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark_img3, "field 'mOrderRemarkImg3'", ShapeImageView.class);
        target.mOrderRemarkImg4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark_img4, "field 'mOrderRemarkImg4'", ShapeImageView.class);
        target.mOrderRemarkImg5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark_img5, "field 'mOrderRemarkImg5'", ShapeImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderRemarkImg1 = null;
        target.mOrderRemarkImg2 = null;
        target.mOrderRemarkImg3 = null;
        target.mOrderRemarkImg4 = null;
        target.mOrderRemarkImg5 = null;

        // Dropping target makes this binding single-use.
        this.target = null;
    }
}
