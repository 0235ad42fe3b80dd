/*
 * Lists comments page by page, filtered by a day, an evaluation grade and a reply state. Clicking
 * a tab runs onClick, which opens a shared panel through showFilterPanel; the panel holds either a
 * date picker or a grid of options. Choosing a value stores its key in dayValue, evaluateKey or
 * stateKey, calls resetPage and then onActivityResultOk. That method sends the three keys with the
 * inherited currentPage, replaces the rows on page 1 and appends them otherwise, then advances
 * currentPage and stores totalPages for hasNextPage. Opening a comment starts
 * CommentDetailActivity, and a RESULT_OK on return reloads the list.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.Comment.CommentListResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.CommentAdapter;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.component.datepicker.DatePickerView;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommentListActivity extends BaseLoadingActivity implements View.OnClickListener {

    @BindView(R.id.comment_refresh)
    SmartRefreshLayout comment_refresh;
    @BindView(R.id.day_select)
    TextView daySelect;
    @BindView(R.id.state_select)
    TextView stateSelect;
    @BindView(R.id.evaluate_select)
    TextView evaluateSelect;
    @BindView(R.id.layout_filter)
    LinearLayout filterLayout;
    @BindView(R.id.service_select)
    RecyclerView selectRecycler;
    @BindView(R.id.shop_comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.date_filter)
    DatePickerView datePickerView;
    /**
     * Options for the evaluation and reply-state panels; showFilterPanel swaps its contents and
     * listener each time it opens one of them.
     */
    private DesignerFilterAdapter filterAdapter;
    /**
     * Arrow for the highlighted tab. It is bounded once here because setCompoundDrawables draws a
     * drawable with the bounds it already has.
     */
    private Drawable arrowDrawable;
    private CommentAdapter commentAdapter;
    /**
     * Reply-state filter; it starts at "0", the key of the second option in its panel.
     */
    private String stateKey = "0";
    /**
     * Evaluation filter; the empty key matches the first option in its panel.
     */
    private String evaluateKey = "";
    /**
     * Selected day as formatted by DateUtil.formatYmdCalendar; empty means no day filter.
     */
    private String dayValue = "";

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        arrowDrawable = getResources().getDrawable(R.drawable.ic_sanjiaoxing_bl);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        filterAdapter = new DesignerFilterAdapter(new ArrayList<>());
        datePickerView.setSelectDayCalendar(Calendar.getInstance());
        // A null calendar from the picker clears the day filter and its label. Otherwise the
        // formatted date becomes both the tab label and the request value. The panel is closed and
        // resetPage is called before the reload.
        datePickerView.setControll(new DatePickerView.OnDateSelectListener() {
            @Override
            public void onConfirm(Calendar c) {
                if (c == null) {
                    dayValue = "";
                    daySelect.setText("全部");
                } else {
                    String date = DateUtil.formatYmdCalendar(c);
                    dayValue = date;
                    daySelect.setText(dayValue);
                }
                resetFilterStyles();
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void onCancel() {
                datePickerView.setSelectDayCalendar(null);
            }
        });

        daySelect.setOnClickListener(this);
        evaluateSelect.setOnClickListener(this);
        stateSelect.setOnClickListener(this);
        filterLayout.setOnClickListener(this);

        selectRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        selectRecycler.setAdapter(filterAdapter);
        selectRecycler.addItemDecoration(new GridDecoration(DisplayUtils.Companion.dpToPx(16), DisplayUtils.Companion.dpToPx(18), 3));

        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        Divider.Builder dividerBuilder = new Divider.Builder();
        dividerBuilder.color(Color.parseColor("#F5F5F6"));
        dividerBuilder.width(DisplayUtils.Companion.dpToPxFromFloat(12.0F));
        commentRecycler.addItemDecoration(dividerBuilder.build());
        commentAdapter = new CommentAdapter(this, new ArrayList<>());
        commentRecycler.setAdapter(commentAdapter);
        // Opens the tapped comment's detail screen for a result, so a reply made there can refresh
        // this list.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListResult.Comment item = commentAdapter.getItem(position);
                startActivityForResult(CommentDetailActivity.newIntent(CommentListActivity.this, item.comment_id), 1);
            }
        });
        // The adapter shows this view whenever it holds no rows, including after a first page that
        // returns no comments.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        final TextView tv = emptyView.findViewById(R.id.view_empty_tv);
        ImageView iv = emptyView.findViewById(R.id.view_empty_iv);
        iv.setImageResource(R.drawable.img_material_empty);
        tv.setText("暂无内容");
        commentAdapter.setEmptyView(emptyView);

        // Load-more fetches the next page only while hasNextPage allows it; otherwise it marks the
        // footer as having no more data. Pull-to-refresh calls resetPage before fetching.
        comment_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    comment_refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onActivityResultOk();
            }
        });
    }

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("商品评价");
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommentDetailActivity returns RESULT_OK after a successful reply. The request code is
        // not checked, so any RESULT_OK calls resetPage and reloads.
        if (resultCode == RESULT_OK) {
            resetPage();
            onActivityResultOk();
        }
    }

    /**
     * Each tab works as a toggle. With the panel hidden, a click opens that tab's panel type (0
     * day, 1 evaluation, 2 reply state) and highlights the tab. With any panel already open, a tab
     * click only closes it and does not switch panels. A click on the panel layout itself also
     * closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.state_select: {
                if (filterLayout.getVisibility() == View.GONE) {
                    showFilterPanel(2);
                    stateSelect.setCompoundDrawables(null, null, arrowDrawable, null);
                    stateSelect.setTextColor(Color.parseColor("#3577F2"));
                } else {
                    resetFilterStyles();
                }
                break;
            }
            case R.id.evaluate_select: {
                if (filterLayout.getVisibility() == View.GONE) {
                    showFilterPanel(1);
                    evaluateSelect.setCompoundDrawables(null, null, arrowDrawable, null);
                    evaluateSelect.setTextColor(Color.parseColor("#3577F2"));
                } else {
                    resetFilterStyles();
                }
                break;
            }
            case R.id.day_select:
                if (filterLayout.getVisibility() == View.GONE) {
                    showFilterPanel(0);
                    daySelect.setCompoundDrawables(null, null, arrowDrawable, null);
                    daySelect.setTextColor(Color.parseColor("#3577F2"));
                } else {
                    resetFilterStyles();
                }
                break;
            case R.id.layout_filter:
                resetFilterStyles();
                break;
            default:
                break;
        }
    }

    /**
     * The three filter keys and currentPage are read when this is called, so callers update them
     * and call resetPage first.
     */
    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getCommentList(new DelegateSubscriber<>(new ResponseCallback<CommentListResult>() {
            @Override
            public void onNext(CommentListResult result) {
                comment_refresh.finishLoadMore();
                comment_refresh.finishRefresh();
                showContent();
                // On page 1 the rows are replaced, and a null comment list gives an empty list; on
                // later pages rows are appended and a null list is skipped. For example, a page-1
                // result with total_page 3 leaves currentPage at 2 and totalPages at 3 for the
                // next hasNextPage check.
                if (currentPage == 1) {
                    if (result.comment != null) {
                        commentAdapter.setNewData(result.comment);
                    } else {
                        commentAdapter.setNewData(new ArrayList<>());
                    }
                } else {
                    if (result.comment != null) {
                        commentAdapter.addData(result.comment);
                    }
                }
                currentPage++;
                totalPages = result.total_page;
            }

            @Override
            public void onError(Throwable e) {
                comment_refresh.finishLoadMore();
                comment_refresh.finishRefresh();
                // A failed later page keeps the rows already shown; only a failure on page 1
                // switches to the empty state.
                if (currentPage == 1) {
                    showEmpty();
                }
            }
        }), stateKey, evaluateKey, dayValue, currentPage));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    /**
     * Closes the panel and returns all three tabs to the default text color and arrow; the arrow
     * is bounded for the same reason as arrowDrawable.
     */
    private void resetFilterStyles() {
        filterLayout.setVisibility(View.GONE);
        daySelect.setTextColor(Color.parseColor("#2C2C2D"));
        stateSelect.setTextColor(Color.parseColor("#2C2C2D"));
        evaluateSelect.setTextColor(Color.parseColor("#2C2C2D"));
        Drawable defaultArrow = getResources().getDrawable(R.drawable.ic_sanjiaoxing_b);
        defaultArrow.setBounds(0, 0, defaultArrow.getMinimumWidth(), defaultArrow.getMinimumHeight());
        daySelect.setCompoundDrawables(null, null, defaultArrow, null);
        stateSelect.setCompoundDrawables(null, null, defaultArrow, null);
        evaluateSelect.setCompoundDrawables(null, null, defaultArrow, null);
    }

    /**
     * Type 0 shows the date picker. Types 1 and 2 fill the option grid and mark the current key as
     * selected, using a Filter built from that key and an empty label. They also install a
     * listener that captures type.
     */
    private void showFilterPanel(final int type) {
        filterLayout.setVisibility(View.VISIBLE);
        if (type == 0) {
            selectRecycler.setVisibility(View.GONE);
            datePickerView.setVisibility(View.VISIBLE);
        } else {
            selectRecycler.setVisibility(View.VISIBLE);
            datePickerView.setVisibility(View.GONE);
            List<Filter> filters = new ArrayList<>();
            if (type == 1) {
                filters.add(new Filter("", "全部"));
                filters.add(new Filter("G", "好评"));
                filters.add(new Filter("M", "中评"));
                filters.add(new Filter("B", "差评"));
                filterAdapter.setSelected(new Filter(evaluateKey, ""));
            } else {
                filters.add(new Filter("2", "全部"));
                filters.add(new Filter("0", "未回复"));
                filters.add(new Filter("1", "已回复"));
                filterAdapter.setSelected(new Filter(stateKey, ""));
            }
            filterAdapter.setNewData(filters);
            filterAdapter.setOnFilterSelectedListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
                // Example: choosing the "G" option in the evaluation panel sets evaluateKey to "G"
                // and shows its label on the tab. It then calls resetPage, reloads with the new
                // key, and closes the panel.
                @Override
                public void onFilterSelected(Filter filters) {
                    if (type == 1) {
                        evaluateKey = filters.key;
                        evaluateSelect.setText(filters.value);
                    } else {
                        stateKey = filters.key;
                        stateSelect.setText(filters.value);
                    }
                    resetPage();
                    onActivityResultOk();
                    resetFilterStyles();
                }
            });
        }
    }
}
