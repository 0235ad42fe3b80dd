/*
 * Lets the user change their password: three text fields are checked on the client, and if they
 * pass, the old and new passwords are sent to the server through ApiClient. Views are bound in
 * initViews and the commit button's listener is set in initData. A successful response closes the
 * screen.
 */
package com.almera.dms.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.ui.BaseActivity;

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
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        // Fills the annotated fields. initData reads mCommit, so this binding has to be in place
        // before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setToolbarTitle("修改密码");

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasswordChange();
            }
        });
    }

    /**
     * Checks stop at the first failure, each with its own toast: an empty old password, then an
     * empty new or confirm field, then a mismatch. For example, new "abc" with confirm "abd" fails
     * the third check, and no request is sent.
     */
    private void submitPasswordChange() {
        if (StringUtils.isEmpty(mOldPwd.getText().toString())) {
            ToastUtils.show("旧密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(mNewPwd.getText().toString()) || StringUtils.isEmpty(mCheckNewPwd.getText().toString())) {
            ToastUtils.show("新密码不能为空");
            return;
        }
        if (!mNewPwd.getText().toString().equals(mCheckNewPwd.getText().toString())) {
            ToastUtils.show("新密码不一致，请重新输入");
            return;
        }
        // The subscription is registered with the base activity. On success the Boolean is not
        // inspected; the screen finishes and then the toast is shown.
        addSubscription(ApiClient.getInstance().changePassword(new ApiRequest(new ResponseCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean value) {
                finish();
                ToastUtils.show("更新成功");
            }
        }), mOldPwd.getText().toString(), mNewPwd.getText().toString()));
    }
}
