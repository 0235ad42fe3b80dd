// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a dialog with the app's layout, or with
// the time shown and a "确定" button when the app gives none; it holds one date (now, or the one set, kept within the
// range) and returnData() reports it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {
    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private final View contentView;
    private TextView shown;
    private Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          Calendar startDate, Calendar endDate, boolean[] type) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        dialog = new Dialog(context);
        // The app's layout is shown as it is, with no wheels put into it, unlike the library, so
        // the chosen date changes only through setDate.
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        } else {
            // Without a layout this stub shows the date as text with a single confirm button,
            // while the library shows its own wheels under a cancel and confirm bar.
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            shown = new TextView(context);
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            content.addView(shown);
            content.addView(confirm);
            contentView = content;
        }
        dialog.setContentView(contentView);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
        setDate(selected);
    }

    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (startDate != null && c.before(startDate)) c = (Calendar) startDate.clone();
        if (endDate != null && c.after(endDate)) c = (Calendar) endDate.clone();
        selected = c;
        if (shown != null) {
            shown.setText(format());
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), shown != null ? shown : contentView);
        }
    }

    private String format() {
        String[] parts = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                pattern.append(parts[i]);
            }
        }
        return new SimpleDateFormat(pattern.toString().trim(), Locale.CHINA).format(selected.getTime());
    }
}
