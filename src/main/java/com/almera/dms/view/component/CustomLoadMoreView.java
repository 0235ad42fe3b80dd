/*
 * Gives the load-more footer its layout and the ids of its loading, failed and end views. All
 * three ids must exist in layout_load_more_view.
 */
package com.almera.dms.view.component;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.almera.dms.R;

/**
 * The list footer while more rows load: loading, failed (tap to retry) and no-more lines.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
