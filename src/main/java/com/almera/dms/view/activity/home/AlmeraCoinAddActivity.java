/*
 * Form screen for issuing coins. The user gives an amount, a phone account, an order number and a
 * remark, and can scan the phone or order number through ScanCodeActivity. The scans come back in
 * onActivityResult under request codes 1002 and 1003. `initData` binds the views and wires the
 * listeners. It also marks the required labels with a red asterisk and limits what each field
 * accepts. On commit the required fields are checked, then one request sends phone, amount, order
 * number and remark. A successful response opens a result URL carrying the amount and the returned
 * QR code, then closes this screen.
 */
package com.almera.dms.view.activity.home;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.zxing.ScanCodeActivity;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

public class AlmeraCoinAddActivity extends BaseLoadingActivity {
    @BindView(R.id.commit)
    Button mCommit;
    @BindView(R.id.almera_give_coin)
    EditText mAlmeraGiveCoin;
    @BindView(R.id.almera_phone)
    ClearEditText mAlmeraPhone;
    @BindView(R.id.almera_orderId)
    ClearEditText mAlmeraOrderId;
    @BindView(R.id.almera_scan_phone)
    ImageView mAlmeraScanPhone;
    @BindView(R.id.almera_scan_orderId)
    ImageView mAlmeraScanOrderId;
    @BindView(R.id.almera_orderId_tip)
    SpanTextView mAlmeraOrderIdTip;
    @BindView(R.id.almera_give_tip)
    SpanTextView mAlmeraGiveTip;
    @BindView(R.id.almera_phone_tip)
    SpanTextView mAlmeraPhoneTip;
    /**
     * Color for the asterisks that mark required labels.
     */
    @BindColor(R.color.required_red)
    int red;
    @BindView(R.id.almera_remark)
    EditText mRemark;

    /**
     * Launch argument that makes the order number required. It adds the asterisk to that label in
     * initData and adds the empty check in submitCoinAdd.
     */
    @Arg
    boolean isRequired;

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("建玛特币发放");
    }

    @Override
    protected void initData() {
        // Binds every `@BindView` and `@BindColor` field. All listener and label setup below reads
        // those fields, so this call has to come first.
        ButterKnife.bind(this);
        showContent();
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCoinAdd();
            }
        });
        mAlmeraScanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1002 routes the scan result into the phone field in
                // onActivityResult.
                startActivityForResult(ScanCodeActivity.createIntent(AlmeraCoinAddActivity.this, "扫描手机账号"),
                        1002);
            }
        });
        mAlmeraScanOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1003 routes the scan result into the order number field.
                startActivityForResult(ScanCodeActivity.createIntent(AlmeraCoinAddActivity.this, "扫描订单号"),
                        1003);
            }
        });
        mAlmeraGiveTip.setText("发放面值");
        SpanTextView.SpanBuilder giveTipSpan = mAlmeraGiveTip.span("*");
        giveTipSpan.setForegroundColor(red);
        giveTipSpan.build();
        mAlmeraPhoneTip.setText("手机账号");
        SpanTextView.SpanBuilder phoneTipSpan = mAlmeraPhoneTip.span("*");
        phoneTipSpan.setForegroundColor(red);
        phoneTipSpan.build();
        mAlmeraOrderIdTip.setText("APP订单号或者POS机订货单号");
        // Without this flag the order label has no asterisk, matching the submit check that skips
        // the order number.
        if (isRequired) {
            SpanTextView.SpanBuilder orderIdTipSpan = mAlmeraOrderIdTip.span("*");
            orderIdTipSpan.setForegroundColor(red);
            orderIdTipSpan.build();
        }
        // When CommonUtils.isAsciiSymbolsText rejects the inserted chunk, returning "" drops the
        // whole chunk. Returning `source` keeps it unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!CommonUtils.isAsciiSymbolsText(source)) {
                    return "";
                }
                return source;
            }
        };
        // The character filter runs before the 15-character LengthFilter. `setText` also runs
        // these filters, so scanned order numbers in onActivityResult go through the same checks.
        mAlmeraOrderId.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(15)});
        // Keeps the amount a valid decimal while typing. It allows at most two digits after the
        // point, turns a lone "." into "0.", and drops a digit typed after a leading zero. Each
        // `setText` here fires this watcher again. The rewritten text already passes every check,
        // so the second pass changes nothing.
        mAlmeraGiveCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345" the point is at index 2 and
                    // the length is 6, so 6 - 1 - 2 = 3 > 2. The text is cut to `subSequence(0,
                    // 5)` = "12.34` and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mAlmeraGiveCoin.setText(s);
                        mAlmeraGiveCoin.setSelection(s.length());
                    }
                }
                // "." becomes "0.", and the cursor goes to index 2, after the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mAlmeraGiveCoin.setText(s);
                    mAlmeraGiveCoin.setSelection(2);
                }

                // For "05" the second character is not ".", so the text is reset to "0". For "0.5"
                // the second character is ".", so the text is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mAlmeraGiveCoin.setText(s.subSequence(0, 1));
                        mAlmeraGiveCoin.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitCoinAdd() {
        String giveValue = mAlmeraGiveCoin.getText().toString();
        String phone = mAlmeraPhone.getText().toString();
        String orderId = mAlmeraOrderId.getText().toString();
        // `&&` binds tighter than `||`, so an empty order number only blocks submission when
        // isRequired is set. The amount and phone are always required.
        if (CommonUtils.isEmptyString(giveValue) ||
                CommonUtils.isEmptyString(phone)
                || isRequired && CommonUtils.isEmptyString(orderId)) {
            ToastUtil.showToastDefault("您有带*的必填项没有填写，请补充完整");
            return;
        }
        // Sends phone, amount, order number and remark, in that order, to getCoinListByType.
        // ProgressSubscriber shows the loading dialog while the call runs. The subscription is
        // registered through addSubscription.
        addSubscription(ApiClient.getInstance().getCoinListByType(
                new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<AlmeraCoinList>(this) {
                    @Override
                    public void onNext(AlmeraCoinList almeraCoinList) {
                        // The amount is read again from the field, and `qr_code` comes from the
                        // response. For an amount of 12.5 the query becomes
                        // "?almeraCoinValue=12.5&almeraCoinQrCode=" followed by the code.
                        NavigationUtils.openUrl(DmsConstants.ApiUrls.getAlmeraCoinResultUrl()
                                + "?almeraCoinValue=" + mAlmeraGiveCoin.getText().toString()
                                + "&almeraCoinQrCode=" + almeraCoinList.qr_code, AlmeraCoinAddActivity.this);
                        // Closing the form after opening the result keeps it off the back stack.
                        AlmeraCoinAddActivity.this.finish();
                    }
                })
                , phone, giveValue, orderId, mRemark.getText().toString()));
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_almera_coin_add;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_box_empty;
    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            String s = data.getStringExtra(DmsConstants.ApiUrls.getScanResultKey());
            if (requestCode == 1002) {
                // 电话11位,如果存在多余数字截掉
                if (s.length() > 11) s = s.substring(0, 11);
                mAlmeraPhone.setText(s);
                mAlmeraPhone.setSelection(s.length());
            } else if (requestCode == 1003) {
                // Cuts the scanned order number to 15 characters, the same limit as the field's
                // LengthFilter.
                if (s.length() > 15) s = s.substring(0, 15);
                mAlmeraOrderId.setText(s);
                mAlmeraOrderId.setSelection(s.length());
            }
        }
    }
}
