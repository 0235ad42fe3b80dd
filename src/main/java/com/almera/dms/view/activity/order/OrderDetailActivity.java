/*
 * Shows one order's details. It loads the order from one of three API calls, chosen by the launch
 * arguments, and then rebuilds the content list in a fixed order of sections. It then sets the
 * title and configures the bottom action button for delivery or scan-based verification. An
 * EventBus refresh event reloads the same order. Because the response overwrites orderType, later
 * reloads pick their endpoint from the server's type rather than the launch argument.
 */
package com.almera.dms.view.activity.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.OrderStatusEnum;
import com.almera.dms.model.enums.OrderTypeEnum;
import com.almera.dms.model.eventbus.RefreshOrderDetailEB;
import com.almera.dms.model.response.Order;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.customer.RedactRemarkFragment;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.OrderDetailItemView;
import com.lzh.compiler.parceler.annotation.Arg;
import com.lzh.nonview.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseLoadingActivity {

    /**
     * Order identifier filled in from the launch bundle. It is sent to every load endpoint and put
     * into the remark and delivery URLs.
     */
    @Arg
    String orderId;

    /**
     * Launch argument that also acts as live state: onNext replaces it with the loaded order's
     * type, and title, endpoint and button decisions all read it.
     */
    @Arg
    String orderType;

    /**
     * Passed through unchanged to the detail and by-number requests; the status requests do not
     * use it.
     */
    @Arg
    String fromType;

    @BindView(R.id.order_content_status)
    TextView mOrderContentStatus;
    /**
     * Defaults to 0 when the bundle lacks the key. The value 2 selects the status endpoint, a
     * fixed title and a content list with only project information. The value 1 selects the status
     * endpoint only together with the user's shop type.
     */
    @Arg
    int isDesigner = 0;

    @BindView(R.id.order_detail_scroll_content)
    ScrollView mContent;

    @BindView(R.id.order_button) BottomButton mOrderButton;
    @BindView(R.id.order_content) LinearLayout mOrderContent;

    /**
     * Adds a 60dp bottom margin to the scroll view when the button is shown, so the last section
     * is not covered by it, and removes the margin otherwise. The cast requires the scroll view's
     * parent to be a FrameLayout.
     */
    private void hasBottomButton(boolean isShow) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (isShow) {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.Dimens.dpToPx(60));
        } else {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.Dimens.dpToPx(0));
        }
        mContent.setLayoutParams(layoutParams);
    }

    /**
     * If camera permission is denied, it asks for it with request code 1, and the result arrives
     * in onRequestPermissionsResult. Otherwise it opens the scan page at once.
     */
    private void requestCameraScan() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
        } else {
            NavigationUtils.openUrl(DmsConstants.accessor.getQcUrl(), this);
        }
    }

    /**
     * For quick or booking orders the title is the type's name, or a fixed decoration label when
     * isDecoration is true. Every other type gets a fixed goods-order label. The same suffix is
     * appended in all cases, so a booking order with isDecoration false gets its type name plus
     * the suffix.
     */
    @NonNull
    private String buildPageTitle(boolean isDecoration) {
        String pageTitle;
        if (OrderTypeEnum.QUICK.getStatus().equals(orderType)
                || OrderTypeEnum.BOOKING.getStatus().equals(orderType)) {
            String typeName = OrderTypeEnum.toEnumByType(orderType).getName();
            pageTitle = isDecoration ? "整装订单" : typeName;
        } else {
            pageTitle = "商品订单";
        }
        return pageTitle + "详情";
    }

    /**
     * In designer mode (2) the title is fixed and the status line is hidden. Otherwise the title
     * gains a right-hand text action that opens the remark editor for this order with the soft
     * keyboard requested.
     */
    private void addRemarkAction(boolean isDecoration) {
        if (isDesigner == 2) {
            getTitleBar().setTitle("订单详情");
            mOrderContentStatus.setVisibility(View.GONE);
        } else {
            getTitleBar().setRightText(buildPageTitle(isDecoration), "备注", () ->
                    Router.create(DmsConstants.accessor.getFragmentUrl() + "?" + "fragmentName=" + RedactRemarkFragment.class
                            .getCanonicalName() + "&fragmentType=" + DmsConstants.accessor.getFragmentOrderKey()
                            + "&orderId=" + orderId + "&showSoftInput=true").open(this));
        }
    }

    private boolean isBookingOrder() {
        return OrderTypeEnum.BOOKING.getStatus().equals(orderType);
    }

    /**
     * The express list is serialized to JSON and URL-encoded, because it travels as a single query
     * parameter of the delivery page URL.
     */
    private void openDeliveryPage(Order order) {
        NavigationUtils.openUrl(DmsConstants.accessor.getOrderSendUrl() + "?orderId=" + orderId
                + "&expresses=" + NavigationUtils.urlEncode(CommonUtils.toJsonList(order.express)), this);
    }

    /**
     * Decoration orders that are receiving get a verify button (virtual orders, camera scan) or a
     * delivery button (physical orders). The button and its margin are hidden once the order is
     * delivered. Completed booking orders get the verify button. Other decoration or booking
     * statuses hide the button. For any other type, the button's visibility and the margin are not
     * changed here.
     */
    private void updateBottomButton(Order order) {
        if (NavigationUtils.isDecorationType(order.type)) {
            if (OrderStatusEnum.RECEIVING.getStatus().equals(order.order_status)) {
                if (order.isVirtual()) {
                    mOrderButton.setText("核销");
                    mOrderButton.setOnClickListener((BottomButton.ClickListener) v -> requestCameraScan());
                } else {
                    mOrderButton.setText("发货");
                    mOrderButton.setOnClickListener((BottomButton.ClickListener) v -> openDeliveryPage(order));
                }

                if (order.isDeliver()) {
                    hasBottomButton(false);
                    mOrderButton.setVisibility(View.GONE);
                } else {
                    hasBottomButton(true);
                    mOrderButton.setVisibility(View.VISIBLE);
                }
            } else {
                mOrderButton.setVisibility(View.GONE);
            }
        } else if (isBookingOrder()) {
            if (OrderStatusEnum.COMPLETED.getStatus().equals(order.order_status)) {
                hasBottomButton(true);
                mOrderButton.setVisibility(View.VISIBLE);
                mOrderButton.setText("核销");
                mOrderButton.setOnClickListener((BottomButton.ClickListener) v -> requestCameraScan());
            } else {
                mOrderButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Called right after the content list is cleared, so the address block becomes the first
     * section. Without an address, the status line is instead restyled to 64dp tall, vertically
     * centred, with 16dp left padding.
     */
    public void addAddressView(Order order) {
        if (CommonUtils.isNotEmptyString(order.address.trim())) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_addr, null);

            TextView contact = view.findViewById(R.id.layout_addr_contact);
            TextView address = view.findViewById(R.id.layout_addr_text);

            contact.setText(order.contact + ":" + order.phone);
            address.setText(order.address);

            mOrderContent.addView(view);
        } else {
            mOrderContentStatus.setPadding(DisplayUtils.Dimens.dpToPx(16), 0, 0, 0);
            mOrderContentStatus.setGravity(Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams layoutParams = mOrderContentStatus.getLayoutParams();
            layoutParams.height = DisplayUtils.Dimens.dpToPx(64);
            mOrderContentStatus.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration is paired with the unregister in onDestroy, so the bus stops delivering
        // refresh events to a destroyed activity.
        EventBus.getDefault().register(this);
        // Binding must happen before initData loads the order, because the response callback writes
        // to the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity from the bus after the base destroy logic has run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because initData ends up changing views. Events whose change
     * flag is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshOrderDetailEB refreshOrderDetailEB) {
        if (refreshOrderDetailEB.isChange()) {
            initData();
        }
    }

    /**
     * Only request code 1 from requestCameraScan is handled. The length check guards against an
     * empty result array, which Android returns when the request is interrupted. A denial shows a
     * dialog that points the user to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavigationUtils.openUrl(DmsConstants.accessor.getQcUrl(), this);
            } else {
                CommonUtils.showGoToSettingsDialog(this, R.drawable.ic_dialog_location,
                        getString(R.string.common_permission_camera_rationale));
            }
        }
    }

    /**
     * Builds one subscriber that renders the order or shows the empty state, then hands it to
     * whichever endpoint the launch arguments select.
     */
    @Override
    protected void initData() {
        BaseErrorSubscriber<Order> subscriber = new BaseErrorSubscriber<Order>(this) {
            @Override
            public void onNext(Order order) {
                // Content is shown before the null check, so a null order still ends the loading
                // state, leaving the previous views in place.
                showContent();
                if (order == null) {
                    return;
                }

                // 修改type
                if (order.isVirtual() && OrderTypeEnum.GOOD.getStatus().equals(order.type)) {
                    // The remap happens before orderType copies the type. As a result, the status
                    // text, the title choice and the next reload all see the virtual-order type
                    // instead of the goods type.
                    order.type = OrderTypeEnum.VIRTUAL_ORDER.getStatus();
                }

                orderType = order.type;

                // Booking orders get a plain title. Empty or decoration types get the title with
                // the remark action. Any other type keeps whatever title it already had.
                if (isBookingOrder()) {
                    getTitleBar().setTitle(buildPageTitle(false));
                } else if (CommonUtils.isEmptyString(orderType) || NavigationUtils.isDecorationType(orderType)) {
                    addRemarkAction(order.isDecoration());
                }

                // Clearing first keeps a refresh from appending a second copy of every section.
                mOrderContent.removeAllViews();
                mOrderContentStatus.setText(NavigationUtils.getOrderStatusText(order.type,
                        order.order_status, order.isVirtual()));

                // 添加地址
                addAddressView(order);

                // Designer mode shows, after the address, only the project section, and only when
                // decoration data exists. Otherwise the sections follow in a fixed order:
                // delivery, order, verification, payment, refund, customer, products and memo. The
                // order, payment and customer sections are always added.
                if (isDesigner == 2) {
                    if (order.decoration != null) {
                        OrderDetailItemView decorationView = new OrderDetailItemView(OrderDetailActivity
                                .this);
                        decorationView.bindDecorationInfo("项目信息", order);
                        mOrderContent.addView(decorationView);
                    }
                } else {
                    // The delivery section appears only when a delivery type is present.
                    if (CommonUtils.isNotEmptyString(order.deliver_type)) {
                        OrderDetailItemView deliveryView = new OrderDetailItemView(OrderDetailActivity
                                .this);
                        deliveryView.bindDeliveryInfo("发货信息", order);
                        mOrderContent.addView(deliveryView);
                    }

                    // 添加订单
                    OrderDetailItemView orderItem = new OrderDetailItemView(OrderDetailActivity.this);
                    orderItem.bindOrderInfo("订单信息", order);
                    mOrderContent.addView(orderItem);

                    // 添加核销
                    if (!CommonUtils.isZeroAmount(order.used_order_id) || CommonUtils.isNotEmptyString(order.verify_time)) {
                        OrderDetailItemView verifyItem = new OrderDetailItemView(OrderDetailActivity.this);
                        verifyItem.bindVerifyInfo("核销信息", order);
                        mOrderContent.addView(verifyItem);
                    }

                    // 添加支付
                    OrderDetailItemView payItem = new OrderDetailItemView(OrderDetailActivity.this);
                    payItem.bindPriceInfo("支付信息", order);
                    mOrderContent.addView(payItem);

                    // 添加退款
                    if (order.decoration_return_info != null
                            && CommonUtils.isNotEmptyString(order.decoration_return_info.add_time)) {
                        OrderDetailItemView statementItem = new OrderDetailItemView(OrderDetailActivity
                                .this);
                        statementItem.bindStatement("退款信息", order);
                        mOrderContent.addView(statementItem);
                    }

                    // 客户信息
                    OrderDetailItemView customerItem = new OrderDetailItemView(OrderDetailActivity
                            .this);
                    customerItem.bindBuyerInfo("客户信息", order);
                    mOrderContent.addView(customerItem);

                    // 商品清单
                    if (CommonUtils.isListNotEmpty(order.prod)) {
                        OrderDetailItemView prodItem = new OrderDetailItemView(OrderDetailActivity.this);
                        prodItem.bindProducts("商品清单", order);
                        mOrderContent.addView(prodItem);
                    }

                    // 备注信息
                    if (CommonUtils.isListNotEmpty(order.memo)) {
                        OrderDetailItemView memoItem = new OrderDetailItemView(OrderDetailActivity.this);
                        memoItem.bindMemo("备注信息", order);
                        mOrderContent.addView(memoItem);
                    }
                }

                // 更新底部的button
                updateBottomButton(order);
            }

            @Override
            public void onError(Throwable e) {
                // The empty state is shown before the base error handling runs.
                showEmpty();
                super.onError(e);
            }
        };
        // The checks run in this order, so designer mode 2 always wins. For example, isDesigner 0
        // with an empty orderType calls getOrderDetail, and a booking orderType calls getOrderByNo
        // with orderId as the number. A non-designer order that matches none of the branches also
        // falls back to getOrderDetail.
        if (isDesigner == 2) {
            addSubscription(ApiClient.getInstance().getOrderStatus(
                    new DelegateSubscriber<>(subscriber), orderId));
        } else if (isDesigner == 1 && UserSession.getShopType().equals("D")) {
            addSubscription(ApiClient.getInstance().getOrderStatus(
                    new DelegateSubscriber<>(subscriber), orderId));
        } else if (CommonUtils.isEmptyString(orderType) || NavigationUtils.isDecorationType(orderType)) {
            addSubscription(ApiClient.getInstance().getOrderDetail(
                    new DelegateSubscriber<>(subscriber), orderId, fromType));
        } else if (isBookingOrder()) {
            addSubscription(ApiClient.getInstance().getOrderByNo(
                    new DelegateSubscriber<>(subscriber), orderId, fromType));
        } else {
            addSubscription(ApiClient.getInstance().getOrderDetail(
                    new DelegateSubscriber<>(subscriber), orderId, fromType));
        }
    }

    @Override
    public int getContentLayoutId() {
        // Layout holding the scroll view, content list, status line and bottom button that the
        // bound fields refer to.
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        // Extra layout that supplies the title bar used by getTitleBar.
        return R.layout.xml_titlebar;
    }
}
