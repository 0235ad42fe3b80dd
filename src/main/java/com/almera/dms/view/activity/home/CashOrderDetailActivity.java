/*
 * Loads one cashier order by posId and fills a fixed set of labelled rows with its fields.
 * CashOrderDetailActivityBundleInjector fills posId from a Bundle. initData binds the views, sets
 * the title and calls onActivityResultOk, which issues the request. On success the order is
 * rendered by showOrderDetail; on failure the empty layout is shown.
 */
package com.almera.dms.view.activity.home;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.enums.PayType;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.model.response.CashOrderDetail;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.CashOrderItemView;
import com.almera.dms.view.component.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

/**
 * 收银订单详情
 */
public class CashOrderDetailActivity extends BaseLoadingActivity {
  @Arg
  String posId;
  @BindView(R.id.result_receiver_amount)
  SpanTextView mResultReceiverAmount;
  @BindView(R.id.money_tip)
  TextView mMoneyTip;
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
  @BindView(R.id.result_serial_number)
  CashOrderItemView mResultSerialNumber;
  @BindView(R.id.result_user_info)
  CashOrderItemView mResultUserInfo;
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
  public int getContentLayoutId() {
    return R.layout.cash_order_detail_activity_layout;
  }

  @Override
  protected int getExtraLayoutId() {
    return R.layout.extra_empty_view_layout;
  }

  @Override
  protected void initContentViews() {

  }

  @Override
  protected void onLoadingLayoutReady() {

  }

  @Override
  protected void initData() {
    ButterKnife.bind(this);
    getTitleBar().setTitle("收银订单详情");
    onActivityResultOk();
  }

  @Override
  protected void onActivityResultOk() {
    // posId is the only request argument; if it was never set, null is passed.
    addSubscription(ApiClient.getInstance().getCashOrderDetailById(new DelegateSubscriber<CashOrderDetail>(new BaseErrorSubscriber<CashOrderDetail>(this) {
      @Override
      public void onNext(CashOrderDetail cashOrderDetail) {
        showContent();
        // A null pos_order is ignored by showOrderDetail, so the rows stay unfilled.
        showOrderDetail(cashOrderDetail.pos_order);
      }

      @Override
      public void onError(Throwable e) {
        showEmpty();
        super.onError(e);
      }
    }), posId));
  }

  /**
   * 展示收银订单详情
   *
   * @param order {@link CashOrder}
   */
  private void showOrderDetail(CashOrder order) {
    if (order == null) {
      return;
    }
    mResultReceiverAmount.setText("¥");
    // The amount is appended after the ¥ sign as a span that SpanTextView's builder styles with
    // size 23.
    SpanTextView.SpanBuilder spanBuilder = mResultReceiverAmount.span(order.payment);
    spanBuilder.setAbsoluteSize(23, true);
    spanBuilder.build();
    mResultOrderTime.bindPlainItem("下单时间:", order.add_time);
    mResultPayTime.bindPlainItem("付款时间:", order.pay_time);
    mResultPrepareOrderId.bindPlainItem("订货单号:", order.paper_order_id);
    // The app order id is the only row bound as a linked item; every other row is plain.
    mResultAppOrderId.bindLinkedItem("APP订单号:", order.order_id);
    // Maps the pay_type code to its PayType enum and shows that enum's value.
    mResultPayType.bindPlainItem("支付方式:", PayType.Companion.toEnumByType(order.pay_type).getValue());
    mResultUserInfo.bindPlainItem("账户信息:", order.pay_account);
    mResultSerialNumber.bindPlainItem("交易流水号:", order.pay_id);
    mResultUserPhone.bindPlainItem("用户手机:", order.phone);
    mResultCashier.bindPlainItem("收银员:", order.admin_name);
    mResultConsumptionAmount.bindPlainItem("消费金额:", "¥" + order.price);
    String verifyTypeText = getVerifyTypeText(order.verify_type);
    // The coupon and deposit labels share the same verification suffix.
    mResultCouponAmount.bindPlainItem("优惠券" + verifyTypeText + ":", order.getCouponPrice());
    mResultBookingAmount.bindPlainItem("定金" + verifyTypeText + ":", order.getBookingPrice());
    mResultAlmeraCoinAmount.bindPlainItem("示例币:", order.getAlmeraCoinPrice());
    mResultReciprocalAmount.bindPlainItem("实收:", "¥" + order.payment);
  }

  private String getVerifyTypeText(String verifyType) {
    // Only verify_type "1" adds the suffix; any other value, including null, adds nothing.
    if ("1".equals(verifyType)) {
      return "(核销)";
    }
    return "";
  }
}
