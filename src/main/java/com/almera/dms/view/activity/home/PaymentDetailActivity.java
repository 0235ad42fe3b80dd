/*
 * Shows either a payment breakdown for an order or a refund breakdown, depending on which launch
 * argument is non-empty. initData binds the views, picks the mode, sets the toolbar title and
 * subscribes to one ApiClient request. Its callback fills the two headline TextViews and then
 * builds the item list at runtime, adding a divider before each group and one TextView per
 * name/value pair into mPaymentDetailItems. A failed request switches the screen to its empty
 * state through showEmpty. The other overrides supply the content and toolbar layouts and
 * otherwise do nothing.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.response.ReturnDetailPay;
import com.almera.dms.model.response.ReturnDetailReturn;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.List;

public class PaymentDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.payment_money)
    TextView mPaymentMoney;
    @BindView(R.id.payment_money_detail)
    TextView mPaymentMoneyDetail;
    @BindView(R.id.payment_detail_items)
    LinearLayout mPaymentDetailItems;

    /**
     * Filled from the launch Bundle by the parceler injector under the key "orderId"; a non-empty
     * value selects payment mode.
     */
    @Arg
    String orderId;

    /**
     * Read under the key "returnId"; it is used only when orderId is null or empty.
     */
    @Arg
    String returnId;

    /**
     * Appends a background-only View to mPaymentDetailItems as a separator between item groups.
     * Its vertical padding and its top and bottom margins all take the value
     * DisplayUtils.dimens.toPx(20) returns.
     */
    private void addDivider() {
        View divider = new View(this);
        divider.setPadding(0, DisplayUtils.dimens.toPx(20), 0, DisplayUtils.dimens.toPx(20));
        divider.setBackgroundResource(R.drawable.bg_cash_order_divider);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dimens.toPx(20);
        params.bottomMargin = DisplayUtils.dimens.toPx(20);
        mPaymentDetailItems.addView(divider, params);

    }

    /**
     * Appends one line shaped as "key : value" to the end of mPaymentDetailItems. The top value
     * becomes top padding in pixels, so callers pass an already converted size.
     */
    private void addPaymentItem(String key, String value, int top) {
        TextView textView = new TextView(this);
        textView.setText(key + " : " + value);
        textView.setTextColor(getResources().getColor(R.color.payment_detail_item_text));
        textView.setPadding(0, top, 0, 0);
        mPaymentDetailItems.addView(textView);
    }

    @Override
    protected void initData() {
        // The views must be bound here, before any callback writes to mPaymentMoney or the item
        // container.
        ButterKnife.bind(this);
        // orderId is checked first, so if both arguments are set only the payment request runs. If
        // neither is set, no title is set and no request is made.
        if (CommonUtils.isNotEmptyString(orderId)) {
            getLoadingHelper().setTitle("支付明细");
            addSubscription(ApiClient.getInstance().getReturnPayDetail(new DelegateSubscriber<>(new ResponseCallback<ReturnDetailPay>() {
                @Override
                public void onNext(ReturnDetailPay pay) {
                    showContent();

                    mPaymentMoney.setText("付款金额\n" + pay.getPayMoney() + "元");
                    mPaymentMoneyDetail.setText("含 现金" + pay.getPayCash() + "元 + 示例币" + pay.getPayJmtCoin() + "元");

                    // pay_list is a list of groups. Each group gets one divider followed by its
                    // items, so two groups of three items add eight views in all.
                    List<List<ReturnDetailPay.PayList>> allList = pay.pay_list;

                    for (List<ReturnDetailPay.PayList> list : allList) {
                        addDivider();

                        for (ReturnDetailPay.PayList item : list) {
                            addPaymentItem(item.name, item.value, DisplayUtils.dimens.toPx(2));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure shows the empty state; nothing that was already added to the
                    // item list is removed.
                    showEmpty();
                }
            }), orderId));
        } else if (CommonUtils.isNotEmptyString(returnId)) {
            getLoadingHelper().setTitle("退款明细");
            addSubscription(ApiClient.getInstance().getReturnDetailReturn(new DelegateSubscriber<>(new ResponseCallback<ReturnDetailReturn>() {
                @Override
                public void onNext(ReturnDetailReturn rdr) {
                    showContent();

                    mPaymentMoney.setText("当前已退\n" + rdr.getReturnMoney() + "元");
                    mPaymentMoneyDetail.setText("含 现金" + rdr.getReturnCash() + "元 + 示例币" + rdr.getReturnJmtCoin() + "元");

                    // The refund response reuses ReturnDetailPay.PayList for its items, so the
                    // same divider-and-row layout is built.
                    List<List<ReturnDetailPay.PayList>> allList = rdr.return_list;

                    for (List<ReturnDetailPay.PayList> list : allList) {
                        addDivider();

                        for (ReturnDetailPay.PayList item : list) {
                            addPaymentItem(item.name, item.value, DisplayUtils.dimens.toPx(2));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showEmpty();
                }
            }), returnId));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_payment_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void onActivityResultOk() {

    }
}
