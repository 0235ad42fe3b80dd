/*
 * A TextView that appends styled segments. span(text) returns a SpanBuilder that collects spans,
 * and build() applies every collected span across that segment and appends it after the current
 * text. Earlier text keeps its own styling, so a view can be built up from several independently
 * styled segments.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpanTextView extends AppCompatTextView {
    public interface OnSpanClickListener {
        void onClick4(CharSequence text);
    }

    /**
     * Each span object maps to its Spannable flag. Every add call puts a newly created span, so
     * repeated calls add extra spans rather than replacing one.
     */
    public final class SpanBuilder {
        CharSequence text;
        SpannableStringBuilder spannable;
        private final Map<Object, Integer> spans = new HashMap<>();

        SpanBuilder(CharSequence text) {
            this.text = text;
            this.spannable = new SpannableStringBuilder(text);
        }

        public SpanBuilder setOnClick(final OnSpanClickListener listener) {
            return setClickable(listener, true);
        }

        public SpanBuilder setClickable(final OnSpanClickListener listener, final boolean isUnderLine) {
            return addClickable(listener, isUnderLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * LinkMovementMethod is set on this view immediately, even before build(), and is needed
         * for the clickable span to receive taps. The listener receives the builder's own text,
         * not the whole view text.
         */
        public SpanBuilder addClickable(final OnSpanClickListener listener, final boolean isUnderLine, final int flag) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick4(text);
                    }
                }

                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link underline with the isUnderLine choice; the link
                    // colour set by the superclass stays.
                    ds.setUnderlineText(isUnderLine);
                }
            };
            spans.put(clickableSpan, flag);
            setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }

        public SpanBuilder setStyle(final int style) {
            return addStyle(style, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder addStyle(final int style, int flag) {
            spans.put(new StyleSpan(style), flag);
            return this;
        }

        public SpanBuilder setUnderline() {
            return addUnderline(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder addUnderline(final int flag) {
            spans.put(new UnderlineSpan(), flag);
            return this;
        }

        public SpanBuilder setForegroundColor(int color) {
            return addForegroundColor(color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder addForegroundColor(int color, int flag) {
            spans.put(new ForegroundColorSpan(color), flag);
            return this;
        }

        public SpanBuilder setAbsoluteSize(int size, boolean dip) {
            return addAbsoluteSize(size, dip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder addAbsoluteSize(int size, boolean dip, int flag) {
            spans.put(new AbsoluteSizeSpan(size, dip), flag);
            return this;
        }

        /**
         * Each span covers the segment from 0 to its length, so after appending it styles only
         * this segment. Calling build twice appends the segment twice. Spans are applied in
         * HashMap order, which is unspecified, so stacked spans of the same kind have no defined
         * priority.
         */
        public TextView build() {
            Set<Map.Entry<Object, Integer>> set = spans.entrySet();
            for (Map.Entry<Object, Integer> entry : set) {
                spannable.setSpan(entry.getKey(), 0, spannable.length(), entry.getValue());
            }
            SpanTextView.this.append(spannable);
            return SpanTextView.this;
        }
    }

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creating a builder changes nothing in the view; the text appears only when build() is called
     * on it.
     */
    public SpanBuilder span(CharSequence text) {
        return new SpanTextView.SpanBuilder(text);
    }
}
