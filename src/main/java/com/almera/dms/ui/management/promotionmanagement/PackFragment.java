/*
 * Shows the promotion pack list page by page in a RecyclerView, with a bottom button that opens
 * the editor route with type=add. initData wires the button, builds the adapter and requests the
 * first page. loadPacks sends currentPage and then either replaces or appends the returned
 * preorder list. The adapter's load-more callback, posted through the RecyclerView, fetches
 * further pages until hasMorePage is false. A PackRefreshEvent resets paging and reloads, and
 * every path uses the inherited totalPage and currentPage counters.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.almera.dms.R;
import com.almera.dms.adapter.PackAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.event.PackRefreshEvent;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.PreOrderList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseListFragment;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐管理
 *
 */

public class PackFragment extends BaseListFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.pack_recycler)
    RecyclerView mPackRecycler;
    @BindView(R.id.add_pack)
    BottomButton mAddPack;
    private PackAdapter packAdapter;

    /**
     * Acts only when StringUtils.isEmpty reports the list empty: it inflates the empty layout
     * without a parent, puts emptyText into its label and gives it to the adapter. A non-empty
     * list leaves the adapter's empty view unchanged.
     */
    private <T> void showEmptyView(List<T> list, String emptyText) {
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView mEmptyText = (TextView) view.findViewById(R.id.list_empty_text);
            mEmptyText.setText(emptyText);
            packAdapter.setEmptyView(view);
        }
    }

    private void setupRecycler() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        packAdapter = new PackAdapter(baseActivity, null);
        packAdapter.setOnLoadMoreListener(this, mPackRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPackRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mPackRecycler.setLayoutManager(layoutManager);
        mPackRecycler.setAdapter(packAdapter);
        mPackRecycler.setHasFixedSize(true);
        mPackRecycler.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pack;
    }

    @Override
    protected void initData() {
        // This registration is undone in onDestroyView. EventBus refuses to register the same
        // subscriber twice, so these two calls must stay paired.
        EventBus.getDefault().register(PackFragment.this);
        mAddPack.setText("新增优惠套餐");
        mAddPack.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onButtonClick(View view) {
                UrlRouter.open("dms://pack/modify?type=add", getActivity());
            }
        });
        setTitle("套餐");
        setupRecycler();
        loadPacks();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void reloadData() {
        loadPacks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(PackFragment.this);
    }

    private void loadPacks() {
        // currentPage is read when the request is built, so any caller that changes the page, as
        // onRefresh does through resetPage, must do so before calling this.
        addSubscription(ApiClient.getInstance().getPreOrderList(new ApiRequest(new ResponseCallback<PreOrderList>(getActivity()) {
            @Override
            public void onSuccess(PreOrderList preOrderList) {
                showContent();
                if (preOrderList != null) {
                    // totalPage is stored before branching, so hasMorePage sees the latest count
                    // on the next load-more request.
                    totalPage = preOrderList.total_page;
                    // The first page replaces the adapter data and may show the empty view; later
                    // pages are appended.
                    if (isFirstPage()) {
                        packAdapter.setNewData(preOrderList.preorder);
                        showEmptyView(preOrderList.preorder, "还没有任何优惠套餐哦~");
                    } else {
                        packAdapter.addData(preOrderList.preorder);
                    }
                    packAdapter.loadMoreComplete();
                    // The null check covers a response that arrives after unbind has cleared the
                    // view field.
                    if (isFirstPage() && mPackRecycler != null) {
                        mPackRecycler.scrollToPosition(0);
                    }
                    // The page advances only on a non-null response. After an error or a null
                    // body, the next load-more asks for the same page again.
                    increasePage();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page replaces the screen with the error state. A failed
                // later page only marks the adapter's load-more footer as failed, so rows already
                // shown stay visible.
                if (isFirstPage()) {
                    showError();
                }
                packAdapter.loadMoreFail();
                super.onError(e);
            }
        }), currentPage));
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers loadMore to a later pass of the main loop instead of running it inside
        // the adapter's own callback.
        mPackRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        if (hasMorePage()) {
            loadPacks();
        } else {
            packAdapter.loadMoreEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PackRefreshEvent event) {
        // Events whose isRefresh is false are ignored. resetPage runs before loadPacks so that the
        // request carries the reset page.
        if (event.isRefresh()) {
            resetPage();
            loadPacks();
        }
    }
}
