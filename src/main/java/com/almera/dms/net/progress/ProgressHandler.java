/*
 * Handler that shows or dismisses a PlainDialog when it receives message code 1 or 2. It runs on
 * the Looper it was created on, so callers can post these codes from any thread. When the
 * cancelable flag is set, the dialog can be cancelled by a tap outside it, and that cancel is
 * forwarded to the CancelCallback.
 */
package com.almera.dms.net.progress;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.almera.dms.view.component.dialog.PlainDialog;

public class ProgressHandler extends Handler {
    private boolean cancelable;
    private PlainDialog dialog;
    private CancelCallback cancelCallback;

    public ProgressHandler(PlainDialog dialog, CancelCallback cancelCallback, boolean cancelable) {
        this.dialog = dialog;
        this.cancelCallback = cancelCallback;
        this.cancelable = cancelable;
    }

    private void dismissDialog() {
        // A dialog that is not currently showing is left alone and its reference is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The reference is released once the dialog is dismissed, so later dismiss messages do
            // nothing.
            dialog = null;
        }
    }

    private void showDialog() {
        dialog.setCanceledOnTouchOutside(cancelable);
        // The cancel listener is registered only when cancelable; ProgressSubscriber always passes
        // false.
        if (cancelable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelCallback.cancel();
                }
            });
        }
        // Guards against repeated code-1 messages showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /*
     * 1: 显示加载框, 2: 关闭加载框
     */
    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }
}
