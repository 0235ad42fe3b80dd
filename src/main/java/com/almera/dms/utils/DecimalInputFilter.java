/*
 * Input filter for an EditText that holds a decimal amount, limiting entry after the point to two
 * digits.
 */
package com.almera.dms.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class DecimalInputFilter implements InputFilter {

    private EditText et;

    public DecimalInputFilter(EditText et) {
        this.et = et;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A point typed at the very start rewrites the field as '0', the point and the old text,
        // and puts the caret just after the point.
        if (source.toString().equals(".") && dstart == 0 && dend == 0) {
            et.setText("0" + source + dest);
            et.setSelection(2);
        }

        // Returning "" drops the keystroke: with '1.23' in the field, typing at index 4 gives
        // 4-1=3>2 and 4-4=0<3, so it is rejected, while typing at index 0 gives 4-0=4 and passes.
        if (dest.toString().indexOf(".") != -1
                && dest.length() - dest.toString().indexOf(".") > 2
                && dest.length() - dstart < 3) {
            return "";
        }
        return null;
    }
}
