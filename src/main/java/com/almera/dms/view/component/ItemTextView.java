/*
 * Shows a labelled value row: a name TextView and a SpanTextView inflated from item_textview. The
 * constructor only reads the name and the two colours from XML attributes. onFinishInflate creates
 * the child views and applies them, so every setter needs the view to have been inflated from XML
 * first. The value setters pick a normal or bold left-aligned style, and setValueByPhone turns the
 * value into a tap-to-dial link.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.almera.dms.R;
import com.almera.dms.utils.NavigationUtils;

/**
 * 通用文本filter item view
 */

public class ItemTextView extends LinearLayout {
    /**
     * Read in the constructor and applied in onFinishInflate, since the child views do not exist
     * before then; both colours default to grey_content.
     */
    private String name;
    private int nameColor;
    private int valueColor;
    private TextView nameView;
    private SpanTextView valueView;

    public ItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView);
        name = typedArray.getString(R.styleable.ItemTextView_item_name);
        nameColor = typedArray.getColor(R.styleable.ItemTextView_item_name_color, getResources().getColor(R.color.grey_content));
        valueColor = typedArray.getColor(R.styleable.ItemTextView_item_value_color, getResources().getColor(R.color.grey_content));
        typedArray.recycle();
    }

    /**
     * Shared by setValue and setBoldValue: the second argument is applied as the value's gravity
     * and the third as its typeface.
     */
    private void setValueText(String text, int DEFAULT, Typeface defaultBold) {
        valueView.setText(text);
        valueView.setGravity(DEFAULT);
        valueView.setTypeface(defaultBold);
    }

    /**
     * Replaces the name's layout params with wrap-content in both directions, dropping whatever
     * the inflated layout gave it.
     */
    public void resetNameLayout() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(layoutParams);
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with this view as root in onFinishInflate, so nameView and valueView stay null
        // until XML inflation finishes.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_textview, this);
        nameView = rootView.findViewById(R.id.item_name);
        nameView.setTextColor(nameColor);
        nameView.setText(name);
        valueView = rootView.findViewById(R.id.item_value);
        valueView.setTextColor(valueColor);
    }

    public void setBoldValue(String text) {
        setValueText(text, Gravity.CENTER_VERTICAL | Gravity.LEFT, Typeface.DEFAULT_BOLD);
    }

    public void setName(String text) {
        nameView.setText(text);
    }

    public void setNameGravity(int gravity) {
        nameView.setGravity(gravity);
    }

    public void setValue(String text) {
        setValueText(text, Gravity.CENTER_VERTICAL | Gravity.LEFT, Typeface.DEFAULT);
    }

    /**
     * The click reads the value text at tap time, so a later setValue changes the number dialled;
     * the other setters do not reset the accent colour.
     */
    public void setValueByPhone(String phone) {
        valueView.setText(phone);
        valueView.setTextColor(getResources().getColor(R.color.colorAccent));
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.dialPhone(getContext(), getValue());
            }
        });
    }
}
