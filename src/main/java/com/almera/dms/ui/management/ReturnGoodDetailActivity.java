/*
 * Shows the details of one return, exchange or repair request. initData binds the views, registers
 * with EventBus and calls onRetry, which requests the detail for returnId and shows either the
 * content or the error state. On success three passes fill the page: bindCheckResult fills the
 * status header and its action button, bindCheckInfo fills the shop's handling section and the
 * refund amounts, and bindApplyInfo fills the applicant's request. A RefreshEvent6 whose isRefresh
 * is true reruns the same request. Most views get their visibility set in both branches, so a
 * repeated bind replaces what an earlier one showed.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.b.ApiClient;
import com.almera.dms.b.b.ApiRequest;
import com.almera.dms.b.b.ResponseCallback;
import com.almera.dms.d.ExchangeStatus;
import com.almera.dms.d.ReturnStatus;
import com.almera.dms.d.ReturnType;
import com.almera.dms.e.RefreshEvent6;
import com.almera.dms.f.DensityUtils;
import com.almera.dms.f.JsonUtils;
import com.almera.dms.f.StringUtils;
import com.almera.dms.f.UrlRouter;
import com.almera.dms.model.response.ReturnDetail;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.widget.CommentImagesView;
import com.almera.dms.widget.ItemTextView;
import com.almera.dms.widget.OrderDetailGoodView;
import com.almera.dms.widget.SpanTextView;
import com.almera.dms.widget.b.ConfirmDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnGoodDetailActivity extends BaseLoadingActivity {
    /**
     * Sent as the key of the detail request and used in the history link. The generated injector
     * fills it from the "returnId" bundle entry.
     */
    @Arg
    String returnId;

    @BindView(R.id.open_return_handle)
    Button mOpenReturnHandle;
    @BindView(R.id.open_return_history)
    TextView mOpenReturnHistory;
    @BindView(R.id.return_status)
    TextView mReturnStatus;
    @BindView(R.id.apply_images_view)
    FrameLayout mApplyImagesView;
    @BindView(R.id.handle_image_view)
    FrameLayout mHandleImageView;
    @BindView(R.id.return_remark)
    SpanTextView mReturnRemark;

    @BindView(R.id.review_status)
    ItemTextView mReviewStatus;
    @BindView(R.id.review_remark)
    ItemTextView mReviewRemark;
    @BindView(R.id.handle_layout)
    LinearLayout mHandleLayout;

    @BindView(R.id.max_refund_layout)
    LinearLayout mMaxRefundLayout;
    @BindView(R.id.pending_refund_layout)
    LinearLayout mPendingRefundLayout;
    @BindView(R.id.actual_refund_layout)
    LinearLayout mActualRefundLayout;
    @BindView(R.id.refund_layout)
    LinearLayout mRefundLayout;
    @BindView(R.id.pending_refund_detail)
    TextView mPendingRefundDetail;
    @BindView(R.id.payment_detail)
    TextView mPaymentDetail;

    @BindView(R.id.review_good)
    OrderDetailGoodView mReviewGood;
    @BindView(R.id.review_phone)
    ItemTextView mReviewPhone;

    @BindView(R.id.apply_account)
    ItemTextView mApplyAccount;
    @BindView(R.id.apply_type)
    ItemTextView mApplyType;
    @BindView(R.id.apply_reason)
    ItemTextView mApplyReason;
    @BindView(R.id.apply_time)
    ItemTextView mApplyTime;
    @BindView(R.id.apply_number)
    ItemTextView mApplyNumber;
    @BindView(R.id.order_number)
    ItemTextView mOrderNumber;
    @BindView(R.id.order_info)
    ItemTextView mOrderInfo;
    @BindView(R.id.return_detail_comment_imgs)
    FrameLayout mReturnDetailCommentImgs;
    @BindView(R.id.return_detail_remark)
    TextView mReturnDetailRemark;
    @BindView(R.id.open_order_detail)
    TextView mOpenOrderDetail;
    @BindView(R.id.open_handle)
    TextView mOpenHandle;

    @BindView(R.id.max_refund_money)
    ItemTextView mMaxRefundMoney;
    @BindView(R.id.max_refund_tips)
    TextView mMaxRefundTips;
    @BindView(R.id.shop_refund_money)
    ItemTextView mShopRefundMoney;
    @BindView(R.id.shop_refund_tips)
    TextView mShopRefundTips;
    @BindView(R.id.shop_deduct_money)
    ItemTextView mShopDeductMoney;
    @BindView(R.id.shop_deduct_tips)
    TextView mShopDeductTips;
    @BindView(R.id.actual_refund_money)
    ItemTextView mActualRefundMoney;
    @BindView(R.id.actual_refund_tips)
    TextView mActualRefundTips;
    @BindView(R.id.actual_refund_qa)
    TextView mActualRefundQa;
    @BindView(R.id.pending_refund_money)
    ItemTextView mPendingRefundMoney;
    @BindView(R.id.pending_refund_tips)
    TextView mPendingRefundTips;

    /**
     * Does nothing with the intent; the only input this screen reads is the returnId field.
     */
    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData() {
        // Binding has to come before onRetry so the @BindView fields exist when the response
        // callbacks write to them. The EventBus registration is paired with the unregister in
        // onDestroy. EventBus rejects a second registration of the same subscriber, so this must
        // run only once per instance.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        onRetry();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_return_good_detail;
    }

    @Override
    protected void onContentInflated() {
        setToolbarTitle("退换货详情");
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onRetry() {
        // onRetry is the base class's retry hook, the first load from initData and the refresh
        // path from onRefresh. The request is handed to addSubscription so the base activity holds
        // it.
        addSubscription(ApiClient.getInstance().getReturnDetail(new ApiRequest(new ResponseCallback<ReturnDetail>(this) {
            @Override
            public void onSuccess(ReturnDetail returnDetail) {
                // The content state is shown before the null check, so a null body leaves the page
                // visible with nothing bound.
                showContent();
                if (returnDetail != null) {
                    bindCheckResult(returnDetail);
                    bindCheckInfo(returnDetail);
                    bindApplyInfo(returnDetail);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The callback's default error handling runs first, then the page switches to its
                // error state.
                super.onError(e);
                showError();
            }

        }), returnId));
    }

    /**
     * The whole method is skipped when apply_info is null, so in that case views keep whatever an
     * earlier bind put in them.
     */
    private void bindApplyInfo(final ReturnDetail returnDetail) {
        if (returnDetail.apply_info != null) {
            final ReturnDetail.ApplyInfo applyInfo = returnDetail.apply_info;
            // The product card needs both a product and a non-empty name; otherwise it is removed
            // from the layout.
            if (applyInfo.prod != null && !StringUtils.isEmpty(applyInfo.prod.name)) {
                mReviewGood.setVisibility(View.VISIBLE);
                mReviewGood.setReturnGood(applyInfo.prod);
            } else {
                mReviewGood.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(applyInfo.order_remark)) {
                mReturnDetailRemark.setVisibility(View.GONE);
            } else {
                mReturnDetailRemark.setVisibility(View.VISIBLE);
                mReturnDetailRemark.setText(applyInfo.order_remark);
            }

            // When the remark text is hidden, the picture box gets 10dp padding on all four sides.
            // When the remark is shown above it, the top padding is 0 so the pictures sit directly
            // under the remark.
            if (StringUtils.hasItems(applyInfo.order_pic_list)) {
                if (StringUtils.isEmpty(applyInfo.order_remark)) {
                    mReturnDetailCommentImgs.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                } else {
                    mReturnDetailCommentImgs.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                }
                mReturnDetailCommentImgs.setVisibility(View.VISIBLE);
                CommentImagesView images = new CommentImagesView(this);
                // The order pictures use a fixed 370dp width, while the applicant and handling
                // pictures further down are sized from the screen width.
                images.setWidth(DensityUtils.dp2px(370));
                images.setImagesData(applyInfo.order_pic_list);
                // The container is cleared before adding, so each bind shows one copy of the order
                // pictures.
                mReturnDetailCommentImgs.removeAllViews();
                mReturnDetailCommentImgs.addView(images);
            } else {
                mReturnDetailCommentImgs.setVisibility(View.GONE);
            }

            mReviewPhone.setValueByPhone(applyInfo.phone);
            mApplyType.setValue(ReturnType.of(applyInfo.return_type).getDesc());
            mApplyReason.setValue(applyInfo.apply_remark);
            mApplyTime.setValue(applyInfo.apply_time);
            // The account row appears only for a non-empty bank_account.
            if (StringUtils.isNotEmpty(applyInfo.bank_account)) {
                mApplyAccount.setVisibility(View.VISIBLE);
                mApplyAccount.setValue(applyInfo.bank_account);
            } else {
                mApplyAccount.setVisibility(View.GONE);
            }
            mApplyNumber.setValue(applyInfo.return_id);
            mOrderNumber.setValue(applyInfo.order_id);
            mOrderInfo.setValue(applyInfo.order_info);
            mOpenOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("dms://order/detail?orderId=" + returnDetail.apply_info.order_id + "&orderType=P&fromType=0", ReturnGoodDetailActivity.this);

                }
            });
            mOpenHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a return search whose content is this request's order id, not its
                    // return id.
                    UrlRouter.open("dms://search?searchType=search_return&immediatelySearchType=R&searchContent=" + applyInfo.order_id, ReturnGoodDetailActivity.this);

                }
            });
            // These pictures take the screen width less dp2px(87), unlike the fixed width used
            // above.
            if (applyInfo.pic_list != null && applyInfo.pic_list.size() > 0) {
                mApplyImagesView.setVisibility(View.VISIBLE);
                CommentImagesView images = new CommentImagesView(this, false);
                images.setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(87));
                images.setImagesData(applyInfo.pic_list);
                mApplyImagesView.removeAllViews();
                mApplyImagesView.addView(images);
            } else {
                // The container is emptied in this branch too, so pictures from an earlier bind do
                // not stay behind a hidden view.
                mApplyImagesView.removeAllViews();
                mApplyImagesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the shop's handling result and, for plain returns only, the refund amounts. Each
     * amount row is shown only when its string is non-empty.
     */
    private void bindCheckInfo(final ReturnDetail returnDetail) {
        // The handling section stays hidden while the shop has yet to review.
        if (returnDetail.check_info == null || (returnDetail.check_result != null && ReturnStatus.SHOP_PENDING_REVIEW.getCode().equals(returnDetail.check_result.status))) {
            mHandleLayout.setVisibility(View.GONE);
        } else {
            final ReturnDetail.CheckInfo checkInfo = returnDetail.check_info;
            mHandleLayout.setVisibility(View.VISIBLE);
            mReviewStatus.setValue(checkInfo.check_status);
            mReviewRemark.setValue(checkInfo.shop_remark);
            if (checkInfo.pic_list != null && checkInfo.pic_list.size() > 0) {
                CommentImagesView images = new CommentImagesView(this, false);
                images.setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(87));
                images.setImagesData(checkInfo.pic_list);
                mHandleImageView.removeAllViews();
                mHandleImageView.addView(images);
                mHandleImageView.setVisibility(View.VISIBLE);
            } else {
                mHandleImageView.removeAllViews();
                mHandleImageView.setVisibility(View.GONE);
            }
            // 换货、维修不展示回款信息
            if (returnDetail.apply_info == null || ReturnType.EXCHANGE.getCode().equals(returnDetail.apply_info.return_type) || ReturnType.FIX.getCode().equals(returnDetail.apply_info.return_type)) {
                mRefundLayout.setVisibility(View.GONE);
                // Returning here skips every amount row below, so those rows keep their earlier
                // content inside the hidden parent.
                return;
            }
            mRefundLayout.setVisibility(View.VISIBLE);

            // The layout follows whether the price is empty, but the value is written in either
            // case.
            if (StringUtils.isNotEmpty(checkInfo.getPrice()))
                mMaxRefundLayout.setVisibility(View.VISIBLE);
            else mMaxRefundLayout.setVisibility(View.GONE);

            mMaxRefundMoney.setValue(checkInfo.getPrice());
            // This link uses the order id, whereas the pending and refunded links further down use
            // the return id.
            mPaymentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("dms://return/paymentDetail?orderId=" + returnDetail.apply_info.order_id, ReturnGoodDetailActivity.this);

                }
            });
            // Each tip getter is called twice, once for the text and once for the visibility
            // check.
            mMaxRefundTips.setText(checkInfo.showMaxRefundTip());
            if (StringUtils.isNotEmpty(checkInfo.showMaxRefundTip())) {
                mMaxRefundTips.setVisibility(View.VISIBLE);
            } else {
                mMaxRefundTips.setVisibility(View.GONE);
            }

            mShopRefundMoney.setValue(checkInfo.getMoneyShop());
            if (StringUtils.isNotEmpty(checkInfo.getMoneyShop())) {
                mShopRefundMoney.setVisibility(View.VISIBLE);
            } else {
                mShopRefundMoney.setVisibility(View.GONE);
            }
            mShopRefundTips.setText(checkInfo.showShopRefundTip());
            if (StringUtils.isNotEmpty(checkInfo.showShopRefundTip())) {
                mShopRefundTips.setVisibility(View.VISIBLE);
            } else {
                mShopRefundTips.setVisibility(View.GONE);
            }

            // Visibility is set here before the value, the reverse of the other rows. The result
            // is the same because both steps always run.
            if (StringUtils.isNotEmpty(checkInfo.getPlatMoney())) {
                mShopDeductMoney.setVisibility(View.VISIBLE);
            } else {
                mShopDeductMoney.setVisibility(View.GONE);
            }
            mShopDeductMoney.setValue(checkInfo.getPlatMoney());
            mShopDeductTips.setText(checkInfo.showPlatRefundTip());
            if (StringUtils.isNotEmpty(checkInfo.showPlatRefundTip())) {
                mShopDeductTips.setVisibility(View.VISIBLE);
            } else {
                mShopDeductTips.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(checkInfo.getActualMoney())){
                mActualRefundLayout.setVisibility(View.VISIBLE);
            }else {
                mActualRefundLayout.setVisibility(View.GONE);
            }

            mActualRefundMoney.setValue(checkInfo.getActualMoney());
            mActualRefundTips.setText(checkInfo.showActualRefundTip());
            if (StringUtils.isNotEmpty(checkInfo.showActualRefundTip())) {
                mActualRefundTips.setVisibility(View.VISIBLE);
            } else {
                mActualRefundTips.setVisibility(View.GONE);
            }
            // The question dialog shows money_return_text and has only a cancel button that
            // dismisses it.
            mActualRefundQa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConfirmDialog.Builder(ReturnGoodDetailActivity.this)
                            .setMessage(checkInfo.money_return_text)
                            .setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

            // The layout is made visible first and hidden again in the final else, so it ends up
            // visible only when one of the two amounts exists.
            mPendingRefundLayout.setVisibility(View.VISIBLE);
            // A pending amount takes priority. If both pending and refunded amounts are non-empty,
            // only the pending one, its tip and its label are shown.
            if (StringUtils.isNotEmpty(checkInfo.getPendingRefundMoney())) {
                mPendingRefundMoney.setName("当前待退 : ");
                mPendingRefundMoney.setValue(checkInfo.getPendingRefundMoney());
                mPendingRefundTips.setText(checkInfo.showPendingRefundTip());
                if (StringUtils.isNotEmpty(checkInfo.showPendingRefundTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.open("dms://return/paymentDetail?returnId=" + returnDetail.apply_info.return_id, ReturnGoodDetailActivity.this);

                    }
                });
            } else if (StringUtils.isNotEmpty(checkInfo.getRefundedMoney())) {
                mPendingRefundMoney.setName("当前已退 : ");
                mPendingRefundMoney.setValue(checkInfo.getRefundedMoney());
                mPendingRefundTips.setText(checkInfo.showRefundedTip());
                if (StringUtils.isNotEmpty(checkInfo.showRefundedTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.open("dms://return/paymentDetail?returnId=" + returnDetail.apply_info.return_id, ReturnGoodDetailActivity.this);

                    }
                });
            } else {
                // The pending layout is hidden when there is no pending or refunded amount.
                mPendingRefundLayout.setVisibility(View.GONE);
                // The tips are hidden as well, so a tip from an earlier bind is not left showing.
                mPendingRefundTips.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the status text, its colour and the one action shown in the header. The whole method
     * does nothing unless both check_result and apply_info are present.
     */
    private void bindCheckResult(final ReturnDetail returnDetail) {
        if (returnDetail.check_result != null && returnDetail.apply_info != null) {
            final ReturnDetail.CheckResult checkResult = returnDetail.check_result;
            // 退货与换货、维修使用不同的状态文案
            if (ReturnType.RETURN.getCode().equals(returnDetail.apply_info.return_type)) {
                mReturnStatus.setText(ReturnStatus.of(checkResult.status).getDesc());
            } else if (ReturnType.EXCHANGE.getCode().equals(returnDetail.apply_info.return_type) ||
                    ReturnType.FIX.getCode().equals(returnDetail.apply_info.return_type)) {
                mReturnStatus.setText(ExchangeStatus.of(checkResult.status).getDesc());
            }
            // The colour resource is chosen from the raw status code alone, whatever the request
            // type.
            mReturnStatus.setTextColor(getResources().getColor(UrlRouter.getStatusColor(checkResult.status)));
            // Only the pending-review and pending-remittance statuses show the handle button;
            // every other status shows the history link instead.
            if (ReturnStatus.SHOP_PENDING_REVIEW.getCode().equals(checkResult.status)) {
                mOpenReturnHandle.setVisibility(View.VISIBLE);
                mOpenReturnHistory.setVisibility(View.GONE);
                mOpenReturnHandle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is built at click time. It carries the status plus check_info
                        // and apply_info serialised to JSON, so the handling screen receives the
                        // current response data.
                        UrlRouter.open("dms://return/handle?returnStatus=" + returnDetail.check_result.status + "&checkInfo=" +
                                JsonUtils.toJson(returnDetail.check_info, ReturnDetail.CheckInfo.class) + "&applyInfo=" + JsonUtils.toJson(returnDetail.apply_info,
                                ReturnDetail.ApplyInfo.class), ReturnGoodDetailActivity.this);

                    }
                });
                // Only visibility depends on the time. The text and spans below are set even when
                // the time is empty and the view is hidden.
                if (StringUtils.isEmpty(checkResult.time)) {
                    mReturnRemark.setVisibility(View.GONE);
                } else {
                    mReturnRemark.setVisibility(View.VISIBLE);
                }
                // The leading text is set first, then the time span in the main colour and the
                // closing span in grey are committed after it.
                mReturnRemark.setText("您还有");

                mReturnRemark.span(checkResult.time)
                        .color(getResources().getColor(R.color.main))
                        .commit();
                mReturnRemark.span("处理该申请，超时将自动通过")
                        .color(getResources().getColor(R.color.main_gray))
                        .commit();
            } else if (ReturnStatus.SHOP_PENDING_REMITTANCE.getCode().equals(checkResult.status)) {
                // Offers the same handling link as pending review, but the remark line is hidden
                // instead of showing a countdown.
                mOpenReturnHandle.setVisibility(View.VISIBLE);
                mOpenReturnHistory.setVisibility(View.GONE);
                mOpenReturnHandle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.open("dms://return/handle?returnStatus=" + returnDetail.check_result.status + "&checkInfo=" +
                                JsonUtils.toJson(returnDetail.check_info, ReturnDetail.CheckInfo.class) + "&applyInfo=" + JsonUtils.toJson(returnDetail.apply_info,
                                ReturnDetail.ApplyInfo.class), ReturnGoodDetailActivity.this);
                    }
                });
                mReturnRemark.setVisibility(View.GONE);
            } else {
                mOpenReturnHandle.setVisibility(View.GONE);
                mOpenReturnHistory.setVisibility(View.VISIBLE);
                mOpenReturnHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The history link uses the activity's own returnId argument rather than
                        // an id from the response.
                        UrlRouter.open("dms://return/history?returnId=" + returnId, ReturnGoodDetailActivity.this);

                    }
                });
                // The remark's visibility is not touched here, so it stays as the layout or an
                // earlier bind left it.
                mReturnRemark.setText(checkResult.remark);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData so the destroyed activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so onRetry and the view updates it triggers run on the UI
     * thread. Events whose isRefresh is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent6 refreshEvent5) {
        if (refreshEvent5.isRefresh()) {
            onRetry();
        }
    }
}
