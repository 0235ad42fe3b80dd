/*
 * Screen shell with four state views (content, loading, empty and error), of which showOnlyView
 * keeps one visible. BaseActivity.onCreate inflates the shell and calls initViews. initViews finds
 * the state views, inflates the subclass content into the content container, adds the optional
 * title bar, wires the retry button and finally calls initContentViews. Retry shows the loading
 * state and reruns onActivityResultOk, the same hook an OK activity result triggers.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.almera.dms.R;

public abstract class BaseLoadingActivity extends BaseActivity {
    View loadingView;
    @LayoutRes
    public abstract int getContentLayoutId();

    @LayoutRes
    protected abstract int getExtraLayoutId();

    protected abstract void initContentViews();

    protected abstract void onLoadingLayoutReady();

    ViewGroup contentContainer;
    View emptyView;
    View errorView;
    private View contentView;
    private View[] stateViews;

    private void initLoadingLayout(LayoutInflater inflater) {
        FrameLayout titleBarContainer = findViewById(R.id.title_bar_container);
        // -1 means no title bar. The container is hidden, and the content container gets
        // full-width, wrap-height frame params with zero margins.
        if (getExtraLayoutId() != -1) {
            inflater.inflate(getExtraLayoutId(), titleBarContainer);
            titleBarContainer.setVisibility(View.VISIBLE);
        } else {
            titleBarContainer.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            contentContainer.setLayoutParams(lp);
        }
        onLoadingLayoutReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loading;
    }

    /**
     * A null target changes nothing. Null entries in stateViews are skipped, so a layout lacking
     * one of the state ids still works.
     */
    private void showOnlyView(View viewIn) {
        if (viewIn == null) {
            return;
        }
        viewIn.setVisibility(View.VISIBLE);
        for (View v : stateViews) {
            if (v != null && viewIn != v) {
                v.setVisibility(View.GONE);
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void showContent() {
        showOnlyView(contentContainer);
    }

    public void showErrorTitle(@StringRes int title) {
        // Uses a fixed error icon and leaves the message out.
        showErrorWithTitle(R.mipmap.ic_error_404_search_for_room, title, 0);
    }

    public void showErrorWithTitle(@DrawableRes int icon,
                                   @StringRes int title,
                                   @StringRes int message) {
        showOnlyView(errorView);
        // A zero resource id skips that part without hiding it, so an icon, title or message set
        // by an earlier call stays visible.
        if (icon != 0) {
            ImageView iv = errorView.findViewById(R.id.error_state_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(icon);
        }
        if (title != 0) {
            TextView tv = errorView.findViewById(R.id.error_state_title);
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
        if (message != 0) {
            TextView tv = errorView.findViewById(R.id.error_state_msg);
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
    }

    public void showErrorMessage(@DrawableRes int icon, String title, String message) {
        showOnlyView(errorView);
        if (icon != 0) {
            ImageView iv = errorView.findViewById(R.id.error_state_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(icon);
        }
        // Here null, not zero, skips a text part, and text from earlier calls carries over in the
        // same way.
        if (title != null) {
            TextView tv = errorView.findViewById(R.id.error_state_title);
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
        if (message != null) {
            TextView tv = errorView.findViewById(R.id.error_state_msg);
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
    }

    public void showEmpty() {
        showOnlyView(emptyView);
    }

    public void showLoading() {
        showOnlyView(loadingView);
    }

    @Override
    protected void initViews() {
        contentContainer = findViewById(R.id.content_container);
        loadingView = findViewById(R.id.loading_state);
        emptyView = findViewById(R.id.empty_state);
        errorView = findViewById(R.id.error_state);
        stateViews = new View[]{contentContainer, loadingView, emptyView, errorView};
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(getContentLayoutId(), contentContainer, true);
        // With attachToRoot true, inflate returns the container, so the content view is read back
        // as its first child.
        contentView = contentContainer.getChildAt(0);
        initLoadingLayout(inflater);
        TextView tvRetry = findViewById(R.id.error_state_retry);
        tvRetry.setOnClickListener(v -> {
            showLoading();
            onActivityResultOk();
        });
        initContentViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because BaseActivity reads it there when colouring the status
        // bar.
        setLightStatusBar(true);
        super.onCreate(savedInstanceState);
    }
}
