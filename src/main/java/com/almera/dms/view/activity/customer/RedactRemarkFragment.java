/*
 * Edits one remark, either a customer name remark or an order remark, chosen by the fragment type
 * in its arguments. initData reads the type and ids, then configures the single input and wires
 * the commit button to the matching request. A successful request posts a refresh event for the
 * customer or order detail and closes the hosting activity. The views must already be bound by
 * initViews before initData runs, since both setup methods use mInput and mCommit.
 */
package com.almera.dms.view.activity.customer;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshCustomerDetailEB;
import com.almera.dms.model.eventbus.RefreshOrderDetailEB;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseFragment;
import com.almera.dms.view.component.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class RedactRemarkFragment extends BaseFragment {

    @BindView(R.id.input)
    ClearEditText mInput;

    @BindView(R.id.commit)
    Button mCommit;

    /**
     * Read from the arguments, with an empty string when absent. Only the one that matches the
     * chosen mode is sent.
     */
    private String customerId;
    private String orderId;

    /**
     * Single-line mode capped at 10 characters. The filters run in array order: the length filter
     * trims the insertion first. The second filter then drops the whole inserted text, by
     * returning an empty replacement, whenever CommonUtils.isAlphanumericChinese rejects it.
     */
    private void initCustomerRemark() {
        getLoadingHelper().setTitle("姓名备注");
        mInput.setMinLines(1);
        mInput.setMaxLines(1);
        mInput.setGravity(Gravity.CENTER_VERTICAL);
        mInput.setHint("支持中英文、数字，不超过10个字符");
        mInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return CommonUtils.isAlphanumericChinese(source) ? source : "";
                    }
                }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitCustomerRemark();
            }
        });
    }

    /**
     * Four-line, top-aligned mode capped at 255 characters, with no restriction on which
     * characters are allowed.
     */
    private void initOrderRemark() {
        getLoadingHelper().setTitle("订单备注");
        mInput.setMinLines(4);
        mInput.setMaxLines(4);
        mInput.setGravity(Gravity.TOP);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrderRemark();
            }
        });
    }

    /**
     * Sends customerId and the current input text through ApiClient.deleteRemark. The Boolean
     * result is not inspected, so any successful response posts RefreshCustomerDetailEB(true) and
     * finishes the activity. Errors go to BaseErrorSubscriber.
     */
    private void commitCustomerRemark() {
        addSubscription(ApiClient.getInstance().deleteRemark(
                new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(getActivity()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventBus.getDefault().post(new RefreshCustomerDetailEB(true));
                        getActivity().finish();
                    }
                }), customerId, mInput.getText().toString()));
    }

    /**
     * Same flow for order remarks: it sends orderId and the text through saveDeviceInfo and posts
     * RefreshOrderDetailEB(true).
     */
    private void commitOrderRemark() {
        addSubscription(ApiClient.getInstance().saveDeviceInfo(
                new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(getActivity()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventBus.getDefault().post(new RefreshOrderDetailEB(true));
                        getActivity().finish();
                    }
                }), orderId, mInput.getText().toString()));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments nothing is configured. A missing or unrecognized type also leaves the
        // input unconfigured and the commit button without a listener.
        if (arguments == null) {
            return;
        }
        String fragKey = arguments.getString(DmsConstants.Companion.getFragmentTypeKey(), "");
        customerId = arguments.getString(DmsConstants.Companion.getCustomerIdKey(), "");
        orderId = arguments.getString(DmsConstants.Companion.getOrderIdKey(), "");

        if (DmsConstants.Companion.getFragmentCustomerKey().equals(fragKey)) {
            initCustomerRemark();
        } else if (DmsConstants.Companion.getFragmentOrderKey().equals(fragKey)) {
            initOrderRemark();
        }
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redact_remark;
    }
}
