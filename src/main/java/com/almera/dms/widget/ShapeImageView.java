/*
 * Extends SmartImageView to draw its drawable inside a circle, a rounded rectangle or an oval, and
 * to stroke a border of the same shape. Styled attributes read at construction set the shape, the
 * border, the corner radii and whether normal ImageView drawing is kept. When defaultDraw is
 * false, onDraw turns the drawable into a bitmap, installs it as a shader on fillPaint and then
 * fills the shape with that paint. The border is drawn last in both modes.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.almera.dms.R;
import com.almera.dms.f.JsonUtils;

public class ShapeImageView extends SmartImageView {

    protected int borderColor;
    protected int borderWidth;
    private Paint fillPaint, borderPaint;
    /**
     * 1 is a circle, 2 a rounded rectangle with per-corner radii and 3 an oval filling the view.
     * Any other value draws no fill and no border.
     */
    protected int shape;
    protected int radius;
    protected int radiusTopLeft;
    protected int radiusTopRight;
    protected int radiusBottomRight;
    protected int radiusBottomLeft;
    protected boolean defaultDraw;

    public ShapeImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Indices follow the attribute order of CustomShapeImageView: 0 shape, 1 border width, 2
        // border color, 3 radius, 4 to 7 the corners clockwise from top-left, and 8 defaultDraw.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);

        borderColor = typedArray.getColor(2, 0);
        borderWidth = typedArray.getDimensionPixelSize(1, 0);
        radius = typedArray.getDimensionPixelSize(3, 0);
        // -1 marks an unset corner, which then falls back to radius. For example, radius 8px with
        // only the top-left corner set to 0 gives corners 0, 8, 8, 8.
        radiusTopLeft = typedArray.getDimensionPixelSize(4, -1);
        if (radiusTopLeft == -1) {
            radiusTopLeft = radius;
        }
        radiusTopRight = typedArray.getDimensionPixelSize(5, -1);
        if (radiusTopRight == -1) {
            radiusTopRight = radius;
        }
        radiusBottomRight = typedArray.getDimensionPixelSize(6, -1);
        if (radiusBottomRight == -1) {
            radiusBottomRight = radius;
        }
        radiusBottomLeft = typedArray.getDimensionPixelSize(7, -1);
        if (radiusBottomLeft == -1) {
            radiusBottomLeft = radius;
        }
        // Shape defaults to 1 (circle) and defaultDraw to true. With no attributes, the view draws
        // like a plain image and, since border width and color default to 0, has no border.
        shape = typedArray.getInt(0, 1);
        defaultDraw = typedArray.getBoolean(8, true);

        typedArray.recycle();
    }

    private void drawBorder(Canvas canvas) {
        // The stroke is centered on the path, so each shape is inset by half the border width. The
        // halving uses integer division; for example, a 5px border gives a 2px inset.
        if (borderWidth != 0 && borderColor != 0) {
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            switch (shape) {
                case 1:
                    // The radius uses the shorter side. For example, a 100x80 view with a 4px
                    // border gives (80-4)/2 = 38, centered at 50,40.
                    float borderRadius = (Math.min(getWidth(), getHeight()) - borderWidth) / 2;
                    canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, borderRadius, borderPaint);
                    break;
                case 2:
                    Path rectPath = new Path();
                    RectF rectF = new RectF();
                    rectF.left = borderWidth / 2;// 左上角x
                    rectF.top = borderWidth / 2;// 左上角y
                    rectF.right = getWidth() - borderWidth / 2;// 右下角x
                    rectF.bottom = getHeight() - borderWidth / 2;// 右下角y
                    rectPath.addRoundRect(rectF, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
                    canvas.drawPath(rectPath, borderPaint);
                    break;
                case 3:
                    RectF arcRectF = new RectF();
                    arcRectF.left = borderWidth / 2;// 左上角x
                    arcRectF.top = borderWidth / 2;// 左上角y
                    arcRectF.right = getWidth() - borderWidth / 2;// 右下角x
                    arcRectF.bottom = getHeight() - borderWidth / 2;// 右下角y
                    canvas.drawArc(arcRectF, 0, 360, false, borderPaint);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * fillPaint still carries the bitmap shader set by drawBitmap, so the shape shows the image
     * rather than plain white; with a shader present, only the color's alpha applies. This method
     * must therefore run after drawBitmap.
     */
    private void drawFill(Canvas canvas, float width, float height) {
        RectF rectF = new RectF();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        switch (shape) {
            case 1:
                // The circle sits in the centered square of side min(width, height). For example,
                // a 100x80 view with no border gives the rectangle 10,0 to 90,80.
                float smallSquare = Math.min(width, height);
                rectF.left = (width - smallSquare) / 2 + borderWidth / 2;
                rectF.top = (height - smallSquare) / 2 + borderWidth / 2;
                rectF.right = width - (width - smallSquare) / 2 - borderWidth / 2;
                rectF.bottom = height - (height - smallSquare) / 2 - borderWidth / 2;
                canvas.drawArc(rectF, 0, 360, true, fillPaint);
                break;
            case 2:
                Path circle = new Path();
                rectF.left = borderWidth / 2;// 左上角x
                rectF.top = borderWidth / 2;// 左上角y
                rectF.right = width - borderWidth / 2;// 右下角x
                rectF.bottom = height - borderWidth / 2;// 右下角y
                circle.addRoundRect(rectF, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
                canvas.drawPath(circle, fillPaint);
                break;
            case 3:
                rectF.left = borderWidth / 2;// 左上角x
                rectF.top = borderWidth / 2;// 左上角y
                rectF.right = width - borderWidth / 2;// 右下角x
                rectF.bottom = height - borderWidth / 2;// 右下角y
                canvas.drawArc(rectF, 0, 360, true, fillPaint);
                break;
            default:
                break;
        }
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, float bW, float bH, float width, float height) {
        Shader mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The scale stretches the bitmap to the view size without keeping its aspect ratio. For
        // example, a 200x100 bitmap in a 100x100 view scales by 0.5 and 1.
        matrix.setScale(width / bW, height / bH);
        mShader.setLocalMatrix(matrix);
        // A transparent color gives the paint zero alpha, so drawPaint leaves nothing visible. The
        // shaped drawing happens in drawFill.
        fillPaint.setColor(Color.TRANSPARENT);
        fillPaint.setShader(mShader);
        canvas.drawPaint(fillPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With defaultDraw true, the ImageView draws normally and only the border is added.
        // Otherwise super.onDraw is skipped, and only the border is drawn when the drawable yields
        // no bitmap.
        if (defaultDraw) {
            super.onDraw(canvas);
        } else {
            Bitmap bitmap = JsonUtils.drawableToBitmap(getDrawable());
            if (bitmap != null) {
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                float width = getWidth();
                float height = getHeight();
                // draw drawable
                drawBitmap(canvas, bitmap, bitmapWidth, bitmapHeight, width, height);
                // draw fill
                drawFill(canvas, width, height);
            }
        }
        // draw border
        drawBorder(canvas);
    }


    /**
     * Both setters only store the value and do not call invalidate, so a change shows on the next
     * redraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

}
