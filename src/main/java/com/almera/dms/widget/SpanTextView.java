/*
 * A TextView that appends styled segments. span(text) returns a SpanBuilder that collects color,
 * size and style spans. apply() then sets every span over the whole segment and appends it after
 * the current text. Callers set any plain prefix with setText first.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class SpanTextView extends TextView {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpanBuilder span(CharSequence text) {
        return new SpanBuilder(text);
    }

    public final class SpanBuilder {

        SpannableStringBuilder spannable;
        CharSequence text;
        /**
         * Keyed by the span object itself, so each call adds a new span, even for a repeated
         * color. The value holds that span's flags.
         */
        private final Map<Object, Integer> spans = new HashMap<>();

        SpanBuilder(CharSequence source) {
            this.text = source;
            spannable = new SpannableStringBuilder(source);
        }

        public TextView apply() {
            for (Map.Entry<Object, Integer> entry : spans.entrySet()) {
                // Each span covers the segment from 0 to its length. An empty segment under the
                // default EXCLUSIVE_EXCLUSIVE flags forms a zero-length span, which
                // SpannableStringBuilder rejects with an exception.
                spannable.setSpan(entry.getKey(), 0, spannable.length(), entry.getValue());
            }
            // append keeps the earlier text, so repeated apply calls accumulate until setText
            // resets the view.
            SpanTextView.this.append(spannable);
            return SpanTextView.this;
        }

        public SpanBuilder color(int color) {
            return colorWithFlags(color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder colorWithFlags(int color, int flags) {
            spans.put(new ForegroundColorSpan(color), flags);
            return this;
        }

        public SpanBuilder size(int size, boolean dip) {
            return sizeWithFlags(size, dip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder sizeWithFlags(int size, boolean dip, int flags) {
            // The dip flag tells AbsoluteSizeSpan whether size is in dp rather than pixels.
            spans.put(new AbsoluteSizeSpan(size, dip), flags);
            return this;
        }

        public SpanBuilder bold(int fontStyle) {
            return boldWithFlags(fontStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder boldWithFlags(int fontStyle, int flags) {
            spans.put(new StyleSpan(fontStyle), flags);
            return this;
        }

    }
}
