/*
 * Binds the five remark image fields of an ImgRemarkViewHolder to views found by id under the
 * given view, in the ButterKnife binding style. The constructor does all the lookups, and unbind
 * only drops the held reference.
 */
package com.almera.dms.view.component

import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.almera.dms.R

class `OrderDetailItemView$ImgRemarkViewHolder_ViewBinding` @UiThread constructor(
    target: OrderDetailItemView.ImgRemarkViewHolder,
    view: View
) : Unbinder {
    private var target: OrderDetailItemView.ImgRemarkViewHolder? = target

    init {
        // findRequiredViewAsType throws if the id is absent from the view or is not a
        // ShapeImageView. The quoted field name only appears in that error message.
        target.mOrderRemarkImg1 = Utils.findRequiredViewAsType(view, R.id.order_remark_img1, "field 'mOrderRemarkImg1'", ShapeImageView::class.java)
        target.mOrderRemarkImg2 = Utils.findRequiredViewAsType(view, R.id.order_remark_img2, "field 'mOrderRemarkImg2'", ShapeImageView::class.java)
        target.mOrderRemarkImg3 = Utils.findRequiredViewAsType(view, R.id.order_remark_img3, "field 'mOrderRemarkImg3'", ShapeImageView::class.java)
        target.mOrderRemarkImg4 = Utils.findRequiredViewAsType(view, R.id.order_remark_img4, "field 'mOrderRemarkImg4'", ShapeImageView::class.java)
        target.mOrderRemarkImg5 = Utils.findRequiredViewAsType(view, R.id.order_remark_img5, "field 'mOrderRemarkImg5'", ShapeImageView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }

        // The holder's views are lateinit properties and cannot be reset to null from Kotlin.
        target = null
    }
}
