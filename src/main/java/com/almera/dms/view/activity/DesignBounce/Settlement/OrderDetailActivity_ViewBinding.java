/*
 * Looks up each view the order-detail screen uses under a root view and stores it in a field of
 * the given OrderDetailActivity. It also hooks five clickable views to that activity's single
 * onViewClicked handler. The constructor does all lookups and wiring at once, and it stops with an
 * exception as soon as a required view is absent or has the wrong type. unbind reverses this: it
 * clears the activity's fields, detaches the five listeners and drops its own reference to the
 * activity. Construction must come before unbind, and unbind may run only once.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder. It keeps the activity it fills in and the five views that got
 * click listeners, so unbind can reach those views without looking them up again.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value here is how a second unbind call
     * is detected.
     */
    private OrderDetailActivity target;

    /**
     * Each of these five fields holds one view that was given a click listener. They exist so
     * unbind can call setOnClickListener(null) on them. The back view has no activity field, so
     * its field here is the only stored reference to it.
     */
    private View view2131296348;

    private View view2131297888;

    private View view2131297783;

    private View view2131297575;

    private View view2131297479;

    /**
     * Must run on the main thread. The constructor writes target's fields directly, so those
     * fields cannot be private.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener. The view is looked up once
        // without a type, cast into the activity field, kept for unbind, and then given its
        // listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is not found under
        // source or the view has another type. The quoted text names the field in that message. A
        // layout without R.id.text_shop_name therefore fails here instead of leaving shopName
        // null.
        target.shopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'shopName'", TextView.class);
        target.customType = Utils.findRequiredViewAsType(source, R.id.customType, "field 'customType'", TextView.class);
        target.designerName = Utils.findRequiredViewAsType(source, R.id.designerName, "field 'designerName'", TextView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.tv_text_phone, "field 'phone'", TextView.class);
        target.otherPhone = Utils.findRequiredViewAsType(source, R.id.tv_text_other_phone, "field 'otherPhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.otherLink1 = Utils.findRequiredViewAsType(source, R.id.other_link1, "field 'otherLink1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", LinearLayout.class);
        target.saleEdit = Utils.findRequiredViewAsType(source, R.id.salesEdit, "field 'saleEdit'", EditText.class);
        // The description names both the field and the handler because this one view serves both.
        // A failure message then shows which binding broke.
        view = Utils.findRequiredView(source, R.id.salesDelete, "field 'saleDelete' and method 'onViewClicked'");
        target.saleDelete = Utils.castView(view, R.id.salesDelete, "field 'saleDelete'", ImageView.class);
        view2131297888 = view;
        // All five listeners forward to the same target.onViewClicked(v), so the activity must
        // tell the views apart by v's id. DebouncingOnClickListener drops a click that arrives
        // right after another one, so a double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rebatesEdit = Utils.findRequiredViewAsType(source, R.id.rebatesEdit, "field 'rebatesEdit'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.backRecycler1 = Utils.findRequiredViewAsType(source, R.id.back_recycler1, "field 'backRecycler1'", RecyclerView.class);
        target.backRecycler2 = Utils.findRequiredViewAsType(source, R.id.back_recycler2, "field 'backRecycler2'", RecyclerView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
        target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
        target.saleText = Utils.findRequiredViewAsType(source, R.id.salesText, "field 'saleText'", TextView.class);
        target.rebatesText = Utils.findRequiredViewAsType(source, R.id.rebatesText, "field 'rebatesText'", TextView.class);
        target.payText = Utils.findRequiredViewAsType(source, R.id.payText, "field 'payText'", TextView.class);
        target.backMoneyText = Utils.findRequiredViewAsType(source, R.id.back_money_text, "field 'backMoneyText'", TextView.class);
        // refuse, and pass after it, follow the same steps as saleDelete: find, cast into the
        // field, store for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
        target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
        view2131297783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
        target.pass = Utils.castView(view, R.id.pass, "field 'pass'", TextView.class);
        view2131297575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
        target.backTextLayout = Utils.findRequiredViewAsType(source, R.id.back_text_layout, "field 'backTextLayout'", LinearLayout.class);
        target.zhuanzhang_layout = Utils.findRequiredViewAsType(source, R.id.zhuanzhang_layout, "field 'zhuanzhang_layout'", LinearLayout.class);
        target.pay_al_text = Utils.findRequiredViewAsType(source, R.id.pay_al_text, "field 'pay_al_text'", TextView.class);
        target.rebate_detail_layout = Utils.findRequiredViewAsType(source, R.id.rebate_detail_layout, "field 'rebate_detail_layout'", LinearLayout.class);
        target.orderHistory = Utils.findRequiredViewAsType(source, R.id.order_history, "field 'orderHistory'", RecyclerView.class);
        target.price_list = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'price_list'", RecyclerView.class);
        target.price_list1 = Utils.findRequiredViewAsType(source, R.id.price_list1, "field 'price_list1'", RecyclerView.class);
        target.back_order_layout = Utils.findRequiredViewAsType(source, R.id.back_order_layout, "field 'back_order_layout'", LinearLayout.class);
        target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
        target.order_select_layout = Utils.findRequiredViewAsType(source, R.id.order_select_layout, "field 'order_select_layout'", LinearLayout.class);
        // order_add_click is the fourth view sent to onViewClicked and goes through the same find,
        // cast, store and listen steps.
        view = Utils.findRequiredView(source, R.id.order_add_click, "field 'order_add_click' and method 'onViewClicked'");
        target.order_add_click = Utils.castView(view, R.id.order_add_click, "field 'order_add_click'", ImageView.class);
        view2131297479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pass_to_result = Utils.findRequiredViewAsType(source, R.id.pass_to_result, "field 'pass_to_result'", Switch.class);
        target.createOrderList = Utils.findRequiredViewAsType(source, R.id.create_order_list, "field 'createOrderList'", RecyclerView.class);
        target.back_ids = Utils.findRequiredViewAsType(source, R.id.back_ids, "field 'back_ids'", LinearLayout.class);
        target.order_select_all_layout = Utils.findRequiredViewAsType(source, R.id.order_select_all_layout, "field 'order_select_all_layout'", LinearLayout.class);
        // back needs only the listener, so it is found without a cast and no activity field is
        // set. The reference stored below is what lets unbind detach it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // target is copied into a local before it is cleared. A second call therefore fails at
        // once with this exception instead of with a NullPointerException partway through the
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means any later unbind call sees null and throws at the check above.
        this.target = null;

        // With every bound field nulled, activity code that touches one of these views after
        // unbind gets a NullPointerException instead of quietly using a stale view.
        target.shopName = null;
        target.customType = null;
        target.designerName = null;
        target.customerName = null;
        target.phone = null;
        target.otherPhone = null;
        target.address = null;
        target.layout1 = null;
        target.text1 = null;
        target.otherLink1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.history = null;
        target.saleEdit = null;
        target.saleDelete = null;
        target.rebatesEdit = null;
        target.time = null;
        target.backRecycler1 = null;
        target.backRecycler2 = null;
        target.payMoney = null;
        target.backText = null;
        target.saleText = null;
        target.rebatesText = null;
        target.payText = null;
        target.backMoneyText = null;
        target.refuse = null;
        target.pass = null;
        target.bottomLay = null;
        target.backTextLayout = null;
        target.zhuanzhang_layout = null;
        target.pay_al_text = null;
        target.rebate_detail_layout = null;
        target.orderHistory = null;
        target.price_list = null;
        target.price_list1 = null;
        target.back_order_layout = null;
        target.result_layout = null;
        target.order_select_layout = null;
        target.order_add_click = null;
        target.pass_to_result = null;
        target.createOrderList = null;
        target.back_ids = null;
        target.order_select_all_layout = null;

        // The anonymous listeners capture target, so leaving them attached would keep the activity
        // reachable from these views. Removing each listener and then dropping the stored view
        // ends that link.
        view2131297888.setOnClickListener(null);
        view2131297888 = null;
        view2131297783.setOnClickListener(null);
        view2131297783 = null;
        view2131297575.setOnClickListener(null);
        view2131297575 = null;
        view2131297479.setOnClickListener(null);
        view2131297479 = null;
        // back is handled last, the same way as the other four. After this line the binding holds
        // no views and no activity.
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
    }
}
