/*
 * A single-line, centred pager tab title that switches between normal and selected colour, size
 * and typeface when the indicator reports selection changes. It also reports where its drawn text
 * sits, so the indicator can fit to the text rather than to the whole view. onSelected and
 * onDeselected apply whatever the fields hold at that moment, so a setter only takes effect on the
 * next selection callback. Horizontal bounds come from the widest line's measured width; vertical
 * bounds come from the paint's font metrics.
 */
package com.almera.dms.view.component.magicindicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Colour and size fields start at zero, so both sizes must be set before the first callback,
     * or the text is drawn at size 0.
     */
    protected int normalColor;
    protected int selectedColor;
    protected Typeface selectedTypeface;
    protected int normalTextSize;
    protected int selectedTextSize;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Always resets the typeface to Typeface.DEFAULT, so the selectedTypeface set in onSelected does
        // not carry over.
        setTextColor(normalColor);
        // TextView.setTextSize(float) reads this int in scaled pixels.
        setTextSize(normalTextSize);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // nothing
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(selectedTextSize);
        // With no selectedTypeface the current typeface is kept, so onSelected only restyles colour and
        // size.
        if (selectedTypeface != null) {
            setTypeface(selectedTypeface);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // nothing
    }

    @Override
    public int getContentBottom() {
        // Vertical bounds centre the font's full top-to-bottom height on the view; for a view 100
        // high with metrics top -30 and bottom 8, the height is 38 and this returns 50 + 19 = 69.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + height / 2.0f);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String txt = "";
        // For multi-line text, the line with the most characters is measured, not the widest in
        // pixels; ties keep the earlier line because the comparison is strict.
        if (getText().toString().contains("\n")) {
            String[] split = getText().toString().split("\\n");
            for (String s : split) {
                if (s.length() > txt.length()) {
                    txt = s;
                }
            }
        } else {
            txt = getText().toString();
        }
        getPaint().getTextBounds(txt, 0, txt.length(), bound);
        int width = bound.width();
        // The result is in the parent's coordinates via getLeft(); for left 200, view width 120
        // and text width 50 it is 200 + 60 - 25 = 235.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String txt = "";
        if (getText().toString().contains("\n")) {
            String[] split = getText().toString().split("\\n");
            for (String s : split) {
                if (s.length() > txt.length()) {
                    txt = s;
                }
            }
        } else {
            txt = getText().toString();
        }
        getPaint().getTextBounds(txt, 0, txt.length(), bound);
        int width = bound.width();
        // Mirrors getContentLeft, so the example there gives 200 + 60 + 25 = 285.
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;

        // Unlike the horizontal bounds, this is relative to the view's own top; the example in
        // getContentBottom gives 50 - 19 = 31.
        return (int) (getHeight() / 2 - height / 2.0f);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }


    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setSelectedTypeface(Typeface selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }
}
