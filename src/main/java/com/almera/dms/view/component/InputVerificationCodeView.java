/*
 * Collects a verification code typed one character per cell across up to six EditTexts, keeping a
 * single cell enabled at a time. Typing in a cell enables and focuses the next one and disables
 * the current one; delete on an empty cell clears and reopens the previous one. Any text change in
 * the last active cell reports the joined code and whether every active cell is filled. Taps never
 * reach the cells directly: the view swallows ACTION_DOWN and focuses the enabled cell on
 * ACTION_UP. The listener must be set before the last cell changes or clearCode runs, since
 * notifyResult calls it directly.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class InputVerificationCodeView extends FrameLayout {

    /**
     * Pairs a cell's container, whose visibility setCodeLength controls, with the EditText that
     * takes the character.
     */
    public static class CodeCell {
        View container;
        EditText editText;

        public CodeCell(View container, EditText editText) {
            this.container = container;
            this.editText = editText;
        }
    }

    /**
     * field is the joined text of the active cells; isComplete is true only when none of them is
     * blank after trimming.
     */
    public interface OnInputVerificationCodeListener {
        void onComplete(String field, boolean isComplete);
    }

    private List<CodeCell> cells = new ArrayList<>();
    /**
     * Number of active cells: 6 after initViews, lowered by setCodeLength. It bounds every loop
     * over cells except focusEnabledCell and marks which index is last.
     */
    private int codeLength;
    private OnInputVerificationCodeListener listener;

    public InputVerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_input_verification_code, this);
        // Add order fixes each cell's index, which the watchers use to find the next and previous
        // cell.
        cells.add(new CodeCell(view.findViewById(R.id.item_container1), (EditText) view.findViewById(R.id.et1)));
        cells.add(new CodeCell(view.findViewById(R.id.item_container2), (EditText) view.findViewById(R.id.et2)));
        cells.add(new CodeCell(view.findViewById(R.id.item_container3), (EditText) view.findViewById(R.id.et3)));
        cells.add(new CodeCell(view.findViewById(R.id.item_container4), (EditText) view.findViewById(R.id.et4)));
        cells.add(new CodeCell(view.findViewById(R.id.item_container5), (EditText) view.findViewById(R.id.et5)));
        cells.add(new CodeCell(view.findViewById(R.id.item_container6), (EditText) view.findViewById(R.id.et6)));
        codeLength = cells.size();
        // Runs once the cells exist, so every cell starts disabled.
        setChildrenEnabled(false);

        for (int i = 0; i < cells.size(); i++) {
            final EditText editText = cells.get(i).editText;
            final int index = i;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtils.debug("input content");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a non-empty cell before the last moves focus on. With codeLength 4,
                    // text in index 2 opens index 3, while text in index 3 reports instead.
                    if (CommonUtils.isNotEmptyCharSequence(s) && index < codeLength - 1) {
                        EditText next = cells.get(index + 1).editText;
                        next.setEnabled(true);
                        next.requestFocus();
                        editText.setEnabled(false);
                    }
                    // Fires for any change in the last active cell, including removing its
                    // character, so the listener also gets partial codes with isComplete false.
                    if (index == codeLength - 1) {
                        notifyResult();
                    }
                }
            });
            editText.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // Returning false lets the default delete run: it removes the last cell's own
                    // character, or edits the first cell, which has no previous cell.
                    if (index == codeLength - 1 && CommonUtils.isNotEmptyString(((TextView) v).getText().toString())) {
                        //在最后一个有内容作处理
                        return false;
                    } else if (index == 0) {
                        return false;
                    }

                    // Otherwise the current cell is empty, so delete acts on the previous one.
                    // With "1" and "2" entered and focus on empty index 2, index 1 is cleared,
                    // enabled and focused, and index 2 is disabled.
                    EditText previous = cells.get(index - 1).editText;
                    previous.setText("");
                    previous.setEnabled(true);
                    previous.requestFocus();

                    EditText last = cells.get(index).editText;
                    last.setEnabled(false);

                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Lengths above six are clamped to six, so 8 gives 6; with 4, the last two containers are
     * hidden.
     */
    public void setCodeLength(int length) {
        if (length > cells.size()) {
            codeLength = cells.size();
        } else {
            codeLength = length;
        }

        for (int i = 0; i < cells.size(); i++) {
            View container = cells.get(i).container;
            if (i < codeLength) {
                container.setVisibility(VISIBLE);
            } else {
                container.setVisibility(GONE);
            }
        }
    }

    /**
     * Trimmed, so a cell holding only whitespace counts as empty.
     */
    private boolean isAllFilled() {
        for (int i = 0; i < codeLength; i++) {
            String content = cells.get(i).editText.getText().toString().trim();
            if (CommonUtils.isEmptyString(content)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Joins the trimmed cell texts in order; "1", "2" and an empty cell give "12".
     */
    private String getResults() {
        StringBuilder aggregate = new StringBuilder();
        for (int j = 0; j < codeLength; j++) {
            String c = cells.get(j).editText.getText().toString().trim();
            aggregate.append(c);
        }
        return aggregate.toString();
    }

    private void notifyResult() {
        listener.onComplete(getResults(), isAllFilled());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_DOWN here means no cell receives the tap; the rest of the gesture still
        // passes through super.dispatchTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下事件,屏蔽掉
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empties the active cells, leaves only the first enabled and focused, then reports an empty
     * code with isComplete false.
     */
    public void clearCode() {
        for (int j = 0; j < codeLength; j++) {
            cells.get(j).editText.setText("");
        }
        setChildrenEnabled(false);
        EditText firstCell = cells.get(0).editText;
        firstCell.setEnabled(true);
        firstCell.requestFocus();

        notifyResult();
    }

    public OnInputVerificationCodeListener getOnInputVerificationCodeListener() {
        return listener;
    }

    /**
     * Walks all six cells, not just the active ones, focusing each enabled cell and showing the
     * keyboard for it; with one enabled cell, only that cell is touched.
     */
    private void focusEnabledCell() {
        for (int i = 0; i < cells.size(); i++) {
            EditText cell = cells.get(i).editText;
            if (cell.isEnabled()) {
                cell.requestFocus();
                NavigationUtils.showKeyboard(getContext(), cell);
            }
        }
    }

    /**
     * Enables the first cell without disabling the others; from the all-disabled starting state
     * this makes it the single active cell.
     */
    public void focusFirstCell() {
        EditText firstCell = cells.get(0).editText;
        firstCell.setEnabled(true);
        NavigationUtils.showKeyboard(getContext(), firstCell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;

            // No break follows, so after the enabled cell is focused, ACTION_UP also falls through
            // to super.onTouchEvent.
            case MotionEvent.ACTION_UP : {
                focusEnabledCell();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Touches only the first codeLength cells, so hidden cells keep whatever state they had.
     */
    public void setChildrenEnabled(boolean enabled) {
        for (int i = 0; i < codeLength; i++) {
            cells.get(i).editText.setEnabled(enabled);
        }
    }

    public void setOnInputVerificationCodeListener(OnInputVerificationCodeListener listener) {
        this.listener = listener;
    }
}
