/*
 * Shows one return, exchange or repair request, chosen by returnId, and lets the user open related
 * web pages. initData binds the views, registers for EventBus events and starts the first load.
 * Each load fetches a ReturnDetail through ApiClient and, on success, fills three sections in a
 * fixed order: the status header with its action buttons, the shop's check result with its refund
 * amounts, and the applicant's request details. A RefreshReturnGoodDetailEB event whose isChange
 * is true repeats the load while the screen stays open. Links are built as URL strings from
 * DmsConstants.accessor and opened with NavigationUtils.
 */
package com.almera.dms.view.activity.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.enums.ExchangeTypeEnum;
import com.almera.dms.model.enums.ReturnStatusEnum;
import com.almera.dms.model.enums.ReturnTypeEnum;
import com.almera.dms.model.eventbus.RefreshReturnGoodDetailEB;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.Prod;
import com.almera.dms.model.response.ReturnDetail;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.CommentImagesView;
import com.almera.dms.view.component.ItemTextView;
import com.almera.dms.view.component.OrderDetailGoodView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnGoodDetailActivity extends BaseLoadingActivity {
    @BindView(R.id.return_detail_apply_type)
    ItemTextView mApplyType;
    @BindView(R.id.return_detail_apply_reason)
    ItemTextView mApplyReason;
    @BindView(R.id.return_detail_apply_time)
    ItemTextView mApplyTime;
    @BindView(R.id.return_detail_apply_account)
    ItemTextView mApplyAccount;
    @BindView(R.id.return_detail_apply_number)
    ItemTextView mApplyNumber;
    @BindView(R.id.return_detail_order_number)
    ItemTextView mOrderNumber;
    @BindView(R.id.return_detail_order_info)
    ItemTextView mOrderInfo;
    @BindView(R.id.v_return_detail_status)
    TextView mReturnStatus;
    @BindView(R.id.open_return_detail)
    TextView mOpenOrderDetail;
    @BindView(R.id.open_handle)
    TextView mOpenHandle;
    @BindView(R.id.return_detail_handle_layout)
    LinearLayout mHandleLayout;
    @BindView(R.id.v_review_status)
    ItemTextView mReviewStatus;
    @BindView(R.id.v_review_remark)
    ItemTextView mReviewRemark;

    @BindView(R.id.v_shop_deduct_money)
    ItemTextView mShopDeductMoney;
    @BindView(R.id.v_shop_deduct_tips)
    TextView mShopDeductTips;
    @BindView(R.id.v_shop_refund_money)
    ItemTextView mShopRefundMoney;
    @BindView(R.id.v_shop_refund_tips)
    TextView mShopRefundTips;
    @BindView(R.id.open_return_handle)
    Button mOpenReturnHandle;
    @BindView(R.id.v_review_phone)
    ItemTextView mReviewPhone;
    @BindView(R.id.open_return_detail_history)
    TextView mOpenReturnHistory;
    /**
     * This is the request key for getReturnDetail and the returnId parameter of the history link.
     * The matching bundle injector fills it from the launching Bundle under the key "returnId".
     */
    @Arg
    String returnId;
    @BindView(R.id.layout_refund_money)
    LinearLayout mRefundLayout;

    @BindView(R.id.v_max_refund_money)
    ItemTextView mMaxRefundMoney;
    @BindView(R.id.v_max_refund_tips)
    TextView mMaxRefundTips;
    @BindView(R.id.v_payment_detail)
    TextView mPaymentDetail;
    @BindView(R.id.layout_actual_refund_money)
    LinearLayout mActualRefundLayout;
    @BindView(R.id.actual_refund_money)
    ItemTextView mActualRefundMoney;
    @BindView(R.id.v_actual_refund_tips)
    TextView mActualRefundTips;
    @BindView(R.id.v_actual_refund_qa)
    TextView mActualRefundQa;
    @BindView(R.id.v_pending_refund_layout)
    FrameLayout mPendingRefundLayout;
    @BindView(R.id.pending_refund_money)
    ItemTextView mPendingRefundMoney;
    @BindView(R.id.v_pending_refund_tips)
    TextView mPendingRefundTips;
    @BindView(R.id.v_pending_refund_detail)
    TextView mPendingRefundDetail;
    /**
     * This row shows the amount from getMoneyShopAdvance. Its tips view below is shown only when
     * both advance parts are present.
     */
    @BindView(R.id.shop_advance_payment)
    ItemTextView shop_advance_payment;
    @BindView(R.id.shop_advance_payment_tips)
    TextView shop_advance_payment_tips;
    @BindView(R.id.return_detail_comment_imgs)
    FrameLayout mReturnDetailCommentImgs;
    @BindView(R.id.return_detail_remark)
    TextView mReturnDetailRemark;
    @BindView(R.id.v_review_good)
    OrderDetailGoodView mReviewGood;
    @BindView(R.id.return_detail_images_layout)
    FrameLayout mApplyImagesView;
    @BindView(R.id.return_detail_handle_img_layout)
    FrameLayout mHandleImageView;
    @BindView(R.id.v_return_detail_remark)
    SpanTextView mReturnRemark;
    @BindView(R.id.v_max_refund_layout)
    FrameLayout mMaxRefundLayout;

    @Override
    protected void onLoadingLayoutReady() {
        // Sets the fixed title shown by the loading helper.
        getLoadingHelper().setTitle("退换货详情");
    }

    @Override
    protected void initData() {
        // Binding must come first: the load started two lines below fills these fields in onNext,
        // and unbound fields would be null there.
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. Between the two, onRefresh
        // receives refresh events on the main thread.
        EventBus.getDefault().register(this);
        // The first load goes through the same method that later reloads use, so the initial
        // display and every refresh take one code path.
        onActivityResultOk();
    }

    /**
     * No setup is needed here beyond the binding in initData, because every widget is filled from
     * each response.
     */
    @Override
    protected void initContentViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding the destroyed activity and from
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshReturnGoodDetailEB refresh) {
        // Events with isChange false are ignored, so they cause no network request.
        if (refresh.isChange()) {
            onActivityResultOk();
        }
    }

    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getReturnDetail(new DelegateSubscriber<>(new BaseErrorSubscriber<ReturnDetail>(this) {
            @Override
            public void onNext(final ReturnDetail returnDetail) {
                // Content is shown before the null check, so a null body leaves the content layout
                // visible with whatever values it already held.
                showContent();
                if (returnDetail == null) {
                    return;
                }
                // Status runs first and returns early if check_result or apply_info is missing;
                // the check section guards its own reads of check_result.status and
                // apply_info.return_type.
                showReturnStatus(returnDetail);
                showCheckInfo(returnDetail);
                showApplyInfo(returnDetail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling runs, the empty state replaces the content.
                showEmpty();
            }
        }), returnId));
    }

    /**
     * Fills the applicant's section from apply_info and does nothing when apply_info is null. Each
     * optional block (product card, order remark, order images, bank account, applicant images) is
     * hidden when its data is empty. Because of that, a rerun on refresh does not leave an earlier
     * block visible.
     */
    private void showApplyInfo(final ReturnDetail returnDetail) {
        final ReturnDetail.ApplyInfo applyInfo = returnDetail.apply_info;
        if (applyInfo == null) {
            return;
        }
        Prod prod = applyInfo.prod;
        // The card needs a product with a non-empty name; a product without a name hides the card
        // just as a null product does.
        if (prod == null || CommonUtils.isEmpty(prod.name)) {
            mReviewGood.setVisibility(View.GONE);
        } else {
            mReviewGood.setVisibility(View.VISIBLE);
            mReviewGood.setReturnGood(applyInfo.prod);
        }
        if (CommonUtils.isEmpty(applyInfo.order_remark)) {
            mReturnDetailRemark.setVisibility(View.GONE);
        } else {
            mReturnDetailRemark.setVisibility(View.VISIBLE);
            mReturnDetailRemark.setText(applyInfo.order_remark);
        }
        if (CommonUtils.isListNotEmpty(applyInfo.order_pic_list)) {
            // When a remark is shown above the images, the image block drops its top padding,
            // giving 10/0/10/10 dp instead of 10 dp on every side.
            if (CommonUtils.isEmpty(applyInfo.order_remark)) {
                mReturnDetailCommentImgs.setPadding(DisplayUtils.dimens.dpToPx(10), DisplayUtils.dimens.dpToPx(10), DisplayUtils.dimens.dpToPx(10), DisplayUtils.dimens.dpToPx(10));
            } else {
                mReturnDetailCommentImgs.setPadding(DisplayUtils.dimens.dpToPx(10), 0, DisplayUtils.dimens.dpToPx(10), DisplayUtils.dimens.dpToPx(10));
            }
            mReturnDetailCommentImgs.setVisibility(View.VISIBLE);
            CommentImagesView commentImgsView = new CommentImagesView(this);
            // The order images get a fixed width of 370 dp, unlike the applicant and check images
            // below, whose width follows the screen.
            commentImgsView.setWidth(DisplayUtils.dimens.dpToPx(370));
            commentImgsView.setImagesData(applyInfo.order_pic_list);
            // Clears the container before adding, so each load shows a single image view here.
            mReturnDetailCommentImgs.removeAllViews();
            mReturnDetailCommentImgs.addView(commentImgsView);
        } else {
            mReturnDetailCommentImgs.setVisibility(View.GONE);
        }
        // These rows are set on every load, even when the value is null or empty; of this group,
        // only the bank account row hides itself.
        mReviewPhone.setValueByPhone(applyInfo.phone);
        // The stored type code is mapped through ReturnTypeEnum to its display name.
        mApplyType.setValue(ReturnTypeEnum.toEnumByType(applyInfo.return_type).getName());
        mApplyReason.setValue(applyInfo.apply_remark);
        mApplyTime.setValue(applyInfo.apply_time);
        if (CommonUtils.isNotEmpty(applyInfo.bank_account)) {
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
                // The listener reads apply_info from the response it captured, so it uses the
                // order id from the load that set it. orderType and fromType are fixed values.
                NavigationUtils.openUrl(DmsConstants.accessor.getOrderDetailUrl() + "?orderId="
                        + returnDetail.apply_info.order_id + "&orderType=P&fromType=0", ReturnGoodDetailActivity.this);
            }
        });
        mOpenHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search page prefilled with the order id. searchType comes from the
                // accessor, and immediatelySearchType is fixed to R.
                NavigationUtils.openUrl(DmsConstants.accessor.getSearchUrl() + "?searchType="
                        + DmsConstants.accessor.getSearchReturnKey() + "&immediatelySearchType=R&searchContent="
                        + applyInfo.order_id, ReturnGoodDetailActivity.this);
            }
        });
        List<ImageItem> applyImages = applyInfo.pic_list;
        if (applyImages != null && applyImages.size() > 0) {
            mApplyImagesView.setVisibility(View.VISIBLE);
            CommentImagesView commentImagesView = new CommentImagesView(this, false);
            // The width is the screen width less 87 dp. For example, if dpToPx(87) gives 261 px on
            // a 1080 px wide screen, the view is 819 px wide.
            commentImagesView.setWidth(DisplayUtils.dimens.getScreenWidth() - DisplayUtils.dimens.dpToPx(87));
            commentImagesView.setImagesData(applyInfo.pic_list);
            mApplyImagesView.removeAllViews();
            mApplyImagesView.addView(commentImagesView);
        } else {
            // The container is cleared in the empty case as well, which drops images left by an
            // earlier load.
            mApplyImagesView.removeAllViews();
            mApplyImagesView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shop's handling section and, for plain returns only, the refund amounts. The
     * section is hidden when check_info is null or when check_result reports the pending-review
     * status; a null check_result alone does not hide it. Most amount rows follow one rule: the
     * value is written, and the row is shown only if its text is non-empty.
     */
    private void showCheckInfo(final ReturnDetail returnDetail) {
        if (returnDetail.check_info == null || (returnDetail.check_result != null && ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(returnDetail.check_result.status))) {
            mHandleLayout.setVisibility(View.GONE);
        } else {
            final ReturnDetail.CheckInfo checkInfo = returnDetail.check_info;
            mHandleLayout.setVisibility(View.VISIBLE);
            mReviewStatus.resetNameLayout();
            mReviewStatus.setNameGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mReviewStatus.setValue(checkInfo.check_status);
            mReviewRemark.setValue(checkInfo.shop_remark);
            List<ImageItem> checkImages = checkInfo.pic_list;
            // An empty list is treated like null: the container is cleared and hidden.
            if (checkImages != null && checkImages.size() > 0) {
                CommentImagesView commentImagesView = new CommentImagesView(this, false);
                commentImagesView.setWidth(DisplayUtils.dimens.getScreenWidth() - DisplayUtils.dimens.dpToPx(87));
                commentImagesView.setImagesData(checkInfo.pic_list);
                // The container is cleared before adding, so a refresh with images replaces the
                // old view.
                mHandleImageView.removeAllViews();
                mHandleImageView.addView(commentImagesView);
                mHandleImageView.setVisibility(View.VISIBLE);
            } else {
                mHandleImageView.removeAllViews();
                mHandleImageView.setVisibility(View.GONE);
            }
            // Refund amounts are only shown for plain returns, not for exchanges or repairs.
            if (returnDetail.apply_info == null || ReturnTypeEnum.EXCHANGE.getStatus().equals(returnDetail.apply_info.return_type)
                    || ReturnTypeEnum.FIX.getStatus().equals(returnDetail.apply_info.return_type)) {
                mRefundLayout.setVisibility(View.GONE);
                return;
            }
            // apply_info was checked to be non-null above, so the click handlers below read its
            // order_id and return_id without their own check.
            mRefundLayout.setVisibility(View.VISIBLE);
            if (CommonUtils.isNotEmpty(checkInfo.getPrice())) {
                mMaxRefundLayout.setVisibility(View.VISIBLE);
            } else {
                mMaxRefundLayout.setVisibility(View.GONE);
            }
            // The value is written even when the row is hidden, so the row's text always matches
            // the latest response.
            mMaxRefundMoney.setBoldValue(checkInfo.getPrice());
            mPaymentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl()
                            + "?orderId=" + returnDetail.apply_info.order_id, ReturnGoodDetailActivity.this);
                }
            });
            // Each tip is computed twice, once for the text and once for the visibility check. The
            // tip shows only if the second call also returns a non-empty text.
            mMaxRefundTips.setText(checkInfo.showMaxRefundTip());
            if (CommonUtils.isNotEmpty(checkInfo.showMaxRefundTip())) {
                mMaxRefundTips.setVisibility(View.VISIBLE);
            } else {
                mMaxRefundTips.setVisibility(View.GONE);
            }
            mShopRefundMoney.setBoldValue(checkInfo.getMoneyShop());
            if (CommonUtils.isNotEmpty(checkInfo.getMoneyShop())) {
                mShopRefundMoney.setVisibility(View.VISIBLE);
            } else {
                mShopRefundMoney.setVisibility(View.GONE);
            }
            mShopRefundTips.setText(checkInfo.showShopRefundTip());
            if (CommonUtils.isNotEmpty(checkInfo.showShopRefundTip())) {
                mShopRefundTips.setVisibility(View.VISIBLE);
            } else {
                mShopRefundTips.setVisibility(View.GONE);
            }
            // Here the visibility is decided before the value is written, the reverse of the shop
            // refund row. The outcome is the same, because both steps depend only on getPlatMoney.
            if (CommonUtils.isNotEmpty(checkInfo.getPlatMoney())) {
                mShopDeductMoney.setVisibility(View.VISIBLE);
            } else {
                mShopDeductMoney.setVisibility(View.GONE);
            }
            mShopDeductMoney.setBoldValue(checkInfo.getPlatMoney());
            mShopDeductTips.setText(checkInfo.showPlatRefundTip());
            if (CommonUtils.isNotEmpty(checkInfo.showPlatRefundTip())) {
                mShopDeductTips.setVisibility(View.VISIBLE);
            } else {
                mShopDeductTips.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(checkInfo.getActualMoney())) {
                mActualRefundLayout.setVisibility(View.VISIBLE);
            } else {
                mActualRefundLayout.setVisibility(View.GONE);
            }
            mActualRefundMoney.setBoldValue(checkInfo.getActualMoney());
            mActualRefundTips.setText(checkInfo.showActualRefundTip());
            if (CommonUtils.isNotEmpty(checkInfo.showActualRefundTip())) {
                mActualRefundTips.setVisibility(View.VISIBLE);
            } else {
                mActualRefundTips.setVisibility(View.GONE);
            }
            // Tapping this view opens a dialog titled with money_return_text, whose only button
            // dismisses it. A new dialog is built on every tap.
            mActualRefundQa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.Builder dialog = new MessageDialog.Builder(ReturnGoodDetailActivity.this);
                    dialog.title(checkInfo.money_return_text);
                    dialog.positiveButton("取消", new MessageDialog.OnPositiveClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            mPendingRefundLayout.setVisibility(View.VISIBLE);
            if (CommonUtils.isNotEmpty(checkInfo.getPendingRefundMoney())) {
                // The layout is made visible above and hidden below only when neither amount is
                // present.
                mPendingRefundMoney.setName("当前待退 : ");
                mPendingRefundMoney.setBoldValue(checkInfo.getPendingRefundMoney());
                mPendingRefundTips.setText(checkInfo.showPendingRefundTip());
                if (CommonUtils.isNotEmpty(checkInfo.showPendingRefundTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl()
                                + "?returnId=" + returnDetail.apply_info.return_id, ReturnGoodDetailActivity.this);
                    }
                });
            } else if (CommonUtils.isNotEmpty(checkInfo.getRefundedMoney())) {
                // The refunded amount is used only when there is no pending amount; the same row
                // and tip view are reused under a different label.
                mPendingRefundMoney.setName("当前已退 : ");
                mPendingRefundMoney.setBoldValue(checkInfo.getRefundedMoney());
                mPendingRefundTips.setText(checkInfo.showRefundedTip());
                if (CommonUtils.isNotEmpty(checkInfo.showRefundedTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl()
                                + "?returnId=" + returnDetail.apply_info.return_id, ReturnGoodDetailActivity.this);
                    }
                });
            } else {
                // When neither amount is present, both the layout and its tip are hidden.
                mPendingRefundLayout.setVisibility(View.GONE);
                mPendingRefundTips.setVisibility(View.GONE);
            }

            // The advance row appears when getMoneyShopAdvance is non-empty. Its tip needs both
            // getMoneyShopAdvanceCash and getMoneyShopAdvanceJmtcoin to be non-empty. For example,
            // a cash part with an empty Jmtcoin part shows the amount without a tip.
            if(CommonUtils.isNotEmpty(checkInfo.getMoneyShopAdvance())) {
                shop_advance_payment.setVisibility(View.VISIBLE);
                shop_advance_payment.setName("商家垫付 : ");
                shop_advance_payment.setBoldValue(checkInfo.getMoneyShopAdvance());
                if (CommonUtils.isNotEmpty(checkInfo.getMoneyShopAdvanceCash()) && CommonUtils.isNotEmpty(checkInfo.getMoneyShopAdvanceJmtcoin())) {
                    shop_advance_payment_tips.setVisibility(View.VISIBLE);
                    shop_advance_payment_tips.setText(checkInfo.showShopAdvance());
                } else {
                    shop_advance_payment_tips.setVisibility(View.GONE);
                }
            }else {
                shop_advance_payment.setVisibility(View.GONE);
                shop_advance_payment_tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the status header and chooses between the handle button and the history link. The
     * status text uses ReturnStatusEnum for returns and ExchangeTypeEnum for exchanges and
     * repairs. For any other type code the text is left unchanged, while the colour is still set
     * from the status.
     */
    private void showReturnStatus(final ReturnDetail returnDetail) {
        final ReturnDetail.CheckResult checkResult = returnDetail.check_result;
        if (checkResult == null || returnDetail.apply_info == null) {
            return;
        }
        if (ReturnTypeEnum.RETURN.getStatus().equals(returnDetail.apply_info.return_type)) {
            mReturnStatus.setText(ReturnStatusEnum.toEnumByType(checkResult.status).getName());
        }
        else if (ReturnTypeEnum.EXCHANGE.getStatus().equals(returnDetail.apply_info.return_type)
                || ReturnTypeEnum.FIX.getStatus().equals(returnDetail.apply_info.return_type)) {
            mReturnStatus.setText(ExchangeTypeEnum.toEnumByType(checkResult.status).getName());
        }
        // The colour is picked from the raw status code, whatever the return type.
        mReturnStatus.setTextColor(getResources().getColor(NavigationUtils.getStatusColorRes(checkResult.status)));
        // Pending review and pending remittance both show the handle button and hide the history
        // link; only pending review also shows the countdown remark.
        if (ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(checkResult.status)) {
            mOpenReturnHandle.setVisibility(View.VISIBLE);
            mOpenReturnHistory.setVisibility(View.GONE);
            mOpenReturnHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handle page receives the status and both sections as JSON, each passed
                    // through NavigationUtils.encode before it is appended to the query string.
                    NavigationUtils.openUrl(DmsConstants.accessor.getReturnHandleUrl() + "?returnStatus="
                            + returnDetail.check_result.status + "&checkInfo="
                            + NavigationUtils.encode(CommonUtils.toJsonAs(returnDetail.check_info, ReturnDetail.CheckInfo.class))
                            + "&applyInfo=" + NavigationUtils.encode(CommonUtils.toJsonAs(returnDetail.apply_info, ReturnDetail.ApplyInfo.class)), ReturnGoodDetailActivity.this);
                }
            });
            // Visibility depends on checkResult.time, but the spans below are still built when the
            // time is empty.
            if (CommonUtils.isEmpty(checkResult.time)) {
                mReturnRemark.setVisibility(View.GONE);
            } else {
                mReturnRemark.setVisibility(View.VISIBLE);
            }
            // Remaining-time hint before the application is approved automatically
            mReturnRemark.setText("");
            // The remark is rebuilt from three spans in order: the leading text, the time value in
            // text_3, and the trailing text. Both texts use tw_blue_bold.
            SpanTextView.SpanBuilder span = mReturnRemark.span("您还有");
            span.setForegroundColor(getResources().getColor(R.color.tw_blue_bold));
            span.build();
            SpanTextView.SpanBuilder span1 = mReturnRemark.span(checkResult.time);
            span1.setForegroundColor(getResources().getColor(R.color.text_3));
            span1.build();
            SpanTextView.SpanBuilder span2 = mReturnRemark.span("处理该申请，超时将自动通过");
            span2.setForegroundColor(getResources().getColor(R.color.tw_blue_bold));
            span2.build();
        } else {
            if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(checkResult.status)) {
                mOpenReturnHandle.setVisibility(View.VISIBLE);
                mOpenReturnHistory.setVisibility(View.GONE);
                mOpenReturnHandle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnHandleUrl() + "?returnStatus="
                                + returnDetail.check_result.status + "&checkInfo="
                                + NavigationUtils.encode(CommonUtils.toJsonAs(returnDetail.check_info, ReturnDetail.CheckInfo.class))
                                + "&applyInfo=" + NavigationUtils.encode(CommonUtils.toJsonAs(returnDetail.apply_info, ReturnDetail.ApplyInfo.class)), ReturnGoodDetailActivity.this);
                    }
                });
                // No countdown applies to this status, so the remark is hidden.
                mReturnRemark.setVisibility(View.GONE);
            } else {
                mOpenReturnHandle.setVisibility(View.GONE);
                mOpenReturnHistory.setVisibility(View.VISIBLE);
                mOpenReturnHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history link uses the activity's returnId field, not
                        // apply_info.return_id.
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnHistoryUrl() + "?returnId=" + returnId, ReturnGoodDetailActivity.this);
                    }
                });
                // For every other status the remark shows checkResult.remark; its visibility is
                // not changed here.
                mReturnRemark.setText(checkResult.remark);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        // This is the content layout in which the bound views above are looked up.
        return R.layout.activity_return_good_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_extra;
    }
}
