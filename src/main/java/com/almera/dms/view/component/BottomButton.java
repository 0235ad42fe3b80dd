/*
 * Wraps a single Button from the bottom_button layout in a frame and passes clickable, enabled,
 * text and click handling on to it. Clicks reach the ClickListener only through the handler that
 * setText installs, so setText must run before the button reports clicks. The listener can be set
 * or swapped in any order, because the handler reads the field at click time.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.almera.dms.R;

public class BottomButton extends FrameLayout {
    private Button button;
    private BottomButton.ClickListener clickListener;

    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.bottom_button, this);
        button = view.findViewById(R.id.button);
    }

    @Override
    public void setClickable(boolean clickable) {
        // The flag goes to the inner Button as well, since it is the view that receives touches.
        super.setClickable(clickable);
        button.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setOnClickListener(BottomButton.ClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setText(String text) {
        button.setText(text);
        button.setOnClickListener(view -> {
            if (BottomButton.this.clickListener != null) {
                BottomButton.this.clickListener.onClick(view);
            }
        });
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
