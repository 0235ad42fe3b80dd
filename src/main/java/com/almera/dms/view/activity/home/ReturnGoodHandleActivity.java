/*
 * Drives the shop's handling of a return application, showing either a review form (approve
 * checkbox, refund amount, remark, photos) or a remittance form (refund breakdown, choice of
 * return way, current refund amount), depending on returnStatus. initViews binds the views and
 * sets the title bar. initData relies on those bound views; it parses the two JSON arguments,
 * chooses which sections are visible, and attaches the listeners that keep the save button enabled
 * only while the required inputs are filled. Photos picked in CommentImagesView go through
 * compressAndUploadImage into imageItems. submitReturn reads the form fields and imageItems into
 * one submitProfile request, then finishes and posts refresh events. imageItems, returnWayType and
 * applyDetail are shared by these callbacks.
 */
package com.almera.dms.view.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.ReturnStatusEnum;
import com.almera.dms.model.enums.ReturnTypeEnum;
import com.almera.dms.model.enums.UmsMidType;
import com.almera.dms.model.eventbus.RefreshReturnGoodDetailEB;
import com.almera.dms.model.eventbus.RefreshReturnGoodListEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.ReturnDetail;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.CommentImagesView;
import com.almera.dms.view.component.InputPriceView;
import com.almera.dms.view.component.ItemTextView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.dialog.ChooseReturnWayDialog;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.almera.dms.view.component.loading.TitleBar;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodHandleActivity extends BaseActivity {
    /**
     * Picks the form: compared with SHOP_PENDING_REMITTANCE and SHOP_PENDING_REVIEW in initData,
     * initViews and submitReturn; any other value gets only the common image and button setup.
     */
    @Arg
    String returnStatus;
    /**
     * JSON text that initData parses into applyDetail; if parsing gives null, initData stops
     * before any listener or image view is set up.
     */
    @Arg
    String applyInfo;
    /**
     * JSON text parsed in initData into a CheckInfo; it is read only in the remittance state, to
     * prefill the images and the review remark, and may be null.
     */
    @Arg
    String checkInfo;
    /**
     * Save button; initData disables it after the per-state setup, and it is re-enabled only by
     * the text, checkbox and return-way listeners.
     */
    @BindView(R.id.review_confirm)
    BottomButton mReviewConfirm;
    /**
     * Its visibility is reused as a flag by the checkbox and remark listeners to decide whether a
     * refund amount is required before saving.
     */
    @BindView(R.id.return_price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.review_images)
    FrameLayout mReviewImages;
    @BindView(R.id.return_price)
    EditText mReturnPrice;
    @BindView(R.id.return_price_tips)
    TextView mReturnPriceTips;
    @BindView(R.id.review_remark)
    EditText mReviewRemark;
    @BindView(R.id.review_ckb)
    AppCompatCheckBox mReviewCkb;
    @BindView(R.id.handle_refund_layout)
    LinearLayout mRefundLayout;
    @BindView(R.id.handle_shop_refund_money)
    ItemTextView mShopRefundMoney;
    @BindView(R.id.handle_shop_refund_tips)
    TextView mShopRefundTips;
    @BindView(R.id.handle_shop_deduct_money)
    ItemTextView mShopDeductMoney;
    @BindView(R.id.handle_shop_deduct_tips)
    TextView mShopDeductTips;
    @BindView(R.id.handle_actual_refund_money)
    ItemTextView mActualRefundMoney;
    @BindView(R.id.handle_actual_refund_qa)
    TextView mActualRefundQa;
    @BindView(R.id.handle_actual_refund_tips)
    TextView mActualRefundTips;
    @BindView(R.id.review_layout)
    LinearLayout mReviewLayout;
    @BindView(R.id.handle_layout)
    LinearLayout mHandlerLayout;
    @BindView(R.id.handle_remark)
    ItemTextView mHandleRemark;
    // 商家退款处理的Content
    @BindView(R.id.handle_content)
    ScrollView mHandleContent;
    @BindView(R.id.handle_max_refund_money)
    ItemTextView mMaxRefundMoney;
    @BindView(R.id.handle_pending_refund_money)
    ItemTextView mPendingRefundMoney;
    /**
     * Its text is always passed to submitProfile, even when its row is hidden because no cash is
     * pending.
     */
    @BindView(R.id.handle_input_current_refund_number)
    EditText mHandleInputCurrentRefundNumber;
    @BindView(R.id.handle_input_current_refund_number_layout)
    LinearLayout mHandleInputCurrentRefundNumberLayout;
    /**
     * Remittance refund amount; capped by setMaxPrice with getMoneyReturningCash, and sent as
     * "money" only when it parses to a non-zero value.
     */
    @BindView(R.id.handle_input_current_refund_money)
    InputPriceView mHandleInputCurrentRefundMoney;
    @BindView(R.id.handle_input_current_refund_money_layout)
    LinearLayout mHandleInputCurrentRefundMoneyLayout;
    @BindView(R.id.handle_payment_detail)
    TextView mPaymentDetail;
    @BindView(R.id.handle_pending_refund_detail)
    TextView mPendingRefundDetail;
    @BindView(R.id.handle_pending_refund_tips)
    TextView mPendingRefundTips;
    @BindView(R.id.handle_max_refund_layout)
    LinearLayout mHandleMaxRefundLayout;
    @BindView(R.id.handle_review_remark)
    ItemTextView mHandleReviewRemark;
    @BindView(R.id.review_images_divider)
    View mDivider;
    @BindView(R.id.handle_max_refund_money_qa)
    TextView mHandleMaxRefundMoneyQa;
    @BindView(R.id.handle_max_refund_tips)
    TextView mMaxRefundTips;
    @BindView(R.id.current_refund_money_text)
    SpanTextView current_refund_money_text;
    @BindView(R.id.return_way_key)
    SpanTextView return_way_key;
    @BindView(R.id.choose_return_way)
    LinearLayout choose_return_way;
    @BindView(R.id.return_way_tv)
    TextView return_way_tv;
    @BindView(R.id.handle_shop_advance_payment)
    ItemTextView handle_shop_advance_payment;
    @BindView(R.id.handle_shop_advance_payment_tips)
    TextView handle_shop_advance_payment_tips;
    @BindView(R.id.return_original_tip)
    TextView return_original_tip;
    @BindView(R.id.return_by_transfer)
    LinearLayout return_by_transfer;
    @BindView(R.id.return_wany_and_input)
    LinearLayout return_wany_and_input;
    @BindView(R.id.goods_handle_hx_tip)
    TextView mGoodsHandleHxTip;

    /**
     * Backing list for the image view; it may contain a take-photo placeholder, which submitReturn
     * strips, and it is replaced by reference on delete and by the review's pic_list.
     */
    private List<ImageItem> imageItems = new ArrayList<>(5);
    /**
     * Created in one of the status branches of initData; it stays null if initData returns early
     * because applyInfo did not parse.
     */
    private CommentImagesView imagesView;
    private ReturnDetail.ApplyInfo applyDetail;
    // 退回方式 -1/未选择 1/原路退回 其他/转账退款
    private int returnWayType = -1;


    /**
     * Pushes the whole list back to the view after each append so the new upload is drawn along
     * with the earlier ones.
     */
    private void addImage(ImageItem imageItem) {
        imageItems.add(imageItem);
        imagesView.setImagesData(imageItems);
    }

    /**
     * Builds and sends the handling request from the current form state; its only callers are the
     * save button and its confirmation dialog.
     */
    private void submitReturn() {
        List<ImageItem> submitImgList = imageItems;
        int size = submitImgList.size();

        // 去掉拍照占位项
        int removeIndex = Integer.MAX_VALUE;
        // Keeps the index of the last placeholder found, so at most one placeholder is removed;
        // submitImgList is imageItems itself, so the removal changes the shared list and not a
        // copy.
        for (int i = 0; i < size; i++) {
            if (submitImgList.get(i).isTakePhoto) {
                removeIndex = i;
            }
        }
        // Integer.MAX_VALUE is the sentinel for "no placeholder found"; no list index can reach
        // it.
        if (Integer.MAX_VALUE != removeIndex) {
            submitImgList.remove(removeIndex);
        }

        // Joins the image paths with commas, e.g. two images with paths a and b give "a,b"; an
        // empty list gives an empty string.
        StringBuilder photoPathStringBuilder = new StringBuilder();
        size = submitImgList.size();
        for (int i = 0; i < size; i++) {
            if (0 != i) {
                photoPathStringBuilder.append(",");
            }
            photoPathStringBuilder.append(submitImgList.get(i).path);
        }

        // Thumbnails are joined in the same order as the paths, so position i in both strings
        // refers to the same image.
        StringBuilder photoThumbnailStringBuilder = new StringBuilder();
        size = submitImgList.size();
        for (int i = 0; i < size; i++) {
            if (0 != i) {
                photoThumbnailStringBuilder.append(",");
            }
            photoThumbnailStringBuilder.append(submitImgList.get(i).thumbnail);
        }

        LogUtils.debug(photoPathStringBuilder.toString() + " " + photoThumbnailStringBuilder.toString());
        // Review sends the typed refund amount as-is, which may be empty. Remittance adds "money"
        // only when the amount parses to something other than 0, so an input of "0" leaves the key
        // out.
        Map<String, String> params = new HashMap<>();
        if (ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(returnStatus)) {
            params.put("money", mReturnPrice.getText().toString());
        } else if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(returnStatus)) {
            String shopPayNum = mHandleInputCurrentRefundMoney.getText().toString();
            if (0 != CommonUtils.parseDoubleSafe(shopPayNum)) {
                params.put("money", shopPayNum);
            }
        }

        // The checkbox maps to "1"/"0", and returnWayType 1 maps to "1" while every other value,
        // including the unchosen -1, maps to "0". A joined string equal to "null" (a single image
        // whose path is null, which StringBuilder appends as that text) is sent as empty.
        addSubscription(ApiClient.getInstance().submitProfile(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Result>(this) {
            @Override
            public void onNext(Result result) {
                // On success the screen closes and three refresh events are posted, so the return
                // list, the return detail and search results reload without being told by this
                // screen.
                ReturnGoodHandleActivity.this.finish();
                EventBus.getDefault().post(new RefreshReturnGoodListEB(true));
                EventBus.getDefault().post(new RefreshReturnGoodDetailEB(true));
                RefreshSearchEB refreshSearchEB = new RefreshSearchEB(true);
                EventBus.getDefault().post(refreshSearchEB);
            }
        }), params, applyDetail.return_id, mReviewCkb.isChecked() ? "1" : "0", mReviewRemark.getText().toString(), mHandleInputCurrentRefundNumber.getText().toString(), applyDetail.need_return_jmt, "null".equals(photoPathStringBuilder.toString()) ? "" : photoPathStringBuilder.toString(), "null".equals(photoThumbnailStringBuilder.toString()) ? "" : photoThumbnailStringBuilder.toString(), (1 == returnWayType) ? "1" : "0"));
    }

    /**
     * Shrinks a picked photo before uploading it; the returned ImageItem is added to imageItems
     * through addImage.
     */
    private void compressAndUploadImage(File file) {
        me.shaohui.advancedluban.Luban compressor = me.shaohui.advancedluban.Luban.compress(this, file);
        // Caps on output size and on dimensions (1080 wide by 1920 high) that the compressor
        // applies before the upload.
        compressor.setMaxSize(3072);
        compressor.setMaxHeight(1920);
        compressor.setMaxWidth(1080);
        compressor.putGear(4);
        // Compression runs through an RxJava observable; only its success callback starts the
        // upload, and that upload subscription is registered through addSubscription.
        compressor.asObservable().subscribe(new io.reactivex.functions.Consumer<File>() {
            @Override
            public void accept(File file) {
                // 压缩完成
                LogUtils.info(file.getAbsolutePath());
                // A null upload result is ignored, so nothing is added for it; errors are handled
                // by BaseErrorSubscriber.
                addSubscription(ApiClient.getInstance().uploadAvatar(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<ImageItem>(ReturnGoodHandleActivity.this) {
                    @Override
                    public void onNext(ImageItem item) {
                        if (null == item) {
                            return;
                        }
                        addImage(item);
                    }
                }), file));
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            // A compression failure is only printed; no image is added and the user gets no
            // message.
            @Override
            public void accept(Throwable throwable) {
                // 压缩文件过程中出现了一个异常
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Sets up the whole screen: parse the arguments, configure the active status branch, then wire
     * the image view, the checkbox, the text watchers and the save button, which apply in every
     * state.
     */
    @Override
    protected void initData() {
        // Gson TypeTokens carry the nested generic types; a result of null for applyDetail ends
        // setup early below.
        applyDetail = CommonUtils.fromJsonType(applyInfo, new com.google.gson.reflect.TypeToken<ReturnDetail.ApplyInfo>() {
        }.getType());

        ReturnDetail.CheckInfo checkDetail = CommonUtils.fromJsonType(checkInfo, new com.google.gson.reflect.TypeToken<ReturnDetail.CheckInfo>() {
        }.getType());

        // 初始化数据异常
        if (null == applyDetail) {
            // Returning here skips creating imagesView and attaching every listener, so the screen
            // stays in its layout default state.
            return;
        }

        // 初始化view
        SpanTextView.SpanBuilder spanTextViewReturnWayBuilder = return_way_key.span("*");
        // Red asterisks mark the return way and the current refund amount as required inputs.
        spanTextViewReturnWayBuilder.setForegroundColor(getResources().getColor(R.color.colorRed));
        spanTextViewReturnWayBuilder.build();
        SpanTextView.SpanBuilder spanTextViewCurrentRefundBuilder = current_refund_money_text.span("*");
        spanTextViewCurrentRefundBuilder.setForegroundColor(getResources().getColor(R.color.colorRed));
        spanTextViewCurrentRefundBuilder.build();

        // 处理是否可以输入当前退款 仅当待退现金>0时才可以
        double moneyReturningCash = CommonUtils.parseDoubleSafe(applyDetail.getMoneyReturningCash());
        // The amount input is editable only when pending cash is above 0. For 0 or less, the input
        // is forced to "0", greyed and disabled, and the refund-number row is hidden.
        if (0 < moneyReturningCash) {
            mHandleInputCurrentRefundNumberLayout.setVisibility(View.VISIBLE);
            // 复原默认值
            mHandleInputCurrentRefundMoney.setTextColor(getResources().getColor(R.color.colorTextDark));
            mHandleInputCurrentRefundMoney.setEnabled(true);
        } else {
            mHandleInputCurrentRefundNumberLayout.setVisibility(View.GONE);
            mHandleInputCurrentRefundMoney.setText("0");
            // 直接设置为不可编辑状态
            mHandleInputCurrentRefundMoney.setTextColor(getResources().getColor(R.color.colorTextGary));
            mHandleInputCurrentRefundMoney.setEnabled(false);
        }

        // Without the tip, the scroll content's top margin is set to 56dp; the cast requires the
        // content's parent to be a FrameLayout.
        if (applyDetail.isHxPos()) {
            mGoodsHandleHxTip.setVisibility(View.VISIBLE);
            mGoodsHandleHxTip.setText(applyDetail.hx_pos_text);
        } else {
            mGoodsHandleHxTip.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                    mHandleContent.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.Dimens.dpToPx(56);
            mHandleContent.setLayoutParams(layoutParams);
        }

        mPaymentDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment detail page for this order by appending order_id as a query
                // parameter.
                NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl() + "?orderId=" + applyDetail.order_id, ReturnGoodHandleActivity.this);
            }
        });
        mHandleMaxRefundMoneyQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the price description with the current session id added through buildUrl.
                NavigationUtils.openPage(NavigationUtils.buildUrl(applyDetail.price_description_url, "sessid=" + UserSession.getSession(), ""), ReturnGoodHandleActivity.this);
            }
        });

        // The max-refund tip row is shown only when the tip text is non-empty; the same pattern is
        // used for every tip row below.
        mMaxRefundTips.setText(applyDetail.showMaxRefundTip());
        if (CommonUtils.isNotEmptyString(applyDetail.showMaxRefundTip())) {
            mMaxRefundTips.setVisibility(View.VISIBLE);
        } else {
            mMaxRefundTips.setVisibility(View.GONE);
        }

        // Remittance state: shows the refund breakdown, the return-way picker and the amount
        // input, and hides the review controls.
        if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(returnStatus)) {
            // 显示退回方式及输入部分
            return_wany_and_input.setVisibility(View.VISIBLE);
            // 不显示转账退款
            return_by_transfer.setVisibility(View.GONE);
            mHandlerLayout.setVisibility(View.VISIBLE);
            // Shop, platform and actual refund amounts, each followed by an optional tip line.
            mShopRefundMoney.setValue(applyDetail.getMoneyShop());
            if (CommonUtils.isNotEmptyString(applyDetail.showShopRefundTip())) {
                mShopRefundTips.setVisibility(View.VISIBLE);
                mShopRefundTips.setText(applyDetail.showShopRefundTip());
            } else {
                mShopRefundTips.setVisibility(View.GONE);
            }
            mShopDeductMoney.setValue(applyDetail.getPlatMoney());
            if (CommonUtils.isNotEmptyString(applyDetail.showPlatRefundTip())) {
                mShopDeductTips.setText(applyDetail.showPlatRefundTip());
                mShopDeductTips.setVisibility(View.VISIBLE);
            } else {
                mShopDeductTips.setVisibility(View.GONE);
            }
            mActualRefundMoney.setValue(applyDetail.getActualMoney());
            if (CommonUtils.isNotEmptyString(applyDetail.showActualRefundTip())) {
                mActualRefundTips.setText(applyDetail.showActualRefundTip());
                mActualRefundTips.setVisibility(View.VISIBLE);
            } else {
                mActualRefundTips.setVisibility(View.GONE);
            }
            // The question mark opens a dialog titled with money_return_text whose only button
            // just dismisses it.
            mActualRefundQa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(ReturnGoodHandleActivity.this);
                    builder.title(applyDetail.money_return_text);
                    builder.positiveButton("取消", new MessageDialog.OnPositiveClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            // Shows the pending amount if present, else the refunded amount. If both are empty,
            // the row keeps its layout text and the detail link gets no click listener.
            if (CommonUtils.isNotEmptyString(applyDetail.getPendingRefundMoney())) {
                // 存在待退金额
                mPendingRefundMoney.setName("当前待退 : ");
                mPendingRefundMoney.setValue(applyDetail.getPendingRefundMoney());
                mPendingRefundTips.setText(applyDetail.showPendingRefundTip());
                if (CommonUtils.isNotEmptyString(applyDetail.showPendingRefundTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl() + "?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                    }
                });
            } else if (CommonUtils.isNotEmptyString(applyDetail.getRefundedMoney())) {
                // 不存在待退金额 显示已退金额
                mPendingRefundMoney.setName("当前已退 : ");
                mPendingRefundMoney.setValue(applyDetail.getRefundedMoney());
                mPendingRefundTips.setText(applyDetail.showRefundedTip());
                mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.openUrl(DmsConstants.accessor.getReturnPaymentDetailUrl() + "?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                    }
                });

                if (CommonUtils.isNotEmptyString(applyDetail.showRefundedTip())) {
                    mPendingRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mPendingRefundTips.setVisibility(View.GONE);
                }
            }
            // 展示商家垫付
            if (CommonUtils.isNotEmptyString(applyDetail.getMoneyShopAdvance())) {
                // 显示垫付内容
                handle_shop_advance_payment.setVisibility(View.VISIBLE);
                handle_shop_advance_payment.setName("商家垫付 : ");
                handle_shop_advance_payment.setValue(applyDetail.getMoneyShopAdvance());
                // 现金与平台币垫付金额都存在时显示明细
                if (CommonUtils.isNotEmptyString(applyDetail.getMoneyShopAdvanceCash()) && CommonUtils.isNotEmptyString(applyDetail.getMoneyShopAdvanceJmtcoin())) {
                    // The advance breakdown line appears only when both the cash and the coin
                    // advance amounts are non-empty.
                    handle_shop_advance_payment_tips.setVisibility(View.VISIBLE);
                    handle_shop_advance_payment_tips.setText(applyDetail.showShopAdvance());
                } else {
                    handle_shop_advance_payment_tips.setVisibility(View.GONE);
                }
            } else {
                handle_shop_advance_payment.setVisibility(View.GONE);
                handle_shop_advance_payment_tips.setVisibility(View.GONE);
            }

            // 审核的部分不再显示
            mReviewLayout.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            mReturnPriceTips.setVisibility(View.GONE);
            // The review checkbox is hidden in this state but forced on, so submitReturn sends
            // "1". mReturnPrice gets the refunded amount, but here "money" is read from the
            // remittance input instead.
            mReviewCkb.setChecked(true);
            mReturnPrice.setText(applyDetail.getRefundedMoney());
            mReviewRemark.setVisibility(View.GONE);
            mHandleRemark.setVisibility(View.GONE);
            // This branch passes false to CommentImagesView while the other two branches pass
            // true.
            imagesView = new CommentImagesView(this, false);
            // 审核信息在初始化的时候被设置
            if (null != checkDetail) {
                // The review images, when present, replace the image list by reference, and the
                // remark from the review step is shown read-only.
                if (checkDetail.pic_list != null) {
                    imageItems = checkDetail.pic_list;
                }
                // Shows the remark saved at the review step as a read-only line.
                mHandleReviewRemark.setValue(checkDetail.shop_remark);
            }
            mDivider.setVisibility(View.GONE);

            // Hint shown by the input with the cap, e.g. "请输入最大为 50元" when 50 is returning cash.
            mHandleInputCurrentRefundMoney.setToastHint("请输入最大为 " + applyDetail.getMoneyReturningCash()+ "元");

            // While typing the amount, saving is allowed only if the text is non-empty and a
            // return way has already been chosen.
            mHandleInputCurrentRefundMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mReviewConfirm.setEnabled(CommonUtils.isNotEmptyCharSequence(s) && -1 != returnWayType);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The dialog's boolean is true only for mid type S with nothing refunded yet (refunded
            // amount parsing to 0 or less). Its callback stores the choice in returnWayType and
            // updates the UI.
            choose_return_way.setOnClickListener((v) -> {
                ChooseReturnWayDialog dialog = new ChooseReturnWayDialog(
                        this,
                        UmsMidType.S.getType().equals(applyDetail.getUmsMidType()) && CommonUtils.parseDoubleSafe(applyDetail.getRefundedMoney()) <= 0,
                        returnWayType,
                        (returnType) -> {
                            returnWayType = returnType;
                            // Way 1 shows the original-route tip, hides the transfer section and
                            // enables saving without an amount. Any other way shows the transfer
                            // section and enables saving only if the trimmed amount is non-empty.
                            if (1 == returnType) {
                                return_original_tip.setVisibility(View.VISIBLE);
                                return_way_tv.setText("原路退回");
                                return_by_transfer.setVisibility(View.GONE);
                                mReviewConfirm.setEnabled(true);
                            } else {
                                return_original_tip.setVisibility(View.GONE);
                                return_way_tv.setText("转账退款");
                                return_by_transfer.setVisibility(View.VISIBLE);
                                Editable editable = mHandleInputCurrentRefundMoney.getText();
                                if (null != editable) {
                                    mReviewConfirm.setEnabled(CommonUtils.isNotEmptyString(editable.toString().trim()));
                                } else {
                                    mReviewConfirm.setEnabled(false);
                                }
                            }
                        }
                );
                dialog.setCancelable(true);
                dialog.show();
            });
        } else if (ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(returnStatus)) {
            // 显示审核的布局
            mReviewLayout.setVisibility(View.VISIBLE);
            // Review state: shows the approve checkbox, the price input and the remark, and hides
            // the remittance sections.
            mPriceLayout.setVisibility(View.VISIBLE);
            // 处理商家展示部分不显示
            mHandlerLayout.setVisibility(View.GONE);
            return_wany_and_input.setVisibility(View.GONE);
            mHandleReviewRemark.setVisibility(View.GONE);
            imagesView = new CommentImagesView(this, true);
            // Initial split tip before any amount is typed; the price watcher rewrites it on each
            // change.
            mReturnPriceTips.setText("含 现金0元+平台币0元");
        } else {
            // 其他状态的展示逻辑
            imagesView = new CommentImagesView(this, true);
        }
        // 换货或维修类型不显示金额相关内容
        if (ReturnTypeEnum.EXCHANGE.getStatus().equals(applyDetail.return_type) || ReturnTypeEnum.FIX.getStatus().equals(applyDetail.return_type)) {
            // Exchange and repair returns hide the money rows; with mPriceLayout gone, a non-empty
            // remark alone enables saving.
            mPriceLayout.setVisibility(View.GONE);
            mHandleMaxRefundLayout.setVisibility(View.GONE);
            mMaxRefundTips.setVisibility(View.GONE);
            mReturnPriceTips.setVisibility(View.GONE);
        }

        mMaxRefundMoney.setValue(applyDetail.getPrice());
        // Saving starts disabled in every state, so a listener must see valid input before the
        // button works.
        mReviewConfirm.setEnabled(false);
        mReviewConfirm.setText("保存");

        // Applied in every state, although the input is only shown in the remittance form.
        mHandleInputCurrentRefundMoney.setMaxPrice(applyDetail.getMoneyReturningCash());

        // imagesView 在上面各分支中创建 此处统一设置
        imagesView.setWidth(DisplayUtils.Dimens.screenWidth() - DisplayUtils.Dimens.dpToPx(20));
        // imagesView is non-null here because each status branch above creates it.
        imagesView.setImagesData(imageItems);
        // A photo picked or taken in the view goes through compression and upload before it
        // reaches imageItems.
        imagesView.setOnHandleListener(new CommentImagesView.OnPhotoHandleListener() {
            @Override
            public void onPhotoReady(File file) {
                compressAndUploadImage(file);
            }
        });
        // After a delete, imageItems takes the view's list, so submitReturn sends exactly what is
        // on screen.
        imagesView.setOnDeleteListener(new CommentImagesView.OnDeleteListener() {
            @Override
            public void onDelete(List<ImageItem> dataList) {
                imageItems = dataList;
            }
        });
        mReviewImages.addView(imagesView);

        mMaxRefundMoney.setValue(applyDetail.getPrice());

        // Checked before the listener is attached, so this call triggers none of the enable logic
        // below.
        mReviewCkb.setChecked(true);

        // Only acts while the price row is visible. Checked requires both an amount and a remark;
        // unchecked disables the amount and requires only a remark.
        mReviewCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPriceLayout.getVisibility() == View.VISIBLE) {
                    if (isChecked) {
                        mReturnPrice.setHint("必填项");
                        if (CommonUtils.isNotEmptyString(mReturnPrice.getText().toString()) && CommonUtils.isNotEmptyString(mReviewRemark.getText().toString())) {
                            mReviewConfirm.setEnabled(true);
                        } else {
                            mReviewConfirm.setEnabled(false);
                        }
                    } else {
                        mReturnPrice.setHint("不可编辑");
                        mReviewConfirm.setEnabled(CommonUtils.isNotEmptyString(mReviewRemark.getText().toString()));
                    }
                    mReturnPrice.setEnabled(isChecked);
                }
            }
        });

        mReviewRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remark rule: with the price row visible, an enabled amount field must also be
                // non-empty, a disabled one need not be. With the row gone, a non-empty remark is
                // enough.
                if (mPriceLayout.getVisibility() == View.VISIBLE && CommonUtils.isNotEmptyCharSequence(s) && mReturnPrice.isEnabled() && CommonUtils.isNotEmptyString(mReturnPrice.getText().toString())) {
                    mReviewConfirm.setEnabled(true);
                } else if (mPriceLayout.getVisibility() == View.VISIBLE && !mReturnPrice.isEnabled() && CommonUtils.isNotEmptyCharSequence(s)) {
                    mReviewConfirm.setEnabled(true);
                } else if (mPriceLayout.getVisibility() == View.GONE && CommonUtils.isNotEmptyCharSequence(s)) {
                    mReviewConfirm.setEnabled(true);
                } else {
                    mReviewConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Normalizes the review amount on each change. Each setText inside re-enters this watcher
        // with the corrected text.
        mReturnPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the input to two decimals, e.g. "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mReturnPrice.setText(s);
                        mReturnPrice.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mReturnPrice.setText(s);
                    mReturnPrice.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to "0", e.g. "05"
                // becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mReturnPrice.setText(s.subSequence(0, 1));
                        mReturnPrice.setSelection(1);
                    }
                }
                // Clamps to getPrice with a toast, e.g. typing 150 when the price is 100 resets
                // the field to 100.
                if (CommonUtils.parseDoubleSafe(s.toString()) > CommonUtils.parseDoubleSafe(applyDetail.getPrice())) {
                    mReturnPrice.setText(applyDetail.getPrice());
                    mReturnPrice.setSelection(String.valueOf(applyDetail.getPrice()).length());
                    ToastUtil.showToastDefault("请输入最大为" + applyDetail.getPrice() + "元");
                }
                // s can still hold the text from before the corrections above, while the split tip
                // below rereads the field.
                if (mReviewCkb.isChecked() && CommonUtils.isNotEmptyCharSequence(s) && CommonUtils.isNotEmptyString(mReviewRemark.getText().toString())) {
                    mReviewConfirm.setEnabled(true);
                } else if (!mReviewCkb.isChecked() && CommonUtils.isNotEmptyCharSequence(s)) {
                    mReviewConfirm.setEnabled(true);
                } else {
                    mReviewConfirm.setEnabled(false);
                }
                String priceStr = mReturnPrice.getText().toString();
                if (CommonUtils.isEmptyString(priceStr)) {
                    mReturnPriceTips.setText("现金0元+平台币0元");
                } else {
                    String pricetips;
                    // An amount below the max refund cash is all cash, e.g. 20 with max cash 30
                    // gives 现金20元+平台币0元. Otherwise cash shows the max, and coins show
                    // subtractDecimals of the amount and the max.
                    if (CommonUtils.parseDoubleSafe(priceStr) < CommonUtils.parseDoubleSafe(applyDetail.getMaxRefundCash())) {
                        pricetips = "现金" + priceStr + "元+";
                        pricetips += "平台币0元";
                    } else {
                        pricetips = "现金" + applyDetail.getMaxRefundCash() + "元+";
                        pricetips += "平台币" + CommonUtils.subtractDecimals(priceStr, applyDetail.getMaxRefundCash()) + "元";
                    }
                    mReturnPriceTips.setText(pricetips);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When jmtcoin_not_enough is non-empty and the review is approved, saving first asks to
        // confirm the offline collection. Otherwise it submits directly.
        mReviewConfirm.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNotEmptyString(applyDetail.jmtcoin_not_enough) && mReviewCkb.isChecked()) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(ReturnGoodHandleActivity.this);
                    builder.title(
                            "当前需回收" + applyDetail.jmtcoin_receive
                                    + "元，仍欠" + applyDetail.jmtcoin_not_enough
                                    + "元，请确认是否已完成线下收款");
                    // "未完成" only closes the dialog, so nothing is sent.
                    builder.positiveButton("未完成", new MessageDialog.OnPositiveClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.negativeButton("已收款", new MessageDialog.OnNegativeClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            // Submits before dismissing; the success path then finishes the
                            // activity.
                            submitReturn();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    submitReturn();
                }
            }
        });
    }

    /**
     * Binds the ButterKnife fields and sets the title. The remittance state adds a history menu
     * whose click reads applyDetail.return_id only when tapped, so it relies on initData having
     * parsed applyDetail.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(returnStatus)) {
            getLoadingHelper().setRightText("处理申请", "历史", new TitleBar.OnMenuClickListener() {
                @Override
                public void onMenuClick() {
                    NavigationUtils.openUrl(DmsConstants.accessor.getReturnHistoryUrl() + "?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                }
            });
        } else {
            getLoadingHelper().setTitle("处理申请");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_returngood_handle;
    }
}
