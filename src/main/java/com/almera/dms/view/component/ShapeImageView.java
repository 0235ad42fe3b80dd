/*
 * Draws its drawable clipped to a circle, a rounded rectangle or an oval, then an optional border
 * along that shape. Settings come from the CustomShapeImageView attributes at construction. In one
 * mode onDraw defers to the parent image drawing; in the other it converts the drawable to a
 * bitmap, installs it as a shader on fillPaint and paints the shape with that paint. Both modes
 * finish with drawBorder. The two Paint objects are reused on every draw, so each step sets the
 * paint state it needs.
 */
package com.almera.dms.view.component;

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
import com.almera.dms.utils.CommonUtils;

public class ShapeImageView extends SmartImageView {

    /**
     * image shape (1 circle, 2 rounded rectangle, 3 oval)
     */
    protected int shapeType;
    /**
     * normal shape corner radius
     */
    protected int cornerRadius;
    /**
     * normal shape top-left corner radius
     */
    protected int topLeftRadius;
    /**
     * normal shape top-right corner radius
     */
    protected int topRightRadius;
    /**
     * normal shape bottom-right corner radius
     */
    protected int bottomRightRadius;
    /**
     * normal shape bottom-left corner radius
     */
    protected int bottomLeftRadius;
    /**
     * border width
     */
    protected int borderWidth;
    /**
     * border color
     */
    protected int borderColor;
    /**
     * if true, the image is drawn by super's onDraw() method instead of being clipped
     * to shapeType; the border is still drawn.
     */
    protected boolean useSuperDraw;

    /**
     * Shared by drawBitmapShape and drawFillShape: the shader installed by the first is still set
     * when the second paints the shape.
     */
    private Paint fillPaint;
    private Paint strokePaint;

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * The stroke is centred on its path, so each shape is inset by half the border width to keep
     * the whole stroke inside the view. borderWidth / 2 is integer division, so a 5px border gives
     * a 2px inset. Nothing is drawn when either the width or the colour is 0, so a fully
     * transparent colour also turns the border off.
     */
    private void drawBorder(Canvas canvas) {
        if (borderWidth != 0 && borderColor != 0) {

            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth);
            strokePaint.setColor(borderColor);

            switch (shapeType) {
                case 2:
                    Path path = new Path();
                    RectF rectF = new RectF();
                    rectF.left = (float) (borderWidth / 2);
                    rectF.top = (float) (borderWidth / 2);
                    rectF.right = (float) (this.getWidth() - borderWidth / 2);
                    rectF.bottom = (float) (this.getHeight() - borderWidth / 2);
                    // Path.addRoundRect takes an x and a y radius for each corner, clockwise from
                    // top-left, so each value appears twice.
                    float[] radius = new float[]{(float) topLeftRadius, (float) topLeftRadius, (float) topRightRadius, (float) topRightRadius
                            , (float) bottomRightRadius, (float) bottomRightRadius, (float) bottomLeftRadius, (float) bottomLeftRadius};
                    path.addRoundRect(rectF, radius, Path.Direction.CW);
                    canvas.drawPath(path, strokePaint);
                    break;
                case 1:
                    // The arithmetic is integer before the cast: a 100x80 view with a 4px border
                    // gives (80 - 4) / 2 = 38, centred on the view.
                    float radiusVal = (Math.min(this.getWidth(), this.getHeight()) - this.borderWidth) / 2;
                    canvas.drawCircle((float) this.getWidth() / 2f, (float) this.getHeight() / 2f, radiusVal, strokePaint);
                    break;
                case 3:
                    RectF oval = new RectF();
                    oval.left = (float) (borderWidth / 2);
                    oval.top = (float) (borderWidth / 2);
                    oval.right = (float) (this.getWidth() - borderWidth / 2);
                    oval.bottom = (float) (this.getHeight() - borderWidth / 2);
                    canvas.drawArc(oval, 0, 360, false, strokePaint);
                    break;
            }
        }
    }

    /**
     * Scales the bitmap separately in x and y so it spans the whole view, which stretches it when
     * the aspect ratios differ. Colour 0 has zero alpha, and a paint's alpha modulates its shader,
     * so this drawPaint shows nothing. Its lasting effect is that fillPaint now carries the
     * shader.
     */
    private void drawBitmapShape(Canvas canvas, Bitmap bitmap, float bitmapWidth, float bitmapHeight, float viewWidth, float viewHeight) {

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale((float) (viewWidth / bitmapWidth), (float) (viewHeight / bitmapHeight));

        shader.setLocalMatrix(matrix);
        fillPaint.setColor(0);
        fillPaint.setShader(shader);
        canvas.drawPaint(fillPaint);

    }

    /**
     * Must run after drawBitmapShape. Setting white only restores full alpha; the shape is filled
     * through the bitmap shader left on fillPaint, which is how the image ends up clipped to the
     * shape.
     */
    private void drawFillShape(Canvas canvas, float viewWidth, float viewHeight) {

        RectF rectF = new RectF();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        switch (shapeType) {
            case 2:
                Path path = new Path();
                // Unlike the border path, this rounded rectangle is also inset by the view's
                // padding.
                rectF.left = (float) (getPaddingLeft() + this.borderWidth / 2);
                rectF.top = (float) (getPaddingTop() + this.borderWidth / 2);
                rectF.right = (float) (viewWidth - getPaddingRight() - this.borderWidth / 2);
                rectF.bottom = (float) (viewHeight - getPaddingBottom() - this.borderWidth / 2);
                float[] radius = new float[]{(float) topLeftRadius, (float) topLeftRadius, (float) topRightRadius, (float) topRightRadius
                        , (float) bottomRightRadius, (float) bottomRightRadius, (float) bottomLeftRadius, (float) bottomLeftRadius};
                path.addRoundRect(rectF, radius, Path.Direction.CW);
                canvas.drawPath(path, fillPaint);
                break;
            case 1:
                // The shorter side becomes the diameter of a centred square. A 100x80 view gets an
                // 80px circle offset 10px horizontally, then shrunk by half the border on each
                // side.
                float r = Math.min(viewWidth, viewHeight);
                float left = (float) ((viewWidth - r) / 2f);
                rectF.left = (float) (this.borderWidth / 2) + left;
                float top = (float) ((viewHeight - r) / 2f);
                rectF.top = (float) (this.borderWidth / 2) + top;
                rectF.right = (float) (viewWidth - left - (float) (this.borderWidth / 2));
                rectF.bottom = (float) (viewHeight - top - (float) (this.borderWidth / 2));
                canvas.drawArc(rectF, 0, 360, true, fillPaint);
                break;
            case 3:
                rectF.left = (float) (borderWidth / 2);
                rectF.top = (float) (borderWidth / 2);
                rectF.right = (float) (viewWidth - borderWidth / 2);
                rectF.bottom = (float) (viewHeight - borderWidth / 2);
                canvas.drawArc(rectF, 0, 360, true, fillPaint);
                break;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Attributes are read by index into the styleable array, so these numbers must match the
        // order of entries in CustomShapeImageView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);
        borderColor = typedArray.getColor(0, 0x00000000);
        borderWidth = typedArray.getDimensionPixelSize(1, 0);
        cornerRadius = typedArray.getDimensionPixelSize(7, 0);
        // a corner radius of -1 falls back to cornerRadius
        topLeftRadius = typedArray.getDimensionPixelSize(3, -1);
        if (topLeftRadius == -1) {
            topLeftRadius = cornerRadius;
        }
        topRightRadius = typedArray.getDimensionPixelSize(6, -1);
        if (topRightRadius == -1) {
            topRightRadius = cornerRadius;
        }
        bottomRightRadius = typedArray.getDimensionPixelSize(5, -1);
        if (bottomRightRadius == -1) {
            bottomRightRadius = cornerRadius;
        }
        bottomLeftRadius = typedArray.getDimensionPixelSize(2, -1);
        if (bottomLeftRadius == -1) {
            bottomLeftRadius = cornerRadius;
        }
        // Without a shape attribute, the view draws as a circle.
        shapeType = typedArray.getInt(8, 1);
        useSuperDraw = typedArray.getBoolean(4, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSuperDraw) {
            super.onDraw(canvas);
        } else {

            // When the drawable yields no bitmap, only the border is drawn.
            Bitmap bitmap = CommonUtils.drawableToBitmap(this.getDrawable());
            if (bitmap != null) {
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                float viewHeight = this.getHeight();
                float viewWidth = this.getWidth();

                this.drawBitmapShape(canvas, bitmap, bitmapWidth, bitmapHeight, viewWidth, viewHeight);
                this.drawFillShape(canvas, viewWidth, viewHeight);
            }

        }
        this.drawBorder(canvas);
    }

    /**
     * The new value is read at the next onDraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }


}
