/*
 * Image view that can also paint a centered text title and a small dot on top of its image. The
 * title, its color and its size come from layout attributes or from the setters; each setter
 * stores the value, updates the shared Paint where it applies and calls invalidate so onDraw
 * repaints. onDraw lets the image draw first, then the title, then the dot, all with one Paint.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.almera.dms.R;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;

public class MenuView extends AppCompatImageView {
    @ColorInt
    private int color;
    private String title;
    private float textSize = DensityUtils.dp2px(16);
    /**
     * Reused by every onDraw, so measuring the title allocates nothing per frame.
     */
    private Rect textBounds; //用来获取文字的边界
    private Paint paint;
    private boolean showRedPoint;


    public MenuView(Context context) {
        super(context);
        initPaint();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        textBounds = new Rect();
    }

    private void readAttributes(AttributeSet attrs) {
        // Styleable values are read by position: the color falls back to main_black and the size
        // to the dp default above. recycle must follow the reads, and initPaint runs after them so
        // the paint picks up the values just read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MenuView);
        title = typedArray.getString(9);
        color = typedArray.getColor(10, getResources().getColor(R.color.main_black));
        textSize = typedArray.getDimension(11, textSize);
        typedArray.recycle();
        initPaint();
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

        if(StringUtils.isNotEmpty(title)){
            // Reset on each draw because the dot step below leaves the shared paint in the dot
            // color.
            paint.setColor(color);
            paint.getTextBounds(title, 0, title.length(), textBounds);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();  //获取fontMetrics
            // Centers the font box vertically: with height 100, top -20 and bottom 5, (100 - 5 -
            // 20) / 2 = 37 in integer math, and 37 + 20 gives a baseline of 57.
            int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;  //计算baseLine绘制的起点Y轴坐标
            canvas.drawText(title, getMeasuredWidth() / 2 - textBounds.width() / 2, baseline, paint);
        }

        if(showRedPoint){
            // The dot sits right of and above center: a 100 by 100 view gives x = 50 + 25 = 75 and
            // y = 50 - 20 = 30, with a 3dp radius.
            int x = getMeasuredWidth()/2 + getMeasuredWidth() / 4;
            int y = getMeasuredHeight()/2 - getMeasuredWidth()/5;
            paint.setColor(getResources().getColor(R.color.main));
            canvas.drawCircle(x,y,DensityUtils.dp2px(3), paint);
        }

    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
        invalidate();
    }

    public void setShowRedPoint(boolean showRedPoint){
        this.showRedPoint = showRedPoint;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }
}
