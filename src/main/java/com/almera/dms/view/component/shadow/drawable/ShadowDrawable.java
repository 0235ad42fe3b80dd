/*
 * A Drawable that paints a filled rounded rectangle or circle with a drop shadow. It is configured
 * through the nested Builder and attached to a view by applyShadow. setBounds insets the painted
 * area by the shadow radius and shifts it against the offset, so the blur and offset still fit
 * inside the drawable's bounds. draw paints the shape twice: first with a transparent paint that
 * carries the shadow layer, then with the fill paint, either a solid colour or a horizontal
 * gradient.
 */
package com.almera.dms.view.component.shadow.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    private Paint shadowPaint;
    private int shape;
    private int[] colors;
    private int cornerRadius;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private Paint fillPaint;
    private RectF bounds;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = offsetX;
        this.shadowDy = offsetY;

        this.shadowPaint = new Paint();
        // 透明色，只绘制阴影
        this.shadowPaint.setColor(0x00000000);
        this.shadowPaint.setAntiAlias(true);
        // 添加阴影，第一个参数为阴影的大小（范围在大于等于0的值），第二、第三个参数为阴影的偏移，第四个参数为阴影颜色
        this.shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
    }

    /**
     * Takes a single colour int, so a drawable made here always has a one-colour solid fill.
     */
    public static void applyShadow(View view, int shape, int colors, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable.Builder sdBuilder = new ShadowDrawable.Builder();
        sdBuilder.setShape(shape);
        sdBuilder.setColors(colors);
        sdBuilder.setCornerRadius(cornerRadius);
        sdBuilder.setShadowColor(shadowColor);
        sdBuilder.setShadowRadius(shadowRadius);
        sdBuilder.setOffsetX(offsetX);
        sdBuilder.setOffsetY(offsetY);
        ShadowDrawable drawable = sdBuilder.build();
        // 关闭硬件加速
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // As the view's background, the drawable gets the view's size through setBounds, which
        // computes the inset drawing area.
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // One colour sets a solid fill; more than one builds a gradient from the left edge to the
        // right edge, with the same y at both ends.
        if (colors != null) {
            if (colors.length == 1) {
                this.fillPaint.setColor(colors[0]);
            } else {
                LinearGradient linearGradient = new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,
                        colors,
                        null,
                        Shader.TileMode.CLAMP);
                this.fillPaint.setShader(linearGradient);
            }
        }
        // Shape 1 draws a rounded rectangle; any other value draws a circle.
        if (shape == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.fillPaint);
        } else {
            // 形状为圆时，cornerRadius无用
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, this.shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, this.fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter below apply only to the shadow paint; the fill is
        // unaffected.
        this.shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,200,100 with shadowRadius 18, dx 0 and dy 4 give 18,14,182,78, so
        // the blur reaches the edges and the shadow shifted down by 4 ends at 78+4+18 = 100. draw
        // needs this to have run first, since it is the only place bounds is created.
        bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy, right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults: rounded rectangle, corner radius 12, shadow radius 18, no offset, a
     * semi-transparent black shadow and a transparent fill.
     */
    public static class Builder {
        private int[] colors;
        private int offsetX = 0;
        private int offsetY = 0;
        private int shape = 1;
        private int cornerRadius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;

        public Builder() {
            this.offsetX = 0;
            this.offsetY = 0;
            // A one-element array; setColors writes into it, and build passes this same array to
            // the drawable.
            this.colors = new int[]{0x00000000};
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        public ShadowDrawable.Builder setColors(int color) {
            // Only index 0 is replaced, so the fill stays a single colour. Because the built
            // drawable holds the same array, calling this after build also changes that drawable's
            // fill.
            this.colors[0] = color;
            return this;
        }

        public ShadowDrawable.Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ShadowDrawable.Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ShadowDrawable.Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowDrawable.Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowDrawable.Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShadowDrawable.Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }
}
