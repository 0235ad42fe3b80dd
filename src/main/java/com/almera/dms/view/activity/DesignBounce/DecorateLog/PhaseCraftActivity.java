/*
 * Shows a construction log's phase types as a horizontal list and the crafts of the selected phase
 * as a vertical list. Both are loaded from the server for the project and log id passed in the
 * intent. Selecting a phase type swaps the craft list and records that phase as the current
 * filter. Tapping a craft opens SendLogActivity with the craft and that filter's value and key.
 * When SendLogActivity reports success, this screen also finishes with RESULT_OK, so the result
 * passes back to whoever opened it.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DecorateLog.DecorateLog;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.PhaseCraftAdapter;
import com.almera.dms.view.adapter.PhaseTypeAdapter;
import com.almera.dms.view.component.decoration.Divider;

import java.util.ArrayList;

public class PhaseCraftActivity extends BaseLoadingActivity {

    @BindView(R.id.phase_type_list)
    RecyclerView phaseTypeList;
    @BindView(R.id.phase_craft_list)
    RecyclerView phase_craft_list;

    private PhaseTypeAdapter phaseTypeAdapter;
    private PhaseCraftAdapter phaseCraftAdapter;
    private String projectId;
    private String logId;
    private Filter filter;

    /**
     * Builds the launch intent; the "project_id" and "log_id" extras are read back in
     * initContentViews and later sent with the load request.
     */
    public static Intent newIntent(Context context, String projectId, String logId) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, PhaseCraftActivity.class);
        builder.putString("project_id", projectId);
        builder.putString("log_id", logId);
        return builder.getIntent();
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("施工日志");
        showContent();
        projectId = getIntent().getStringExtra("project_id");
        logId = getIntent().getStringExtra("log_id");
        // Phase types scroll sideways with a 10dp white spacer between them; crafts below stack
        // vertically with a 10dp light grey gap.
        phaseTypeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Divider.Builder typeDividerBuilder = new Divider.Builder();
        typeDividerBuilder.width(DisplayUtils.Dimens.dpToPx(10.0F));
        typeDividerBuilder.color(Color.parseColor("#ffffff"));
        phaseTypeList.addItemDecoration(typeDividerBuilder.build());
        phaseTypeAdapter = new PhaseTypeAdapter(new ArrayList<>());
        phaseCraftAdapter = new PhaseCraftAdapter(new ArrayList<>());
        phaseTypeList.setAdapter(phaseTypeAdapter);

        phase_craft_list.setLayoutManager(new LinearLayoutManager(this));
        Divider.Builder craftDividerBuilder = new Divider.Builder();
        craftDividerBuilder.height(DisplayUtils.Dimens.dpToPx(10.0F));
        craftDividerBuilder.color(Color.parseColor("#F5F5F6"));
        phase_craft_list.addItemDecoration(craftDividerBuilder.build());
        phase_craft_list.setAdapter(phaseCraftAdapter);

        // The craft list is only filled at the same time as filter is set, in onSelected and after
        // loading, so filter is non-null whenever an item can be tapped. Request code 1 is the one
        // onActivityResult checks.
        phaseCraftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Filter.Craft craft = (Filter.Craft) phaseCraftAdapter.getData().get(position);

                startActivityForResult(SendLogActivity.newIntent(PhaseCraftActivity.this, projectId, craft, filter.value, filter.key), 1);
            }
        });

        phaseTypeAdapter.setOnSelectListener(new PhaseTypeAdapter.OnSelectListener() {
            @Override
            public void onSelected(Filter filter) {
                // Replaces the crafts with the chosen phase's list and keeps that phase, so the
                // next craft tap sends its value and key.
                phaseCraftAdapter.setNewData(filter.craft);
                PhaseCraftActivity.this.filter = filter;
            }
        });
    }

    @Override
    protected void initData() {
        // Loading goes through onActivityResultOk, so the first load and any later call of that
        // hook run the same request.
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the SendLogActivity started with request code 1 closes
        // this screen, handing RESULT_OK on up.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getDecorateLog(new DelegateSubscriber<>(new ResponseCallback<DecorateLog>() {
            @Override
            public void onNext(DecorateLog decorateLog) {
                // The first phase is preselected when any exist, doing what onSelected would do.
                // For example, three phases show phase 0's crafts and make it the filter. With no
                // phases, nothing is selected and filter is left as it was.
                phaseTypeAdapter.setNewData(decorateLog.arr_phase_type);
                if (CommonUtils.isListNotEmptyRaw(decorateLog.arr_phase_type)) {
                    phaseTypeAdapter.setSelectedFilter(decorateLog.arr_phase_type.get(0));
                    phaseTypeAdapter.notifyDataSetChanged();
                    phaseCraftAdapter.setNewData(decorateLog.arr_phase_type.get(0).craft);
                    filter = decorateLog.arr_phase_type.get(0);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), projectId, logId));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_phase_craft;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }
}
