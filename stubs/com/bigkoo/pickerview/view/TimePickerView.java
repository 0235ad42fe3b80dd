// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a bottom dialog with the app's
// layout; it holds one date (today, or the one set, kept within the range) and returnData() reports it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final View contentView;
    private Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          Calendar startDate, Calendar endDate) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        dialog = new Dialog(context);
        contentView = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, null) : new View(context);
        dialog.setContentView(contentView);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
        setDate(selected);
    }

    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (startDate != null && c.before(startDate)) c = (Calendar) startDate.clone();
        if (endDate != null && c.after(endDate)) c = (Calendar) endDate.clone();
        selected = c;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), contentView);
        }
    }
}
