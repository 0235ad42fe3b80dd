/*
 * A centred loading indicator: a 22dp spinner image with a 50dp CircleView added on top of it.
 * Colour, diameter and stroke come from the LoadingView styleable when the view is built from XML,
 * and the public setters pass new values straight to the circle.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.almera.dms.R;

public class LoadingView extends FrameLayout {

    private final CircleView circle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Dip values become pixels for this screen; at density 3, 22dp is 66 px and 50dp is 150
        // px, truncated by the int casts below.
        float innerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, metrics);
        float outerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

        LayoutParams layoutParams = new LayoutParams((int) innerSize, (int) innerSize);
        layoutParams.gravity = Gravity.CENTER;
        ImageView progressWheel = new ImageView(context);
        progressWheel.setImageResource(R.drawable.spinner_inner);
        addView(progressWheel, layoutParams);
        layoutParams = new LayoutParams((int) outerSize, (int) outerSize);
        layoutParams.gravity = Gravity.CENTER;
        circle = new CircleView(context);
        addView(circle, layoutParams);
        // Without attrs (built in code), no colour, diameter or stroke is pushed to the circle
        // here; the setters must be used.
        if (attrs != null) {
            TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.LoadingView);
            // Index 0 is read as a plain int colour; index 2 is the diameter, defaulting to 50dp,
            // and index 1 is the stroke, defaulting to 2dp.
            int color = a.getInt(0, 0xFFDE0032);
            float outerDiameter = a.getDimension(2,
                    outerSize);
            float width = a.getDimension(1,
                    stroke);

            circle.setColor(color);
            circle.setDiameter(outerDiameter);
            circle.setStrokeWidth(width);
            a.recycle();
        }
    }

    public void setColor(int color) {
        circle.setColor(color);
    }

    public void setDiameter(float diameter) {
        circle.setDiameter(diameter);
    }

    public void setStrokeWidth(float stroke) {
        circle.setStrokeWidth(stroke);
    }
}
