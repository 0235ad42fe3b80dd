/*
 * Restricts a decimal EditText to a price. On each text change it rejects values above maxPrice,
 * keeps at most two decimals, turns a lone dot into "0." and drops digits typed after a leading
 * zero. Every setText here calls onTextChanged again, so each correction is itself re-checked.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;

public class InputPriceView extends AppCompatEditText {

    private String toastHint;
    /**
     * A null or empty string turns the upper limit off.
     */
    public String maxPrice;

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
        if (CommonUtils.isNotEmptyString(maxPrice) && CommonUtils.parseDoubleSafe(text.toString()) > CommonUtils.parseDoubleSafe(maxPrice)) {
            if (CommonUtils.isEmptyString(toastHint)) {
                ToastUtil.showToastDefault("超出限制");
            } else {
                ToastUtil.showToastDefault(toastHint);
            }
            if (text.length() > 0) {
                setText("");
            }
            return;
        }
        // For "3.14159" the dot is at index 1 and five digits follow, so the text is cut at index
        // 4 to give "3.14", with the cursor at the end.
        if (text.toString().contains(".") && (text.length() - 1 - text.toString().indexOf(".")) > 2) {
            text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
            setText(text);
            setSelection(text.length());
        }
        //如果只输入"."则在前面补0
        if (text.toString().trim().equals(".")) {
            text = "0" + text;
            setText(text);
            setSelection(2);
        }
        // "05" is cut back to "0", while "0.5" passes because its second character is the dot.
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
            if (!text.toString().substring(1, 2).equals(".")) {
                setText(text.subSequence(0, 1));
                setSelection(1);
                return;
            }
        }
    }

    public void setMaxPrice(String price) {
        maxPrice = price;
    }

    public void setToastHint(String toastHint) {
        this.toastHint = toastHint;
    }
}
