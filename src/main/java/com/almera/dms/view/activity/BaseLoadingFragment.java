/*
 * Fragment shell like the activity one, built in initViews from the root view. It looks up the
 * container and three state views, inflates the subclass content into the container, shows the
 * initial state, wires the retry button and then calls initContentViews. The error helpers fill
 * the icon, title and message of the error view, and retry calls the abstract onRetry. It extends
 * the lazy fragment, so lazyLoad still runs after activity creation and on becoming visible.
 */
package com.almera.dms.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.almera.dms.R;

public abstract class BaseLoadingFragment extends BaseLazyFragment {
    private View loadingView;
    private ViewGroup containerView;
    private View dataView;
    private View errorView;
    private View[] stateViews;
    private View contentView;

    protected abstract int getContentLayoutId();

    protected abstract void initContentViews(View viewIn);

    protected abstract void onRetry();

    private void showOnlyView(View viewIn) {
        if (viewIn == null) {
            return;
        }
        viewIn.setVisibility(View.VISIBLE);
        // Entries are not null-checked here, so the fragment layout must contain all four state
        // ids.
        for (View v : stateViews) {
            if (viewIn != v) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the view found under empty_state.
     */
    public void showLoading() {
        showOnlyView(loadingView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the view found under loading_state, which initViews also shows first.
     */
    public void showData() {
        showOnlyView(dataView);
    }

    public void showContainer() {
        showOnlyView(containerView);
    }

    /**
     * Same as showErrorWithTitle with no message.
     */
    public void showError(@DrawableRes int icon,
                          @StringRes int title) {
        showErrorWithTitle(icon, title, 0);
    }

    public void showErrorWithTitle(@DrawableRes int icon,
                                   @StringRes int title,
                                   @StringRes int message) {
        showOnlyView(errorView);

        // Zero skips a part without hiding it, so values from an earlier call stay visible.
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

    /**
     * Shows a title only and skips the message.
     */
    public void showErrorMessage(@DrawableRes int icon, String title) {
        showErrorDetail(icon, title, null);
    }

    public void showErrorDetail(@DrawableRes int icon, String title, String message) {
        showOnlyView(errorView);

        if (icon != 0) {
            ImageView iv = errorView.findViewById(R.id.error_state_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(icon);
        }

        // Null skips a text part, and earlier text carries over as in the int version.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_loading;
    }

    @Override
    protected void initViews(View viewIn) {
        containerView = viewIn.findViewById(R.id.content_container);
        dataView = viewIn.findViewById(R.id.loading_state);
        loadingView = viewIn.findViewById(R.id.empty_state);
        errorView = viewIn.findViewById(R.id.error_state);
        TextView tvRetry = viewIn.findViewById(R.id.error_state_retry);
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), containerView, true);
        // The inflate call attaches to the container, so the content view is its first child
        // rather than the return value.
        contentView = containerView.getChildAt(0);
        // Built after the lookups and the inflation, just before the first showOnlyView, which
        // needs it.
        stateViews = new View[]{containerView, dataView, loadingView, errorView};
        showOnlyView(dataView);
        // Retry shows the loading_state view, then calls onRetry, which may show its result at once.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
                onRetry();
            }
        });
        initContentViews(viewIn);
    }
}
