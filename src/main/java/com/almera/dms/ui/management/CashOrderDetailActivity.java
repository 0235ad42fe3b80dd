/*
 * Shows the detail of one cash order identified by posId, an @Arg field that the Parceler injector
 * fills. initData binds the views, sets the toolbar title and calls onRetry, which requests the
 * detail from ApiClient with posId. On success the content state is shown and showOrder copies the
 * order's fields into the row views; on error the error state is shown. Each onRetry call issues a
 * new request and passes it to addSubscription.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.type.PayType;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.model.response.CashOrderDetail;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.widget.CashOrderItemView;
import com.almera.dms.widget.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

public class CashOrderDetailActivity extends BaseLoadingActivity {
    @BindView(R.id.money_tip)
    TextView mMoneyTip;
    @BindView(R.id.result_receiver_amount)
    SpanTextView mResultReceiverAmount;
    @BindView(R.id.result_order_time)
    CashOrderItemView mResultOrderTime;
    @BindView(R.id.result_pay_time)
    CashOrderItemView mResultPayTime;
    @BindView(R.id.result_prepare_order_id)
    CashOrderItemView mResultPrepareOrderId;
    @BindView(R.id.result_app_order_id)
    CashOrderItemView mResultAppOrderId;
    @BindView(R.id.result_pay_type)
    CashOrderItemView mResultPayType;
    @BindView(R.id.result_user_info)
    CashOrderItemView mResultUserInfo;
    @BindView(R.id.result_serial_number)
    CashOrderItemView mResultSerialNumber;
    @BindView(R.id.result_user_phone)
    CashOrderItemView mResultUserPhone;
    @BindView(R.id.result_cashier)
    CashOrderItemView mResultCashier;
    @BindView(R.id.result_consumption_amount)
    CashOrderItemView mResultConsumptionAmount;
    @BindView(R.id.result_coupon_amount)
    CashOrderItemView mResultCouponAmount;
    @BindView(R.id.result_booking_amount)
    CashOrderItemView mResultBookingAmount;
    @BindView(R.id.result_almera_coin_amount)
    CashOrderItemView mResultAlmeraCoinAmount;
    @BindView(R.id.result_reciprocal_amount)
    CashOrderItemView mResultReciprocalAmount;

    @Override
    protected void initData() {
        // Binding has to come before onRetry because the response callback writes into these
        // fields.
        ButterKnife.bind(this);
        setToolbarTitle("收银订单详情");

        // The first load goes through the same path as a retry.
        onRetry();
    }

    /**
     * Sent as the id to getCashOrderDetail; the injector assigns it only when the saved Bundle
     * holds a non-null value.
     */
    @Arg
    String posId;

    /**
     * Does nothing when the response has no pos_order, so the rows keep their layout values. The
     * payment value appears twice: styled after the currency sign at the top, and again in the
     * last row.
     */
    private void showOrder(CashOrder posOrder) {
        if (posOrder != null) {
            mResultReceiverAmount.setText("¥");
            mResultReceiverAmount.span(posOrder.payment).textSize(23, true).apply();
            mResultOrderTime.setTitleAndContent("下单时间:", posOrder.add_time);
            mResultPayTime.setTitleAndContent("付款时间:", posOrder.pay_time);
            mResultPrepareOrderId.setTitleAndContent("订货单号:", posOrder.paper_order_id);
            // Only the app order id row uses setLinkItem; every other row uses setTitleAndContent.
            mResultAppOrderId.setLinkItem("APP订单号:", posOrder.order_id);
            // The pay_type code goes through PayType.fromValue, so the row shows its label and not
            // the raw code.
            mResultPayType.setTitleAndContent("支付方式:", PayType.fromValue(posOrder.pay_type).getLabel());
            mResultUserInfo.setTitleAndContent("账户信息:", posOrder.pay_account);
            mResultSerialNumber.setTitleAndContent("交易流水号:", posOrder.pay_id);
            mResultUserPhone.setTitleAndContent("用户手机:", posOrder.phone);
            mResultCashier.setTitleAndContent("收银员:", posOrder.admin_name);
            mResultConsumptionAmount.setTitleAndContent("消费金额:", "¥" + posOrder.price);
            // The same suffix goes on both the coupon and deposit titles: verify_type "1" gives
            // "优惠券(核销):", and any other value gives "优惠券:".
            String tip = getVerifyTypeLabel(posOrder.verify_type);
            mResultCouponAmount.setTitleAndContent("优惠券" + tip + ":", posOrder.getCouponPrice());
            mResultBookingAmount.setTitleAndContent("定金" + tip + ":", posOrder.getBookingPrice());
            mResultAlmeraCoinAmount.setTitleAndContent("星辰币:", posOrder.getAlmeraCoinPrice());
            mResultReciprocalAmount.setTitleAndContent("实收:", "¥" + posOrder.payment);
        }
    }

    /**
     * Returns the suffix only for the exact string "1"; null or any other value yields an empty
     * string, and the constant-first equals keeps a null argument from throwing.
     */
    private String getVerifyTypeLabel(String verifyType) {
        String label = "";
        if ("1".equals(verifyType)) {
            label = "(核销)";
        }
        return label;
    }

    @Override
    protected void onRetry() {
        addSubscription(ApiClient.getInstance().getCashOrderDetail(
                new ApiRequest<>(new ResponseCallback<CashOrderDetail>(this) {
                    @Override
                    public void onSuccess(CashOrderDetail data) {
                        showContent();
                        showOrder(data.pos_order);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error state, then still lets the base callback handle the
                        // throwable.
                        showError();
                        super.onError(e);
                    }
                }), posId));
    }

    @Override
    protected void onContentInflated() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_cash_order_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }
}
