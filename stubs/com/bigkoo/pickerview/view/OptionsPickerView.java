// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by Maven Central): a one-column options picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker as a dialog listing the options (their toString()); tapping one chooses it, as scrolling the wheel to it
 * and confirming does. returnData() reports the option selected so far.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();
    private int selected;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            returnData();
        });
        dialog = new Dialog(context);
        dialog.setContentView(list);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(selected, 0, 0, null);
        }
        dismiss();
    }
}
