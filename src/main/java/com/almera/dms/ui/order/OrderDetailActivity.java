/*
 * Shows the details of one order, identified by the orderId, orderType and fromType launch fields.
 * initData registers for events, binds views and calls onRetry, which fetches the order and, on
 * success, rebuilds the section views and configures the bottom button. An OrderListChangedEvent
 * marked as changed repeats that load. The bottom button leads either to the shipping page or to
 * the QR scanner route, asking for camera permission first if needed, and the title and toolbar
 * action depend on orderType.
 */
package com.almera.dms.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.constant.OrderStatus;
import com.almera.dms.constant.OrderType;
import com.almera.dms.event.OrderListChangedEvent;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Order;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.ui.customer.RedactRemarkFragment;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.OrderDetailItemView;
import com.lzh.compiler.parceler.annotation.Arg;
import com.lzh.nonview.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseLoadingActivity {
    /**
     * Filled from the launch arguments and saved and restored by OrderDetailActivity$$Injector.
     * orderType is replaced by the server's type after every successful load.
     */
    @Arg
    String orderType;
    @Arg
    String orderId;
    @Arg
    String fromType;

    @BindView(R.id.order_content)
    LinearLayout mOrderContent;
    @BindView(R.id.order_button)
    BottomButton mOrderButton;
    @BindView(R.id.order_detail_scroll_content)
    ScrollView mContent;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onContentInflated() {
        // Uses orderType as launched: a booking order only gets its title here, and an empty or
        // known type gets the title plus a remark action. Any other type gets neither.
        if (isBookingOrder()) {
            setToolbarTitle(getOrderTitle());
        } else if (StringUtils.isEmpty(orderType) || UrlRouter.isKnownType(orderType)) {
            openRemarkEditor();
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy so the bus stops delivering to this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
        // Must run before onRetry, since the success callback adds views to mOrderContent and
        // updates mOrderButton.
        ButterKnife.bind(this);
        onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderListChangedEvent event) {
        if (event.isChanged()) {
            onRetry();
        }
    }

    @Override
    protected void onRetry() {
        ResponseCallback<Order> cb = new ResponseCallback<Order>(OrderDetailActivity.this) {
            @Override
            public void onSuccess(Order order) {
                // Content is shown even when order is null; in that case nothing is rebuilt and
                // the button keeps its previous state.
                showContent();
                if (order != null) {
                    if (order.isVirtual() && OrderType.GOOD.getValue().equals(order.type)) {
                        /*
                        虚拟品的商品订单按虚拟订单处理
                         */
                        order.type = OrderType.VIRTUAL_ORDER.getValue();
                    }
                    // Storing the server type, after the virtual override above, makes the title,
                    // isBookingOrder and the endpoint choice in later reloads follow the loaded
                    // order rather than the launch argument.
                    orderType = order.type;
                    getTitleView().setText(getOrderTitle());
                    // Clears sections from a previous load so a retry or refresh event does not
                    // stack duplicates.
                    mOrderContent.removeAllViews();

                    OrderDetailActivity ctx = OrderDetailActivity.this;
                    OrderDetailItemView transportItemView = new OrderDetailItemView(ctx);
                    transportItemView.bindLogisticsInfo("发货信息", order);

                    OrderDetailItemView itemView = new OrderDetailItemView(ctx);
                    itemView.bindOrderDetails("订单信息", order);
                    OrderDetailItemView payItemView = new OrderDetailItemView(ctx);
                    payItemView.bindPaymentInfo("支付信息", order);
                    OrderDetailItemView verifyItemView = null;
                    // The verification section exists only when used_order_id is non-empty or
                    // StringUtils.isNotSet reports verify_time; otherwise nothing is added for it.
                    if (!StringUtils.isEmptyString(order.used_order_id) || StringUtils.isNotSet(order.verify_time)) {
                        verifyItemView = new OrderDetailItemView(ctx);
                        verifyItemView.bindVerifyInfo("核销信息", order);
                    }

                    OrderDetailItemView customerItemView = new OrderDetailItemView(ctx);
                    customerItemView.bindReceiverInfo("客户信息", order, OrderDetailActivity.this);
                    OrderDetailItemView productItemView = new OrderDetailItemView(ctx);
                    productItemView.bindProducts("商品清单", order);
                    OrderDetailItemView memoItemView = new OrderDetailItemView(ctx);
                    memoItemView.bindMemos("备注信息", order);

                    // The order of these calls is the on-screen order: logistics, order, payment,
                    // the optional verification section, customer, products, memos.
                    mOrderContent.addView(transportItemView);
                    mOrderContent.addView(itemView);
                    mOrderContent.addView(payItemView);
                    if (verifyItemView != null) {
                        mOrderContent.addView(verifyItemView);
                    }
                    mOrderContent.addView(customerItemView);
                    mOrderContent.addView(productItemView);
                    mOrderContent.addView(memoItemView);
                    updateOrderButton(order);
                }
            }

            @Override
            public void onError(Throwable e) {
                showError();
                super.onError(e);
            }
        };
        // Empty or known types always use getOrderDetail. getBookingDetail is used only when
        // orderType is the booking value and UrlRouter does not report it as known; every other
        // unknown type falls back to getOrderDetail.
        if (StringUtils.isEmpty(orderType) || UrlRouter.isKnownType(orderType)) {
            addSubscription(ApiClient.getInstance().getOrderDetail(new ApiRequest<Order>(cb), orderId, fromType));
        } else {
            if (isBookingOrder()) {
                addSubscription(ApiClient.getInstance().getBookingDetail(new ApiRequest<Order>(cb),
                        orderId, fromType));
            } else {
                addSubscription(ApiClient.getInstance().getOrderDetail(new ApiRequest<Order>(cb), orderId,
                        fromType));
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        //暂不处理
    }

    /**
     * For known types, the button appears only in the receiving status: it is labelled for
     * verification on virtual orders and for shipping otherwise, and it is hidden again when
     * isDeliver is true. Among other types only booking orders are handled: the button is shown
     * for verification when completed and hidden otherwise. For a non-booking unknown type the
     * button is left untouched.
     */
    private void updateOrderButton(final Order order) {
        if (UrlRouter.isKnownType(order.type)) {
            if (OrderStatus.RECEIVING.getValue().equals(order.order_status)) {
                if (order.isVirtual()) { //虚拟品订单核销
                    mOrderButton.setText("核销");
                    mOrderButton.setOnClickListener(new BottomButton.ClickCallback() {
                        @Override
                        public void onClick2(View v) {
                            OrderDetailActivity.this.openQrScanner();
                        }
                    });
                } else { //实物订单发货
                    mOrderButton.setText("发货");
                    mOrderButton.setOnClickListener(new BottomButton.ClickCallback() {
                        @Override
                        public void onClick2(View v) {
                            OrderDetailActivity.this.openSendPage(order);
                        }
                    });
                }
                // The click listener set above stays attached even when the button is hidden.
                if (order.isDeliver()) {
                    applyContentMargin(false);
                    mOrderButton.setVisibility(View.GONE);
                } else {
                    applyContentMargin(true);
                    mOrderButton.setVisibility(View.VISIBLE);
                }
            } else {
                mOrderButton.setVisibility(View.GONE);
            }
        } else {
            if (isBookingOrder()) {
                if (OrderStatus.COMPLETED.getValue().equals(order.order_status)) {
                    applyContentMargin(true);
                    mOrderButton.setVisibility(View.VISIBLE);
                    mOrderButton.setText("核销");
                    mOrderButton.setOnClickListener(new BottomButton.ClickCallback() {
                        @Override
                        public void onClick2(View v) {
                            OrderDetailActivity.this.openQrScanner();
                        }
                    });
                } else {
                    mOrderButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True reserves a 60dp bottom margin on the scroll view so the visible button does not cover
     * its end; false removes the margin. The cast assumes the scroll view sits in a FrameLayout.
     */
    private void applyContentMargin(boolean usedToHaveBottomButton) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (usedToHaveBottomButton) {
            params.setMargins(0, 0, 0, DensityUtils.dp2px(60));
        } else {
            params.setMargins(0, 0, 0, DensityUtils.dp2px(0));
        }
        mContent.setLayoutParams(params);
    }

    private void openSendPage(Order order) {
        // Uses the orderId field rather than a value from order, and passes order.express,
        // serialized with JsonUtils, as the expresses parameter.
        UrlRouter.route("dms://order/send?orderId=" + orderId + "&expresses=" + JsonUtils.toJson(order.express), this);
    }

    private boolean isBookingOrder() {
        return OrderType.BOOKING.getValue().equals(orderType);
    }

    private void openQrScanner() {
        // Request code 1 must match the check in onRequestPermissionsResult. When permission is
        // already granted, the scanner route opens directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // 请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            UrlRouter.route("dms://qc", this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read because only CAMERA is requested. An empty result array,
        // as after a cancelled request, does nothing.
        if (grantResults.length > 0 && requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UrlRouter.route("dms://qc", this);
            } else {
                StringUtils.showTipDialog(OrderDetailActivity.this, R.drawable.ic_dialog_location,
                        getString(R.string.permission_camera));
            }
        }
    }

    private void openRemarkEditor() {
        setupToolbarRightTitleAction(getOrderTitle(), "备注", new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Opens RedactRemarkFragment for this orderId, with fragmentType fragment_order
                // and showSoftInput=true in the query.
                Router.create("dms://fragment?fragmentName=" +
                        RedactRemarkFragment.class.getCanonicalName() +
                        "&fragmentType=fragment_order" + "&orderId=" + orderId + "&showSoftInput=true").open(OrderDetailActivity.this);
            }
        });
    }

    @NonNull
    private String getOrderTitle() {
        // Only quick and booking types take their label from OrderType; every other value,
        // including an empty one, keeps this default. For a booking order, the result is the
        // BOOKING label followed by 详情.
        String label = "商品订单";
        if (OrderType.QUICK.getValue().equals(orderType) ||
                OrderType.BOOKING.getValue().equals(orderType)) {
            OrderType orderType = OrderType.fromValue(this.orderType);
            label = orderType.getLabel();
        }
        return label + "详情";
    }
}
