/*
 * A labelled form row that can show a title plus either a read-only value or an editable text
 * field. It also has an optional extra slot. The XML attributes are read once, then applied to the
 * inflated child views. After construction, callers switch the row into display mode with the
 * setTitleAnd… or setItemValue methods, or into input mode with the setInputItem… family. The
 * required flag is shared state: both construction and setInputItemWithRequired set it, and
 * markRequired reads it to add the red asterisk to the title.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;

public class ItemView extends LinearLayout {

    TextView valueView;
    SpanTextView titleView;
    EditText inputView;
    private String inputText;
    private String title;
    private String hint;
    private String layoutMode;
    private int inputTextColor;
    private int inputHintColor;
    private int titleColor;
    private boolean showExtra;
    private boolean required;
    private int maxLength;
    private int inputType;
    private FrameLayout extraContainer;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Reads attributes by position in R.styleable.ItemView. For the colors, max length and input
     * type, -1 means "not set", and initViews skips any value still at -1. A color attribute of
     * opaque white (0xFFFFFFFF) is the int -1, so it is treated as unset too. String attributes
     * that are absent come back null.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        inputTextColor = typedArray.getColor(3, -1);
        inputHintColor = typedArray.getColor(1, -1);
        titleColor = typedArray.getColor(8, -1);
        maxLength = typedArray.getInt(4, -1);
        inputType = typedArray.getInt(6, -1);
        title = typedArray.getString(7);
        hint = typedArray.getString(0);
        inputText = typedArray.getString(2);
        required = typedArray.getBoolean(9, false);
        showExtra = typedArray.getBoolean(10, false);
        layoutMode = typedArray.getString(11);
        // The TypedArray must be recycled once, after the last read; no value may be read from it
        // afterwards.
        typedArray.recycle();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly under this
        // LinearLayout, which is why the findViewById calls on the returned view find them.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_input, this);
        titleView = parent.findViewById(R.id.text_item_title);
        valueView = parent.findViewById(R.id.text_item_value);
        inputView = parent.findViewById(R.id.edit_value);
        extraContainer = parent.findViewById(R.id.content_extra);
        ImageView extra = parent.findViewById(R.id.image_extra);

        // The constant comes first, so a missing layoutMode (null) simply skips this block. In
        // large-input mode the title, value and extra slot are pinned to the top with a toPx(16)
        // top margin, and the input text starts at the top for multi-line entry.
        if ("largeInput".equals(layoutMode)) {
            setViewsToTop(titleView);
            setViewsToTop(valueView);
            setViewsToTop(extraContainer);
            inputView.setGravity(Gravity.TOP);
        }

        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        if (inputTextColor != -1) {
            inputView.setTextColor(inputTextColor);
        }

        if (inputHintColor != -1) {
            inputView.setHintTextColor(inputHintColor);
        }

        // This replaces any filters declared in the layout; for example, maxLength 11 stops input
        // at 11 characters.
        if (-1 != maxLength) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (-1 != inputType) {
            inputView.setInputType(inputType);
        }

        // Absent text or hint attributes are null here, which TextView treats as empty.
        inputView.setText(inputText);
        inputView.setHint(hint);

        titleView.setText(title);

        markRequired();

        if (showExtra) {
            extraContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only when required is true; it never removes a marker, so clearing the flag later
     * leaves any asterisk already added.
     */
    private void markRequired() {
        if (required) {
            SpanTextView.SpanBuilder span = this.titleView.span("*");
            span.setForegroundColor(getResources().getColor(R.color.red));
            span.build();
        }
    }

    /**
     * Edits the view's existing MarginLayoutParams object in place; the cast throws if the view's
     * parent gives it params of another type.
     */
    private void setViewsToTop(View view) {
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.topMargin = DisplayUtils.dimens.toPx(16);
    }
    
    /**
     * Display mode for values that may wrap: the title is top-aligned and both views get top
     * padding so the first lines sit level.
     */
    public void setTitleAndValue(String title, String value) {
        this.valueView.setVisibility(VISIBLE);
        this.titleView.setText(title);
        this.valueView.setText(value);
        this.titleView.setGravity(Gravity.TOP);
        this.titleView.setPadding(DisplayUtils.dimens.toPx(20), DisplayUtils.dimens.toPx(17), 0, 0);
        this.valueView.setPadding(DisplayUtils.dimens.toPx(10), DisplayUtils.dimens.toPx(17), DisplayUtils
                .dimens.toPx(20),
                DisplayUtils.dimens.toPx(17));
    }

    public void setInputItemFromRes(@StringRes int title, String value, int inputType) {
        setInputItem(getContext().getString(title), value, inputType);
    }

    public void setDecimalInputItem(String title, String value) {
        // Number class plus the decimal flag lets the keyboard and field accept values such as
        // "3.75" but not letters or a minus sign.
        setInputItem(title, value, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputItem(String title, String value, int inputType) {
        setInputItemWithRequired(title, value, inputType, false);
    }

    /**
     * Every input-mode setter ends up here. The field is forced to one line with a trailing
     * ellipsis, and the required flag is overwritten before markRequired runs.
     */
    public void setInputItemWithRequired(String title, String value, int inputType, boolean required) {
        this.inputView.setVisibility(VISIBLE);
        this.titleView.setText(title);
        this.inputView.setText(value);
        this.inputView.setInputType(inputType);
        this.inputView.setMaxLines(1);
        this.inputView.setEllipsize(TextUtils.TruncateAt.END);

        // The selection is set after setText because the index must fit the new text; for the
        // value "12.5" the caret goes to 4, the end.
        if (CommonUtils.isNotEmptyString(value)) {
            this.inputView.setSelection(value.length());
        }

        this.required = required;
        markRequired();
    }

    /**
     * Returns the live text of the field, an empty string when nothing is typed.
     */
    public String getInput() {
        return this.inputView.getText().toString();
    }

    public EditText getItemInput() {
        return this.inputView;
    }

    public void setRequiredInputItemFromRes(@StringRes int title, String value, int inputType) {
        setInputItemWithRequired(getContext().getString(title), value, inputType, true);
    }

    public void setRequiredInputItem(String title, String value, int inputType) {
        setInputItemWithRequired(title, value, inputType, true);
    }

    public void setTitleAndSingleLineValue(String title, String value) {
        this.valueView.setVisibility(VISIBLE);
        this.titleView.setText(title);
        this.valueView.setText(value);
        this.valueView.setPadding(DisplayUtils.dimens.toPx(20), 0, DisplayUtils
                .dimens.toPx(20), 0);
        setValueSingleLine();
    }

    public void setValueSingleLine() {
        this.valueView.setMaxLines(1);
        this.valueView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Enables or disables the row and each child view; the input's text color is set to the
     * color_999 resource on every call, whether enabling or disabling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.inputView.setEnabled(enabled);
        this.inputView.setTextColor(getResources().getColor(R.color.color_999));
        this.titleView.setEnabled(enabled);
        this.valueView.setEnabled(enabled);
    }

    public void setInput(String text) {
        this.inputView.setText(text);
    }

    /**
     * The color is kept in the field as well as applied, so the field matches what the input
     * shows.
     */
    public void setInputHintColor(@ColorInt int inputHintColor) {
        this.inputHintColor = inputHintColor;
        this.inputView.setHintTextColor(inputHintColor);
    }

    public void setInputTextColor(@ColorInt int inputTextColor) {
        this.inputTextColor = inputTextColor;
        this.inputView.setTextColor(inputTextColor);
    }

    /**
     * Only "normal", "bold" and "italic" change the typeface; any other value, including null,
     * leaves the current one in place.
     */
    public void setInputTextStyle(String style) {
        if ("normal".equals(style)) {
            this.inputView.setTypeface(Typeface.DEFAULT);
        } else if ("bold".equals(style)) {
            this.inputView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("italic".equals(style)) {
            this.inputView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
    }

    /**
     * Replaces the whole filter array, including any length filter set from the attribute or
     * setItemInputMaxLength.
     */
    public void setItemInputFilter(InputFilter[] filters) {
        this.inputView.setFilters(filters);
    }

    public void setItemInputHint(String hint) {
        this.inputView.setHint(hint);
    }

    /**
     * Replaces every existing filter, such as those given to setItemInputFilter, with a single
     * length cap.
     */
    public void setItemInputMaxLength(int length) {
        this.inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Shows a single-line value with horizontal padding only and leaves the title text untouched.
     */
    public void setItemValue(String value) {
        this.valueView.setVisibility(VISIBLE);
        this.valueView.setText(value);
        this.valueView.setPadding(DisplayUtils.dimens.toPx(20), 0, DisplayUtils.dimens.toPx(20),
                0);
        setValueSingleLine();
    }
}
