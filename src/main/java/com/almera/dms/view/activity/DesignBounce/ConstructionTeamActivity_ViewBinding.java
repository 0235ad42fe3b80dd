/*
 * Connects ConstructionTeamActivity's pager, tab views, search box and add button to the views in
 * its layout, and later releases them. The constructor stores each view, found by id and checked
 * by type, in the activity's fields. unbind nulls the same seven fields and may run just once
 * after construction.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.StillViewPager;

public class ConstructionTeamActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; the second-unbind check tests for its null value.
     */
    private ConstructionTeamActivity target;

    @UiThread
    public ConstructionTeamActivity_ViewBinding(ConstructionTeamActivity constructionTeamActivity, View view) {
        this.target = constructionTeamActivity;
        // A missing id or a view of another type makes the required-view helper fail here, and its
        // message names the quoted field.
        constructionTeamActivity.couponPager = Utils.findRequiredViewAsType(view, R.id.view_pager_coupon, "field 'couponPager'", StillViewPager.class);
        constructionTeamActivity.indicatorWorking = Utils.findRequiredViewAsType(view, R.id.indicator_working, "field 'indicatorWorking'", TextView.class);
        constructionTeamActivity.indicatorStop = Utils.findRequiredViewAsType(view, R.id.indicator_stop, "field 'indicatorStop'", TextView.class);
        constructionTeamActivity.tabWorking = Utils.findRequiredViewAsType(view, R.id.tab_working_goods, "field 'tabWorking'", ImageView.class);
        constructionTeamActivity.tabStop = Utils.findRequiredViewAsType(view, R.id.tab_stop_goods, "field 'tabStop'", ImageView.class);
        constructionTeamActivity.orderEdit = Utils.findRequiredViewAsType(view, R.id.order_edit_, "field 'orderEdit'", EditText.class);
        constructionTeamActivity.addCoupon = Utils.findRequiredViewAsType(view, R.id.button_add_coupon, "field 'addCoupon'", BottomButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ConstructionTeamActivity constructionTeamActivity = this.target;
        if (constructionTeamActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call throws at the check above instead of
        // clearing again.
        this.target = null;
        constructionTeamActivity.couponPager = null;
        constructionTeamActivity.indicatorWorking = null;
        constructionTeamActivity.indicatorStop = null;
        constructionTeamActivity.tabWorking = null;
        constructionTeamActivity.tabStop = null;
        constructionTeamActivity.orderEdit = null;
        constructionTeamActivity.addCoupon = null;
    }
}
