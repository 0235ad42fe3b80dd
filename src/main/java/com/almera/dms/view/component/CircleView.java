/*
 * Draws a 270° arc centred in the view, redrawn every 16 ms while the view is shown and turned 10°
 * on each draw. The colour, diameter and stroke width setters each invalidate, so the next frame
 * uses the new value.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;

import com.almera.dms.utils.DisplayUtils;

/**
 * The spinning ring of LoadingView: an arc of the given colour, diameter and stroke width, centred
 * in the view and turning while it is shown.
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 50dp and a 2dp stroke. setDiameter and setStrokeWidth take pixels.
     */
    private float diameter = DisplayUtils.dimens.toPx(50);
    private float startAngle;

    public CircleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtils.dimens.toPx(2));
        paint.setColor(0xFFE53935);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
        invalidate();
    }

    public void setStrokeWidth(float thickness) {
        paint.setStrokeWidth(thickness);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so half its width is taken off each side. Example: a
        // 50px diameter with a 2px stroke gives radius 24, and the outer edge of the stroke lands
        // on the diameter.
        float radius = (diameter - paint.getStrokeWidth()) / 2;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // 10° per frame at about 16 ms a frame is one full turn in 36 frames, about 0.58 s. The
        // modulo keeps the angle between 0 and 350.
        startAngle = (startAngle + 10) % 360;
        // The loop stops once the view is hidden and starts again only when something draws it
        // anew.
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
