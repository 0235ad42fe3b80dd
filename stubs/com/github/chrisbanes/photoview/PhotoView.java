// Stand-in for PhotoView 2.x (not served by Maven Central): an image view for viewing a picture.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted to the view. A tap (click) is reported to the OnViewTapListener at the view's centre;
 * pinch zoom is not stood in.
 */
public class PhotoView extends AppCompatImageView {
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // A later setOnClickListener call replaces this listener, so the view-tap listener stops
        // firing. In PhotoView, a tap reaches both listeners.
        setOnClickListener(v -> {
            if (viewTapListener != null) {
                viewTapListener.onViewTap(this, getWidth() / 2f, getHeight() / 2f);
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }
}
