/*
 * Home tab. It fetches home info for `currentPage` and builds a module list in one of two layouts,
 * picked by the stored "isAll" flag. One layout is a four-column grid of modules; the other is a
 * list by category. A statistics header sits on top of the active adapter, and the title bar
 * shrinks as the list scrolls. On a successful response, loadHomeInfo calls setupStatsAndPrice.
 * That method builds the adapters first, then inflates and attaches the header, then fills in the
 * stats and price. Pull-to-refresh and retry repeat the request. The header's toggle flips "isAll"
 * and rebuilds from the same data. The title bar's scanner icon opens the QC URL once camera
 * permission is granted.
 */
package com.almera.dms.view.activity.home;

import android.Manifest;
import android.animation.IntEvaluator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.HomeModuleEnum;
import com.almera.dms.model.response.HomeInfo;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.PrefsUtil;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.ManageAdapter;
import com.almera.dms.view.adapter.ManageListAdapter;
import com.almera.dms.view.component.HomeStatView;
import com.almera.dms.view.component.dialog.PromptDialog;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.List;

public class HomeFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.main_category_list)
    RecyclerView mArchiveRecycler;
    @BindView(R.id.work_empty_view)
    View mEmptyView;
    @BindView(R.id.home_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl)
    ConstraintLayout mHomeContent;
    @BindView(R.id.toolbar_divider)
    View mToolbarDivider;
    /**
     * Header inflated fresh on each addStatHeader call. setupStatsAndPrice reads it right after,
     * so it must be set before those lookups.
     */
    private View headerView;
    private HeaderViewHolder headerViewHolder;
    /**
     * Vertical scroll in pixels summed from onScrolled deltas. It is reset to 0 on each successful
     * load and drives the title bar shrink.
     */
    private int scrollOffset;
    /**
     * Grid adapter of modules, used when "isAll" is true. Both adapters are created together in
     * setupModuleList.
     */
    private ManageAdapter manageAdapter;
    /**
     * Category list adapter, used when "isAll" is false.
     */
    private ManageListAdapter manageListAdapter;
    /**
     * Kept so the next setupModuleList can remove it before adding its own listener.
     */
    private RecyclerView.OnScrollListener titleScrollListener;

    /**
     * Binds the price views of the new header and makes a tap anywhere on it open
     * StatisticsActivity.
     */
    private void bindHeaderView(View headerView) {
        headerViewHolder = new HeaderViewHolder(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StatisticsActivity.class));
            }
        });
    }

    /**
     * Adds the header to whichever adapter is active. Both adapters must already exist, so this
     * runs after setupModuleList; with an empty module list they are null and no header is
     * added.
     */
    private void addStatHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, null);
        int imageWidth = DisplayUtils.Dimens.screenWidth();
        // Height is 55% of the screen width plus 30 dp. For a 1080 px screen where dp(30) is 90
        // px, that is 594 + 90 = 684 px.
        int imageHeight = (int) (imageWidth * 0.55) + DisplayUtils.Dimens.dp(30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        layoutParams.bottomMargin = DisplayUtils.Dimens.dp(17);
        headerView.setLayoutParams(layoutParams);
        bindHeaderView(headerView);

        // Clears any header from an earlier call, including on adapters kept from a load whose
        // module list was empty, so headers do not stack.
        if (manageAdapter != null) {
            manageAdapter.removeAllHeaderView();
        }

        if (manageListAdapter != null) {
            manageListAdapter.removeAllHeaderView();
        }

        if (manageAdapter == null || manageListAdapter == null) {
            return;
        }

        // Reads the same flag setupModuleList used, so the header goes on the adapter actually
        // attached to the recycler.
        if (PrefsUtil.getBoolean("isAll", false)) {
            manageAdapter.addHeaderView(headerView);
            manageAdapter.notifyDataSetChanged();
        } else {
            manageListAdapter.addHeaderView(headerView);
            manageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the camera when it is not yet granted, using request code 1, which
     * onRequestPermissionsResult checks. With the permission already granted it opens the QC URL
     * at once.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            NavigationUtils.openUrl(DmsConstants.ApiUrls.getQcUrl(), getActivity());
        }
    }

    /**
     * Puts the shop name and scanner icon on the title bar's right menu. A tap goes through the
     * permission check first.
     */
    private void showPermissionPrompt() {
        getTitleBar().setRightIcon(UserSession.getShopName(), R.drawable.ic_navbar_scanner,
                new TitleBar.OnMenuClickListener() {
                    @Override
                    public void onMenuClick() {
                        requestCameraPermission();
                    }
                });
        getTitleBar().getRightMenu().setVisibility(View.VISIBLE);
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests page `currentPage`. On success it stores `totalPages`, saves the user type,
     * rebuilds list and header, and stops the refresh spinner. On error it shows the loading state
     * before the base error handling, then stops the spinner.
     */
    private void loadHomeInfo() {
        addSubscription(ApiClient.getInstance().getHomeInfo(new DelegateSubscriber<>(
                new BaseErrorSubscriber<HomeInfo>(getActivity()) {
                    @Override
                    public void onNext(HomeInfo HomeInfo) {
                        if (HomeInfo == null) {
                            return;
                        }
                        // The list is rebuilt below, so the shrink restarts from an unscrolled
                        // position.
                        scrollOffset = 0;
                        totalPages = HomeInfo.total_page;
                        showContainer();
                        UserSession.setUserType(HomeInfo.user_type);
                        setupStatsAndPrice(HomeInfo.isNotDistribution(), HomeInfo.module_list,
                                HomeInfo.module_category_list,
                                HomeInfo.stat, HomeInfo.income);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        showLoading();
                        super.onError(ex);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        ), currentPage));
    }

    /**
     * Does nothing for an empty module list, which leaves the previous adapters and scroll
     * listener in place. Otherwise it creates both adapters each time and attaches the one that
     * "isAll" selects. Only the grid gets a click listener here.
     */
    private void setupModuleList(boolean isNotDistribution, final List<HomeInfo.Module> modules, final List<HomeInfo.ModuleCategory> moduleCategory) {
        if (CommonUtils.isListNotEmpty(modules)) {
            boolean isAll = PrefsUtil.getBoolean("isAll", false);
            manageAdapter = new ManageAdapter(modules);
            manageListAdapter = new ManageListAdapter(getActivity(), isNotDistribution, moduleCategory);
            if (isAll) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                mArchiveRecycler.setLayoutManager(gridLayoutManager);
                mArchiveRecycler.setAdapter(manageAdapter);
                manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The click position indexes `modules` directly.
                        HomeInfo.Module module = (HomeInfo.Module) modules.get(position);
                        // A module type with no matching enum value is ignored.
                        HomeModuleEnum moduleEnum = HomeModuleEnum.toEnumByType(module.type);
                        if (moduleEnum == null) {
                            return;
                        }
                        // Web modules open their own URL with the session appended. The three
                        // distributor-type modules show a refusal dialog for non-distribution
                        // accounts. Every other module opens the URL given by its enum name.
                        if (moduleEnum.equals(HomeModuleEnum.WEB)) {
                            String web_url = NavigationUtils.buildUrl(module.url, "sessid=" + UserSession.getSession(), "");
                            NavigationUtils.openWebUrl(web_url, getActivity());
                        } else if ((moduleEnum.equals(HomeModuleEnum.Maker) || moduleEnum.equals(HomeModuleEnum.DISTRIBUTION) || moduleEnum.equals(HomeModuleEnum.CUSTOMER_DISTRIBUTION)) && isNotDistribution) {
                            PromptDialog promptDialog = new PromptDialog(getActivity());
                            promptDialog.show();
                            promptDialog.setPrompt("", R.drawable.ic_common_dialog_fail, "您的账户为管理账户，无法认证为分销员。");
                            return;
                        } else {
                            NavigationUtils.openUrl(moduleEnum.getName(), getActivity());
                        }
                    }
                });
            } else {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mArchiveRecycler.setLayoutManager(mLayoutManager);
                mArchiveRecycler.setAdapter(manageListAdapter);
            }
            // Shrinks the title bar and its text as the list scrolls over 67 dp. The listener
            // from the previous load is removed before a new one is added.
            final IntEvaluator evaluator = new IntEvaluator();

            final ViewGroup.LayoutParams mLayoutParams = getTitleBar().getBackContainer().getLayoutParams();
            // The shrink finishes after 67 dp of scroll. Heights run between the dp83 and dp58
            // dimensions.
            final float scrollRange = (float) (DisplayUtils.Dimens.dp(67) * 1.0);
            final int maxHeight = getResources().getDimensionPixelSize(R.dimen.dp83);
            final int minHeight = getResources().getDimensionPixelSize(R.dimen.dp58);
            if (titleScrollListener != null) {
                mArchiveRecycler.removeOnScrollListener(titleScrollListener);
            }
            titleScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollOffset += dy;
                    float fraction = scrollOffset / scrollRange;
                    // IntEvaluator gives start + fraction × (end − start), cast to int. At
                    // fraction 0.5 the text size is 32 − 6 = 26, and the height is halfway between
                    // the two limits.
                    int ratio = evaluator.evaluate(fraction, 32, 20);
                    int height = evaluator.evaluate(fraction, maxHeight, minHeight);
                    // Inside the shrink range the divider stays hidden. Past it, for example
                    // fraction 2 giving 32 − 24 = 8, the size is held at 20 and the divider is
                    // shown. A negative offset, which gives a size above 32, takes the same
                    // branch.
                    if (ratio >= 20 && ratio <= 32) {
                        mToolbarDivider.setVisibility(View.GONE);
                    } else {
                        ratio = 20;
                        mToolbarDivider.setVisibility(View.VISIBLE);
                    }
                    // A height outside the limits at either end is set to minHeight.
                    if (height < minHeight || height > maxHeight) {
                        height = minHeight;
                    }
                    mLayoutParams.height = height;
                    // TextView.setTextSize with a plain number uses sp units.
                    getTitleBar().getTitleView().setTextSize(ratio);
                    getTitleBar().getBackContainer().setLayoutParams(mLayoutParams);
                }
            };
            mArchiveRecycler.addOnScrollListener(titleScrollListener);
        }
    }


    /**
     * Order matters here. setupModuleList creates the adapters that addStatHeader needs.
     * addStatHeader sets `headerView` and `headerViewHolder`, which the rest of this method reads.
     * The lists are kept final so the toggle can rebuild without a new request.
     */
    private void setupStatsAndPrice(final boolean isNotDistribution, final List<HomeInfo.Module> modules,
                                    final List<HomeInfo.ModuleCategory> moduleCategories,
                                    final List<HomeInfo.Stat> stats, final String totalPrice) {
        setupModuleList(isNotDistribution, modules, moduleCategories);
        addStatHeader();
        LinearLayout statsContainer = headerView.findViewById(R.id.stats_container);
        // Clears the stat views from any earlier call before adding new ones.
        statsContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // Each stat view has width 0 and weight 1, so N stats share the container width equally.
        for (int i = 0; i < stats.size(); ++i) {
            HomeStatView statView = new HomeStatView(getActivity());
            statView.setStat(stats.get(i));
            statsContainer.addView(statView, layoutParams);
        }
        TextView textView = headerView.findViewById(R.id.home_category_text_view_right);
        final boolean isAll = PrefsUtil.getBoolean("isAll", false);
        // The label names the mode a tap switches to, not the current one.
        if (isAll) {
            textView.setText("分类展示");
        } else {
            textView.setText("全部展示");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the value captured for this build and rebuilds from the same lists. The
                // rebuild makes new adapters and a new header.
                PrefsUtil.putBoolean("isAll", !isAll);
                setupStatsAndPrice(isNotDistribution, modules, moduleCategories, stats, totalPrice);
            }
        });

        // A missing or empty income shows a masked placeholder in smaller text.
        if (CommonUtils.isNotEmptyString(totalPrice)) {
            headerViewHolder.mHeaderTotalPrice.setText(totalPrice);
            headerViewHolder.mHeaderTotalPrice.setTextSize(40);
        } else {
            headerViewHolder.mHeaderTotalPrice.setText("* * * *");
            headerViewHolder.mHeaderTotalPrice.setTextSize(16);
        }
    }

    /**
     * Loads nothing itself. It returns unless data is loaded and the fragment is visible, and in
     * that case it only clears `dataLoaded`. Requests start from initData, onRefresh and onRetry.
     */
    @Override
    protected void lazyLoad() {
        if (!dataLoaded || !visibleToUser) {
            return;
        }
        dataLoaded = false;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColorCompat(getActivity(), Color.WHITE);
        showPermissionPrompt();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadHomeInfo();
    }

    @Override
    protected void onRetry() {
        // Retries only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            loadHomeInfo();
        }
    }

    @Override
    public void onRefresh() {
        loadHomeInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a non-empty result is handled. A grant opens the QC URL; a
        // denial offers the settings dialog.
        if (grantResults.length > 0 && requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavigationUtils.openUrl(DmsConstants.ApiUrls.getQcUrl(), getActivity());
            } else {
                CommonUtils.showGoToSettingsDialog(getActivity(), R.drawable.ic_common_dialog_alert, getString(R.string.msg_permission_camera));
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Sets the status bar back to white each time this fragment becomes visible.
        StatusBarUtil.setStatusBarColorCompat(getActivity(), Color.WHITE);
    }

    @Override
    protected void initContentViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Holds the price views of the current header. It is created anew for each header inflated in
     * bindHeaderView.
     */
    static class HeaderViewHolder {
        @BindView(R.id.total_prices_layout)
        LinearLayout mHeaderTotalPriceLayout;
        @BindView(R.id.total_prices)
        TextView mHeaderTotalPrice;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
