/*
 * A labelled row made of a name TextView and a SpanTextView value. Colours and the name text come
 * from the ItemTextView styleable at construction, while the child views are inflated only in
 * onFinishInflate. Setters therefore work only after that call: inflation triggers it for XML, and
 * the one-argument constructor calls it directly.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.util.UrlRouter;

public class ItemTextView extends LinearLayout {

    private TextView nameView;
    private SpanTextView valueView;

    private String nameText;

    private int nameColor;
    private int valueColor;

    public ItemTextView(Context context) {
        this(context, null);
        // made in code, so no inflation finishes: the child views are added here
        onFinishInflate();
    }

    public ItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the name text, 1 the name colour and 2 the value colour; both colours fall
        // back to R.color.text_holder. With null attrs, all of them take their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView);
        nameText = a.getString(0);
        nameColor = a.getColor(1,
                getResources().getColor(R.color.text_holder));
        valueColor = a.getColor(2,
                getResources().getColor(R.color.text_holder));
        a.recycle();
    }

    public void setValueWithGravity(String value, int gravity) {
        valueView.setText(value);
        valueView.setGravity(gravity);
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    /**
     * Adding the children here, after the framework finishes XML inflation, places them after any
     * children declared in XML; the colours read in the constructor are applied now.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_text, this);
        nameView = (TextView) root.findViewById(R.id.item_name);
        nameView.setTextColor(nameColor);
        nameView.setText(nameText);
        valueView = root.findViewById(R.id.item_value);
        valueView.setTextColor(valueColor);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Plain values are left-aligned and vertically centred.
     */
    public void setValue(String value) {
        setValueWithGravity(value, Gravity.LEFT| Gravity.CENTER_VERTICAL);
    }

    /**
     * The number is read with getValue at tap time, so a later setValue changes what gets dialled.
     */
    public void setValueByPhone(String value) {

        valueView.setText(value);
        valueView.setTextColor(getResources().getColor(R.color.return_status));
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.dial(getContext(), getValue());
            }
        });
    }

}
