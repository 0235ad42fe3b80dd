/*
 * A loading indicator that stacks a centered 22dp cart icon under a centered CircleView in a 50dp
 * box. The 50dp size and 2dp stroke are converted to pixels with the display metrics. When XML
 * attributes are present they override the default red color, the diameter and the stroke, and are
 * pushed into the CircleView. The public setters forward straight to it.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.almera.dms.R;

public class LoadingView extends FrameLayout {

    private final CircleView circleView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // COMPLEX_UNIT_DIP conversion scales by screen density; at density 2.0, 22dp becomes 44
        // pixels and the cast to int truncates any fraction.
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, context.getResources()
                .getDisplayMetrics());
        float containerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources()
                .getDisplayMetrics());
        float thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources()
                .getDisplayMetrics());
        LayoutParams iconLayoutParams = new LayoutParams((int) iconSize, (int) iconSize);
        iconLayoutParams.gravity = Gravity.CENTER;

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_shopping_cart_white_24dp);
        addView(imageView, iconLayoutParams);

        LayoutParams progressLayoutParam = new LayoutParams((int) containerSize, (int) containerSize);
        progressLayoutParam.gravity = Gravity.CENTER;
        circleView = new CircleView(context);
        addView(circleView, progressLayoutParam);
        int color = getResources().getColor(R.color.main_red);
        // The CircleView setters run only inside this branch, so with null attrs the circle keeps
        // its own initial settings. The layout box stays 50dp even when the diameter attribute
        // differs.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            color = typedArray.getInt(0, color);
            containerSize = typedArray.getDimension(1, containerSize);
            thickness = typedArray.getDimension(2, thickness);
            circleView.setColor(color);
            circleView.setDiameter(containerSize);
            circleView.setStrokeWidth(thickness);

            typedArray.recycle();
        }
    }

    public void setColor(@ColorInt int color) {
        circleView.setColor(color);
    }

    public void setDiameter(float diameter) {
        circleView.setDiameter(diameter);
    }

    public void setStrokeWidth(float thickness) {
        circleView.setStrokeWidth(thickness);
    }

}
