/*
 * Shows either a payment breakdown or a refund breakdown for one order, chosen in initData by
 * which of orderId or returnId is non-empty. The matching request is added as a subscription. On
 * success the two header TextViews get the totals, and addDivider and addDetailItem fill the item
 * container with dividers and text rows. On failure showError is called.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiManager;
import com.almera.dms.api.subscriber.ApiSubscriber;
import com.almera.dms.api.subscriber.ResponseListener;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.ReturnDetailPay;
import com.almera.dms.model.response.ReturnDetailReturn;
import com.almera.dms.ui.BaseLoadingActivity;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.List;

public class PaymentDetailActivity extends BaseLoadingActivity {
    /**
     * Filled from the launch arguments; when both ids are non-empty orderId wins, since initData
     * checks it first.
     */
    @Arg
    String orderId;
    @Arg
    String returnId;
    @BindView(R.id.payment_money)
    TextView mPaymentMoney;
    @BindView(R.id.payment_money_detail)
    TextView mPaymentMoneyDetail;
    @BindView(R.id.payment_detail_items)
    LinearLayout mPaymentDetailItems;

    @Override
    protected void onRetry() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Binding must happen before any callback writes to the three view fields.
        ButterKnife.bind(this);
        if (StringUtils.isNotEmpty(orderId)) {
            setToolbarTitle("支付明细");
            addSubscription(ApiManager.getInstance().getReturnDetailPay(new ApiSubscriber<ReturnDetailPay>(new ResponseListener<ReturnDetailPay>() {
                @Override
                public void onSuccess(ReturnDetailPay pay) {
                    showContent();
                    mPaymentMoney.setText("付款金额\n" + pay.getPayMoney() + "元");
                    mPaymentMoneyDetail.setText("含 现金" + pay.getPayCash() + "元 + 星辰币" + pay.getPayJmtCoin() + "元");
                    // Each inner list is one group preceded by a divider, so groups of 3 and 1
                    // items add a divider, 3 rows, a divider, then 1 row.
                    for (List<ReturnDetailPay.PayList> list : pay.pay_list) {
                        addDivider();
                        for (ReturnDetailPay.PayList item : list) {
                            addDetailItem(item.name, item.value, DensityUtils.dpToPx(2));
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    showError();
                }
            }), orderId));
        } else if (StringUtils.isNotEmpty(returnId)) {
            setToolbarTitle("退款明细");
            addSubscription(ApiManager.getInstance().getReturnDetailReturn(new ApiSubscriber<ReturnDetailReturn>(new ResponseListener<ReturnDetailReturn>() {
                @Override
                public void onSuccess(ReturnDetailReturn rdr) {
                    showContent();
                    mPaymentMoney.setText("当前已退\n" + rdr.getReturnMoney() + "元");
                    mPaymentMoneyDetail.setText("含 现金" + rdr.getReturnCash() + "元 + 星辰币" + rdr.getReturnJmtCoin() + "元");
                    // Refund groups use the same row type as payments, so both branches render
                    // rows the same way.
                    for (List<ReturnDetailPay.PayList> list : rdr.return_list) {
                        addDivider();
                        for (ReturnDetailPay.PayList item : list) {
                            addDetailItem(item.name, item.value, DensityUtils.dpToPx(2));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    showError();
                }
            }), returnId));
        }
    }

    /**
     * Adds one gray "name : value" row; margin is applied as top padding, so dpToPx(2) gives each
     * row a small gap above it.
     */
    private void addDetailItem(String name, String value, int margin) {
        TextView textView = new TextView(this);
        textView.setText(name + " : " + value);
        textView.setTextColor(getResources().getColor(R.color.main_gray));
        textView.setPadding(0, margin, 0, 0);

        mPaymentDetailItems.addView(textView);
    }

    private void addDivider() {
        View divider = new View(this);
        divider.setPadding(0, DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20));
        divider.setBackgroundResource(R.drawable.bg_cash_order_divider);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins of 20dp above and below separate the divider from the neighbouring rows.
        params.topMargin = DensityUtils.dpToPx(20);
        params.bottomMargin = DensityUtils.dpToPx(20);
        mPaymentDetailItems.addView(divider, params);
    }


    /**
     * This layout must contain payment_money, payment_money_detail and payment_detail_items for
     * the view binding to succeed.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_payment_detail;
    }

    @Override
    protected void onContentInflated() {

    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }
}
