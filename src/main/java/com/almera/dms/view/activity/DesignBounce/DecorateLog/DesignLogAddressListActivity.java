/*
 * Shows a paged, searchable list of construction log addresses with a collapsible grid of status
 * filters above it. Typing in the search box, picking a filter, pulling to refresh, loading more,
 * and returning with RESULT_OK from a request-code-1 screen all end in onActivityResultOk. That
 * method sends getDecorationLogAddress with filterKey, keyword and currentPage. Each request takes
 * a new requestSeq value, and a response whose value is no longer current is dropped, so only the
 * newest request updates the screen. currentPage, totalPages, resetPage and hasNextPage belong to
 * the base class. A response handled while currentPage is 1 replaces the list, and later pages are
 * appended to it.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DecorateLog.DecorationLogAddressResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.DecorateLogAddressAdapter;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignLogAddressListActivity extends BaseLoadingActivity {

    @BindView(R.id.order_edit)
    EditText orderEdit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.design_make_list)
    RecyclerView design_make_list;
    //顶部筛选器
    @BindView(R.id.design_recycler)
    RecyclerView designRecycler;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.designer_filter)
    TextView designerFilter;
    @BindView(R.id.base_empty)
    LinearLayout base_empty;
    @BindView(R.id.add_dc_address)
    TextView add_dc_address;


    private DecorateLogAddressAdapter addressAdapter;
    private Map<String, String> sortMap = new HashMap<>();
    /**
     * Adapter for the filter grid. It starts empty and is refilled by showFilterOptions after each
     * successful response.
     */
    private DesignerFilterAdapter filterAdapter;
    //筛选条件的值
    private String filterKey;
    /**
     * Used only as the label shown on designerFilter. The request sends filterKey, which stays
     * null until the user picks a filter.
     */
    private String filterValue = "";
    /**
     * Starts empty so the first request searches with no keyword. Each text change overwrites it.
     */
    private String keyword = "";
    //最近一次请求的序号
    private int requestSeq;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.base_loading;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_design_log_address_list;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("施工日志");
        showContent();
        orderEdit.setHint("搜索项目地址");
        designerFilter.setText("筛选");
        // Three columns, the same count passed to GridDecoration at the end of this method.
        designRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        design_make_list.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 12dp gap in #F5F5F6 between address rows.
        design_make_list.addItemDecoration(new Divider.Builder().width(DisplayUtils.Dimens.dp2px(12)).color(Color.parseColor("#F5F5F6")).build());
        // The list starts empty and is filled by the first response in onActivityResultOk.
        addressAdapter = new DecorateLogAddressAdapter(this, new ArrayList<DecorationLogAddressResult.Decoration>());
        design_make_list.setAdapter(addressAdapter);
        add_dc_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1 so that onActivityResult reloads the list when this screen
                // returns RESULT_OK.
                startActivityForResult(AddLogAddressActivity.createIntent(DesignLogAddressListActivity.this,null),1);
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages are requested only while the base class reports another page;
                // otherwise refresh.finishLoadMoreWithNoMoreData() is called to end the load-more state.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging before reloading so the response lands in the replace branch
                // rather than being appended.
                resetPage();
                onActivityResultOk();
            }
        });

        orderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a request. For example, typing "ab" sends seq 1 for "a"
                // and seq 2 for "ab"; if the "a" response arrives last, 1 != requestSeq (2) and it
                // is ignored.
                keyword = s.toString();
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created empty here. Its options appear only after the first response calls
        // showFilterOptions.
        filterAdapter = new DesignerFilterAdapter(new ArrayList<Filter>());
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecorationLogAddressResult.Decoration address = (DecorationLogAddressResult.Decoration) adapter
                        .getItem(position);
                // Opens the log list for the tapped project's project_id with request code 1, so a
                // RESULT_OK return reloads from the first page.
                startActivityForResult(DecorateLogListActivity.createIntent(DesignLogAddressListActivity.this, address.project_id), 1);
            }
        });
        designRecycler.setAdapter(filterAdapter);

        filterAdapter.setOnFilterSelectedListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter filter) {
                // Picking "全部" sets filterKey to "" and the label to "全部". The other options set
                // the key to V or I.
                filterValue = filter.value;
                designerFilter.setText(filterValue);
                filterKey = filter.key;
                resetPage();
                onActivityResultOk();
                // Collapses the panel once a choice is applied, giving the same result as tapping
                // close_filter.
                hideFilter();
            }
        });
        //添加网格布局的分割线
        designRecycler.addItemDecoration(new GridDecoration(DisplayUtils.Dimens.dp2px(16), DisplayUtils.Dimens.dp2px(18), 3));

    }

    //隐藏筛选器
    private void hideFilter() {
        // Restores the collapsed look, dark text and the pull-down icon, which undoes the expanded
        // style set in onViewClicked.
        filterLayout.setVisibility(View.GONE);
        designerFilter.setTextColor(Color.parseColor("#2C2C2D"));
        Drawable drawable_txt = getResources().getDrawable(R.mipmap.my_ico_pull_down);
        // setCompoundDrawables draws a drawable at its own bounds, so they are set to the
        // intrinsic minimum size first; without them the icon has no size.
        drawable_txt.setBounds(0, 0, drawable_txt.getMinimumWidth(), drawable_txt.getMinimumHeight());
        designerFilter.setCompoundDrawables(null, null, drawable_txt, null);
    }

    //设置筛选选项
    public void showFilterOptions(Map<String, String> options) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("", "全部"));
        for (Map.Entry<String, String> entry : options.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            filters.add(new Filter(key, value));
        }

        // Replaces the whole option list, so repeated responses do not stack duplicate options.
        filterAdapter.setNewData(filters);
    }

    @Override
    protected void initData() {
        // The first load uses the initial state: filterKey null, keyword "", and the base class's
        // starting page.
        onActivityResultOk();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launched screens use request code 1, so a RESULT_OK from either reloads from the
        // first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resetPage();
            onActivityResultOk();
        }
    }

    @OnClick({R.id.designer_filter, R.id.close_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.designer_filter: {//筛选图标的点击事件
                // The same view toggles the panel. If it is visible it collapses; otherwise it
                // switches to blue text and the other arrow icon, then shows it.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilter();
                } else {
                    Drawable drawable_txt = getResources().getDrawable(R.mipmap.ico_pull_down_b);
                    drawable_txt.setBounds(0, 0, drawable_txt.getMinimumWidth(), drawable_txt.getMinimumHeight());
                    designerFilter.setCompoundDrawables(null, null, drawable_txt, null);
                    designerFilter.setTextColor(Color.parseColor("#3577F2"));
                    //显示筛选布局
                    filterLayout.setVisibility(View.VISIBLE);
                    // The grid inside the panel is also made visible, so the options show even if
                    // the grid itself had been hidden.
                    designRecycler.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.close_filter: {//隐藏筛选布局
                hideFilter();
                break;
            }

        }
    }

    @Override
    protected void onActivityResultOk() {
        // The pre-increment gives this request a new number. It is copied into a final local so
        // the callback can compare it with the latest value later.
        final int seq = ++requestSeq;
        addSubscription(ApiClient.getInstance()
                .getDecorationLogAddress(new DelegateSubscriber<DecorationLogAddressResult>(
                        new ResponseCallback<DecorationLogAddressResult>() {
                            @Override
                            public void onNext(DecorationLogAddressResult result) {
                                // A newer request has started since this one, so this result is
                                // dropped without touching the list or the paging state.
                                if (seq != requestSeq) {
                                    return;
                                }
                                Map<String, String> sortMap = new HashMap<>();
                                sortMap.put("V", "启用");
                                sortMap.put("I", "停用");
                                showFilterOptions(sortMap);
                                // On page 1, a non-empty result replaces the list and hides
                                // base_empty, and an empty result shows base_empty instead. On
                                // later pages an empty result leaves the list as it is.
                                if (currentPage == 1) {
                                    if (CommonUtils.isListNotEmptyRaw(result.decoration)) {
                                        addressAdapter.setNewData(result.decoration);

                                        //有数据
                                        base_empty.setVisibility(View.GONE);
                                        design_make_list.setVisibility(View.VISIBLE);
                                    } else {

                                        //无数据
                                        base_empty.setVisibility(View.VISIBLE);
                                        design_make_list.setVisibility(View.GONE);
                                    }

                                } else {
                                    if (CommonUtils.isListNotEmptyRaw(result.decoration)) {
                                        addressAdapter.addData(result.decoration);
                                    }
                                }
                                // The page advances after every success, even an empty one. For
                                // example, page 1 with total_page 3 leaves currentPage 2 and
                                // totalPages 3 for hasNextPage.
                                currentPage++;
                                totalPages = result.total_page;
                                // Both indicators are finished because a response may answer
                                // either a pull-to-refresh or a load-more.
                                refresh.finishLoadMore();
                                refresh.finishRefresh();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the indicators stop. currentPage is unchanged,
                                // so the next load-more asks for the same page again.
                                refresh.finishLoadMore();
                                refresh.finishRefresh();
                            }
                        }), filterKey, keyword, currentPage));

    }
}
