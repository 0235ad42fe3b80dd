/*
 * Shows a themed dialog with an optional title, one length-limited text field with a live
 * character counter, and two text buttons. The builder records the field's trimmed text on every
 * change, so callers read it back through getInputText, usually from the positive listener.
 * Setters are chained before create(). The buttons pass taps on to the caller's listeners without
 * dismissing.
 */
package com.almera.dms.view.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almera.dms.R;

public class InputDialog extends Dialog {
    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class InputDialogBuilder {
        private String hint;
        /**
         * Defaults to 0. create() feeds this value to a LengthFilter, and a limit of 0 lets no
         * characters in, so callers need to pass a positive value.
         */
        private int maxLength;
        private Context context;
        private String title;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Starts empty and is overwritten on each edit but never cleared, so a second dialog from
         * the same builder reports the earlier text until the user types.
         */
        private String inputText = "";

        /**
         * Reflects the field only after the user has typed; before any edit it is the empty
         * string.
         */
        public String getInputText() {
            return inputText;
        }

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InputDialog dialog = new InputDialog(context, R.style.DesignDialog);
            View layout = inflater.inflate(R.layout.dialog_edit, null);
            TextView title_tv = layout.findViewById(R.id.title);
            EditText input_ed = layout.findViewById(R.id.input_ed);
            TextView negativeButton = layout.findViewById(R.id.negative_button);
            TextView positiveButton = layout.findViewById(R.id.positive_button);
            final TextView max_length_tv = layout.findViewById(R.id.max_length_tv);
            // The filter cuts typed or pasted text down to maxLength characters.
            input_ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            input_ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter uses the untrimmed length while inputText is trimmed: typing "
                    // ab " with maxLength 10 shows 4/10 and stores "ab".
                    max_length_tv.setText(s.toString().length() + "/" + maxLength);
                    inputText = s.toString().trim();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A null title sets the title view to GONE.
            if (title != null) {
                title_tv.setText(title);
            } else {
                title_tv.setVisibility(View.GONE);
            }
            // Without a hint, the field keeps the layout's hint, if it has one.
            if (hint != null) {
                input_ed.setHint(hint);
            }

            if (negativeText != null) {
                negativeButton.setText(negativeText);
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            // Both listeners are called directly, so they must be set before the buttons are
            // tapped.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        public InputDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputDialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public InputDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public InputDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
