/*
 * Form for granting a coin value to a phone account, optionally tied to an order number. initData
 * binds the views, marks the required labels with a colored asterisk, and attaches the scan
 * buttons and the input rules. The scan buttons start ScanCodeActivity, and onActivityResult
 * writes the result into the phone field or the order field. submitCoin checks the required fields
 * and sends the request; on success it opens a result route carrying the value and the returned QR
 * code, then closes the form. isRequired, set from the launch arguments, decides whether the order
 * number is mandatory.
 */
package com.almera.dms.ui.management;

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

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest2;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.ui.zxing.ScanCodeActivity;
import com.almera.dms.widget.ClearEditText;
import com.almera.dms.widget.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

public class AlmeraCoinAddActivity extends BaseLoadingActivity {

    @BindView(R.id.almera_give_coin)
    EditText mAlmeraGiveCoin;
    @BindView(R.id.almera_phone)
    ClearEditText mAlmeraPhone;
    @BindView(R.id.almera_scan_phone)
    ImageView mAlmeraScanPhone;
    @BindView(R.id.almera_order_id)
    ClearEditText mAlmeraOrderId;
    @BindView(R.id.almera_scan_order_id)
    ImageView mAlmeraScanOrderId;
    @BindView(R.id.commit)
    Button mCommit;
    @BindView(R.id.almera_give_tip)
    SpanTextView mAlmeraGiveTip;
    @BindView(R.id.almera_phone_tip)
    SpanTextView mAlmeraPhoneTip;
    @BindView(R.id.almera_order_id_tip)
    SpanTextView mAlmeraOrderIdTip;
    /**
     * Resolved from R.color.main at bind time and used only to color the asterisks after required
     * labels.
     */
    @BindColor(R.color.main)
    int mainColor;
    @BindView(R.id.almera_order_remark)
    EditText mRemark;


    @Arg
    boolean isRequired;//订单号是否为必填项

    @Override
    protected void onRetry() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Binding has to come first, because every listener and label set below uses the bound
        // views.
        ButterKnife.bind(this);
        showContent();
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCoin();
            }
        });
        mAlmeraScanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1002 tells onActivityResult that the scan belongs in the phone
                // field.
                startActivityForResult(ScanCodeActivity.createIntent(AlmeraCoinAddActivity.this, "扫描手机账号"), 1002);
            }
        });
        mAlmeraScanOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1003 routes the scan result into the order number field.
                startActivityForResult(ScanCodeActivity.createIntent(AlmeraCoinAddActivity.this, "扫描订单号"), 1003);
            }
        });
        mAlmeraGiveTip.setText("发放面值");
        mAlmeraGiveTip.span("*").color(mainColor).apply();
        mAlmeraPhoneTip.setText("手机账号");
        mAlmeraPhoneTip.span("*").color(mainColor).apply();
        mAlmeraOrderIdTip.setText("APP订单号或者POS机订货单号");
        // The order label gets its asterisk only when the order number is mandatory, which matches
        // the isRequired check in submitCoin.
        if (isRequired) {
            mAlmeraOrderIdTip.span("*").color(mainColor).apply();
        }
        // The first filter returns "" when StringUtils.isValidInput rejects the inserted text, so
        // the whole insertion is dropped. The second filter caps the field at 15 characters.
        // TextView applies filters to setText too, so scanned values pass through both.
        mAlmeraOrderId.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!StringUtils.isValidInput(source)) {
                    return "";
                }
                return source;
            }
        }, new InputFilter.LengthFilter(15)});
        mAlmeraGiveCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后限制2位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345": 6 - 1 - 2 = 3 > 2, so the
                    // text is cut to indexOf(".") + 3 = 5 characters, giving "12.34". setText
                    // re-enters this watcher with the shorter text, where 5 - 1 - 2 = 2, so
                    // nothing more changes.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mAlmeraGiveCoin.setText(s);
                        mAlmeraGiveCoin.setSelection(s.length());
                    }
                }

                //第一个输入为小数点，前面加0
                if (s.toString().trim().equals(".")) {
                    // A lone "." becomes "0.", and the cursor goes after the point at index 2.
                    s = "0" + s;
                    mAlmeraGiveCoin.setText(s);
                    mAlmeraGiveCoin.setSelection(2);
                }

                //以0开头不可以输入其他数字
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Text that starts with 0 and whose second character is not a point, such as
                    // "05", is cut back to "0". "0.5" passes because its second character is the
                    // point.
                    mAlmeraGiveCoin.setText(s.subSequence(0, 1));
                    mAlmeraGiveCoin.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The order number is checked only when isRequired is set; otherwise an empty order number is
     * sent as an empty string. The remark is never checked.
     */
    private void submitCoin() {
        String giveCoin = mAlmeraGiveCoin.getText().toString();
        String phone = mAlmeraPhone.getText().toString();
        String orderId = mAlmeraOrderId.getText().toString();
        if (StringUtils.isEmpty((CharSequence) giveCoin) || StringUtils.isEmpty((CharSequence) phone) || (isRequired && StringUtils.isEmpty((CharSequence) orderId))) {
            ToastUtils.show("您有带*的必填项没有填写，请补充完整");
            return;
        }
        // The arguments go to addCoin in the order phone, value, order number, remark, and the
        // request carries a loading dialog created here.
        addSubscription(ApiClient.getInstance().addCoin(new ApiRequest2(createLoadingDialog(), new ResponseCallback<AlmeraCoinList>(this) {
            @Override
            public void onSuccess(AlmeraCoinList result) {
                // The value is read from the field again rather than taken from giveCoin, and
                // qr_code comes from the response; both are appended to the query as they are.
                // Finishing after the route opens removes the form from the back stack.
                String uri = "dms://almeraCoin/result?almeraCoinValue=" + mAlmeraGiveCoin.getText().toString() + "&almeraCoinQrCode=" + result.qr_code;
                UrlRouter.open(uri, AlmeraCoinAddActivity.this);
                AlmeraCoinAddActivity.this.finish();
            }
        }), phone, giveCoin, orderId, mRemark.getText().toString()));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_almera_coin_detail;
    }

    @Override
    protected void onContentInflated() {
        setToolbarTitle("示例币发放");
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result without data, leaves both fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String barCodeString = data.getStringExtra("scan_result");
            if (requestCode == 1002) {
                // Phone scans keep at most their first 11 characters; a 13-character code, for
                // example, keeps the first 11.
                if (barCodeString.length() > 11) {
                    barCodeString = barCodeString.substring(0, 11);
                }
                mAlmeraPhone.setText(barCodeString);
                mAlmeraPhone.setSelection(barCodeString.length());
            } else if (requestCode == 1003) {
                // Cut to 15 characters, the same cap as the LengthFilter set in initData.
                if (barCodeString.length() > 15) {
                    barCodeString = barCodeString.substring(0, 15);
                }
                mAlmeraOrderId.setText(barCodeString);
                mAlmeraOrderId.setSelection(barCodeString.length());
            }
        }
    }
}
