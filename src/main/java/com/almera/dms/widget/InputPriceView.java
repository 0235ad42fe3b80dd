/*
 * A decimal price field that re-checks its text on every change. It clears the input with a toast
 * when the value is above maxPrice; otherwise it trims to two decimals, turns a lone "." into
 * "0.", and keeps a leading 0 only when a dot follows it.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;

public class InputPriceView extends AppCompatEditText {

    private String toastHint;
    /**
     * An empty or null maxPrice turns the upper limit off.
     */
    public String maxPrice;
    public InputPriceView(Context context) {
        this(context, null);
    }

    public InputPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public String getMaxPrice() {
        return maxPrice;
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // For example, with maxPrice "100", typing "150" shows toastHint or "超出限制" and empties the
        // field. The length guard keeps an already empty field from being set again.
        if (StringUtils.isNotEmpty(maxPrice) && JsonUtils.toDouble(text.toString()) > JsonUtils.toDouble(maxPrice)) {
            if (StringUtils.isEmpty(toastHint)) {
                ToastUtils.show("超出限制");
            } else {
                ToastUtils.show(toastHint);
            }
            if (text.length() > 0) {
                setText("");
            }
        } else {
            // 判断小数点后一位的数字的长度
            if (text.toString().contains(".") &&
                    text.length() - 1 - text.toString().indexOf(".") > 2) {
                // "12.345" has its dot at 2 and length 6, so 6 - 1 - 2 = 3 digits follow; it
                // becomes "12.34". setText calls back into this method with the shorter text,
                // which then passes.
                text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
                setText(text);
                setSelection(text.length());
            }
            if (text.toString().trim().equals(".")) {
                text = "0" + text;
                setText(text);
                setSelection(2);
            }
            // 如果第一个数字为0，第二个不为点，就不允许输入
            if (text.toString().startsWith("0")
                    && text.toString().trim().length() > 1) {
                // "05" becomes "0" with the cursor after it, while "0.5" is left alone.
                if (!text.toString().substring(1, 2).equals(".")) {
                    setText(text.subSequence(0, 1));
                    setSelection(1);
                }
            }
        }
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setToastHint(String toastHint) {
        this.toastHint = toastHint;
    }
}
