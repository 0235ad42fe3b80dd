/*
 * Shows a paged list of maker records for the distributor id passed in the intent, with a search
 * box and a status filter grid. Every load goes through onActivityResultOk, which sends the filter
 * key, distributor id, search text and currentPage to getMakerRecords. A sequence number drops
 * replies to requests that a later request has replaced. Each accepted reply rebuilds the filter
 * grid, ends both refresh indicators, fills the list and advances the page. Search typing, filter
 * choice, pull-to-refresh and a RESULT_OK from request code 1 call resetPage before loading;
 * load-more fetches only while hasNextPage is true.
 */
package com.almera.dms.view.activity.Maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.Maker.MakerRecordResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.adapter.MakerRecordAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MakerClientListActivity extends BaseLoadingActivity {
    @BindView(R.id.maker_filter)
    TextView makerFilter;
    @BindView(R.id.maker_list)
    RecyclerView makerList;
    @BindView(R.id.maker_recycler)
    RecyclerView makerRecycler;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.maker_refresh)
    SmartRefreshLayout makerRefresh;
    @BindView(R.id.maker_edit)
    EditText maker_edit;
    private MakerRecordAdapter recordAdapter;
    private DesignerFilterAdapter filterAdapter;
    /**
     * Key of the selected status filter, sent with every request; it stays null until a filter is
     * picked.
     */
    private String filterKey;
    /**
     * Read from the "distributor_id" extra in initContentViews and sent unchanged with every list
     * request.
     */
    private String distributorId;
    /**
     * Raised by one for each request; a reply is handled only if the value it captured still
     * equals this field. If keystrokes send requests 1, 2 and 3 and reply 2 arrives after 3 was
     * sent, then 2 != 3 and reply 2 is dropped.
     */
    private int requestSeq;

    /**
     * Returns the filter label and panel to the collapsed look. It is used by a tap on the panel,
     * by a filter choice and by the toggle in onViewClicked.
     */
    private void hideFilterLayout() {
        filterLayout.setVisibility(View.GONE);

        makerFilter.setTextColor(Color.parseColor("#2C2C2D"));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_task_filter_big);
        // setCompoundDrawables draws only within the bounds already set on the drawable, so the
        // bounds must be set first or the icon does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        makerFilter.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Height is the screen height minus 2 × 58dp and the status bar. For example, a 2000px screen
     * with 58dp = 174px and a 72px status bar gives 2000 − 348 − 72 = 1580px.
     */
    private View createEmptyView() {
        // Inflated with no parent, so the layout params must be set by hand on the next line.
        View view = LayoutInflater.from(this).inflate(R.layout.component_normal_empty, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.getScreenHeight() - DisplayUtils.Dimens.dpToPx(58 * 2) - StatusBarUtil.getStatusBarHeight()));
        ImageView logo = view.findViewById(R.id.logo);
        TextView content = view.findViewById(R.id.content);
        logo.setImageResource(R.drawable.pic_empty_normal);
        content.setText("暂无内容~");
        return view;
    }

    /**
     * Sets only the "distributor_id" extra, so a screen opened this way has no "name" extra and
     * gets the "我的推荐" title.
     */
    public static Intent newIntent(Context context, String distributorId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, MakerClientListActivity.class);
        intentBuilder.putString("distributor_id", distributorId);
        return intentBuilder.getIntent();
    }

    /**
     * Same as newIntent.
     */
    public static Intent createIntent(Context context, String distributorId) {
        return newIntent(context, distributorId);
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void initContentViews() {
        // Binding must come first, because every @BindView field is null until it runs.
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            getLoadingHelper().setTitle(name + "报备客户");
        } else {
            getLoadingHelper().setTitle("我的推荐");
        }
        // A tap on the panel itself, outside any filter cell, closes it.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterLayout();
            }
        });
        distributorId = getIntent().getStringExtra("distributor_id");
        // A three-column grid of filter cells; the decoration added below uses the same span count
        // of 3.
        makerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty; setFilters fills it after the first successful reply.
        filterAdapter = new DesignerFilterAdapter(new ArrayList<Filter>());
        makerRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnFilterSelectedListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter filter) {
                // The chosen key is stored before loading, so the new request already carries it.
                filterKey = filter.key;
                makerFilter.setText(filter.value);
                hideFilterLayout();
                resetPage();
                onActivityResultOk();
            }
        });
        makerRecycler.addItemDecoration(new GridDecoration(DisplayUtils.Dimens.dpToPx(16), DisplayUtils.Dimens.dpToPx(18), 3));
        makerList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MakerRecordAdapter(this, new ArrayList<>());
        // A blank header row 10dp tall placed above the first record.
        LinearLayout emptyLayout = new LinearLayout(this);
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.dpToPx(10)));
        recordAdapter.addHeaderView(emptyLayout);
        final View emptyView = createEmptyView();
        if (emptyView != null) {
            recordAdapter.setEmptyView(emptyView);
        }
        makerList.setAdapter(recordAdapter);
        maker_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke resets to page one and sends a new request; replies to earlier
                // requests are ignored when they come back.
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Divider.Builder dividerBuilder = new Divider.Builder();
        // A 0.25dp line between rows, inset 16dp on the left and right.
        dividerBuilder.height(DisplayUtils.Dimens.dpFloatToPx(0.25f));
        dividerBuilder.rightInset(DisplayUtils.Dimens.dpToPx(16));
        dividerBuilder.leftInset(DisplayUtils.Dimens.dpToPx(16));
        dividerBuilder.color(Color.parseColor("#E5E5E5"));
        makerList.addItemDecoration(dividerBuilder.build());
        makerRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no next page remains, the footer is marked as having no more data, so no
                // request is sent.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    makerRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onActivityResultOk();
            }
        });
    }

    /**
     * Builds the grid with a leading "全部" entry, then one entry per map pair in the map's
     * iteration order. A null map leaves only the leading entry. The adapter data is replaced on
     * each call.
     */
    public void setFilters(Map<String, String> filters) {
        List<Filter> filterList = new ArrayList<>();
        filterList.add(new Filter("", "全部"));
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                filterList.add(new Filter(key, value));
            }
        }
        filterAdapter.setNewData(filterList);
    }

    @Override
    protected void initData() {
        // The first load runs with filterKey still null and an empty search box.
        onActivityResultOk();
    }

    /**
     * The binding class attaches this handler to maker_filter; it opens or
     * closes the filter panel.
     */
    @OnClick(R.id.maker_filter)
    public void onViewClicked() {
        // Toggles the panel: open closes it; closed opens it with the highlighted colour and the
        // selected icon.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilterLayout();
        } else {
            makerFilter.setTextColor(Color.parseColor("#3577F2"));
            filterLayout.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.icon_task_filter_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            makerFilter.setCompoundDrawables(null, null, drawable, null);

            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResultOk() {
        // Incremented before capture, so this request's number is the newest until another request
        // starts.
        final int seq = ++requestSeq;
        // Filter key, search text and currentPage are read when the request is sent, not when the
        // reply arrives.
        addSubscription(ApiClient.getInstance().getMakerRecords(new DelegateSubscriber<>(new ResponseCallback<MakerRecordResult>() {

            @Override
            public void onNext(MakerRecordResult makerRecordResult) {
                if (seq != requestSeq) {
                    return;
                }
                showContent();
                // The filter grid is rebuilt from each reply's status map, so it always follows
                // the latest reply.
                setFilters(makerRecordResult.arr_status);
                // Both indicators are finished because this one path serves both refresh and
                // load-more.
                makerRefresh.finishLoadMore();
                makerRefresh.finishRefresh();
                // the first page replaces the list, later pages are appended
                if (currentPage == 1) {
                    recordAdapter.setNewData(makerRecordResult.record);
                } else {
                    recordAdapter.addData(makerRecordResult.record);
                }
                // The page advances only after a successful reply. Page 1 replaces the list and
                // moves to 2; load-more then asks for page 2, appends it and moves to 3. After a
                // failed request the next attempt asks for the same page.
                currentPage++;
            }

            @Override
            public void onError(Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed request swaps in the empty state, but the indicators are still stopped
                // so the spinners do not hang.
                showEmpty();
                makerRefresh.finishLoadMore();
                makerRefresh.finishRefresh();
            }
        }), filterKey, distributorId, maker_edit.getText().toString(), currentPage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first.
        super.onActivityResult(requestCode, resultCode, data);
        // A record deleted on the detail screen (request code 1, RESULT_OK) reloads the list from
        // the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resetPage();
            onActivityResultOk();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_maker;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.component_bottom_extra;
    }

}
