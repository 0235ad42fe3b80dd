/*
 * Lets a shop handle a goods return in one of two modes chosen by returnStatus: reviewing a
 * pending request, or recording a payment on a request that is pending remittance. initData parses
 * the applyInfo and checkInfo JSON, shows or hides the layouts for the mode, and wires listeners
 * that keep the save button enabled only when the required inputs are filled. Photos come back
 * through onActivityResult; they are compressed and uploaded, and each item the server returns is
 * appended to imageItems. submitHandle joins the image paths and thumbnails and sends them with
 * the checkbox state, remark and amount. On success it finishes the screen and posts two refresh
 * events.
 */
package com.almera.dms.ui.management;

import a.a.d.d;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.AppConstants;
import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest2;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.constant.ReturnStatus;
import com.almera.dms.constant.ReturnType;
import com.almera.dms.event.RefreshEvent6;
import com.almera.dms.event.RefreshEvent7;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.ReturnDetail;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.CommentImagesView;
import com.almera.dms.widget.InputPriceView;
import com.almera.dms.widget.ItemTextView;
import com.almera.dms.widget.dialog.ConfirmDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoodHandleActivity extends BaseActivity {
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
    @BindView(R.id.handle_actual_refund_tips)
    TextView mActualRefundTips;
    @BindView(R.id.handle_actual_refund_qa)
    TextView mActualRefundQa;
    @BindView(R.id.handle_pending_refund_money)
    ItemTextView mPendingRefundMoney;
    @BindView(R.id.handle_pending_refund_tips)
    TextView mPendingRefundTips;
    @BindView(R.id.handle_pending_refund_detail)
    TextView mPendingRefundDetail;
    @BindView(R.id.handle_remark)
    ItemTextView mHandleRemark;
    @BindView(R.id.handle_max_refund_layout)
    LinearLayout mHandleMaxRefundLayout;
    @BindView(R.id.handle_input_current_refund_money)
    InputPriceView mHandleInputCurrentRefundMoney;
    @BindView(R.id.handle_input_current_refund_money_layout)
    LinearLayout mHandleInputCurrentRefundMoneyLayout;
    @BindView(R.id.handle_input_current_refund_number)
    EditText mHandleInputCurrentRefundNumber;
    @BindView(R.id.handle_input_current_refund_number_layout)
    LinearLayout mHandleInputCurrentRefundNumberLayout;
    @BindView(R.id.handle_review_remark)
    ItemTextView mHandleReviewRemark;
    /**
     * Filled through the injector; returnStatus picks the mode, while applyInfo and checkInfo are
     * JSON strings parsed in initData.
     */
    @Arg
    String returnStatus;
    @Arg
    String applyInfo;
    @Arg
    String checkInfo;
    @BindView(R.id.goods_handle_hx_tip)
    TextView mGoodsHandleHxTip;
    @BindView(R.id.handle_content)
    ScrollView mHandleContent;
    @BindView(R.id.handle_max_refund_money)
    ItemTextView mMaxRefundMoney;
    @BindView(R.id.handle_max_refund_money_qa)
    TextView mHandleMaxRefundMoneyQa;
    @BindView(R.id.handle_refund_layout)
    LinearLayout mRefundLayout;
    @BindView(R.id.handle_layout)
    LinearLayout mHandlerLayout;
    @BindView(R.id.review_layout)
    LinearLayout mReviewLayout;
    @BindView(R.id.return_price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.return_price)
    EditText mReturnPrice;
    @BindView(R.id.return_price_tips)
    TextView mReturnPriceTips;
    @BindView(R.id.review_ckb)
    AppCompatCheckBox mReviewCkb;
    @BindView(R.id.review_remark)
    EditText mReviewRemark;
    @BindView(R.id.review_images)
    FrameLayout mReviewImages;
    @BindView(R.id.review_confirm)
    BottomButton mReviewConfirm;
    @BindView(R.id.handle_max_refund_tips)
    TextView mMaxRefundTips;
    @BindView(R.id.handle_payment_detail)
    TextView mPaymentDetail;
    @BindView(R.id.review_images_divider)
    View mDivider;
    /**
     * Replaced outright by the server's pic_list, replaced by the list from the delete callback,
     * or appended to by addImage; the 5 is only an initial capacity, not a limit.
     */
    private List<ImageItem> imageItems = new ArrayList<>(5); //图片集合
    private CommentImagesView commentImagesView;
    /**
     * Parsed in initData; almost every listener set up there, and the history menu action, read it
     * when they fire.
     */
    private ReturnDetail.ApplyInfo applyDetail;
    /**
     * Path relative to AppConstants.PHOTO_DIR, set by the image view's callback and saved in
     * onSaveInstanceState so it is still known if the activity is recreated before the result for
     * request code 1 arrives.
     */
    public String photoPath; //拍照路径

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_good_handle;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept under its own key next to whatever super saves, and read back in
        // onRestoreInstanceState.
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when a saved state exists, so the bundle is non-null here.
        photoPath = savedInstanceState.getString("photo_path");
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Only the pending-remittance mode gets the history action, which builds its route from
        // applyDetail.return_id at click time.
        if (ReturnStatus.SHOP_PENDING_REMITTANCE.getValue().equals(returnStatus)) {
            setupToolbarRightTitleAction("处理申请", "历史", new BaseActivity.OnMenuClickListener() {
                @Override
                public void onMenuClick() {
                    UrlRouter.open("dms://return/history?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                }
            });
        } else {
            setToolbarTitle("处理申请");
        }
    }

    @Override
    protected void initData() {
        // If applyDetail is null, the whole block below is skipped and the screen keeps its layout
        // defaults; checkDetail is read only in the pending-remittance branch and may itself be
        // null.
        applyDetail = (ReturnDetail.ApplyInfo) JsonUtils.fromJson(applyInfo, new com.a.a.c.a_2<ReturnDetail.ApplyInfo>() {
        }.b());
        final ReturnDetail.CheckInfo checkDetail = (ReturnDetail.CheckInfo) JsonUtils.fromJson(checkInfo, new com.a.a.c.a_2<ReturnDetail.CheckInfo>() {
        }.b());

        if (applyDetail != null) {
            if (applyDetail.isHxPos()) {
                mGoodsHandleHxTip.setVisibility(View.VISIBLE);
                mGoodsHandleHxTip.setText(applyDetail.hx_pos_text);
            } else {
                mGoodsHandleHxTip.setVisibility(View.GONE);
                // Without the tip banner, the content's top margin is set to 56dp converted to
                // pixels; the cast needs the scroll view's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHandleContent.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(56);
                mHandleContent.setLayoutParams(layoutParams);
            }

            mPaymentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("dms://return/paymentDetail?orderId=" + applyDetail.order_id, ReturnGoodHandleActivity.this);
                }
            });

            mHandleMaxRefundMoneyQa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openUrl(applyDetail.price_description_url, ReturnGoodHandleActivity.this);
                }
            });

            // The text is set even when it is empty; visibility then follows whether the tip has
            // content.
            mMaxRefundTips.setText(applyDetail.showMaxRefundTip());
            if (StringUtils.isNotEmpty(applyDetail.showMaxRefundTip())) {
                mMaxRefundTips.setVisibility(View.VISIBLE);
            } else {
                mMaxRefundTips.setVisibility(View.GONE);
            }

            // Three paths: pending remittance shows the handle section and the amount inputs,
            // pending review shows the review section with the price row, and any other status
            // only builds the image view.
            if (ReturnStatus.SHOP_PENDING_REMITTANCE.getValue().equals(returnStatus)) {
                mHandlerLayout.setVisibility(View.VISIBLE);
                mHandleMaxRefundMoneyQa.setVisibility(View.GONE);

                // 头部处理申请内容
                // 申请退款：
                mShopRefundMoney.setValue(applyDetail.getMoneyShop());
                if (StringUtils.isNotEmpty(applyDetail.showShopRefundTip())) {
                    mShopRefundTips.setVisibility(View.VISIBLE);
                    mShopRefundTips.setText(applyDetail.showShopRefundTip());
                } else {
                    mShopRefundTips.setVisibility(View.GONE);
                }

                // 平台扣款：
                mShopDeductMoney.setValue(applyDetail.getPlatMoney());

                if (StringUtils.isNotEmpty(applyDetail.showPlatRefundTip())) {
                    mShopDeductTips.setText(applyDetail.showPlatRefundTip());
                    mShopDeductTips.setVisibility(View.VISIBLE);
                } else {
                    mShopDeductTips.setVisibility(View.GONE);
                }

                // 实退金额:
                mActualRefundMoney.setValue(applyDetail.getActualMoney());

                if (StringUtils.isNotEmpty(applyDetail.showActualRefundTip())) {
                    mActualRefundTips.setText(applyDetail.showActualRefundTip());
                    mActualRefundTips.setVisibility(View.VISIBLE);
                } else {
                    mActualRefundTips.setVisibility(View.GONE);
                }

                // Shows money_return_text in a dialog whose only button dismisses it.
                mActualRefundQa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog.Builder(ReturnGoodHandleActivity.this).setMessage(applyDetail.money_return_text)
                                .setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });

                // 头部处理申请内容 end;


                if (StringUtils.isNotEmpty(applyDetail.getPendingRefundMoney())) {
                    // A pending amount takes priority over an already-refunded one; when neither
                    // is present the row keeps its defaults and no detail click handler is set.
                    mPendingRefundMoney.setName("当前待退 : ");
                    mPendingRefundMoney.setValue(applyDetail.getPendingRefundMoney());
                    mPendingRefundTips.setText(applyDetail.showPendingRefundTip());
                    if (StringUtils.isNotEmpty(applyDetail.showPendingRefundTip())) {
                        mPendingRefundTips.setVisibility(View.VISIBLE);
                    } else {
                        mPendingRefundTips.setVisibility(View.VISIBLE);
                    }
                    mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.open("dms://return/paymentDetail?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                        }
                    });
                } else if (StringUtils.isNotEmpty(applyDetail.getRefundedMoney())) {

                    mPendingRefundMoney.setName("当前已退 : ");
                    mPendingRefundMoney.setValue(applyDetail.getRefundedMoney());
                    mPendingRefundTips.setText(applyDetail.showRefundedTip());
                    mPendingRefundDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.open("dms://return/paymentDetail?returnId=" + applyDetail.return_id, ReturnGoodHandleActivity.this);
                        }
                    });

                    if (StringUtils.isNotEmpty(applyDetail.showRefundedTip())) {
                        mPendingRefundTips.setVisibility(View.VISIBLE);
                    } else {
                        mPendingRefundTips.setVisibility(View.VISIBLE);
                    }
                }

                // 处理申请展示
                mReviewLayout.setVisibility(View.GONE);
                // The review inputs are hidden here, but the checkbox is forced on, so
                // submitHandle sends "1". The mReturnPrice watcher is attached later, so the
                // setText below runs none of its clamping or tip logic.
                mPriceLayout.setVisibility(View.GONE);
                mReturnPriceTips.setVisibility(View.GONE);
                mReviewCkb.setChecked(true);
                mReturnPrice.setText(applyDetail.getRefundedMoney());
                mHandleInputCurrentRefundMoneyLayout.setVisibility(View.VISIBLE);
                mHandleInputCurrentRefundNumberLayout.setVisibility(View.VISIBLE);
                mReviewRemark.setVisibility(View.GONE);
                mHandleRemark.setVisibility(View.GONE);
                // Built with false here and with true in the other two branches.
                commentImagesView = new CommentImagesView(this, false);
                if (checkDetail != null) {
                    // This replaces the list with the server's pic_list when one is present.
                    if (checkDetail.pic_list != null) {
                        imageItems = checkDetail.pic_list;
                    }
                    mHandleReviewRemark.setValue(checkDetail.shop_remark);
                }
                mDivider.setVisibility(View.GONE);
                // Both the toast hint and setMaxPrice below use getMoneyReturningCash, not
                // getPrice, which limits the review-mode price.
                mHandleInputCurrentRefundMoney.setToastHint("请输入最大为 " + applyDetail.getMoneyReturningCash() + "元");
                mHandleInputCurrentRefundMoney.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // In this mode the save button follows only whether the amount field has
                        // text.
                        mReviewConfirm.setEnabled(StringUtils.isNotEmpty(s));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (ReturnStatus.SHOP_PENDING_REVIEW.getValue().equals(returnStatus)) {
                // Shows the review section and the price row, and hides the amount-input and
                // handle-remark rows; the price tip starts at zero until the price watcher
                // rewrites it.
                mReviewLayout.setVisibility(View.VISIBLE); // 需要审核
                mPriceLayout.setVisibility(View.VISIBLE);
                mHandlerLayout.setVisibility(View.GONE);
                mHandleInputCurrentRefundMoneyLayout.setVisibility(View.GONE);
                mHandleInputCurrentRefundNumberLayout.setVisibility(View.GONE);
                mHandleReviewRemark.setVisibility(View.GONE);
                commentImagesView = new CommentImagesView(this, true);
                mReturnPriceTips.setText("含 现金0元+示例币0元");
            } else {
                commentImagesView = new CommentImagesView(this, true);
            }
            // 换货需要去掉金额
            if (ReturnType.EXCHANGE.getValue().equals(applyDetail.return_type) || ReturnType.FIX.getValue().equals(applyDetail.return_type)) {
                mPriceLayout.setVisibility(View.GONE);
                mHandleMaxRefundLayout.setVisibility(View.GONE);
                mMaxRefundTips.setVisibility(View.GONE);
                mReturnPriceTips.setVisibility(View.GONE);
            }

            mMaxRefundMoney.setValue(applyDetail.getPrice()); // 最大可退金额
            // Save starts disabled in every mode; only the text and checkbox listeners turn it on.
            mReviewConfirm.setEnabled(false);
            mReviewConfirm.setText("保存");
            mHandleInputCurrentRefundMoney.setMaxPrice(applyDetail.getMoneyReturningCash());
            // Width is the screen width less 20dp in pixels.
            commentImagesView.setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(20));
            commentImagesView.setImagesData(imageItems);
            // The view receives the restored photoPath, and the callback stores each new path so
            // onActivityResult can find the file for request code 1.
            commentImagesView.init(this, photoPath, new CommentImagesView.OnPhotoCreatedListener() {

                @Override
                public void onPhotoCreated(String path) {
                    photoPath = path;
                }
            });
            // After a delete, the field points to the view's list, so later addImage calls append
            // to that list.
            commentImagesView.setonDeleteListener(new CommentImagesView.OnDeleteListener() {

                @Override
                public void onDelete(List<ImageItem> list) {
                    imageItems = list;
                }
            });
            mReviewImages.addView(commentImagesView);

            // 最大可退金额
            mMaxRefundMoney.setValue(applyDetail.getPrice());

            // Set before the listener is attached, so the listener does not run for this initial
            // state.
            mReviewCkb.setChecked(true);
            mReviewCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Acts only while the price row is visible. Checked: save follows whether a
                    // price is entered. Unchecked: save follows whether a remark is entered, and
                    // the price field is disabled.
                    if (mPriceLayout.getVisibility() == View.VISIBLE) {
                        if (isChecked) {
                            mReturnPrice.setHint("必填项");

                            if (StringUtils.isNotEmpty(mReturnPrice.getText().toString())) {
                                mReviewConfirm.setEnabled(true);
                            } else {
                                mReviewConfirm.setEnabled(false);
                            }
                        } else {
                            mReturnPrice.setHint("不可编辑");
                            mReviewConfirm.setEnabled(StringUtils.isNotEmpty(mReviewRemark.getText().toString()));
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
                    // The remark is always required. A price is also required when the price row
                    // is visible and the checkbox is checked, matching the checkbox listener.
                    if (mPriceLayout.getVisibility() == View.VISIBLE && StringUtils.isNotEmpty(s) && (!mReviewCkb.isChecked() || StringUtils.isNotEmpty(mReturnPrice.getText().toString()))) {
                        mReviewConfirm.setEnabled(true);
                    } else if (mPriceLayout.getVisibility() == View.GONE && StringUtils.isNotEmpty(s)) {
                        mReviewConfirm.setEnabled(true);
                    } else {
                        mReviewConfirm.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mReturnPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cuts the text to two decimals. For "12.345" the length is 6 and the dot is
                    // at 2, so 6-1-2=3 > 2 and the text becomes "12.34" (subSequence to index 5),
                    // with the cursor at the end. Each setText here runs this watcher again on the
                    // new text.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            mReturnPrice.setText(s);
                            mReturnPrice.setSelection(s.length());
                        }
                    }
                    //判断第一个字符如果是"."前面补上0
                    if (s.toString().trim().equals(".")) {
                        s = "0" + s;
                        mReturnPrice.setText(s);
                        mReturnPrice.setSelection(2);
                    }
                    //如果第一位是"0"并且长度大于1，第二位不是"."，则只保留"0"
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mReturnPrice.setText(s.subSequence(0, 1));
                            mReturnPrice.setSelection(1);
                        }
                    }

                    // 输入超过最大可退金额时重置为最大可退金额
                    if (JsonUtils.parsePrice(s.toString()) > JsonUtils.parsePrice(applyDetail.getPrice())) {
                        mReturnPrice.setText(applyDetail.getPrice());
                        mReturnPrice.setSelection(String.valueOf(applyDetail.getPrice()).length());
                        ToastUtils.show("请输入最大为" + applyDetail.getPrice() + "元");
                    }

                    // Checked: save needs both a price and a remark. Unchecked: any price text
                    // alone enables it.
                    if (mReviewCkb.isChecked() && StringUtils.isNotEmpty(s) && StringUtils.isNotEmpty(mReviewRemark.getText().toString())) {
                        mReviewConfirm.setEnabled(true);
                    } else if (!mReviewCkb.isChecked() && StringUtils.isNotEmpty(s)) {
                        mReviewConfirm.setEnabled(true);
                    } else {
                        mReviewConfirm.setEnabled(false);
                    }

                    // Reads the field again rather than s, so it sees any text set by the
                    // corrections above.
                    String inputPrice = mReturnPrice.getText().toString();

                    if (StringUtils.isEmpty((CharSequence) inputPrice)) {
                        mReturnPriceTips.setText("现金0元+示例币0元");
                    } else {
                        // Splits the amount into cash up to getMaxRefundCash, with the rest shown
                        // as 示例币. With a maximum of 30, input 20 shows 20 cash and 0; input 50
                        // shows 30 cash and 20 from subtractPrice; input 30 takes the else branch
                        // and shows 30 and 0.
                        if (JsonUtils.parsePrice(inputPrice) < JsonUtils.parsePrice(applyDetail.getMaxRefundCash())) {// 最大的可退现金大于输入的价格
                            String cashTips = "现金" + inputPrice + "元+";
                            cashTips += "示例币0元";
                            mReturnPriceTips.setText(cashTips);
                        } else {
                            String cashTips = "现金" + applyDetail.getMaxRefundCash() + "元+";
                            cashTips += "示例币" + JsonUtils.subtractPrice(inputPrice, applyDetail.getMaxRefundCash()) + "元";
                            mReturnPriceTips.setText(cashTips);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mReviewConfirm.setOnClickListener(new BottomButton.ClickCallback() {
                @Override
                public void onClick2(View v) {
                    // When jmtcoin_not_enough is set and the box is checked, the user must confirm
                    // in a dialog, which shows jmtcoin_receive and jmtcoin_not_enough, before
                    // submitting; otherwise the request is sent at once.
                    if (StringUtils.isNotEmpty(applyDetail.jmtcoin_not_enough) && mReviewCkb.isChecked()) {
                        new ConfirmDialog.Builder(ReturnGoodHandleActivity.this).setMessage("当前需回收" + applyDetail.jmtcoin_receive + "元，仍欠" + applyDetail.jmtcoin_not_enough + "元，请确认是否已完成线下收款")
                                .setNegativeButton("未完成", new ConfirmDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("已收款", new ConfirmDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                // submitHandle is called before the dialog is dismissed; the
                                // request brings up its own loading dialog.
                                submitHandle();
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        submitHandle();
                    }
                }
            });
        }
    }

    private void submitHandle() {
        // The image view keeps its own copy of the list with the take-photo placeholder, so
        // imageItems normally holds none and nothing is removed here.
        List<ImageItem> itemList = imageItems;
        // Integer.MAX_VALUE marks "not found"; if several items are flagged isTakePhoto, only the
        // last index is removed.
        int index_img = Integer.MAX_VALUE;
        for (int i = 0, len = itemList.size(); i < len; i++) {
            if (itemList.get(i).isTakePhoto) index_img = i;
        }
        // remove(int) drops by position, and it changes imageItems itself, since itemList is the
        // same list.
        if (index_img != Integer.MAX_VALUE) itemList.remove(index_img);
        // Paths and thumbnails are joined with commas in the same item order, so the nth path
        // pairs with the nth thumbnail; an empty list gives two empty strings.
        StringBuilder builder = new StringBuilder();
        StringBuilder thumbs = new StringBuilder();
        for (int i = 0, len = itemList.size(); i < len; i++) {
            if (i != 0) builder.append(",");
            builder.append(itemList.get(i).path);
        }
        for (int i = 0, len = itemList.size(); i < len; i++) {
            if (i != 0) thumbs.append(",");
            thumbs.append(itemList.get(i).thumbnail);
        }
        Logger.info(builder.toString() + " " + thumbs.toString());

        // The amount depends on the mode: review reads the price field, remittance reads the
        // amount input, and any other status sends an empty string.
        String returningCash = ""; // 同意退款金额
        if (ReturnStatus.SHOP_PENDING_REVIEW.getValue().equals(returnStatus)) {
            returningCash = mReturnPrice.getText().toString();
        } else if (ReturnStatus.SHOP_PENDING_REMITTANCE.getValue().equals(returnStatus)) {
            returningCash = mHandleInputCurrentRefundMoney.getText().toString();
        }

        // Sends return_id, "1" or "0" from the checkbox, the remark, the amount, the number input,
        // need_return_jmt, then the joined paths and thumbnails. A joined value equal to the text
        // "null", as from one item whose path is null, is sent as empty.
        addSubscription(ApiClient.getInstance().submitReturnHandle(new ApiRequest2(createLoadingDialog(),
                new ResponseCallback<Result>(this) {
                    @Override
                    public void onSuccess(Result result) {
                        // On success the screen finishes and both refresh events are posted with
                        // true.
                        finish();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent7(true));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent6(true));
                    }
                }), applyDetail.return_id, mReviewCkb.isChecked() ? "1" : "0", mReviewRemark.getText()
                .toString(), returningCash, mHandleInputCurrentRefundNumber.getText().toString(),
                applyDetail.need_return_jmt, "null".equals(builder.toString()) ? "" : builder.toString(),
                "null".equals(thumbs.toString()) ? "" : thumbs.toString()));
    }

    // 添加图片到展示
    private void addImage(ImageItem item) {
        // Passes the whole list to the view again after each append, so the view holds the updated
        // list.
        imageItems.add(item);
        commentImagesView.setImagesData(imageItems);
    }

    //  压缩并上传图片
    private void uploadImage(String imagePath) {
        // The image is compressed first; the compressed file arrives in the first callback, which
        // uploads it with a loading dialog and appends the returned item when it is non-null. A
        // Throwable that reaches the second callback is only printed.
        me.shaohui.advancedluban.a_2.a(this, new File(imagePath)).b(3072).d(1920).c(1080).a(4).a()
                .a(new d<File>() {
                    @Override public void a(File file) throws Exception {
                        Logger.debug(file.getAbsolutePath());
                        addSubscription(ApiClient.getInstance().uploadPicture(
                                new ApiRequest2(createLoadingDialog(), new ResponseCallback<ImageItem>(ReturnGoodHandleActivity.this) {
                                    @Override
                                    public void onSuccess(ImageItem result) {
                                        if (result != null) {
                                            addImage(result);
                                        }
                                    }
                                }), file));
                    }
                }, new d<Throwable>() {
                    @Override public void a(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored. Request code 1 uploads the file at PHOTO_DIR
        // plus photoPath. Code 0 looks up the picked image's file path in the DATA column through
        // the content resolver.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imgPath = AppConstants.PHOTO_DIR + photoPath;
                    uploadImage(imgPath);
                    break;
                case 0:
                    try {
                        String uploadImg;
                        // A null uri or cursor skips the upload without a message; exceptions,
                        // such as one from a null data intent, are caught and printed.
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = null;
                        if (uri != null) {
                            cursor = getContentResolver().query(uri, proj, null, null, null);
                        }
                        if (cursor != null) {
                            try {
                                // Only the first row is read, and the finally block closes the
                                // cursor even if reading throws, before the exception reaches the
                                // outer catch.
                                cursor.moveToFirst();
                                int col_index = cursor.getColumnIndex(proj[0]);
                                uploadImg = cursor.getString(col_index);
                            } finally {
                                cursor.close();
                            }
                            uploadImage(uploadImg);
                            Logger.info("uploadImg:" + uploadImg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
