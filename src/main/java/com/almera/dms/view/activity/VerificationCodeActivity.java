/*
 * Shows a code-entry screen whose state lives in VerificationCodeViewModel, set up with the
 * injected phone, pageType and money. initContentViews binds the layout, connects the code input's
 * listener to the view model and observes three LiveData values. A sent code clears and refocuses
 * the input, loading hides the keyboard, and sendResult sets the code length. initData then
 * attaches the view model to the binding, so it needs initContentViews to have run first.
 */
package com.almera.dms.view.activity;

import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.almera.dms.R;
import com.almera.dms.databinding.ActivityVerificationCodeBinding;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.viewmodel.VerificationCodeViewModel;
import com.lzh.compiler.parceler.annotation.Arg;

public class VerificationCodeActivity extends BaseLoadingActivity {

    private ActivityVerificationCodeBinding binding;
    private VerificationCodeViewModel viewModel;
    private boolean focusRequested;

    @Arg
    public String phone;

    @Arg
    public String pageType;

    @Arg
    public String money;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {
        showContent();

        binding = DataBindingUtil.bind(getContentView());

        viewModel = new ViewModelProvider(this).get(VerificationCodeViewModel.class);
        bindViewModel(viewModel);

        viewModel.setup(this, phone, pageType, money);

        binding.codeInput.setOnInputVerificationCodeListener(viewModel.codeInputListener);

        // These observers are tied to this activity's lifecycle. Updates arrive only while it is
        // active, and they stop when it is destroyed.
        viewModel.codeSent.observe(this, sent -> {
            if (sent) {
                binding.codeInput.clearCode();
                binding.codeInput.focusFirstCell();
            }
        });

        viewModel.loading.observe(this, loading -> {
            if (loading) {
                NavigationUtils.hideKeyboard(this);
            }
        });

        binding.submitButton.setText("确定");

        viewModel.sendResult.observe(this, code -> binding.codeInput.setCodeLength(code));
    }

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("安全验证");
    }

    protected void initListeners() {

    }

    @Override
    protected void initData() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // focus the code input once, shortly after the window first gets focus
        if (!focusRequested && hasFocus) {
            // The Handler is bound to the looper of the thread that creates it, here the UI
            // thread, so the delayed focus runs there. focusRequested is set right away, so later
            // focus gains post nothing new.
            new Handler().postDelayed(() -> binding.codeInput.focusFirstCell(), 500);
            focusRequested = true;
        }
    }
}
