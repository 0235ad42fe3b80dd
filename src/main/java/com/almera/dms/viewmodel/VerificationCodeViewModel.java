/*
 * Backs a verification-code screen. setup stores the phone, verification type and token, builds a
 * masked hint and at once requests an SMS code; it must be called before any send or submit.
 * sendCode routes requests by verifyType: the withdraw type goes through bindPush with the token,
 * and any other type goes through changeMobile. On success, both paths set codeSent, start the
 * matching 61-second countdown and post 6 (SMS) or 4 (voice) to sendResult. On submit, the
 * withdraw type finishes the screen and posts the code on EventBus at once; other types first have
 * the server check the code.
 */
package com.almera.dms.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.eventbus.GetSmsCodeSuccessEB;
import com.almera.dms.model.eventbus.VerifyCodeSuccessEB;
import com.almera.dms.model.response.CheckVerificationCode;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.InputVerificationCodeView;
import com.almera.dms.viewmodel.base.BaseViewModel;
import com.almera.dms.viewmodel.customer_distribution.CustomerDistributionWithDrawViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class VerificationCodeViewModel extends BaseViewModel {
    private String phone;

    public String verifyType;
    private String token;
    public ObservableBoolean codeValid = new ObservableBoolean(false);
    public MutableLiveData<Boolean> codeSent = new MediatorLiveData<>();
    /**
     * -1 means no countdown is running; during a countdown the ticks set values from 60 down to 0.
     */
    public ObservableInt smsCountdown = new ObservableInt(-1);
    public ObservableField<String> smsCountdownText = new ObservableField<>();
    public ObservableInt voiceCountdown = new ObservableInt(-1);
    public ObservableField<String> voiceCountdownText = new ObservableField<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Integer> sendResult = new MutableLiveData<>();
    public String code;
    public String hintText;
    private Activity activity;

    /**
     * code is reset to an empty string whenever the entry is incomplete, so a partial entry is
     * never kept as the code.
     */
    public InputVerificationCodeView.OnInputVerificationCodeListener codeInputListener = new InputVerificationCodeView.OnInputVerificationCodeListener() {
        @Override
        public void onComplete(String content, boolean isAllComplete) {
            codeValid.set(isAllComplete);
            if (isAllComplete) {
                code = content;
            } else {
                code = "";
            }
        }
    };

    public BottomButton.ClickListener submitClickListener = v -> verifyCode();

    /**
     * "0" requests an SMS and "1" a voice call; the string is passed through to the API as the
     * type.
     */
    public View.OnClickListener sendSmsClickListener = v -> sendCode("0");
    public View.OnClickListener sendVoiceClickListener = v -> sendCode("1");

    public VerificationCodeViewModel(@NotNull Application application) {
        super(application);
    }

    private void verifyCode() {
        // The withdraw type does no server check here: it hands the entered code on through
        // GetSmsCodeSuccessEB.
        if (CustomerDistributionWithDrawViewModel.Companion.getTypeWithdraw().equals(verifyType)) {
            getActivity().finish();
            EventBus.getDefault().post(new GetSmsCodeSuccessEB(true, code));
        } else {
            addSubscription(ApiClient.getInstance().checkVerificationCode(new ProgressSubscriber<>(getActivity().getLoadingDialog(),
                    new BaseErrorSubscriber<CheckVerificationCode>(getActivity()) {
                        @Override
                        public void onNext(CheckVerificationCode response) {
                            // Only a succ of "1" accepts the code; otherwise an error message is
                            // shown and the screen stays open.
                            if ("1".equals(response.succ)) {
                                getActivity().finish();
                                EventBus.getDefault().post(new VerifyCodeSuccessEB(true, code));
                            } else {
                                getMessages().setValue("验证码错误");
                            }
                        }
                    }
            ), phone, code));
        }
    }

    private void requestSmsCode(final String type) {
        BaseErrorSubscriber<Boolean> subscriber = new BaseErrorSubscriber<Boolean>(activity) {
            @Override
            public void onNext(Boolean bean) {
                // A null result starts no timer and posts nothing, so the user can request again.
                if (bean == null) {
                    return;
                }
                if ("1".equals(type)) {
                    ToastUtil.showToastDefault("发送成功，请注意接听电话");
                    codeSent.setValue(true);
                    voiceTimer.start();
                    sendResult.setValue(4);
                } else {
                    codeSent.setValue(true);
                    smsTimer.start();
                    sendResult.setValue(6);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        DelegateSubscriber<Boolean> delegateSubscriber = new DelegateSubscriber<>(subscriber);
        // The return value of changeMobile is not used; the delegate itself is registered with
        // addSubscription.
        ApiClient.getInstance().changeMobile(delegateSubscriber, phone, type);
        addSubscription(delegateSubscriber);
    }

    private void sendCode(final String type) {
        // The normal type and any unrecognised type both go to requestSmsCode; only the withdraw
        // type uses bindPush with the token.
        if (CustomerDistributionWithDrawViewModel.Companion.getTypeNormal().equals(verifyType)) {
            requestSmsCode(type);
        } else if (CustomerDistributionWithDrawViewModel.Companion.getTypeWithdraw().equals(verifyType)) {
            requestCodeForWithdraw(type);
        } else {
            requestSmsCode(type);
        }
    }

    private void requestCodeForWithdraw(final String type) {
        addSubscription(ApiClient.getInstance().bindPush(new ProgressSubscriber<>(getActivity().getLoadingDialog(), new BaseErrorSubscriber<Boolean>(getActivity()) {
            @Override
            public void onNext(Boolean bean) {
                // Here codeSent is set on any result, whatever its Boolean value.
                codeSent.setValue(true);
                if ("1".equals(type)) {
                    ToastUtil.showToastDefault("发送成功，请注意接听电话");
                    voiceTimer.start();
                    sendResult.setValue(4);
                } else {
                    smsTimer.start();
                    sendResult.setValue(6);
                }
            }
        }), phone, token, type));
    }

    public void setup(Activity activity, String phone, String verifyType, String token) {
        this.activity = activity;
        this.phone = phone;
        this.verifyType = verifyType;
        this.token = token;
        StringBuilder sb = new StringBuilder();
        // Requires at least 7 characters so the 3-character prefix and 4-character suffix don't
        // overlap; for example, "12345678901" is shown as 123****8901. A shorter or empty phone
        // leaves the hint empty.
        if (CommonUtils.isNotEmptyString(phone) && phone.length() >= 7) {
            sb.append("验证码已经通过短信发送至");
            sb.append(phone.subSequence(0, 3));
            sb.append("****");
            sb.append(phone.substring(phone.length() - 4));
        }

        hintText = sb.toString();
        // Every call to setup sends an SMS code immediately.
        sendCode("0");
    }

    /**
     * Runs 61 s with a 1 s interval. Subtracting 1 from the whole seconds left makes the label
     * reach 0 when less than two seconds remain: 61000 ms shows 60, and 1500 ms gives 1 − 1 = 0.
     */
    private CountDownTimer smsTimer = new CountDownTimer(61 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000L) - 1;
            smsCountdown.set(second);
            smsCountdownText.set("（" + second + "s）");

            LogUtils.d("millisUntilFinished" + second + " time is " + new SimpleDateFormat("yyyy_MM_dd HH:mm:ss SSS").format(new Date()));

            if (second == 0) {
                // Resets to -1 half a second after showing 0, on the thread that created the
                // Handler; onFinish also resets, for when the last tick is skipped.
                new Handler().postDelayed(() -> {
                    smsCountdown.set(-1);
                    smsCountdownText.set("（-1s）");
                    LogUtils.d("millisUntilFinished-1 time is " + new SimpleDateFormat("yyyy_MM_dd HH:mm:ss SSS").format(new Date()));
                }, 500);
            }
        }

        @Override
        public void onFinish() {
            // Returns the countdown to the idle value -1.
            smsCountdown.set(-1);
            smsCountdownText.set("（-1s）");
        }
    };

    /**
     * Mirrors smsTimer, but drives the voice fields. The voice request path starts it, and it
     * follows the same 0-then-reset steps.
     */
    private CountDownTimer voiceTimer = new CountDownTimer(61 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000L) - 1;
            voiceCountdown.set(second);
            voiceCountdownText.set("（" + second + "s）");

            LogUtils.d("millisUntilFinished" + second + " time is " + new SimpleDateFormat("yyyy_MM_dd HH:mm:ss SSS").format(new Date()));

            if (second == 0) {
                new Handler().postDelayed(() -> {
                    voiceCountdown.set(-1);
                    voiceCountdownText.set("（-1s）");
                    LogUtils.d("millisUntilFinished-1 time is " + new SimpleDateFormat("yyyy_MM_dd HH:mm:ss SSS").format(new Date()));
                }, 500);
            }
        }

        @Override
        public void onFinish() {
            voiceCountdown.set(-1);
            voiceCountdownText.set("（-1s）");
        }
    };

}
