/*
 * Dialog fragment base that keeps an RxJava subscription set and fixes the dialog width. The set
 * is made in onCreate and cleared on every onPause, so work added through addSubscription lasts
 * only until the dialog is next paused. onStart sets the window to the screen width less 50 pixels
 * and keeps its current height.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 创建常识：
 * 1. 必须含有一个无参构造函数
 * 2. 直接{@link #show(FragmentManager, String)}方法来显示DialogFagment
 */
public class BaseDialogFragment extends DialogFragment {

    protected CompositeSubscription subscriptions;

    public void addSubscription(Subscription s) {
        if (this.subscriptions != null) {
            this.subscriptions.add(s);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (subscriptions == null) subscriptions = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        if (window != null) {
            // On a display 1080 pixels wide, the dialog becomes 1030 pixels wide.
            window.setLayout(dm.widthPixels - 50, window.getAttributes().height); //加上具体数值
        }
    }
}
