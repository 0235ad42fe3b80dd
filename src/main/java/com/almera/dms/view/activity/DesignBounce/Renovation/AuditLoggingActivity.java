/*
 * Shows a read-only list of a project's change-log entries handed over in the starting intent.
 * Nothing is fetched, so initData stays empty and the content or empty state is chosen at once in
 * initContentViews.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.AuditLoggingChangeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The change log of a project (who changed what, and when), as the project detail received it.
 */
public class AuditLoggingActivity extends BaseLoadingActivity {

    public static Intent createIntent(Context context, List<DesignDetail.ChangeLog> changeLogs) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, AuditLoggingActivity.class);
        // A null list is replaced by an empty ArrayList so the extra is always present. The cast
        // is needed because List itself is not Serializable, so it relies on the caller's list
        // implementing it.
        intentBuilder.putSerializable("change_log", changeLogs == null ? new ArrayList<DesignDetail.ChangeLog>() : (Serializable) changeLogs);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_audit_logging;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void initContentViews() {
        getLoadingHelper().setTitle("变更记录");
        // Unchecked cast of the extra written by createIntent; the adapter receives the list as it
        // is.
        List<DesignDetail.ChangeLog> changeLogs = (List<DesignDetail.ChangeLog>) getIntent().getSerializableExtra("change_log");
        RecyclerView list = findViewById(R.id.audit_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AuditLoggingChangeAdapter(changeLogs));
        // An empty or absent list switches to the empty state instead of leaving a blank
        // RecyclerView.
        if (CommonUtils.isListNotEmptyRaw(changeLogs)) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    protected void initData() {
    }
}
