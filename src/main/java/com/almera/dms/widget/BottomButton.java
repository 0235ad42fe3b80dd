/*
 * Frame that wraps one inflated Button and forwards clickable and enabled state to it. Clicks
 * reach the ClickCallback stored by setOnClickListener, but the button's own listener is installed
 * only inside setText. A BottomButton whose text is never set through setText therefore reports no
 * clicks. The callback is read at click time, so it may be set before or after setText.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.almera.dms.R;

public class BottomButton extends FrameLayout {

    private Button confirmButton;
    private ClickCallback clickListener;

    public BottomButton(Context context) {
        super(context);
        initView();
    }

    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_button, this);
        confirmButton = (Button) view.findViewById(R.id.confirm);
    }

    /**
     * The inner button is what receives touches, so the state is applied to it as well as to the
     * frame.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        confirmButton.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        confirmButton.setEnabled(enabled);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so the frame's own click
     * listener is left untouched.
     */
    public void setOnClickListener(ClickCallback callback) {
        this.clickListener = callback;
    }

    public void setText(String text) {
        confirmButton.setText(text);
        // Each call installs a fresh listener that replaces the previous one.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick2(v);
                }
            }
        });
    }

    public interface ClickCallback {
        void onClick2(View v);
    }
}
