/*
 * Binds the customer detail screen's views to the fields of a CustomerDetailActivity and later
 * releases them. The constructor looks up each view by id in the source view and casts it to the
 * field's type. For three shop section containers (not returned, matched and closed) it also keeps
 * the raw view here and attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind works once per binding: it drops the target reference, nulls every
 * bound field and detaches those three listeners, and a second call throws IllegalStateException.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null by unbind; a null value is how unbind detects
     * that the bindings were already cleared.
     */
    private CustomerDetailActivity target;

    /**
     * Kept here as well as on the target so that unbind can still remove the click listener after
     * the target's own field has been nulled.
     */
    private View notBackShopLinView;
    private View matchShopLinView;
    private View shopLinView;

    //加载butterKnife
    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
        // Stored before any lookup so the anonymous click listeners below can reach the activity
        // through it.
        this.target = target;

        // findRequiredViewAsType throws when the layout has no view with this id or the view is of
        // another type; the description string names the field in that error.
        target.buttonLin = Utils.findRequiredViewAsType(source, R.id.buttonLin, "field 'buttonLin'", LinearLayout.class);
        //客户名称
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
        // No section comment accompanies this one; it is bound like the other TextViews and must
        // exist in the layout.
        target.customerOtherPhone = Utils.findRequiredViewAsType(source, R.id.customer_other_phone, "field 'customerOtherPhone'", TextView.class);
        //客户电话
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
        //客户经理
        target.designerName = Utils.findRequiredViewAsType(source, R.id.designer_name, "field 'designerName'", TextView.class);
        //客户地址
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        //客户描述编辑
        target.descriptionClick = Utils.findRequiredViewAsType(source, R.id.description_click, "field 'descriptionClick'", ImageView.class);
        //客户描述编辑框
        target.descriptionEdit = Utils.findRequiredViewAsType(source, R.id.description_edit, "field 'descriptionEdit'", EditText.class);
        //店铺添加点击
        target.shopAddClick = Utils.findRequiredViewAsType(source, R.id.shop_add_click, "field 'shopAddClick'", ImageView.class);
        //客户跟进状况
        target.customer_change = Utils.findRequiredViewAsType(source, R.id.customer_change, "field 'customer_change'", TextView.class);
        //全部确认
        target.allAlready = Utils.findRequiredViewAsType(source, R.id.alllyAlready, "field 'allAlready'", TextView.class);
        //未返单店铺标题位置
        target.notBackShopText = Utils.findRequiredViewAsType(source, R.id.not_back_shop_text, "field 'notBackShopText'", TextView.class);
        //未返单店铺容器布局
        notBackShopLinView = Utils.findRequiredView(source, R.id.not_back_shop_lin, "field 'notBackShopLin' and method 'onViewClicked'");
        // This container is first fetched untyped with findRequiredView because the same view also
        // receives a listener; castView then checks that it is a LinearLayout before assigning it.
        target.notBackShopLin = Utils.castView(notBackShopLinView, R.id.not_back_shop_lin, "field 'notBackShopLin'", LinearLayout.class);
        // The debouncing listener drops rapid repeat taps, so a burst of clicks on the container
        // leads to a single onViewClicked call.
        notBackShopLinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three section containers share this one handler, so the activity must tell
                // them apart by the clicked view's id.
                target.onViewClicked(view);
            }
        });
        //未返单店铺
        target.notBackShopList = Utils.findRequiredViewAsType(source, R.id.not_back_shop_list, "field 'notBackShopList'", RecyclerView.class);
        //已匹配店铺标题位置
        target.matchShopText = Utils.findRequiredViewAsType(source, R.id.match_shop_text, "field 'matchShopText'", TextView.class);
        //匹配店铺容器布局
        matchShopLinView = Utils.findRequiredView(source, R.id.match_shop_lin, "field 'matchShopLin' and method 'onViewClicked'");
        // Same pattern as the not returned section: untyped lookup, typed cast, then a listener
        // routed to onViewClicked.
        target.matchShopLin = Utils.castView(matchShopLinView, R.id.match_shop_lin, "field 'matchShopLin'", LinearLayout.class);
        matchShopLinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        //匹配店铺
        target.matchShopList = Utils.findRequiredViewAsType(source, R.id.match_shop_list, "field 'matchShopList'", RecyclerView.class);
        //已终结店铺标题位置
        target.shopText = Utils.findRequiredViewAsType(source, R.id.shop_text, "field 'shopText'", TextView.class);
        //已终结店铺布局块
        shopLinView = Utils.findRequiredView(source, R.id.shop_lin, "field 'shopLin' and method 'onViewClicked'");
        // Third and last container with a click listener; only these three views get listeners
        // from this binding.
        target.shopLin = Utils.castView(shopLinView, R.id.shop_lin, "field 'shopLin'", LinearLayout.class);
        shopLinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        //终结店铺
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);

        //客户描述标题
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
        //客户描述标题线性块
        target.descriptionLin = Utils.findRequiredViewAsType(source, R.id.description_lin, "field 'descriptionLin'", LinearLayout.class);
        //是否返单
        target.radioBack = Utils.findRequiredViewAsType(source, R.id.radio_back, "field 'radioBack'", RadioGroup.class);
        //是否返单线性布局
        target.isBackLin = Utils.findRequiredViewAsType(source, R.id.is_back_lin, "field 'isBackLin'", LinearLayout.class);
        //客户描述布局块
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);

        //userShop
        target.customerShops = Utils.findRequiredViewAsType(source, R.id.customer_shops, "field 'customerShops'", LinearLayout.class);
        //未返单箭头
        target.notBackShopImg = Utils.findRequiredViewAsType(source, R.id.not_back_shop_img, "field 'notBackShopImg'", ImageView.class);
        //匹配店铺箭头
        target.matchShopImg = Utils.findRequiredViewAsType(source, R.id.match_shop_img, "field 'matchShopImg'", ImageView.class);
        //已终结店铺箭头
        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
        // Bound without a section comment; it must still be present in the layout or construction
        // fails.
        target.custom_type = Utils.findRequiredViewAsType(source, R.id.custom_type, "field 'custom_type'", TextView.class);

        // Both link rows and the edit field are required views, so any layout used with this
        // activity must contain all three ids.
        target.other_link1 = Utils.findRequiredViewAsType(source, R.id.other_link1, "field 'other_link1'", LinearLayout.class);
        target.other_link2 = Utils.findRequiredViewAsType(source, R.id.other_link2, "field 'other_link2'", LinearLayout.class);
        target.otherLink2Edit = Utils.findRequiredViewAsType(source, R.id.other_link2_edit, "field 'otherLink2Edit'", EditText.class);

    }

    /**
     * Must run on the same binding only once, after construction; the target's fields are null
     * afterwards, so the activity must not touch them.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailActivity target = this.target;
        // A second unbind lands here because the first call already set the target reference to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer references the activity once unbind
        // returns.
        this.target = null;

        target.buttonLin = null;
        //客户名称
        target.customerName = null;
        target.customerOtherPhone = null;
        //客户电话
        target.customerPhone = null;
        //客户经理
        target.designerName = null;
        //客户地址
        target.address = null;
        //客户描述编辑
        target.descriptionClick = null;
        //客户描述编辑框
        target.descriptionEdit = null;
        //店铺添加点击
        target.shopAddClick = null;
        //客户跟进状况
        target.customer_change = null;
        //全部已确认
        target.allAlready = null;
        //未返单店铺标题位置
        target.notBackShopText = null;
        //未返单店铺容器布局
        target.notBackShopLin = null;
        //未返单店铺
        target.notBackShopList = null;
        //已匹配店铺标题位置
        target.matchShopText = null;
        //匹配店铺容器布局
        target.matchShopLin = null;
        //匹配店铺
        target.matchShopList = null;
        //已终结店铺标题位置
        target.shopText = null;
        //终结店铺布局块
        target.shopLin = null;
        //终结店铺
        target.shopList = null;

        //客户描述标题
        target.descriptionText = null;
        //描述标题线性布局
        target.descriptionLin = null;
        target.radioBack = null;
        target.isBackLin = null;

        target.descriptionLayout = null;

        //userShop
        target.customerShops = null;
        //未返单箭头
        target.notBackShopImg = null;
        //匹配店铺箭头
        target.matchShopImg = null;
        //已终结店铺箭头
        target.shopImg = null;
        target.custom_type = null;

        target.other_link1 = null;
        target.other_link2 = null;
        target.otherLink2Edit = null;

        // Listeners are removed last, through the views kept in this binding, so the views no
        // longer call into the activity; the references are then dropped.
        notBackShopLinView.setOnClickListener(null);
        notBackShopLinView = null;
        matchShopLinView.setOnClickListener(null);
        matchShopLinView = null;
        shopLinView.setOnClickListener(null);
        shopLinView = null;
    }
}
