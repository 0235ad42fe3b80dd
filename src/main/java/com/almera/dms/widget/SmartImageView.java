/*
 * An AppCompatImageView that loads an image from a URL through a request chain in the Glide
 * package. default_bg stands in for an empty URL and serves as both the placeholder and the error
 * image.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.almera.dms.R;

public class SmartImageView extends AppCompatImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void loadImage(String url, @DrawableRes int placeId, @DrawableRes int errorId) {
        // A null or empty URL sets default_bg directly and leaves the scale type unchanged.
        // Otherwise, a zero resource id falls back to default_bg, and the scale type becomes
        // FIT_XY, stretching the image to the view's bounds.
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.default_bg);
        } else {
            if (placeId == 0) {
                placeId = R.drawable.default_bg;
            }
            if (errorId == 0) {
                errorId = R.drawable.default_bg;
            }

            setScaleType(ImageView.ScaleType.FIT_XY);
            // The request starts from the application context and is skipped when getContext() is
            // null.
            if (getContext() != null) {
                g_2.b(getContext().getApplicationContext())
                        .a(url)
                        .b()
                        .a(errorId)
                        .b(placeId)
                        .c()
                        .a(this);
            }
        }
    }

    public void setImageUrl(String imageUrl) {
        // Passes 0 for both ids, so the placeholder and error image are always default_bg.
        loadImage(imageUrl, 0, 0);
    }

}
