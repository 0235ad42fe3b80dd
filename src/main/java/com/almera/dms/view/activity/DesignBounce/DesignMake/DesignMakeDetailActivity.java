/*
 * Shows one decoration appointment's customer details, passed in through the launching Intent, and
 * lets the user cancel or finish the service, dial the customer, or hand the appointment to
 * another assigner. createIntent packs the appointment and the assigner list, and initContentViews
 * unpacks them to fill the labels and choose which controls are shown. The cancel and finish
 * buttons go through a confirmation dialog to updateStatus, which reports RESULT_OK and closes the
 * screen. Changing the assigner runs in order: the picker, then a confirmation dialog, then
 * changeAssigner, which updates the label and sets RESULT_OK but leaves the screen open.
 */
package com.almera.dms.view.activity.DesignBounce.DesignMake;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.DesignBounce.AssignerResult;
import com.almera.dms.model.DesignBounce.DecorationAppointment;
import com.almera.dms.model.response.Result;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DesignMakeDetailActivity extends BaseLoadingActivity {
    @BindView(R.id.call)
    ImageView imageCall;
    @BindView(R.id.addAddress)
    TextView addAddress;
    @BindView(R.id.houseType)
    TextView houseType;
    @BindView(R.id.houseStyle)
    TextView houseStyle;
    @BindView(R.id.houseArea)
    TextView houseArea;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.time)
    TextView addTime;

    @BindView(R.id.house_name)
    TextView house_name;
    @BindView(R.id.designer_name)
    TextView designer_name;
    @BindView(R.id.new_maker_user)
    TextView new_maker_user;
    @BindView(R.id.designer_type)
    ConstraintLayout designer_type;
    @BindView(R.id.change_maker)
    TextView change_maker;

    @BindView(R.id.bottom)
    LinearLayout bottomLay;

    /**
     * Read from the Intent in initContentViews; it supplies both the displayed values and the
     * appointment_id sent with every server call here.
     */
    private DecorationAppointment.Appointment appointment;
    /**
     * Candidates for reassignment; their order must match the picker rows built in
     * showAssignerPicker, because a selected row index is used directly as an index into this
     * list.
     */
    private List<AssignerResult.Assigner> assigners;
    /**
     * Rebuilt on each showAssignerPicker call; the select, cancel and ok listeners read this field
     * rather than a local, so they act on the picker currently showing.
     */
    private OptionsPickerView pickerView;

    /**
     * Sends the new status for this appointment through confirmReceipt; on success it sets
     * RESULT_OK before finishing so the caller can refresh, while a failure leaves the screen
     * open.
     */
    private void updateStatus(String status) {
        addSubscription(ApiClient.getInstance().confirmReceipt(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), appointment.appointment_id, status));
    }

    /**
     * The extra keys "assigner" and "appointment" must match the keys read back in
     * initContentViews, or those reads return null.
     */
    public static Intent createIntent(Context context, DecorationAppointment.Appointment appointment, List<AssignerResult.Assigner> assigners) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, DesignMakeDetailActivity.class);
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation such as ArrayList, or this cast throws ClassCastException.
        intentBuilder.putSerializable("assigner", (Serializable) assigners);
        intentBuilder.putSerializable("appointment", appointment);
        return intentBuilder.getIntent();
    }

    /**
     * Called from initData; it has no body here, so loading does nothing beyond what
     * initContentViews sets up.
     */
    @Override
    protected void onActivityResultOk() {

    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    /**
     * Confirmation step between the picker and changeAssigner; only the positive button continues,
     * and both buttons dismiss the dialog.
     */
    private void showChangeConfirm(final String appointmentId, final AssignerResult.Assigner assigner) {
        IconMessageDialog.IconMessageDialogBuilder iconMessageDialogBuilder = new IconMessageDialog.IconMessageDialogBuilder(this);
        iconMessageDialogBuilder.setTitle("确认更换给【" + assigner.name + "】");
        iconMessageDialogBuilder.setMessage("更换完成后将转移客户归属");
        iconMessageDialogBuilder.setIconVisibility(View.GONE);
        iconMessageDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeAssigner(appointmentId, assigner);
                dialog.dismiss();
            }
        });
        iconMessageDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        iconMessageDialogBuilder.create().show();
    }

    /**
     * Lists the assigners by name in a wheel picker; picking one opens showChangeConfirm instead
     * of changing the assigner at once.
     */
    private void showAssignerPicker(final String appointmentId) {
        // A null or empty list means there is nothing to pick, so no picker is built.
        if (CommonUtils.isListEmptyRaw(assigners)) {
            return;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < assigners.size(); i++) {
            strings.add(assigners.get(i).name);
        }

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options, int option2, int option3, View v) {
                // options is the selected row index, which matches assigners because strings was
                // filled in the same order; for example, row 2 maps to assigners.get(2).
                showChangeConfirm(appointmentId, assigners.get(options));
                pickerView.dismiss();
            }
        });

        optionsPickerBuilder.setLayoutRes(R.layout.view_choose_pop, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView cancel = view.findViewById(R.id.btnCancel);
                TextView ok = view.findViewById(R.id.ok);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.dismiss();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData reports the current wheel position, which fires the
                        // onOptionsSelect listener above; that listener then dismisses the picker.
                        pickerView.returnData();
                    }
                });
            }
        });
        optionsPickerBuilder.setContentTextSize(16);
        optionsPickerBuilder.setLineSpacingMultiplier(2.6f);
        optionsPickerBuilder.setItemVisibleCount(5);
        optionsPickerBuilder.setDividerColor(Color.parseColor("#FFFFFF"));
        // build() must run before setPicker and show, and pickerView must be assigned before any
        // of the custom buttons can be tapped.
        pickerView = optionsPickerBuilder.build();
        pickerView.setPicker(strings);
        pickerView.show();
    }

    /**
     * Sends the new assigner id for the appointment through uploadFile; the Result body decides
     * success, not the network call alone.
     */
    private void changeAssigner(String appointmentId, final AssignerResult.Assigner assigner) {
        addSubscription(ApiClient.getInstance().uploadFile(new DelegateSubscriber<>(new ResponseCallback<Result>() {
            @Override
            public void onNext(Result result) {
                // Only status 200 counts as success; for any other status the server's message is
                // shown and the displayed assigner stays unchanged.
                if (result.status == 200) {
                    new_maker_user.setText(assigner.name);
                    ToastUtil.showToastDefault("更改成功");
                    // RESULT_OK is set without finishing, so the user stays on this screen and the
                    // caller sees the change when the user leaves.
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtil.showToastDefault(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), appointmentId, assigner.assigner_id));
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_design_make_detail;
    }

    /**
     * Binds the views, then fills them from the Intent extras; ButterKnife.bind must come first or
     * every bound field below is still null.
     */
    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("客户详情");
        showContent();
        // A missing extra yields null; the whole display block below is then skipped and the
        // labels keep their layout defaults.
        appointment = (DecorationAppointment.Appointment) getIntent().getSerializableExtra("appointment");
        change_maker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssignerPicker(appointment.appointment_id);
            }
        });
        assigners = (List<AssignerResult.Assigner>) getIntent().getSerializableExtra("assigner");
        // The change-assigner button appears only when at least one candidate was passed in; for
        // example, an empty list hides it.
        if (assigners != null && assigners.size() > 0) {
            change_maker.setVisibility(View.VISIBLE);
        }else {
            change_maker.setVisibility(View.GONE);
        }

        if (appointment != null) {
            if (CommonUtils.isEmptyString(appointment.phone)) {
                imageCall.setVisibility(View.GONE);
            }
            userName.setText(appointment.name);
            status.setText(appointment.status_name);
            // Status "S" is the only case where the action bar can show. "P" hides it and keeps
            // the default text colour, and any other status turns the text grey and hides the bar.
            if (appointment.status.equals("S")) {
                status.setTextColor(Color.parseColor("#3577F2"));
                //非指派人且店铺类型不是P/T时隐藏操作按钮
                String admin_id = UserSession.getAdminId();
                // For example, if the appointment's assigner matches the admin id, the bar shows
                // whatever the shop type is; if not, it shows only for shop type "P" or "T".
                if (!appointment.assigner.equals(admin_id)
                        && !UserSession.getShopType().equals("P")
                        && !UserSession.getShopType().equals("T")) {
                    bottomLay.setVisibility(View.GONE);
                } else {
                    bottomLay.setVisibility(View.VISIBLE);
                }
            } else if (appointment.status.equals("P")) {
                bottomLay.setVisibility(View.GONE);
            } else {
                status.setTextColor(Color.parseColor("#8F8F90"));
                bottomLay.setVisibility(View.GONE);
            }
            // When no assigner name is present, the label keeps its layout text instead of being
            // cleared.
            if (CommonUtils.isNotEmptyString(appointment.assigner_name)) {
                new_maker_user.setText(appointment.assigner_name);
            }
            addTime.setText(appointment.apply_time);
            addAddress.setText("项目地址：" + appointment.address);

            if (CommonUtils.isNotEmptyString(appointment.house_type)) {
                houseType.setText(appointment.house_type);
                house_name.setVisibility(View.VISIBLE);
                houseType.setVisibility(View.VISIBLE);
            } else {
                houseType.setText("未填写");
                house_name.setVisibility(View.GONE);
                houseType.setVisibility(View.GONE);
            }
            // The designer label falls back in order: designer_name, then shop_name, then an empty
            // string.
            if (CommonUtils.isNotEmptyString(appointment.designer_name)) {
                designer_name.setText(appointment.designer_name);
            } else {
                if (CommonUtils.isNotEmptyString(appointment.shop_name)) {
                    designer_name.setText(appointment.shop_name);
                } else {
                    designer_name.setText("");
                }
            }

            if (CommonUtils.isNotEmptyString(appointment.house_style)) {
                houseStyle.setText(appointment.house_style);
                houseStyle.setVisibility(View.VISIBLE);
                findViewById(R.id.style).setVisibility(View.VISIBLE);
            } else {
                houseStyle.setText("未填写");
                houseStyle.setVisibility(View.GONE);
                findViewById(R.id.style).setVisibility(View.GONE);
            }
            // The area gets a unit suffix, so "90" is shown as "90m²". When the area is empty, the
            // label and its caption row are hidden together.
            if (CommonUtils.isNotEmptyString(appointment.house_area)) {
                houseArea.setText(appointment.house_area + "m²");
                findViewById(R.id.area).setVisibility(View.VISIBLE);
                houseArea.setVisibility(View.VISIBLE);
            } else {
                houseArea.setText("未填写");
                findViewById(R.id.area).setVisibility(View.GONE);
                houseArea.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmptyString(appointment.remark)) {
                remark.setText(appointment.remark);
                findViewById(R.id.kbremark).setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
            } else {
                remark.setText("未填写");
                findViewById(R.id.kbremark).setVisibility(View.GONE);
                remark.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs the onActivityResultOk hook as the data-loading step.
     */
    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_make_6;
    }

    /**
     * Handles taps on cancel, finish and call. Cancel and finish each ask for confirmation before
     * sending status "C" or "F" through updateStatus.
     */
    @OnClick({R.id.cancel, R.id.finish, R.id.call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel://取消服务
                IconMessageDialog.IconMessageDialogBuilder iconMessageDialogBuilder = new IconMessageDialog.IconMessageDialogBuilder(this);
                iconMessageDialogBuilder.setTitle("确认取消服务?");
                iconMessageDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateStatus("C");
                        dialog.dismiss();
                    }
                });
                iconMessageDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                iconMessageDialogBuilder.create().show();
                break;
            case R.id.finish://完成服务
                IconMessageDialog.IconMessageDialogBuilder iconMessageDialogBuilder1 = new IconMessageDialog.IconMessageDialogBuilder(this);
                iconMessageDialogBuilder1.setTitle("确认完成服务?");
                iconMessageDialogBuilder1.setIconResId(R.drawable.dialog_finish);
                iconMessageDialogBuilder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateStatus("F");
                        dialog.dismiss();
                    }
                });
                iconMessageDialogBuilder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                iconMessageDialogBuilder1.create().show();
                break;
            case R.id.call://拨打电话
                // The call icon is hidden in initContentViews when the phone is empty, but this
                // check also covers a null appointment or phone in case the icon is tapped.
                if (appointment == null || appointment.phone == null) {
                    return;
                }
                IconMessageDialog.IconMessageDialogBuilder iconMessageCall = new IconMessageDialog.IconMessageDialogBuilder(this);
                iconMessageCall.setTitle("确认拨打虚拟电话" + appointment.phone + "?");
                iconMessageCall.setSubMessage("虚拟号码仅在服务期生效");
                iconMessageCall.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and lets the user
                        // place the call, so no call permission is needed here.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + appointment.phone);
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                iconMessageCall.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                iconMessageCall.create().show();
                break;
            default:

        }
    }
}
