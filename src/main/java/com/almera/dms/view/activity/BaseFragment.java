/*
 * Fragment base that spreads setup over the lifecycle. onCreate reads arguments and makes the
 * subscription set, onCreateView inflates getLayoutId without attaching it, onViewCreated passes
 * the root to initViews, and onActivityCreated runs initData and then marks dataLoaded.
 * onDestroyView dismisses the loading dialog, unbinds the Unbinder if one was set and clears
 * subscriptions, and onDestroy detaches the bound view model. The paging helpers follow the same
 * rules as in BaseActivity.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.component.dialog.PlainDialog;
import com.almera.dms.view.component.loading.TitleBar;
import com.almera.dms.viewmodel.base.BaseViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    public CompositeSubscription subscriptions;
    public Unbinder unbinder;
    /**
     * Set only after initData has returned, so it stays false while initData runs.
     */
    protected boolean dataLoaded;
    protected int totalPages;
    private BaseViewModel viewModel;
    protected int currentPage = 1;
    private PlainDialog loadingDialog;
    private TitleBar loadingHelper;

    public void addSubscription(Subscription s) {
        if (this.subscriptions != null) {
            this.subscriptions.add(s);
        }
    }

    /**
     * With totalPages 2, pages 1 and 2 still have a load to do, and page 3 does not.
     */
    protected boolean hasNextPage() {
        return currentPage <= totalPages;
    }

    public void clearSubscriptions() {
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
    }

    public TitleBar getTitleBar() {
        return getLoadingHelper();
    }

    public TitleBar getLoadingHelper() {
        // Returns the stored helper when set, otherwise TitleBar.ofFragment(this).
        return loadingHelper != null ? loadingHelper : TitleBar.ofFragment(this);
    }

    protected void nextPage() {
        currentPage++;
    }

    protected boolean isFirstPage() {
        return currentPage == 1;
    }

    /**
     * The dialog is built on the first call and reused after that, so onDestroyView dismisses the
     * one that was shown.
     */
    public PlainDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PlainDialog(getActivity());
        }
        return loadingDialog;
    }

    protected void resetPage() {
        currentPage = 1;
    }

    @SuppressWarnings("unchecked")
    public <T> T bindViewModel(BaseViewModel vmIn) {
        viewModel = vmIn;
        if (viewModel != null) {
            viewModel.getMessages().observe(this, s -> ToastUtil.showLongToast(getActivity(), s));
            viewModel.setActivity((BaseActivity) getActivity());
            getLifecycle().addObserver(viewModel);
        }
        return (T) viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        dataLoaded = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away. Clearing the field lets a later getLoadingDialog
        // build a fresh dialog for the next view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        clearSubscriptions();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected void initArguments() {
    }
}
