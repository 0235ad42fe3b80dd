/*
 * Collects a verification request from one of three tabbed forms, submits it, and hands the
 * outcome to a result page by URL. initViews binds the views and calls bindIndicatorClicks, whose
 * selectTab(0) sets mode, clears both inputs and relabels the first field. initData then adds the
 * text watchers and the commit click handler. The commit button is enabled only while both inputs
 * hold text, and commitVerify maps mode to a request code before calling ApiClient. Success and
 * failure both open the verify URL with a status of "success" or "fail", the two values
 * VerifyResultActivity checks.
 */
package com.almera.dms.view.activity.home;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.response.Result;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseFragment;
import com.almera.dms.view.component.ClearEditText;

public class VerifyFragment extends BaseFragment {
    @BindView(R.id.input_phone)
    ClearEditText mInputPhone;

    @BindView(R.id.input_code)
    ClearEditText mInputCode;

    @BindView(R.id.commit)
    TextView mCommit;

    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;

    @BindView(R.id.hint_msg)
    TextView mHintMsg;

    @BindView(R.id.indicator_left)
    TextView mIndicatorLeft;

    @BindView(R.id.indicator_center)
    TextView mIndicatorCenter;

    @BindView(R.id.indicator_right)
    TextView mIndicatorRight;

    /**
     * Set only by selectTab, so it holds 0, 1 or 2; commitVerify turns it into the code sent with
     * the request.
     */
    private int mode; // 0 礼品 1 到店券 2 订单

    /**
     * Set in onAttach and passed to the error subscriber and to NavigationUtils.openUrl, so it is
     * null until the fragment is attached.
     */
    private BaseActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify;
    }

    /**
     * Enables or disables the commit button and swaps its background to match; the disabled state
     * uses the bg_button_enabled drawable.
     */
    private void updateCommitState(boolean state) {
        mCommit.setEnabled(state);
        if (state) {
            mCommit.setBackgroundResource(R.drawable.bg_button);
        } else {
            mCommit.setBackgroundResource(R.drawable.bg_button_enabled);
        }
    }

    /**
     * Starts disabled, then each watcher recomputes the state from both fields on every edit, so
     * typing in one field enables commit only if the other field is already non-empty. Each call
     * attaches a new pair of watchers to the two fields.
     */
    private void addInputWatchers() {
        updateCommitState(false);
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitState(s.length() > 0 && mInputCode.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitState(s.length() > 0 && mInputPhone.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both fields are read first; if either is empty, the verify_input_empty toast is shown and
     * nothing is sent.
     */
    private void commitVerify() {
        String code = mInputCode.getText().toString();
        String inputMsg = mInputPhone.getText().toString();
        if (CommonUtils.isNotEmptyString(code) && CommonUtils.isNotEmptyString(inputMsg)) {
            // The subscriber shows the loading dialog during the call and routes the outcome to
            // the verify URL as query parameters.
            ProgressSubscriber<Result> progressSubscriber = new ProgressSubscriber<Result>(getLoadingDialog(), new BaseErrorSubscriber<Result>(activity) {
                @Override
                public void onNext(Result result) {
                    // Example: a result message "ok" opens getVerifyUrl() +
                    // "?status=success&msg=ok".
                    NavigationUtils.openUrl(DmsConstants.accessor.getVerifyUrl() + "?status=" + "success" + "&msg=" + result.message, activity);
                }

                @Override
                public void onError(Throwable e) {
                    // The failure message goes into msg the same way, before the base error
                    // handling runs.
                    NavigationUtils.openUrl(DmsConstants.accessor.getVerifyUrl() + "?status=" + "fail" + "&msg=" + e.getMessage(), activity);
                    super.onError(e);
                }
            });
            // Example: mode 2, the right tab, sends "VO"; a mode outside 0 to 2 would send an
            // empty code, but selectTab never sets one.
            String modeCode = "";
            switch (mode) {
                case 0:
                    modeCode = "VG";
                    break;
                case 1:
                    modeCode = "VC";
                    break;
                case 2:
                    modeCode = "VO";
                    break;
            }
            addSubscription(ApiClient.getInstance().submitDesign(progressSubscriber, modeCode, null, inputMsg, code));
        } else {
            ToastUtil.showToastRes(R.string.verify_input_empty);
        }
    }

    @Override
    protected void initViews(View view) {
        // Binding must come before bindIndicatorClicks, because selectTab writes to the bound
        // views.
        this.unbinder = ButterKnife.bind(this, view);
        getLoadingHelper().setTitle("输入核销");
        bindIndicatorClicks();
    }

    @Override
    protected void initData() {
        addInputWatchers();
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitVerify();
            }
        });
    }

    /**
     * Selects the left tab first, so mode and the field labels are set before any click; each
     * indicator then calls selectTab with its own index.
     */
    private void bindIndicatorClicks() {
        selectTab(0);
        mIndicatorLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        mIndicatorCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        mIndicatorRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
    }

    /**
     * Switching tabs always resets both inputs and reapplies the first field's label, hint, length
     * limit and help text. Modes 0 and 1 allow 11 characters and mode 2 allows 15. setFilters
     * replaces any earlier limit rather than adding to it.
     */
    private void selectTab(int tab) {
        mode = tab;
        // Clearing the text fires any watchers already attached, which turn the commit button off.
        mInputPhone.setText("");
        mInputCode.setText("");
        if (mode == 0) {
            mIndicatorLeft.setSelected(true);
            mIndicatorCenter.setSelected(false);
            mIndicatorRight.setSelected(false);
            mPhoneTxt.setText("手机号");
            mInputPhone.setHint("请输入11位手机账号");
            mInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mHintMsg.setText("可在当前页面核销免费送礼品、支付赠品礼品");
        } else if (mode == 1) {
            mIndicatorLeft.setSelected(false);
            mIndicatorCenter.setSelected(true);
            mIndicatorRight.setSelected(false);
            mPhoneTxt.setText("券编号");
            mInputPhone.setHint("请输入用户到店券编号");
            mInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mHintMsg.setText("可在当前页面核销到店券");
        } else if (mode == 2) {
            mIndicatorLeft.setSelected(false);
            mIndicatorCenter.setSelected(false);
            mIndicatorRight.setSelected(true);
            mPhoneTxt.setText("订单编号");
            mInputPhone.setHint("请输入用户订单编号");
            mInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mHintMsg.setText("可在当前页面核销定金、虚拟商品订单");
        }
        // Commit is disabled again here, because both fields are now empty.
        addInputWatchers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be a BaseActivity; any other host throws ClassCastException here.
        this.activity = (BaseActivity) context;
    }
}
