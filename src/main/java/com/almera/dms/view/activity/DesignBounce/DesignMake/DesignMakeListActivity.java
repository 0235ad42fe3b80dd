/*
 * Shows a paged, searchable list of design appointments in two tabs, status S and status F, each
 * with its own RecyclerView, adapter and page counter. Every load goes through onActivityResultOk,
 * which copies the active tab's counter into the inherited currentPage, requests that page with
 * the search text and statusType, then replaces the tab's data on page 1 or appends to it and
 * saves the next page number back. Typing, pull-to-refresh, tab switches, filter picks, a
 * successful reassignment and a confirmed detail screen each reset a counter before calling it.
 * Reassigning goes from the picker to a confirm dialog to the assignment request.
 */
package com.almera.dms.view.activity.DesignBounce.DesignMake;

import android.app.Activity;
import android.content.DialogInterface;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.DesignBounce.AssignerResult;
import com.almera.dms.model.DesignBounce.DecorationAppointment;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.response.Result;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.DesignMakeAdapter;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignMakeListActivity extends BaseLoadingActivity {

    @BindView(R.id.orderEdit)
    EditText orderEdit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.design_make_list)
    RecyclerView design_make_list;
    @BindView(R.id.design_make_list_f)
    RecyclerView design_make_list_f;
    @BindView(R.id.designRecycler)
    RecyclerView designRecycler;
    @BindView(R.id.filterLayout)
    LinearLayout filterLayout;
    @BindView(R.id.designerFilter)
    TextView designerFilter;
    @BindView(R.id.base_empty)
    LinearLayout base_empty;
    @BindView(R.id.status_s)
    TextView status_s;
    @BindView(R.id.status_f)
    TextView status_f;
    
    private DesignerFilterAdapter filterAdapter;
    /**
     * Label of the last picked status filter; it is only echoed into the designerFilter text.
     */
    private String designerFilterValue = "";
    /**
     * Search text sent with every appointment request; empty until the user types.
     */
    private String orderKeyword = "";
    /**
     * Status sent to the server and also the selector for which list a reply fills: "S" means the
     * pending list, and any other value, including keys picked from the filter panel, goes through
     * the F-list branches.
     */
    private String statusType = "S";
    private  Map<String, String> statusFilters = new HashMap<>();
    
    private int pendingPageIndex = 1;  // 状态S列表的页码
    private int finishedPageIndex = 1; // 状态F列表的页码
    /**
     * Incremented on each appointment request; a reply is applied only if the number it captured
     * still equals this, so only the latest request updates the lists.
     */
    private int requestSeq;
    
    private DesignMakeAdapter pendingAdapter;  // 状态S列表的适配器
    private DesignMakeAdapter finishedAdapter;  // 状态F列表的适配器
    
    /**
     * Filled asynchronously by loadAssigners; stays null if that call fails or returns null, in
     * which case the picker does not open and detail screens receive null.
     */
    private List<AssignerResult.Assigner> assigners;
    /**
     * Kept in a field so the picker's own buttons and select listener, created before build()
     * returns, can dismiss it or read its selection.
     */
    private OptionsPickerView pickerView;




    @Override
    public int getContentLayoutId() {
        return R.layout.activity_design_make_list;
    }


    /**
     * Fetches the people an appointment can be reassigned to; a null result or an error leaves
     * assigners unchanged.
     */
    private void loadAssigners() {
        addSubscription(ApiClient.getInstance().getAssigner(new DelegateSubscriber<>(new ResponseCallback<AssignerResult>() {
            @Override
            public void onNext(AssignerResult result) {
                if (result == null) return;
                assigners = result.assigner;
            }

            @Override
            public void onError(Throwable t) {
            }
        })));
    }

    /**
     * Collapses the status filter panel and restores the header's closed look: dark text and a
     * down arrow.
     */
    private void hideFilter() {
        filterLayout.setVisibility(View.GONE);
        designerFilter.setTextColor(Color.parseColor("#2C2C2D"));
        Drawable setDrawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the arrow would have empty bounds and not show.
        setDrawable.setBounds(0, 0, setDrawable.getMinimumWidth(), setDrawable.getMinimumHeight());
        designerFilter.setCompoundDrawables(null, null, setDrawable, null);
    }

    /**
     * Asks for confirmation before reassigning; only the positive button calls assignDesigner, and
     * both buttons dismiss the dialog.
     */
    private void showAssignDialog(String appointmentId, AssignerResult.Assigner assigner) {
        IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(DesignMakeListActivity.this);
        builder.setTitle("确认更换给【" + assigner.name + "】");
        builder.setMessage("更换完成后将转移客户归属");
        builder.setIconVisibility(View.GONE);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                assignDesigner(appointmentId, assigner);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Restyles both tab buttons, shows the chosen tab's list and hides the other, and sets
     * statusType so later loads target that tab.
     */
    private void switchStatus(String key) {
        if (key.equals("S")) {
            status_s.setTextColor(Color.parseColor("#FFFFFF"));
            status_s.setBackgroundResource(R.drawable.btn_bg_tab_s);
            status_f.setTextColor(Color.parseColor("#3577F2"));
            status_f.setBackgroundResource(R.drawable.btn_bg_tab_n);
            statusType = "S";
            
            // 显示状态S列表，隐藏状态F列表
            design_make_list.setVisibility(View.VISIBLE);
            design_make_list_f.setVisibility(View.GONE);
            
            // 检查状态S列表数据
            if (pendingAdapter.getData().size() == 0) {
                base_empty.setVisibility(View.VISIBLE);
            } else {
                base_empty.setVisibility(View.GONE);
            }
            // An index of 1 means this tab was never loaded or was reset, so its list is cleared
            // and page 1 requested; after a successful load the index is at least 2 and no request
            // is made. Example: opening F with finishedPageIndex 1 loads page 1 and leaves it at
            // 2, so switching back to F later skips the reload.
            if (pendingPageIndex == 1) {
                pendingAdapter.setNewData(new ArrayList<DecorationAppointment.Appointment>());
                onActivityResultOk();
            }
        } else {
            status_f.setTextColor(Color.parseColor("#FFFFFF"));
            status_f.setBackgroundResource(R.drawable.btn_bg_tab_f);
            status_s.setTextColor(Color.parseColor("#3577F2"));
            status_s.setBackgroundResource(R.drawable.btn_bg_tab_s_t);
            statusType = "F";
            
            // 显示状态F列表，隐藏状态S列表
            design_make_list.setVisibility(View.GONE);
            design_make_list_f.setVisibility(View.VISIBLE);
            
            // 检查状态F列表数据
            if (finishedAdapter.getData().size() == 0) {
                base_empty.setVisibility(View.VISIBLE);
            } else {
                base_empty.setVisibility(View.GONE);
            }
            if (finishedPageIndex == 1) {
                finishedAdapter.setNewData(new ArrayList<DecorationAppointment.Appointment>());
                onActivityResultOk();
            }
        }
    }

    /**
     * Opens a wheel picker of assigner names for one appointment; nothing happens while the
     * assigner list is not loaded or is empty.
     */
    private void showAssignerPicker(final String appointmentId) {
        if (CommonUtils.isListEmptyRaw(assigners)) {
            return;
        }
        // Names are added in assigners order, so the picker's first index options1 maps straight
        // back to assigners.get(options1).
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < assigners.size(); i++) {
            items.add(assigners.get(i).name);
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                showAssignDialog(appointmentId, assigners.get(options1));
                pickerView.dismiss();
            }
        });
        // The custom layout supplies the buttons: cancel only dismisses, and confirm calls
        // returnData, which reports the current selection to the select listener above.
        builder.setLayoutRes(R.layout.view_picker, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView cancelButton = view.findViewById(R.id.send_cancel);
                TextView enterButton = view.findViewById(R.id.send_comment);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.dismiss();
                    }
                });
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.returnData();
                    }
                });
            }
        });
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2.6f);
        builder.setItemVisibleCount(5);
        builder.setDividerColor(Color.parseColor("#FFFFFF"));
        pickerView = builder.build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Sends the appointment id and the chosen assigner id through ApiClient.uploadFile. On status
     * 200 both tabs' counters return to 1 and the active tab reloads from page 1, so the other tab
     * also refetches when next shown; any other status shows the server's message.
     */
    private void assignDesigner(final String appointmentId, final AssignerResult.Assigner assigner) {
        addSubscription(ApiClient.getInstance().uploadFile(new DelegateSubscriber<>(new ResponseCallback<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.status == 200) {
                    resetPage();  // 重置页码
                    finishedPageIndex = 1;
                    pendingPageIndex = 1;
                    onActivityResultOk();
                } else {
                    ToastUtil.showToastDefault(result.message);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        }), appointmentId, assigner.assigner_id));
    }


    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_base_list_pull_loading;
    }

    @Override
    protected void initContentViews() {
        // Fills every @BindView field; all view code below depends on it.
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("设计预约");
        showContent();
        
        orderEdit.setHint("根据用户姓名搜索");
        // The filter panel lays out status options three per row, and the GridDecoration added at
        // the end is built for the same 3 columns.
        designRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        design_make_list.setLayoutManager(new LinearLayoutManager(this));
        pendingAdapter = new DesignMakeAdapter(this, new ArrayList<DecorationAppointment.Appointment>());
        design_make_list.setAdapter(pendingAdapter);
        
        design_make_list_f.setLayoutManager(new LinearLayoutManager(this));
        finishedAdapter = new DesignMakeAdapter(this, new ArrayList<DecorationAppointment.Appointment>());
        design_make_list_f.setAdapter(finishedAdapter);
        
        // Only the pending list exposes the assign action; the finished adapter gets no such
        // listener.
        pendingAdapter.setOnAppointmentClickListener(new DesignMakeAdapter.OnAppointmentClickListener() {
            @Override
            public void onAppointmentClick(String appointmentId) {

                showAssignerPicker(appointmentId);
            }
        });
        
        status_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchStatus("S");
            }
        });
        status_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchStatus("F");
            }
        });
        
        // Load-more continues the active tab while the inherited hasNextPage allows it, otherwise
        // marks the list as having no more data; refresh resets both counters and reloads the
        // active tab from page 1.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();  // 重置页码
                finishedPageIndex = 1;
                pendingPageIndex = 1;
                onActivityResultOk();
            }
        });
        
        orderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke resets only the current tab's page and sends a new request;
                // replies to earlier keystrokes are ignored when they arrive.
                orderKeyword = charSequence.toString();
                resetPage();  // 重置页码
                
                // Only the visible tab's counter is reset, so the other tab keeps results fetched
                // with the earlier keyword until its own counter is reset.
                if (statusType.equals("S")) {
                    pendingPageIndex = 1;
                } else {
                    finishedPageIndex = 1;
                }
                onActivityResultOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        // Starts empty; setStatusFilters fills it from the first applied reply that carries
        // arr_status.
        filterAdapter = new DesignerFilterAdapter(new ArrayList<Filter>());
        
        pendingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 根据filterType决定是否传递assigners
                List<AssignerResult.Assigner> assignersToPass = null;
                // Assigners go to the detail screen only when the server's can_assign value,
                // stored as the adapter's filter type, is "1" and the tapped item has status S;
                // otherwise the detail receives null.
                if (pendingAdapter.getFilterType() != null && pendingAdapter.getFilterType().equals("1") 
                    && pendingAdapter.getData().get(position).status.equals("S")) {
                    assignersToPass = assigners;
                }
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(DesignMakeDetailActivity.createIntent(DesignMakeListActivity.this, pendingAdapter.getItem(position), assignersToPass), 1);
            }
        });
        
        finishedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Finished items always open the detail screen with no assigners.
                startActivityForResult(DesignMakeDetailActivity.createIntent(DesignMakeListActivity.this, finishedAdapter.getItem(position), null), 1);
            }
        });

        designRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnFilterSelectedListener( new DesignerFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter filter) {
                // The filter's key becomes statusType, so the next request asks for that status;
                // the "全部" entry has key "", and like every key other than "S" it is loaded into
                // the finished list. Both counters reset so either tab reloads from page 1 when
                // shown.
                designerFilterValue = filter.value;
                designerFilter.setText(designerFilterValue);
                statusType = filter.key;
                resetPage();  // 重置页码
                finishedPageIndex = 1;
                pendingPageIndex = 1;
                onActivityResultOk();
                hideFilter();
            }
        });
        
        designRecycler.addItemDecoration(new GridDecoration(DisplayUtils.Dimens.dpToPx(16), DisplayUtils.Dimens.dpToPx(18), 3));
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void initData() {
        // Loads page 1 of the default S tab and, separately, the assigner list; either reply may
        // arrive first.
        onActivityResultOk();
        loadAssigners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed return from request 1 while the S tab is active reloads, and only the S
        // list from page 1; the F list is left as it was.
        if (statusType.equals("S") && requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pendingPageIndex = 1;  // 重置状态S页码
            onActivityResultOk();
        }
    }

    @OnClick({R.id.designerFilter, R.id.hideFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hideFilter:
                hideFilter();
                break;
            case R.id.designerFilter:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilter();
                    break;
                } else {
                    Drawable setDrawable = getResources().getDrawable(R.mipmap.icon_arrow_top);
                    setDrawable.setBounds(0, 0, setDrawable.getMinimumWidth(), setDrawable.getMinimumHeight());
                    designerFilter.setCompoundDrawables(null, null, setDrawable, null);
                    designerFilter.setTextColor(Color.parseColor("#3577F2"));
                    filterLayout.setVisibility(View.VISIBLE);
                    designRecycler.setVisibility(View.VISIBLE);
                    
                    break;
                }
        }
    }

    /**
     * Loads the next page of the active tab: that tab's counter becomes the inherited currentPage,
     * which is sent with orderKeyword and statusType.
     */
    @Override
    protected void onActivityResultOk() {
        if (statusType.equals("S")) {
            currentPage = pendingPageIndex;  // 使用状态S页码
        } else {
            currentPage = finishedPageIndex;  // 使用状态F页码
        }
        
        // Captured per request so onNext can tell whether a newer request has started since.
        final int seq = ++requestSeq;
        addSubscription(ApiClient.getInstance().getAppointment(new DelegateSubscriber<>(new ResponseCallback<DecorationAppointment>() {
            @Override
            public void onNext(DecorationAppointment decorationAppointment) {
                // A stale reply returns before touching any state, including the refresh spinners,
                // which the newer request's reply or error stops.
                if (seq != requestSeq) {
                    return;
                }
                // The filter options are rebuilt from every applied reply that carries a non-empty
                // arr_status map.
                if (CommonUtils.isMapNotEmpty(decorationAppointment.arr_status)) {
                    setStatusFilters(decorationAppointment.arr_status);
                }
                // currentPage and statusType are read when the reply arrives, not when the request
                // was sent; page 1 replaces the tab's data, and an empty first page clears it and
                // shows the empty view.
                if (currentPage == 1) {
                    if (CommonUtils.isListNotEmptyRaw(decorationAppointment.appointment)) {
                        base_empty.setVisibility(View.GONE);
                        
                        if (statusType.equals("S")) {
                            pendingAdapter.setFilterType(decorationAppointment.can_assign);
                            pendingAdapter.setNewData(decorationAppointment.appointment);
                            design_make_list.setVisibility(View.VISIBLE);
                        } else {
                            finishedAdapter.setNewData(decorationAppointment.appointment);
                            design_make_list_f.setVisibility(View.VISIBLE);
                        }
                    } else {
                        base_empty.setVisibility(View.VISIBLE);
                        
                        if (statusType.equals("S")) {
                            design_make_list.setVisibility(View.GONE);
                            pendingAdapter.setNewData(new ArrayList<DecorationAppointment.Appointment>());
                        } else {
                            design_make_list_f.setVisibility(View.GONE);
                            finishedAdapter.setNewData(new ArrayList<DecorationAppointment.Appointment>());
                        }
                    }
                } else {
                    // Later pages are appended only when non-empty; an empty later page changes
                    // nothing but the counters below.
                    if (CommonUtils.isListNotEmptyRaw(decorationAppointment.appointment)) {
                        if (statusType.equals("S")) {
                            pendingAdapter.addData(decorationAppointment.appointment);
                        } else {
                            finishedAdapter.addData(decorationAppointment.appointment);
                        }
                    }
                }
                
                // 更新分页
                currentPage++;
                // currentPage has just moved past the page received and is saved as the active
                // tab's next page, even when that page was empty. Example: after S page 1 arrives,
                // pendingPageIndex becomes 2 and the next load-more asks for page 2.
                if (statusType.equals("S")) {
                    pendingPageIndex = currentPage;
                } else {
                    finishedPageIndex = currentPage;
                }
                
                // The server's page count replaces the inherited totalPages on every applied
                // reply.
                totalPages = decorationAppointment.total_page;
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        }), orderKeyword, statusType, currentPage));
    }

    /**
     * Rebuilds the filter panel: a leading "全部" entry with key "", then one entry per map pair
     * with the key as filter key and the value as label, in the map's iteration order.
     */
    public void setStatusFilters(Map<String, String> status) {
        List<Filter> filters = new ArrayList<>();
        Filter allFilter = new Filter("", "全部");
        filters.add(allFilter);
        for (Map.Entry<String, String> statusMap : status.entrySet()) {
            String storeId = statusMap.getKey();
            String storeName = statusMap.getValue();
            Filter filter = new Filter(storeId, storeName);
            filters.add(filter);
        }
        filterAdapter.setNewData(filters);
    }
}
