/*
 * General message dialog assembled through its nested Builder. The constructor is package-private
 * and every setter is private, so callers outside this package chain Builder calls on one dialog
 * instance and end with Builder.show. initView hides the subtitle, both buttons, the icon and the
 * spacer, so each part shows only when a Builder call turns it on. At show time, the spacer and
 * button margins are set according to which buttons ended up visible.
 */
package com.almera.dms.view.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.adapter.StringAdapter;
import com.almera.dms.view.adapter.BaseArrayAdapter;

import java.util.List;

public class MessageDialog extends AlertDialog {
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Kept so setListItems can look up the list_h and list_v views after construction.
     */
    private View rootView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView iconView;
    private Space spacer;
    private ListView listView;
    private ImageView closeButton;
    private Context context;

    MessageDialog(final Context context) {
        super(context);
        this.context = context;
        initView();

    }

    /**
     * Changes the given button's layout params in place to 14dp left and right margins, and
     * returns that same params object.
     */
    private LinearLayout.LayoutParams applyMargins(TextView button){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.setMargins(DisplayUtils.INSTANCE.dp2px(14), 0, DisplayUtils.INSTANCE.dp2px(14), 0);
        return params;
    }

    private TextView getPositiveButton(){
        return positiveButton;
    }

    private TextView getNegativeButton(){
        return negativeButton;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
        setView(rootView);
        iconView = rootView.findViewById(R.id.icon);
        titleView = rootView.findViewById(R.id.title);
        negativeButton = rootView.findViewById(R.id.negative);
        positiveButton = rootView.findViewById(R.id.positive);
        subtitleView = rootView.findViewById(R.id.subtitle);
        spacer = rootView.findViewById(R.id.spacer);
        listView = rootView.findViewById(R.id.list);
        closeButton = rootView.findViewById(R.id.close);
        subtitleView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        spacer.setVisibility(View.GONE);
    }

    private void setPositiveButton(String text, final OnPositiveClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(MessageDialog.this);
                }
            }
        });
    }

    /**
     * Reuses the positive listener type. The close button's starting visibility comes from the
     * layout, because initView does not hide it.
     */
    private void setCloseButton(final OnPositiveClickListener listener) {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(MessageDialog.this);
            }
        });
    }

    private void setNegativeButton(String text, final OnNegativeClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(MessageDialog.this);
                }
            }
        });
    }

    private void setIconAndTitle(@DrawableRes int icon, String title) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(icon);
        titleView.setText(title);
    }

    private void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Switches to list mode: shows the list and the list_h and list_v views, recolors the
     * subtitle, and hides the icon and title. Call order matters: a later iconAndTitle call shows
     * the icon again, but no method here makes the title visible once it is hidden.
     */
    private void setListItems(List<String> items) {
        rootView.findViewById(R.id.list_h).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.list_v).setVisibility(View.VISIBLE);
        subtitleView.setTextColor(getContext().getResources().getColor(R.color.message_dialog_list_subtitle));
        listView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        BaseArrayAdapter<String> adapter = new StringAdapter(getContext());
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    private void setMessageText(String text) {
        // Text that CommonUtils.isEmptyString reports as empty hides the subtitle, undoing any
        // earlier message call.
        if (CommonUtils.isEmptyString(text)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(text);
        }
    }

    /**
     * The spacer shows only when both buttons are visible. For example, with only a positive
     * button the result is false and the spacer stays GONE.
     */
    private boolean updateSpacerVisibility(){
        boolean visible = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;

        spacer.setVisibility(visible ? View.VISIBLE : View.GONE);

        return visible;
    }

    @Override
    public void show() {
        // The visibility checks run after super.show(), on the views inflated in initView.
        super.show();
        boolean visible = updateSpacerVisibility();
        
        // With one button or none, both buttons get 14dp side margins, since there is no spacer
        // between them.
        if (!visible) {
            negativeButton.setLayoutParams(applyMargins(positiveButton));
            positiveButton.setLayoutParams(applyMargins(positiveButton));
        }
    }

    public interface OnPositiveClickListener {
        void onClick(MessageDialog dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(MessageDialog dialog);
    }

    /**
     * Wraps the single MessageDialog created in its constructor. Every chained call changes that
     * same instance, and show returns it.
     */
    public static class Builder {
        private MessageDialog dialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            dialog = new MessageDialog(this.context);
        }

        /**
         * 关闭对话框
         */
        public void dismiss() {
            // Does nothing when the dialog is absent or not showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public Builder positiveButton(String text, final OnPositiveClickListener listener) {
            dialog.setPositiveButton(text, listener);
            return this;
        }

        public Builder negativeButton(String text, final OnNegativeClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public Builder iconAndTitle(@DrawableRes int icon, String title) {
            dialog.setIconAndTitle(icon, title);
            return this;
        }

        public Builder title(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder items(List<String> message) {
            dialog.setListItems(message);
            return this;
        }

        public Builder message(String message) {
            dialog.setMessageText(message);
            return this;
        }

        /**
         * dialog.show() has already applied 14dp margins if a button is hidden. If there is no
         * positive button, the negative button is then widened to 24dp side margins. For example,
         * a builder with only negativeButton ends up with a 24dp-inset negative button.
         */
        public MessageDialog show() {
            dialog.show();

            if (dialog.getPositiveButton().getVisibility() == View.GONE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.getNegativeButton().getLayoutParams();
                params.setMargins(DisplayUtils.INSTANCE.dp2px(24), 0, DisplayUtils.INSTANCE.dp2px(24), 0);
                dialog.getNegativeButton().setLayoutParams(params);
            }
            return dialog;
        }

        public Builder closeButton(final OnPositiveClickListener listener) {
            dialog.setCloseButton(listener);
            return this;
        }
    }
}
