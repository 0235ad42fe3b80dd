/*
 * Shows a paged, searchable list of maker distributors, filtered by a chosen mall and a search
 * text, and opens a share page. initContentViews sets up the list, its header, divider and empty
 * view. It also hooks the search box, pull-to-refresh, load-more and the mall picker so that each
 * one calls onActivityResultOk, after resetPage where a fresh query is wanted; initData makes the
 * first request. onActivityResultOk sends selectedMallId, the search text and currentPage. On
 * success it replaces the list for page 1 or appends otherwise, copies share_info into share, and
 * advances currentPage. The share button later hands that share object to a web page.
 */
package com.almera.dms.view.activity.Maker;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.Maker.MakerDistributorResult;
import com.almera.dms.model.MenuInfo;
import com.almera.dms.model.Share;
import com.almera.dms.model.response.Distribution;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.MakerPopularizeAdapter;
import com.almera.dms.view.component.MenuPopup;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MakerPopularizeActivity extends BaseLoadingActivity {

    @BindView(R.id.select_mall_text)
    TextView select_mall_text;

    @BindView(R.id.maker_popularize_edit)
    EditText maker_popularize_edit;

    @BindView(R.id.maker_popularize_share)
    TextView maker_popularize_share;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Share payload: its name and wxa fields are filled from each successful response's
     * share_info, and onViewClicked sets display options on it before serializing it.
     */
    public Share share = new Share();

    /**
     * Source of the mall picker rows; the picker's row position is used directly as an index into
     * this list.
     */
    private List<Distribution.Mall> malls = new ArrayList<>();
    /**
     * Mall filter sent with every request; it stays null until the user picks a mall in the popup.
     */
    private String selectedMallId;
    private MakerPopularizeAdapter adapter;
    /**
     * Kept so onActivityResultOk can switch the empty-state message; it is null until
     * createEmptyView runs.
     */
    private TextView emptyTextView;

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        // Height is the screen height minus 172dp minus the status bar height, so the empty
        // placeholder fills the space left below the fixed top area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.getScreenHeight() - DisplayUtils.Dimens.dp2px(172) - StatusBarUtil.getStatusBarHeight());
        emptyView.setLayoutParams(layoutParams);
        ImageView icon = emptyView.findViewById(R.id.item_empty_icon);
        emptyTextView = emptyView.findViewById(R.id.item_empty_text);
        icon.setImageResource(R.drawable.ic_merchant);
        emptyTextView.setText("点击立即推广，添加内容吧~");
        return emptyView;
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("创客推广");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; rows arrive only through onActivityResultOk.
        adapter = new MakerPopularizeAdapter(this, new ArrayList<>());
        View view = createEmptyView();
        if (view != null) {
            adapter.setEmptyView(view);
        }
        // A 10dp blank header leaves a gap above the first row.
        LinearLayout padding = new LinearLayout(this);
        padding.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.dp2px(10)));
        adapter.addHeaderView(padding);
        // Hairline divider of 0.25dp, inset 16dp on both sides.
        Divider.Builder dividerBuilder = new Divider.Builder();
        dividerBuilder.height(DisplayUtils.Dimens.dp2pxFloat(0.25f));
        dividerBuilder.rightInset(DisplayUtils.Dimens.dp2px(16));
        dividerBuilder.leftInset(DisplayUtils.Dimens.dp2px(16));
        dividerBuilder.color(Color.parseColor("#E5E5E5"));
        recyclerView.addItemDecoration(dividerBuilder.build());
        recyclerView.setAdapter(adapter);
        maker_popularize_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change restarts paging and sends a new request, so each keystroke
                // issues its own query.
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onActivityResultOk();
            }

            // load more: fetch the next page if there is one
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    // Ends the load-more gesture and marks the list as having no more data,
                    // without sending a request.
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs with no mall selected and whatever text the search box holds at this
        // point.
        onActivityResultOk();
    }

    @OnClick({R.id.select_mall_text, R.id.maker_popularize_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_mall_text:
                MenuPopup popup = new MenuPopup(MakerPopularizeActivity.this);
                ArrayList<MenuInfo> strList = new ArrayList<>();
                for (int i = 0; i < malls.size(); i++) {
                    strList.add(new MenuInfo(malls.get(i).mall_name));
                }
                // Each row gets 52, so 2 malls give a height of 104, while 4 or more malls are
                // capped at 185.
                popup.setPopupHeight(strList.size() > 3 ? 185 : strList.size() * 52);
                popup.setSelectable(true);
                popup.setMenuList(strList);
                // Offsets the popup horizontally by half the screen width minus 71dp relative to
                // the mall text.
                popup.showAsDropDown(select_mall_text, DisplayUtils.Dimens.getScreenWidth() / 2 - DisplayUtils.Dimens.dp2px(71), 0, Gravity.CENTER_HORIZONTAL);
                popup.setOnMenuItemClickListener(new MenuPopup.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes malls directly because strList was built from malls in
                        // the same order.
                        selectedMallId = malls.get(position).mall_id;
                        popup.dismiss();
                        select_mall_text.setText(malls.get(position).mall_name);
                        // A new mall filter restarts paging before the request is sent.
                        resetPage();
                        onActivityResultOk();
                    }
                });
                break;
            case R.id.maker_popularize_share:
                // Fixes the share page's display options; the rest of share comes from the last
                // successful response that carried share_info.
                share.setSharePosterStyle(1);
                share.setShowPoster(false);
                share.setShowMoment(false);
                // The share object is turned into JSON, URL-encoded and appended as the share
                // query parameter of the share page URL.
                NavigationUtils.openWebPage(DmsConstants.ApiUrls.getShareStyle2Url() + "?share=" + NavigationUtils.urlEncode(CommonUtils.toJson(share)), MakerPopularizeActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResultOk() {
        // Captures the requested page so the handler decides replace versus append, and the next
        // page, from this value rather than from currentPage as it stands when the response
        // arrives.
        final int requestPage = currentPage;
        addSubscription(ApiClient.getInstance().getMakerDistributors(new DelegateSubscriber<>(new ResponseCallback<MakerDistributorResult>() {
            @Override
            public void onNext(MakerDistributorResult makerDistributorResult) {
                showContent();
                // Both spinners are finished whichever gesture started the request, because this
                // one method serves refresh, load more and filter changes.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Page 1 replaces the list and later pages append; for example, a response for
                // page 3 adds its rows after those of pages 1 and 2.
                if (requestPage == 1) {
                    adapter.setNewData(makerDistributorResult.distributor);
                    if (emptyTextView != null) {
                        // With a non-empty search the empty view shows a no-results message;
                        // otherwise it shows the prompt to start promoting.
                        if (maker_popularize_edit.getText().toString().length() > 0) {
                            emptyTextView.setText("暂无内容");
                        } else {
                            emptyTextView.setText("点击立即推广，添加内容吧~");
                        }
                    }
                } else {
                    adapter.addData(makerDistributorResult.distributor);
                }
                // When a response has no share_info, share keeps its earlier values.
                if (makerDistributorResult.share_info != null) {
                    share.setName(makerDistributorResult.share_info.name);
                    share.setWxa_url(makerDistributorResult.share_info.wxa_url);
                    share.setWxa_img(makerDistributorResult.share_info.wxa_img);
                    share.setWxa_org_id(makerDistributorResult.share_info.wxa_org_id);
                }
                // The next page is counted from the page that was requested, so a response for
                // page 1 always sets currentPage to 2.
                currentPage = requestPage + 1;
            }

            @Override
            public void onError(Throwable response) {
                // On failure the loading helper shows its empty state and currentPage is not
                // advanced, so the next attempt asks for the same page again.
                showEmpty();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        }), selectedMallId, maker_popularize_edit.getText().toString(), currentPage));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_maker_popularize;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_loading_title;
    }
}
