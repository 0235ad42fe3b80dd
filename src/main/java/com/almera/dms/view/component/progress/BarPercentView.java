/*
 * A horizontal bar that draws a full-size rounded background track and a fixed-width rounded thumb
 * that slides along it by a percentage. setPercentage stores a fraction and requests a redraw,
 * onDraw positions the thumb from that fraction, and onSizeChanged rebuilds the gradient used when
 * gradient fill is enabled. Colour and gradient setters only show at the next redraw or size
 * change.
 */
package com.almera.dms.view.component.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.almera.dms.R;

public class BarPercentView extends View {

    private Paint paint;
    private float percentage;
    private int bgColor;
    private int progressColor;
    private boolean gradientEnabled;
    private int startColor;
    private int endColor;
    private int cornerRadius;
    private float thumbWidth;
    private RectF backRect;
    private RectF frontRect;
    private LinearGradient gradient;

    public BarPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the styleable array, so each number must match the
        // declared attribute order; the corner radius is read as a plain int and the thumb width
        // as a dimension in pixels.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = arr.getColor(0, Color.parseColor("#F2F2F2"));
        progressColor = arr.getColor(3, Color.parseColor("#DADADA"));
        gradientEnabled = arr.getBoolean(2, false);
        startColor = arr.getColor(5, Color.parseColor("#3A3D4E"));
        endColor = arr.getColor(1, Color.parseColor("#475B80"));
        cornerRadius = arr.getInt(4, 15);
        thumbWidth = arr.getDimension(6, 50);
        arr.recycle();
        init();
    }

    /**
     * Reads no styled attributes, so colours, corner radius and thumb width stay zero unless set.
     */
    public BarPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bounds set here are placeholders; onDraw sets every edge it uses before drawing.
        backRect = new RectF(0, 0, 0, getMeasuredHeight());
        frontRect = new RectF(0, 0, 0, getMeasuredHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is shared with the thumb, so the previous frame's gradient shader must be
        // cleared before the background is drawn in solid colour.
        paint.setShader(null);
        paint.setColor(bgColor);
        // background track
        int progressMaxWidth = getMeasuredWidth();
        int progressHeight = getMeasuredHeight();

        backRect.set(0, 0, progressMaxWidth, progressHeight);
        canvas.drawRoundRect(backRect, cornerRadius, cornerRadius, paint);

        // progress thumb; falls back to 30% of the width when it would not fit
        float finishThumbWidth = thumbWidth >= progressMaxWidth ? (float) (progressMaxWidth * 0.3) : thumbWidth;
        // The thumb's left edge travels from 0 to width minus thumb width; for width 400, thumb 50
        // and fraction 0.5 it spans 175 to 225.
        frontRect.left = (progressMaxWidth - finishThumbWidth) * percentage;
        frontRect.right = frontRect.left + finishThumbWidth;
        frontRect.bottom = progressHeight;

        if (gradientEnabled) {
            paint.setShader(gradient);
        } else {
            paint.setColor(progressColor);
        }

        // A thumb ending before the corner radius is widened to radius + 10 so its rounded ends
        // still draw; with radius 15 and a 10-wide thumb at 0, right becomes 25.
        if (percentage > 0 && frontRect.right < cornerRadius) {
            frontRect.right = cornerRadius + 10;
        }
        canvas.drawRoundRect(frontRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient captures startColor and endColor as they are now, so later setStartColor or
        // setEndColor calls only show after the next size change.
        gradient = new LinearGradient(0, 0, getWidth(), getMeasuredHeight(), startColor, endColor,
                Shader.TileMode.CLAMP);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public void setPercentage(float percentage) {
        // Input is on a 0–100 scale; 40 becomes 0.4, and anything at or above 100 (for example
        // 250) is held at 1.
        float progress = percentage / 100;
        if (progress >= 1) {
            this.percentage = 1;
        } else {
            this.percentage = progress;
        }
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
