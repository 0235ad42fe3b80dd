/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): the default load-more footer,
 * built in code (a spinner with "loading", a tap-to-retry line, an end line), since the stand-in ships no
 * layout resources.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's SimpleLoadMoreView, whose footer views carry resource ids from its own
 * layout, this stub tags them with ids from View.generateViewId, which match only the views it
 * builds itself.
 */
public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public int getLayoutId() {
        return 0; // createView builds the views
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 40)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(LOADING_ID);
        loading.setGravity(Gravity.CENTER);
        ProgressBar spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.addView(spinner, new LinearLayout.LayoutParams(dp(context, 18), dp(context, 18)));
        TextView loadingText = label(context, "正在加载中...", View.NO_ID);
        loadingText.setPadding(dp(context, 8), 0, 0, 0);
        loading.addView(loadingText);

        root.addView(loading, full());
        root.addView(label(context, "加载失败，请点我重试", FAIL_ID), full());
        root.addView(label(context, "没有更多数据了", END_ID), full());
        return root;
    }

    private static TextView label(Context context, String text, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static FrameLayout.LayoutParams full() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
