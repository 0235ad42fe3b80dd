/*
 * A form row with a key label, a read-only value text and an editable input, inflated from one
 * layout. showKeyValue makes the value text visible, and the show*Input methods make the input
 * visible with a key, text and input type. All of them lead to showInputField or showKeyValue, and
 * the input text is read back through getInput.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.util.StringUtils;

public class ItemView extends LinearLayout {

    EditText inputView;
    TextView valueView;
    SpanTextView keyView;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_pack_detail_item, this);

        keyView = (SpanTextView) root.findViewById(R.id.item_key);
        valueView = (TextView) root.findViewById(R.id.item_value);
        inputView = (EditText) root.findViewById(R.id.item_input);
    }

    public void showInputByRes(@StringRes int keyRes, String value, int inputType) {
        showInputWith(getContext().getString(keyRes), value, inputType);
    }

    public void showKeyValue(String key, String value) {
        valueView.setVisibility(VISIBLE);
        keyView.setText(key);
        valueView.setText(value);
    }

    public void showInputWith(String key, String value, int inputType) {
        showInputField(key, value, inputType, false);
    }

    /**
     * A non-empty value puts the cursor at its end. When required is true, keyView is asked to add
     * a "*" span in R.color.main after the key text has been set.
     */
    public void showInputField(String key, String value, int inputType, boolean required) {
        inputView.setVisibility(VISIBLE);
        keyView.setText(key);
        inputView.setText(value);
        inputView.setInputType(inputType);
        if (StringUtils.isNotEmpty(value)) {
            inputView.setSelection(value.length());
        }
        if (required) {
            keyView.span("*").setSpanColor(getResources().getColor(R.color.main)).apply();
        }
    }

    public void showRequiredInputByRes(@StringRes int keyRes, String value, int inputType) {
        showInputField(getContext().getString(keyRes), value, inputType, true);
    }

    /**
     * The input type is always decimal number, whatever the key.
     */
    public void showPlainInput(String key, String value) {
        showInputWith(key, value, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void showRequiredInput(String key, String value, int inputType) {
        showInputField(key, value, inputType, true);
    }

    public String getInput() {
        return inputView.getText().toString();
    }

    public EditText getItemInput() {
        return inputView;
    }

    /**
     * Enables or disables all three children, and sets the input text colour to
     * R.color.text_holder in both cases.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputView.setEnabled(enabled);
        inputView.setTextColor(getResources().getColor(R.color.text_holder));
        keyView.setEnabled(enabled);
        valueView.setEnabled(enabled);
    }

    public void setInput(String value) {
        inputView.setText(value);
    }

    /**
     * This replaces every filter on the input, so it discards a length limit set with
     * setItemInputMaxLength, and that call in turn replaces these filters.
     */
    public void setItemInputFilter(InputFilter[] filter) {
        inputView.setFilters(filter);
    }

    public void setItemInputHint(String hint) {
        inputView.setHint(hint);
    }

    public void setItemInputMaxLength(int length) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }


}
