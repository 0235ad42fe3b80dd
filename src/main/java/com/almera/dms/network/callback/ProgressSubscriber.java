/*
 * RxJava subscriber that shows a PlainDialog while a request is in flight. onStart posts code 1 to
 * a ProgressHandler, and the first of onNext, onError or onCompleted posts code 2. After that the
 * handler reference is dropped, so only one dismiss is ever sent. As the CancelCallback,
 * cancelling unsubscribes from the request.
 */
package com.almera.dms.network.callback;

import android.content.Context;

import com.almera.dms.net.progress.CancelCallback;
import com.almera.dms.net.progress.ProgressHandler;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.dialog.PlainDialog;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements CancelCallback {

    private ResponseCallback<T> delegate;
    private ProgressHandler progressHandler;

    public ProgressSubscriber(PlainDialog dialog, ResponseCallback<T> delegate) {
        this.delegate = delegate;
        // The dialog is always made non-cancelable here, so cancel is reached only through a
        // direct call.
        this.progressHandler = new ProgressHandler(dialog, this, false);
    }

    /**
     * Shows a loading dialog of its own on the screen while the request runs.
     */
    public ProgressSubscriber(Context context, ResponseCallback<T> delegate) {
        this(new PlainDialog(context), delegate);
    }

    private void dismissProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(2).sendToTarget();
            // Nulling the handler makes any later show or dismiss call a no-op. This covers
            // onCompleted arriving after onNext.
            progressHandler = null;
        }
    }

    private void showProgress() {
        if (progressHandler != null) {
            // Posting a message rather than calling the dialog directly moves the show onto the
            // handler's Looper thread.
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void cancel() {
        // The check makes repeated cancels harmless.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logMessage(e.getMessage());
        NavigationUtils.reportError(e);
        // The dialog is dismissed before the delegate runs, so it closes even if the delegate
        // throws.
        dismissProgress();
        if (delegate != null) {
            delegate.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog closes on the first result, not on completion.
        dismissProgress();
        if (delegate != null) {
            delegate.onNext(t);
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

}
