/*
 * Shows one record, fetched by the id in the "record_id" extra, and lets the user delete it.
 * onActivityResultOk fills the text fields and shows the award row only when money is above zero.
 * It picks the source label from type and the status badge from status, and shows the delete bar
 * when can_delete is 1. Delete asks for confirmation first; a true reply sets RESULT_OK and
 * finishes, which makes the list screen reload from its first page.
 */
package com.almera.dms.view.activity.Maker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.Maker.MakerDetailResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.dialog.IconMessageDialog;

public class MakerDetailActivity extends BaseLoadingActivity {
    @BindView(R.id.maker_detail_name)
    TextView makerDetailName;
    @BindView(R.id.maker_detail_state)
    TextView makerDetailState;
    @BindView(R.id.maker_detail_phone)
    TextView makerDetailPhone;
    @BindView(R.id.maker_detail_address)
    TextView makerDetailAddress;
    @BindView(R.id.maker_detail_from)
    TextView makerDetailFrom;
    @BindView(R.id.maker_detail_time)
    TextView makerDetailTime;
    @BindView(R.id.maker_detail_award)
    TextView makerDetailAward;
    @BindView(R.id.maker_detail_close_time)
    TextView makerDetailCloseTime;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Holds the delete button; it becomes visible only when the record's can_delete is 1.
     */
    @BindView(R.id.button_lin)
    LinearLayout buttonLin;
    /**
     * Made visible together with makerDetailAward when an award is shown.
     */
    @BindView(R.id.textView13)
    TextView textView13;
    /**
     * Made visible together with makerDetailCloseTime, only for status "D".
     */
    @BindView(R.id.textView14)
    TextView textView14;
    /**
     * Taken from the intent in initContentViews and sent with both the detail request and the
     * delete request.
     */
    public String recordId;

    public static Intent newIntent(Context context, String recordId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, MakerDetailActivity.class);
        intentBuilder.putString("record_id", recordId);
        return intentBuilder.getIntent();
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("客户详情");
        recordId = getIntent().getStringExtra("record_id");
        // The delete listener is set here by hand; the binding class wires no click for this view.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(MakerDetailActivity.this);
                builder.setTitle("确认删报备信息？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts; the request runs behind
                        // the loading dialog.
                        dialog.dismiss();
                        addSubscription(ApiClient.getInstance().deleteDraft(new ProgressSubscriber<>(getLoadingDialog(), new ResponseCallback<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Only a true reply closes the screen with RESULT_OK; a false
                                // reply leaves it open.
                                if (aBoolean) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmpty();
                            }
                        }), recordId));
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
        });

    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getMakerDetail(new DelegateSubscriber<>(new ResponseCallback<MakerDetailResult>() {

            @Override
            public void onNext(MakerDetailResult makerDetailResult) {
                showContent();
                // With a null record the content is shown, but every field keeps its layout
                // default.
                if (makerDetailResult.record != null) {
                    makerDetailName.setText(makerDetailResult.record.name);
                    makerDetailPhone.setText(makerDetailResult.record.phone);
                    makerDetailAddress.setText(makerDetailResult.record.address);
                    makerDetailTime.setText(makerDetailResult.record.add_time);

                    // Money must be non-empty and parse to more than zero. For example, "12.5"
                    // shows "￥12.5" and reveals the row, while "0" keeps the row hidden.
                    if (CommonUtils.isNotEmpty(makerDetailResult.record.money)) {
                        if (Double.parseDouble(makerDetailResult.record.money) > 0) {
                            makerDetailAward.setText("￥" + makerDetailResult.record.money);
                            textView13.setVisibility(View.VISIBLE);
                            makerDetailAward.setVisibility(View.VISIBLE);
                        }
                    }

                    // With an admin name "A" and update_time "T" the text is "A，T"; without a name
                    // it is just "T". The row stays hidden unless status is "D".
                    if (CommonUtils.isNotEmpty(makerDetailResult.record.admin_name)) {
                        makerDetailCloseTime.setText(makerDetailResult.record.admin_name + "，" + makerDetailResult.record.update_time);
                    } else {
                        makerDetailCloseTime.setText(makerDetailResult.record.update_time);
                    }

                    if (makerDetailResult.record.can_delete == 1) {
                        buttonLin.setVisibility(View.VISIBLE);
                    }

                    // Types other than "P" and "W" leave the source text as it is in the layout.
                    switch (makerDetailResult.record.type) {
                        case "P":
                            makerDetailFrom.setText("付费预约");
                            break;
                        case "W":
                            makerDetailFrom.setText("报名预约");
                            break;
                    }

                    // Only "P", "N" and "D" restyle the badge; any other status leaves the
                    // layout's default look. Only "D" also reveals the close-time row.
                    switch (makerDetailResult.record.status) {
                        case "P":
                            makerDetailState.setText("已完成");
                            makerDetailState.setTextColor(Color.parseColor("#F2B035"));
                            makerDetailState.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#F2B035", 2, 0.5f));
                            break;
                        case "N":
                            makerDetailState.setText("报备中");
                            makerDetailState.setTextColor(Color.parseColor("#3577F3"));
                            makerDetailState.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#3577F2", 2, 0.5f));
                            break;
                        case "D":
                            textView14.setVisibility(View.VISIBLE);
                            makerDetailCloseTime.setVisibility(View.VISIBLE);
                            makerDetailState.setTextColor(Color.parseColor("#8F8F90"));
                            makerDetailState.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#8F8F90", 2, 0.5f));
                            makerDetailState.setText("已失效");
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load replaces the page with the empty state.
                showEmpty();
            }
        }), recordId));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_maker_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.component_bottom_extra;
    }
}
