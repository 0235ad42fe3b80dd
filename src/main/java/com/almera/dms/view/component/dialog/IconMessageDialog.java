/*
 * Builds a themed message dialog with an optional icon, title, message, secondary message and two
 * text buttons. Callers configure the builder, call create(), and show the result. create() reads
 * every setting once, so setter calls made later only affect dialogs created afterwards. Each text
 * view is hidden when its text is absent, and hiding the icon gives the title a fixed top margin
 * instead. Button taps go straight to the caller's listeners, which decide whether to dismiss.
 */
package com.almera.dms.view.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;

import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;

public class IconMessageDialog extends Dialog {
    public IconMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class IconMessageDialogBuilder {
        private Context context;
        private String message;
        /**
         * A drawable resource id; the default of 0 leaves whatever image the layout declares.
         */
        private int iconResId;
        /**
         * Takes a View visibility constant and defaults to VISIBLE.
         */
        private int iconVisibility = View.VISIBLE;
        private String positiveText;
        private String subMessage;
        private String title;
        private String negativeText;
        /**
         * A visibility constant for the negative button; GONE leaves only the positive button
         * showing.
         */
        private int negativeVisibility = View.VISIBLE;

        public IconMessageDialogBuilder(Context context) {
            this.context = context;
        }

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public IconMessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final IconMessageDialog dialog = new IconMessageDialog(context, R.style.DesignDialog);
            View layout = inflater.inflate(R.layout.dialog_supply, null);
            TextView titleTV = layout.findViewById(R.id.title);
            ImageView iconIV = layout.findViewById(R.id.dialog_img);
            if (iconResId != 0) {
                iconIV.setImageResource(iconResId);
            }
            iconIV.setVisibility(iconVisibility);
            // Only GONE triggers the margin change, because INVISIBLE still reserves the icon's
            // space. The cast requires the title's parent in dialog_supply to be a LinearLayout,
            // and DisplayUtils converts 42 dp to pixels.
            if (iconVisibility == View.GONE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTV.getLayoutParams();
                params.topMargin = DisplayUtils.Dimens.dp2px(42);
            }
            // The message view is looked up by the Material library's message id, so the layout
            // must declare that id rather than an app id.
            TextView messageTV = layout.findViewById(com.google.android.material.R.id.message);
            TextView subMessageTV = layout.findViewById(R.id.sub_message);
            // The sub-message view becomes visible only when CommonUtils.isNotEmptyString accepts
            // the text; otherwise it is GONE.
            if (CommonUtils.isNotEmptyString(subMessage)) {
                subMessageTV.setVisibility(View.VISIBLE);
                subMessageTV.setText(subMessage);
            } else {
                subMessageTV.setVisibility(View.GONE);
            }
            TextView negativeButton = layout.findViewById(R.id.negative_button);
            TextView positiveButton = layout.findViewById(R.id.positive_button);
            negativeButton.setVisibility(negativeVisibility);
            if (title != null) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
            }
            if (message != null) {
                messageTV.setText(message);
            } else {
                messageTV.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negativeButton.setText(negativeText);
            }
            // The listener is called directly, so both buttons must be set before the dialog can
            // be tapped; a hidden negative button still gets its click handler attached.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Unlike most setters here this returns nothing, so it cannot be chained and must be
         * called as a separate statement before create().
         */
        public void setIconVisibility(int iconVisibility) {
            this.iconVisibility = iconVisibility;
        }

        /**
         * This setter is also not chainable; it takes a drawable resource id.
         */
        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public IconMessageDialogBuilder setNegativeVisibility(int negativeVisibility) {
            this.negativeVisibility = negativeVisibility;
            return this;
        }

        public IconMessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IconMessageDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public IconMessageDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public IconMessageDialogBuilder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        public IconMessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
