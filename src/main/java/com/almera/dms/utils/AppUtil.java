package com.almera.dms.utils;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.viewmodel.base.BaseViewModel;

/**
 * Data-binding screens' helpers: the screen's view model bound to it, the binding of an inflated binding layout.
 */
public class AppUtil {

    /** The activity's view model of that class, bound to the activity (messages, lifecycle). */
    public static BaseViewModel getViewModel(BaseActivity activity, Class<? extends BaseViewModel> type) {
        return activity.bindViewModel(new ViewModelProvider(activity).get(type));
    }

    public static ViewDataBinding getViewBinding(View view) {
        return DataBindingUtil.bind(view);
    }
}
