/*
 * Screen where the user changes their password. A tap on commit runs submitPasswordChange, which
 * checks the three inputs in turn, stopping with a toast at the first that fails: old password
 * present, both new fields present, and both new fields equal. Only then does it send the old and
 * new passwords through verifyPassword, and it closes the screen on a response.
 */
package com.almera.dms.view.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.old_pwd)
    EditText mOldPwd;

    @BindView(R.id.new_pwd)
    EditText mNewPwd;

    @BindView(R.id.check_new_pwd)
    EditText mCheckNewPwd;

    @BindView(R.id.commit)
    Button mCommit;


    @Override
    protected void initData() {
        getLoadingHelper().setTitle("修改密码");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasswordChange();
            }
        });

    }

    /**
     * 校验输入后提交修改密码请求
     */
    private void submitPasswordChange() {
        // The order of the checks decides which message the user sees: an empty old password is
        // reported before any problem with the new ones.
        if (CommonUtils.isEmptyString(mOldPwd.getText().toString())) {
            ToastUtil.showToastDefault("旧密码不能为空");
            return;
        }
        if (CommonUtils.isEmptyString(mNewPwd.getText().toString()) || CommonUtils.isEmptyString(mCheckNewPwd.getText().toString())) {
            ToastUtil.showToastDefault("新密码不能为空");
            return;
        }
        // The strings are compared exactly with no trimming, so "abc " and "abc" count as
        // different.
        if (!mNewPwd.getText().toString().equals(mCheckNewPwd.getText().toString())) {
            ToastUtil.showToastDefault("新密码不一致，请重新输入");
            return;
        }

        // Sends the old and new text together. Errors are passed to BaseErrorSubscriber, and the
        // screen stays open.
        addSubscription(ApiClient.getInstance().verifyPassword(new DelegateSubscriber<Boolean>(new BaseErrorSubscriber<Boolean>(ModifyPwdActivity.this) {
            @Override
            public void onNext(Boolean result) {
                // Any response closes the screen and shows the success toast; the Boolean itself
                // is not checked.
                finish();
                ToastUtil.showToastDefault("更新成功");
            }
        }), mOldPwd.getText().toString(), mNewPwd.getText().toString()));
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }
}
