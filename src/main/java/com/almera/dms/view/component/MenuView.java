/*
 * An image view that paints a title string centered over its image, and optionally a small red dot
 * toward the upper right. The color and text size come from attributes, with defaults, and live in
 * one shared Paint. Each setter updates the field and the paint, then calls invalidate so onDraw
 * repaints.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;

public class MenuView extends AppCompatImageView {

    private String title;
    @ColorInt
    private int color;
    /**
     * Field initializers run after the super constructor but before readAttributes, so this value
     * is the fallback when the size attribute is absent.
     */
    private float textSize = DisplayUtils.dimens.toPx(16);
    private Paint paint;
    private Rect textBounds;

    private boolean showRedPoint;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MenuView);
        title = typedArray.getString(9);
        color = typedArray.getColor(7, getResources().getColor(R.color
                .main_txt_color));
        textSize = typedArray.getDimension(8, textSize);

        typedArray.recycle();

        initPaint();

    }

    private void initPaint() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        textBounds = new Rect();
    }

    public int getColor() {
        return color;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (CommonUtils.isNotEmptyString(title)) {
            // The color is reset on each draw because the red-dot branch leaves the shared paint
            // red.
            paint.setColor(color);
            paint.getTextBounds(title, 0, title.length(), textBounds);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int bottom = getMeasuredHeight() - fontMetricsInt.bottom;
            int top = fontMetricsInt.top;
            // Centers the text box vertically. With height 100, fontMetrics top -20 and bottom 5,
            // bottom is 95 and the baseline is (95 - 20) / 2 + 20 = 57.
            int baseLine = (bottom + top) / 2 - top;

            canvas.drawText(title, getMeasuredWidth() / 2 - textBounds.width() / 2, baseLine, paint);
        }

        if (showRedPoint) {
            // Integer division: with width and height 100, the dot lands at x = 50 + 25 = 75 and y
            // = 50 - 20 = 30.
            float x = (float) (getMeasuredWidth() / 2 + getMeasuredWidth() / 4);
            float y = (float) (getMeasuredHeight() / 2 - getMeasuredWidth() / 5);
            paint.setColor(getResources().getColor(R.color.main_red));
            canvas.drawCircle(x, y, DisplayUtils.dimens.toPx(3), paint);
        }
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }
}
