/*
 * Draws a blurred shadow behind its children by painting a transparent rectangle with a shadow
 * layer. The shadow colour, blur radius, offsets and the sides that get a shadow are read from
 * attributes once, at construction. On each layout pass, onLayout sizes the shadow rectangle and
 * sets padding so the children sit inside the shadow margin. Because of this, any padding given to
 * the view is replaced.
 */
package com.almera.dms.view.component.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.almera.dms.R;
import com.almera.dms.utils.DisplayUtils;

public class ShadowLayout extends FrameLayout {

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF shadowRect = new RectF();
    //阴影颜色
    private int shadowColor = 0;
    //阴影模糊半径
    private float shadowRadius = 0;
    //偏移x
    private float shadowDx = 0;
    //偏移y
    private float shadowDy = 0;
    //显示阴影的边：左 0x0001，上 0x0010，右 0x0100，下 0x1000
    private int shadowSides = 0x1111;

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(final AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 只能是软件绘制模式，不然阴影不可用
        // ViewGroups skip onDraw by default; without this call the shadow rectangle would never be
        // painted.
        setWillNotDraw(false);

        // 获取自定义参数
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (ta != null) {
            // The numeric indices are positions in the R.styleable.ShadowLayout array, so they
            // must match the order in which those attributes are declared.
            shadowColor = ta.getColor(0, ContextCompat.getColor(getContext(), android.R.color.black));
            shadowRadius = ta.getDimension(3, 0f);
            shadowDx = ta.getDimension(1, 0f);
            shadowDy = ta.getDimension(2, 0f);
            // The default 0x1111 sets all four side bits, so the shadow is shown on every side.
            shadowSides = ta.getInt(5, 0x1111);
            ta.recycle();
        }
        shadowPaint.setAntiAlias(true);
        // A transparent paint leaves only the shadow layer visible, not the rectangle itself.
        shadowPaint.setColor(Color.TRANSPARENT);
        // 这句设置了阴影和偏移量
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so they paint over the rectangle and only the
        // blurred edge shows.
        canvas.drawRect(shadowRect, shadowPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 阴影宽度：模糊半径再加 5dp 余量
        float shadowWidth = shadowRadius + DisplayUtils.Dimens.dpToPx(5);

        float layerLeft = 0;
        float layerTop = 0;
        float layerRight = getWidth();
        float layerBottom = getHeight();


        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        // Example: shadowRadius 10 px and 5 dp = 15 px gives shadowWidth 25; with sides 0x0101
        // (left and right), the padding is 25 on the left and right, and the rectangle spans x 25
        // to width−25 and the full height.
        if ((shadowSides & 0x0001) == 0x0001) {
            paddingLeft += (int) shadowWidth;
            layerLeft = shadowWidth;
        }

        if ((shadowSides & 0x0010) == 0x0010) {
            paddingTop += (int) shadowWidth;
            layerTop = shadowWidth;
        }

        if ((shadowSides & 0x0100) == 0x0100) {
            paddingRight += (int) shadowWidth;
            layerRight = getWidth() - shadowWidth;
        }

        if ((shadowSides & 0x1000) == 0x1000) {
            paddingBottom += (int) shadowWidth;
            layerBottom = getHeight() - shadowWidth;
        }

        // A positive dy moves the shadow down, so the rectangle's bottom is pulled up and the
        // bottom padding grows by the same amount. A negative dy does the opposite. The int cast
        // drops any fraction.
        if (shadowDy != 0) {
            layerBottom -= shadowDy;
            paddingBottom += (int) shadowDy;
        }
        if (shadowDx != 0) {
            layerRight -= shadowDx;
            paddingRight += (int) shadowDx;
        }

        shadowRect.left = layerLeft;
        shadowRect.top = layerTop;
        shadowRect.right = layerRight;
        shadowRect.bottom = layerBottom;

        // Padding changes request a new layout; the next pass computes the same values, so the
        // layout settles.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
