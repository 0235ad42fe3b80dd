// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served by Maven Central): option pickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with the app's top bar and the options as a list (in place of the wheel): a tap on an option
 * makes it the current one, returnData() hands the current one to the listener; without a top bar the tap chooses.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final ListView options;
    private final OnOptionsSelectListener listener;
    private final int textSize;
    private final List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener, int textSize) {
        this.listener = listener;
        this.textSize = textSize;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Without a layout this stub adds no top bar at all, while the library inflates its own
        // bar with cancel and confirm buttons.
        if (layoutRes != 0) {
            View top = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(top);
            if (customListener != null) {
                customListener.customLayout(top);
            }
        }
        options = new ListView(context);
        options.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options.setOnItemClickListener((parent, view, position, id) -> {
            setSelectOptions(position);
            if (layoutRes == 0) {
                // no top bar to confirm with: the tap chooses, as scrolling the wheel to it and confirming does
                returnData();
                dismiss();
            }
        });
        root.addView(options, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        items.addAll(optionsItems);
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            // Labels come only from String.valueOf here, while the library's wheel shows
            // getPickerViewText() for items that implement IPickerViewData.
            labels.add(String.valueOf(item));
        }
        options.setAdapter(new ArrayAdapter<String>(options.getContext(), android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                return view;
            }
        });
        setSelectOptions(0);
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        options.setItemChecked(option1, true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (listener != null && selected < items.size()) {
            listener.onOptionsSelect(selected, 0, 0, options);
        }
    }
}
