/*
 * Activity-bound agreement prompt. It shows a notice with two underlined, link-colored spans that
 * open the user agreement and privacy policy pages. The disagree and agree buttons run the
 * caller's listeners. Outside touches are ignored, and a back-press cancel dismisses the dialog
 * and finishes the activity.
 */
package com.almera.dms.view.component.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.almera.dms.R;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.SpanTextView;

public class LoadingWarmPromptDialog extends AlertDialog {
    private final Activity activity;

    public LoadingWarmPromptDialog(@NonNull final Activity context, View.OnClickListener leftOnClickListener,
                                   View.OnClickListener rightOnClickListener) {
        super(context);
        this.activity = context;
        initView(leftOnClickListener, rightOnClickListener);
    }

    private void initView(View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        // 按返回键取消时同时关闭当前页面
        setOnCancelListener(
                (dialog) -> {
                    dialog.dismiss();
                    activity.finish();
                }
        );
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_warm_prompt, null, false);
        setView(view);
        SpanTextView content = view.findViewById(R.id.content);
        // The text is supplied in reading order: this opening, the two link spans, then the rest.
        // Each span is styled before its build() call.
        content.setText("亲，感谢您对示例商城的信任！\n请注意，在您使用本软件过程中我们会按照");
        SpanTextView.SpanBuilder agreementSpan = content.span("《示例商城用户协议》、");
        agreementSpan.setOnClick(s -> {
            // Both link addresses are NavigationUtils.getWebBaseUrl plus a fixed path, so they
            // follow whatever base that returns.
            NavigationUtils.openWebPage(NavigationUtils.getWebBaseUrl() + "/register_user.html", activity);
        });
        agreementSpan.setForegroundColor(activity.getResources().getColor(R.color.prompt_link));
        agreementSpan.setUnderline();
        agreementSpan.build();
        SpanTextView.SpanBuilder privacySpan = content.span("《隐私政策》");
        privacySpan.setOnClick(s -> {
            NavigationUtils.openWebPage(NavigationUtils.getWebBaseUrl() + "/privacy_policy_dms.html", activity);
        });
        privacySpan.setForegroundColor(activity.getResources().getColor(R.color.prompt_link));
        privacySpan.setUnderline();
        privacySpan.build();
        content.span("收集、使用和共享您的个人信息，请认真阅读并充分理解。" +
                        "特别提示：\n\n\n" +
                        "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                        "2.为保障您的账号与使用安全，您需要授权我们读取本机识别码；为了实现图片或视频的缓存和取用，降低流量消耗，您需要授权我们读取存储权限；基于您的授权，我们可能会获取您的位置等信息。您有权拒绝或取消授权；\n" +
                        "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                        "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                        "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。")
                .build();
        TextView exit = view.findViewById(R.id.disagree);
        // Neither button dismisses the dialog or finishes the activity itself; that is left to the
        // listeners.
        exit.setOnClickListener(leftOnClickListener);

        TextView confirm = view.findViewById(R.id.agree);
        confirm.setOnClickListener(rightOnClickListener);
    }
}
