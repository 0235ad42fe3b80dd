/*
 * Activity-bound dialog that offers to exit or to try again. Exit finishes the activity, a
 * back-press cancel dismisses the dialog and finishes the activity too, and the retry button runs
 * the caller's listener. Touches outside do not close it, so the user has to take one of these
 * paths.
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

public class LoadingWarmPromptAgainDialog extends AlertDialog {
    private final Activity activity;

    public LoadingWarmPromptAgainDialog(@NonNull final Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.activity = context;
        initView(onClickListener);
    }

    private void initView(View.OnClickListener onClickListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        // 按返回键取消时同时关闭当前页面
        setOnCancelListener(
                (dialog) -> {
                    dialog.dismiss();
                    activity.finish();
                }
        );
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_warm_prompt_again, null, false);
        setView(view);
        TextView exit = view.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView reclick = view.findViewById(R.id.reclick);
        // The dialog does not dismiss itself on retry; the caller's listener decides what happens.
        reclick.setOnClickListener(onClickListener);
    }
}
