/*
 * Inflates a labeled form row whose value is either an editable field or a read-only text, chosen
 * by an XML attribute, plus an optional required mark and right-hand button. The attributes are
 * read once in the constructor. getString and setText then act on whichever of the two value views
 * is visible, and the other public setters attach listeners to the row's views.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;

public class CreateInputLayout extends RelativeLayout {
    /**
     * Root returned by inflating the layout into this view; ButterKnife binds the fields below
     * from it through CreateInputLayout_ViewBinding.
     */
    View contentView;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.need_logo)
    TextView needLogo;
    @BindView(R.id.right_edit)
    EditText rightEdit;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_lin)
    LinearLayout rightLin;

    /**
     * The only constructor, so the view is built from XML; the bound fields stay null until
     * initAttributes has run.
     */
    public CreateInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 获取输入框布局的属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CreateInput);
        // Attributes are read by raw index into the CreateInput styleable array, so each number
        // must match that array's position. Length 0 and inputType 0 leave the field as laid out,
        // the flags default to true, and the color falls back to the parsed hex.
        int length = ta.getInteger(2, 0);
        int inputType = ta.getInteger(0, 0);
        String leftText = ta.getString(1);
        String hint = ta.getString(6);
        String text = ta.getString(7);
        boolean needLogo = ta.getBoolean(3, true);
        boolean showEdit = ta.getBoolean(5, true);
        boolean rightBtnVisibility = ta.getBoolean(4, true);
        boolean singleLine = ta.getBoolean(8, true);
        final int rightTextColor = ta.getColor(9, Color.parseColor("#2C2C2D"));
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.component_create_input_layout, this);
        // Binding must follow inflation, since the view lookups search contentView.
        ButterKnife.bind(this, contentView);

        this.leftText.setText("" + leftText);
        this.needLogo.setVisibility(needLogo ? View.VISIBLE : View.GONE);
        this.rightEdit.setTextColor(rightTextColor);
        this.rightText.setTextColor(rightTextColor);
        this.rightEdit.setHint(hint);
        this.rightText.setHint(hint);
        this.rightEdit.setText(text);
        // Single-line rows cap both views at one line; otherwise they allow ten.
        if (singleLine) {
            this.rightText.setMaxLines(1);
            this.rightEdit.setMaxLines(1);
        } else {
            this.rightText.setMaxLines(10);
            this.rightEdit.setMaxLines(10);
        }

        // Codes 1 to 4 map to phone, text, number and decimal number; any other value keeps the
        // layout's input type.
        if (inputType > 0) {
            switch (inputType) {
                case 1:
                    this.rightEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 2:
                    this.rightEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 3:
                    this.rightEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4:
                    this.rightEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
            }
        }
        if (!singleLine) {
            this.rightText.setGravity(Gravity.START);
            this.rightEdit.setGravity(Gravity.START);
        }
        // Exactly one of the two value views is visible; getString and setText rely on that to
        // pick their target.
        if (showEdit) {
            this.rightText.setVisibility(View.GONE);
            this.rightEdit.setVisibility(View.VISIBLE);
        } else {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightEdit.setVisibility(View.GONE);
        }
        // The same one-element filter array goes to both views, capping their text at length
        // characters.
        if (length > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(length)};
            this.rightEdit.setFilters(filters);
            this.rightText.setFilters(filters);
        }
        this.rightBtn.setVisibility((rightBtnVisibility) ? View.VISIBLE : View.GONE);
    }

    public String getString() {
        // Returns the visible view's text; if neither view is visible the result is an empty
        // string.
        if (rightEdit != null && rightEdit.getVisibility() == View.VISIBLE) {
            return rightEdit.getText().toString();
        } else if (rightText != null && rightText.getVisibility() == View.VISIBLE) {
            return rightText.getText().toString();
        }
        return "";
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        if (rightLin != null) {
            // The click target is the whole rightLin container, not only the right button.
            rightLin.setOnClickListener(listener);
        }
    }

    public void setRightClickVisibility(int visibility) {
        if (rightBtn != null) {
            rightBtn.setVisibility(visibility);
        }
    }

    public void setText(String string) {
        if (rightEdit != null && rightEdit.getVisibility() == View.VISIBLE) {
            rightEdit.setText(string);
        } else if (rightText != null && rightText.getVisibility() == View.VISIBLE) {
            rightText.setText(string);
        }
    }

    public void setWatcher(TextWatcher textWatcher) {
        if (rightEdit != null) {
            // Watchers are added, not replaced, so each call stacks another one on the edit field.
            rightEdit.addTextChangedListener(textWatcher);
        }
    }

    public void setonFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        if (rightEdit != null) {
            // Unlike setWatcher, this replaces any earlier focus listener.
            rightEdit.setOnFocusChangeListener(onFocusChangeListener);
        }
    }
}
