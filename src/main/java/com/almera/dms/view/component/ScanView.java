/*
 * Draws a scan frame over the image. After the normal image drawing, it paints an 18dp line along
 * each edge from every corner, forming four L-shaped brackets with a 5dp stroke in the scan line
 * colour.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.almera.dms.R;

public class ScanView extends AppCompatImageView {
    private Context context;


    Paint paint;


    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorScanViewLine));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dp(5f));
    }


    /**
     * The cast truncates, so on a 1.5 density screen 5dp becomes 7px and 18dp becomes 27px.
     */
    public int dpToPx(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public int dp(float dpVal) {
        return dpToPx(dpVal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lines lie exactly on the view edges and the stroke is centred on them. About half of
        // the stroke width therefore falls outside the view, and only the inner half shows.
        int width = getWidth();
        int height = getHeight();

        // corner brackets: top-left, bottom-left, top-right, bottom-right
        canvas.drawLine(0, 0, 0, dp(18f), paint);
        canvas.drawLine(0, 0, dp(18f), 0, paint);

        canvas.drawLine(0, height - dp(18f), 0, height, paint);
        canvas.drawLine(0, height, dp(18f), height, paint);

        canvas.drawLine(width - dp(18f), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, dp(18f), paint);

        canvas.drawLine(width, height - dp(18f), width, height, paint);
        canvas.drawLine(width - dp(18f), height, width, height, paint);


    }


}
