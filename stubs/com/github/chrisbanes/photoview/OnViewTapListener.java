// Stand-in for PhotoView 2.x (not served by Maven Central): tap callback of a PhotoView.
package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Told of a single tap on the view, with the tap's position in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
