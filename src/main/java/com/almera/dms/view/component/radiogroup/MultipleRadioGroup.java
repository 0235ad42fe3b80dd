/*
 * Keeps a single choice among RadioButtons placed anywhere below this group, including ones inside
 * nested layouts. When a child view is added, listen walks its subtree and puts the shared
 * buttonListener on every RadioButton in it. When a button is checked, the listener records its id
 * and walks the whole tree from this group, unchecking every other button. checkedId is the
 * group's own record of the choice and is what getCheckedRadioButtonId returns.
 */
package com.almera.dms.view.component.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons may sit inside nested layouts (a button with its tip text in a row): checking one
 * button unchecks every other button of the group, however deep it lies.
 */
public class MultipleRadioGroup extends RadioGroup {
    private int checkedId = View.NO_ID;
    /**
     * Set while uncheckOthers runs, so the setChecked calls it makes do not re-enter the listener.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (updating || !isChecked) {
                return;
            }
            updating = true;
            // Example: A sits in one row and B in another; checking B sets checkedId to B's id,
            // then the walk from this group unchecks A.
            checkedId = button.getId();
            uncheckOthers(MultipleRadioGroup.this, button);
            updating = false;
        }
    };

    public MultipleRadioGroup(Context context) {
        super(context);
    }

    public MultipleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        listen(child);
    }

    /**
     * Walks down to every RadioButton under the view; a button that is already checked in the
     * layout becomes the recorded choice.
     */
    private void listen(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(buttonListener);
            if (((RadioButton) view).isChecked()) {
                checkedId = view.getId();
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listen(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * checked is the one button to leave as it is; passing null unchecks every button in the tree.
     */
    private void uncheckOthers(ViewGroup group, View checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public void check(int id) {
        // NO_ID clears the choice: every button is unchecked and the record is reset.
        if (id == View.NO_ID) {
            uncheckOthers(this, null);
            checkedId = View.NO_ID;
            return;
        }
        View button = findViewById(id);
        // Checking the button goes through buttonListener, which unchecks the others and records
        // the id; an id that is not a RadioButton under this group changes nothing.
        if (button instanceof RadioButton) {
            ((RadioButton) button).setChecked(true);
        }
    }

    @Override
    public int getCheckedRadioButtonId() {
        return checkedId;
    }
}
