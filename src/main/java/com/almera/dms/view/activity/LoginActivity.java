/*
 * Collects the account name and password, refuses either when empty, and sends them with the
 * device's push client id through loginWithCode. On success it saves the user, name and password
 * through UserSession and opens the main URL. The stored login name prefills the field next time.
 */
package com.almera.dms.view.activity;

import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.igexin.sdk.PushManager;

/**
 * 登录页: account name and password; a successful login stores the session and opens the main screen.
 */
public class LoginActivity extends BaseActivity {
    private EditText userName;
    private EditText password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.input_pwd);
        CheckBox showPassword = findViewById(R.id.show_pwd);
        showPassword.setOnCheckedChangeListener((button, checked) -> {
            // The text class has to be combined with a variation; switching the variation shows or
            // masks the characters.
            password.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Changing the input type can move the cursor, so it is put back at the end of the
            // typed text.
            password.setSelection(password.getText().length());
        });
        Button login = findViewById(R.id.login);
        login.setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
        // Prefills the name saved by the last successful login.
        userName.setText(UserSession.getLoginName());
    }

    private void login() {
        // The name is trimmed but the password is not, so spaces in a password are kept.
        final String loginName = userName.getText().toString().trim();
        final String loginPass = password.getText().toString();
        if (CommonUtils.isEmptyString(loginName)) {
            ToastUtil.showToastDefault(getString(R.string.login_account_empty));
            return;
        }
        if (CommonUtils.isEmptyString(loginPass)) {
            ToastUtil.showToastDefault(getString(R.string.login_password_empty));
            return;
        }
        // The push SDK's client id for this device is sent along with the credentials.
        String pushId = PushManager.getInstance().getClientid(this);
        addSubscription(ApiClient.getInstance().loginWithCode(new ProgressSubscriber<>(getLoadingDialog(),
                new BaseErrorSubscriber<User>(this) {
                    @Override
                    public void onNext(User user) {
                        UserSession.saveUser(user, loginPass, loginName);
                        NavigationUtils.openUrl(DmsConstants.accessor.getMainUrl(), LoginActivity.this);
                        // Finishing removes the login page from the back stack, so Back from the
                        // main screen does not return here.
                        finish();
                    }
                }), loginName, loginPass, pushId, "2.28"));
    }
}
