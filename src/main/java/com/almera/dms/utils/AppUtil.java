package com.almera.dms.utils;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.viewmodel.base.BaseViewModel;

/**
 * View models of parts of a screen (popups) that live as long as the screen's activity.
 */
public final class AppUtil {

    /**
     * The activity's view model of that class, working for the activity: it is handed the activity and its messages
     * show as long toasts.
     */
    public static <T extends BaseViewModel> T getComponentViewModel(Context context, Class<T> modelClass) {
        BaseActivity activity = (BaseActivity) context;
        T model = new ViewModelProvider(activity).get(modelClass);
        model.setActivity(activity);
        model.getMessages().observe(activity, s -> ToastUtil.showLongToast(activity, s));
        return model;
    }
}
