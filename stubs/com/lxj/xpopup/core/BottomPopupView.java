// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Its layout sits at the bottom of the window, at most getMaxHeight() high when that is set. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContentView(View content) {
        int max = getMaxHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                max > 0 ? max : FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // This stub has no drag-to-dismiss, unlike XPopup's bottom popup, which can be dragged
        // down to close.
        addView(content, params);
    }
}
