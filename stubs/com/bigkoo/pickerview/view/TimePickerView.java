// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by Maven Central): a date and time picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The picker as a dialog showing the time on its wheels (setDate, else now) with a "确定" button that chooses it;
 * setDate moves the wheels. returnData() reports the time shown.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private TextView shown;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (shown != null) {
            shown.setText(format());
        }
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        shown = new TextView(context);
        shown.setText(format());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> returnData());
        content.addView(shown);
        content.addView(confirm);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), shown);
        }
        dismiss();
    }

    private String format() {
        String[] parts = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                pattern.append(parts[i]);
            }
        }
        return new SimpleDateFormat(pattern.toString().trim(), Locale.CHINA).format(date.getTime());
    }
}
