/*
 * Confirmation dialog with a title, a confirm button and a cancel button, all inflated from one
 * layout when the dialog is constructed. Callers set the title and buttons after constructing it.
 * Button clicks only forward to the given listeners, so dismissing the dialog is left to them.
 */
package com.almera.dms.view.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almera.dms.R;

public class BillConfirmDialog extends AlertDialog {
    private TextView confirmView;
    private TextView cancelView;
    private TextView titleView;
    private Context context;

    public BillConfirmDialog(final Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Has to come before the dialog's content is created, because Android rejects window
        // feature requests after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bill_confirm, null);
        setView(view);
        titleView = view.findViewById(R.id.dialog_bill_txt);
        confirmView = view.findViewById(R.id.dialog_bill_confirm);
        cancelView = view.findViewById(R.id.dialog_bill_cancel);

    }

    /**
     * Forces the cancel button visible, so it is shown whenever this is called, whatever the
     * layout sets. A null listener leaves the button clickable but with no effect.
     */
    public void setCancelButton(String text, final CancelListener listener) {
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(text);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Unlike the cancel button, this one's visibility is left as the layout sets it. A null
     * listener makes taps do nothing.
     */
    public void setConfirmButton(String text, final ConfirmListener listener) {
        confirmView.setText(text);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
