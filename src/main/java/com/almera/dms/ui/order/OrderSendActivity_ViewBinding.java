/*
 * Connects the views in OrderSendActivity's layout to its 18 view fields and later clears them.
 * The constructor looks up each id under the given root view and assigns the matching field. It
 * uses typed lookups for the TextView, ClearEditText, BottomButton, ImageView and LinearLayout
 * fields, and plain lookups for the four divider Views. The quoted field name in each call goes
 * into the error raised when that view is missing from the layout. unbind sets every field back to
 * null and then drops the target.
 */
package com.almera.dms.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ClearEditText;

public class OrderSendActivity_ViewBinding<T extends OrderSendActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect that it already
     * ran.
     */
    protected T target;

    @UiThread
    public OrderSendActivity_ViewBinding(T target, View source) {
        // The target is stored before lookups, so unbind can later reach the same activity.
        this.target = target;

        target.mSendType = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'mSendType'", TextView.class);
        target.mSendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'mSendTime'", TextView.class);
        target.mSendName = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'mSendName'", ClearEditText.class);
        target.mSendPhone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'mSendPhone'", ClearEditText.class);
        target.mLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'mLogisticsCompany'", TextView.class);
        target.mLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.logistics_number, "field 'mLogisticsNumber'", ClearEditText.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'mSendButton'", BottomButton.class);
        target.mSendTypeFilter = Utils.findRequiredViewAsType(source, R.id.send_type_filter, "field 'mSendTypeFilter'", ImageView.class);
        target.mLogisticsCompanyFilter = Utils.findRequiredViewAsType(source, R.id.logistics_company_filter, "field 'mLogisticsCompanyFilter'", ImageView.class);
        target.mSendTimeLayout = Utils.findRequiredViewAsType(source, R.id.send_time_layout, "field 'mSendTimeLayout'", LinearLayout.class);
        target.mSendNameLayout = Utils.findRequiredViewAsType(source, R.id.send_name_layout, "field 'mSendNameLayout'", LinearLayout.class);
        target.mSendPhoneLayout = Utils.findRequiredViewAsType(source, R.id.send_phone_layout, "field 'mSendPhoneLayout'", LinearLayout.class);
        target.mSendCompanyLayout = Utils.findRequiredViewAsType(source, R.id.send_company_layout, "field 'mSendCompanyLayout'", LinearLayout.class);
        target.mSendNumberLayout = Utils.findRequiredViewAsType(source, R.id.send_number_layout, "field 'mSendNumberLayout'", LinearLayout.class);
        // The dividers are only toggled between VISIBLE and GONE, so a plain View lookup with no
        // cast is enough.
        target.mDividerSendName = Utils.findRequiredView(source, R.id.divider_send_name, "field 'mDividerSendName'");
        target.mDividerSendPhone = Utils.findRequiredView(source, R.id.divider_send_phone, "field 'mDividerSendPhone'");
        target.mDividerSendCompany = Utils.findRequiredView(source, R.id.divider_send_company, "field 'mDividerSendCompany'");
        target.mDividerSendNumber = Utils.findRequiredView(source, R.id.divider_send_number, "field 'mDividerSendNumber'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSendType = null;
        target.mSendTime = null;
        target.mSendName = null;
        target.mSendPhone = null;
        target.mLogisticsCompany = null;
        target.mLogisticsNumber = null;
        target.mSendButton = null;
        target.mSendTypeFilter = null;
        target.mLogisticsCompanyFilter = null;
        target.mSendTimeLayout = null;
        target.mSendNameLayout = null;
        target.mSendPhoneLayout = null;
        target.mSendCompanyLayout = null;
        target.mSendNumberLayout = null;
        target.mDividerSendName = null;
        target.mDividerSendPhone = null;
        target.mDividerSendCompany = null;
        target.mDividerSendNumber = null;

        // Clearing the reference stops this binding from holding the activity after unbinding.
        this.target = null;
    }
}
