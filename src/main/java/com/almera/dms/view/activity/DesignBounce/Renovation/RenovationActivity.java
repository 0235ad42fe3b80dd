/*
 * Shows a paged, filterable list of renovation projects. onActivityResultOk() fetches one page
 * using selectedFilterKey and currentPage, and each response refills the list, rebuilds the filter
 * grid and sets the decoration types that the add dialog offers. Pull-to-refresh, a filter pick
 * and a child screen returning RESULT_OK all call resetPage() before refetching, while load-more
 * refetches only when hasNextPage() is true. Tapping a row opens an editor or a detail screen with
 * request code 1, and swiping a row offers a delete that asks for confirmation first.
 * decorationResult keeps the last response, and the add dialog will not open until it is set.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DecorationResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.DesignBounce.NewRenovation.NewRenovationActivity;
import com.almera.dms.view.adapter.DecorationAdapter;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.component.SwipeMenuListView;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.almera.dms.view.component.dialog.FilterSelectDialog;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RenovationActivity extends BaseLoadingActivity {

    @BindView(R.id.add_renovation)
    TextView addRenovation;
    @BindView(R.id.hide_view)
    View hide_view;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.filter_recycler)
    RecyclerView filterRecycler;
    @BindView(R.id.renovation_refresh)
    SmartRefreshLayout renovation_refresh;
    @BindView(R.id.list_view)
    SwipeMenuListView listView;

    private DecorationAdapter decorationAdapter;
    /**
     * Rows in display order. A first-page response replaces it with the response's own list, later
     * pages are appended to it, and a delete removes from it by index.
     */
    private List<DecorationResult.Decoration> decorations = new ArrayList<>();
    /**
     * Stays null until the first response arrives, and while it is null showAddDialog() returns
     * without showing anything.
     */
    private DecorationResult decorationResult;
    private DesignerFilterAdapter filterAdapter;
    /**
     * Only feeds the filter label, while selectedFilterKey is the value sent with every fetch.
     */
    private String selectedFilterValue;
    /**
     * Stays null until a filter is picked, and the leading "全部" option sets it to an empty string.
     */
    private String selectedFilterKey;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_renovation;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {
        // Must run first, because every @BindView field used below stays null until binding.
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("装修项目");
        showContent();
        // Has to run before menuCreator is read on the next line, or the list would be handed a
        // null creator.
        initMenuCreator();
        SwipeMenuCreator menuCreator = this.menuCreator;
        listView.setMenuCreator(menuCreator);
        // Shown by the list in place of rows whenever the adapter has no items.
        View emptyView = LayoutInflater.from(RenovationActivity.this).inflate(R.layout.layout_list_empty, null);
        TextView empty_text = emptyView.findViewById(R.id.empty_text);
        ImageView empty_result = emptyView.findViewById(R.id.empty_result);
        empty_result.setImageResource(R.drawable.img_material_empty);
        empty_text.setText("暂无内容");
        listView.setEmptyView(emptyView);
        // This 10px blank header takes list position 0, so item clicks subtract one to reach the
        // adapter row.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        listView.addHeaderView(linearLayout);
        // Setup Filter Recycler
        filterRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty and is only filled when the first response reaches setFilterOptions().
        filterAdapter = new DesignerFilterAdapter(new ArrayList<>());
        filterRecycler.setAdapter(filterAdapter);

        // Add spacing between grid items
        filterRecycler.addItemDecoration(new GridDecoration(DisplayUtils.dimens.dp(16), DisplayUtils.dimens.dp(8), 3));


        // Set filter selection listener
        filterAdapter.setOnFilterSelectedListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter filter) {
                // A pick stores the label and key, restarts paging, refetches with the new key and
                // then collapses the panel.
                selectedFilterValue = filter.value;
                RenovationActivity.this.filter.setText(selectedFilterValue);
                selectedFilterKey = filter.key;
                resetPage();
                onActivityResultOk();
                resetFilter();
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnSwipeMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // position is captured as final so that the confirm button deletes the same row
                // that was swiped.
                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(RenovationActivity.this);
                builder.setMessage("确定删除项目?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDecoration(position);
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                return false;
            }
        });
        decorationAdapter = new DecorationAdapter(RenovationActivity.this);
        listView.setAdapter(decorationAdapter);
        renovation_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging so the response is handled as a first page, which replaces the
                // list instead of appending to it.
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches currentPage, which the previous response already advanced. When no page
                // is left, the footer switches to its no-more-data state instead of fetching.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    renovation_refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the raw list position including the header, and onDecorationClick() handles
                // the offset.
                onDecorationClick(i);
            }
        });
        addRenovation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        hide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle, so a second tap collapses the panel through resetFilter().
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    resetFilter();
                } else {
                    // setCompoundDrawables() does not size the drawable itself, so the bounds are
                    // set from its minimum size first.
                    Drawable up = getResources().getDrawable(R.drawable.ic_sanjiaoxing_bl);
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    filter.setCompoundDrawables(null, null, up, null);
                    filter.setTextColor(Color.parseColor("#3577F2"));
                    filterLayout.setVisibility(View.VISIBLE);
                    filterRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Rebuilds the filter grid from a status map: a leading "全部" entry with an empty key, then one
     * Filter per map entry in the map's iteration order. For example, a map with 2 entries yields
     * 3 cells. Every response calls this, so earlier options are replaced.
     */
    public void setFilterOptions(Map<String, String> map) {
        List<Filter> list = new ArrayList<>();
        list.add(new Filter("", "全部"));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            list.add(new Filter(key, value));
        }
        filterAdapter.setNewData(list);
    }

    @Override
    protected void onLoadingLayoutReady() {
        // Triggers the first fetch once the base class's loading layout exists.
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both startActivityForResult() calls in this class use request code 1, so a returning
        // editor or detail screen that reports RESULT_OK reloads the list from a restarted page.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resetPage();
            onActivityResultOk();
        }
    }

    // ── Delete a Decoration project ───────────────────────────────────
    private void deleteDecoration(final int position) {
        // Reads the row from the adapter's list by position and sends its project_id. Only a true
        // result changes the screen, while false or an error leaves the list as it was.
        DecorationResult.Decoration item = (DecorationResult.Decoration) decorationAdapter.getList().get(position);
        addSubscription(ApiClient.getInstance().removeFavorite(
                new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            // Removes by the same index that was used to read the item, so
                            // decorations and the adapter list are expected to hold the same rows
                            // in the same order.
                            decorations.remove(position);
                            decorationAdapter.setData(decorations);
                            decorationAdapter.notifyDataSetChanged();
                            if (!CommonUtils.isListNotEmptyRaw(decorations)) {
                                findViewById(R.id.decoration_empty).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }), item.project_id));
    }

    // ── Fetch Decoration list ─────────────────────────────────────────
    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getDecoration(
                new DelegateSubscriber<>(new ResponseCallback<DecorationResult>() {
                    @Override
                    public void onNext(DecorationResult value) {
                        // Both indicators are stopped before the null check, so a null response
                        // still ends a refresh or load-more spinner.
                        renovation_refresh.finishRefresh();
                        renovation_refresh.finishLoadMore();
                        if (value == null) return;
                        // The status map from each response rebuilds the filter grid, replacing
                        // whatever options were there before.
                        setFilterOptions(value.arr_status);

                        // can_add must be exactly 1 for the add button bar to show, and any other
                        // value hides it.
                        if (value.can_add == 1) {
                            findViewById(R.id.button_lin).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.button_lin).setVisibility(View.GONE);
                        }

                        decorationResult = value;
                        // The same map is later turned into choices by showAddDialog().
                        decorationAdapter.setExtras(value.arr_decoration_type);
                        totalPages = value.total_page;

                        // First page: drop the previously loaded items
                        if (currentPage == 1) {
                            decorations.clear();
                            if (CommonUtils.isListNotEmptyRaw(value.decoration)) {
                                findViewById(R.id.decoration_empty).setVisibility(View.GONE);
                            } else {
                                // An empty first page still has to push the cleared list to the
                                // adapter, otherwise the old rows would stay on screen.
                                decorationAdapter.setData(decorations); // clear adapter
                                findViewById(R.id.decoration_empty).setVisibility(View.VISIBLE);
                            }
                        }

                        if (CommonUtils.isListNotEmptyRaw(value.decoration)) {
                            if (currentPage == 1) {
                                // Page 1 adopts the response list itself. For example, if page 1
                                // returns 10 items, currentPage becomes 2, and a load-more that
                                // returns 5 items appends them for 15 rows with currentPage at 3.
                                decorations = value.decoration;
                                decorationAdapter.setData(decorations);
                            } else {
                                decorations.addAll(value.decoration);
                                decorationAdapter.setData(decorations);
                            }
                        }

                        decorationAdapter.notifyDataSetChanged();
                        // Advances even when the page came back empty, so the next load-more asks
                        // for the following page.
                        currentPage++;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only stops the indicators. currentPage is left unchanged, so a retry
                        // requests the same page again.
                        renovation_refresh.finishRefresh();
                        renovation_refresh.finishLoadMore();
                    }
                }), selectedFilterKey, currentPage));
    }

    // ── Reset filter layout ───────────────────────────────────────────
    private void resetFilter() {
        // Restores the collapsed look, with grey text and a down arrow, the reverse of the
        // expanded state set in the filter click handler.
        filterLayout.setVisibility(View.GONE);
        filter.setTextColor(Color.parseColor("#2C2C2D"));
        Drawable down = getResources().getDrawable(R.drawable.ic_sanjiaoxing_b);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        filter.setCompoundDrawables(null, null, down, null);
    }

    // ── Show add-project dialog ───────────────────────────────────────
    private void showAddDialog() {
        // A rapid repeat tap, or a tap before any response has loaded, does nothing.
        if (NavigationUtils.isFastClick()) return;
        if (decorationResult == null) return;

        final FilterSelectDialog.FilterSelectDialogBuilder builder
                = new FilterSelectDialog.FilterSelectDialogBuilder(RenovationActivity.this);
        builder.setTitle("装修方案选择");

        List<Filter> types = new ArrayList<>();
        // One choice per decoration type in the last response, with no leading "全部" entry, unlike
        // the filter grid.
        for (Map.Entry<String, String> entry : decorationResult.arr_decoration_type.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            types.add(new Filter(key, value));
        }
        builder.setItems(types);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Returning before dismiss() keeps the dialog open with a toast until a type is
                // chosen.
                if (builder.getSelectedFilter() == null) {
                    ToastUtil.showToastDefault("请选择装修方案");
                    return;
                }
                // A new project is started with a null id plus the chosen type.
                startActivityForResult(
                        NewRenovationActivity.createIntent(
                                RenovationActivity.this, null, builder.getSelectedFilter()), 1);
                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    // ── Swipe menu creator ────────────────────────────────────────────
    SwipeMenuCreator menuCreator;

    private void initMenuCreator() {
        menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 1 get the 64dp delete item, and rows of any other view
                // type get a menu with no items.
                if (menu.getViewType() == 1) {
                    SwipeMenuItem del = new SwipeMenuItem(RenovationActivity.this);
                    del.setBackground(R.drawable.bg_swipe_menu_selector);
                    del.setWidth(DisplayUtils.dimens.dp(64));
                    del.setTitle("删除");
                    del.setTitleSize(15);
                    del.setTitleColor(Color.WHITE);
                    menu.addMenuItem(del);
                }
            }
        };
    }

    // ── Handle decoration item click ──────────────────────────────────
    private void onDecorationClick(int position) {
        if (NavigationUtils.isFastClick()) return;
        // Position 0 is the blank header, so row i maps to adapter item i - 1, for example a tap
        // at 3 reads item 2.
        if (position == 0) return; // header row
        DecorationResult.Decoration item = (DecorationResult.Decoration) decorationAdapter.getList().get(position - 1);
        // Editable rows open the editor with their id and type, where the label is left empty.
        // Other rows open the detail screen, with can_log turned into a boolean flag.
        if (item.can_edit == 1) {
            startActivityForResult(
                    NewRenovationActivity.createIntent(
                            this,
                            item.project_id,
                            new Filter(item.decoration_type, "")), 1);
        } else {
            startActivityForResult(
                    RenovationDetailActivity.createIntent(
                            this,
                            item.project_id,
                            item.can_log == 1,
                            item.is_creator), 1);
        }
    }

    @Override
    protected void initData() {
    }
}
