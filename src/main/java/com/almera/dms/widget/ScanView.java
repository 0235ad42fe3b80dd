/*
 * An ImageView that draws its image normally and then overlays eight short lines in the main
 * color. Together the lines form a right-angle bracket at each corner of the view.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.almera.dms.R;

public class ScanView extends ImageView {
    private Context context;
    Paint paint;

    public ScanView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.main));
        paint.setAntiAlias(true);
        // The stroke is 5dp converted to whole pixels; for example, at density 1.5 it becomes 7,
        // because the conversion truncates.
        paint.setStrokeWidth(dp(5));
    }

    public int dpToPx(float dp) {
        // Applies the display density through TypedValue and casts to int, which drops any
        // fraction; for example, 18dp at density 2.75 is 49.5 and becomes 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int dp(float dp) {
        return dpToPx(dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super.onDraw puts the brackets over the image. Each corner gets one
        // vertical and one horizontal 18dp line from the corner point. The lines use the current
        // width and height, so the frame follows any resize.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // top_left vertical
        canvas.drawLine(0, 0, 0, dp(18), paint);
        // top_left horizental
        canvas.drawLine(0, 0, dp(18), 0, paint);
        // bottom_left vertical
        canvas.drawLine(0, height - dp(18), 0, height, paint);
        // bottom_left hor
        canvas.drawLine(0, height, dp(18), height, paint);
        // top_right hor
        canvas.drawLine(width - dp(18), 0, width, 0, paint);
        // top_right vertical
        canvas.drawLine(width, 0, width, dp(18), paint);
        // bottom_right vertical
        canvas.drawLine(width, height - dp(18), width, height, paint);
        // bottom_right hor
        canvas.drawLine(width - dp(18), height, width, height, paint);
    }
}
