/*
 * Shows and edits the acceptance certificate of one project phase: a check date, up to three
 * photos and the latest approval log entry. initData loads the certificate into a
 * PictureAddAdapter grid in which an item with an empty file_url is the add-picture placeholder,
 * and onActivityResult adds photos returned under request code 1. On send, compressAndUploadImages
 * keeps remote pictures and passes local files through Luban compression to ImageCompressConsumer
 * and ImageUploadCallback, which upload them and count completions in uploadedCount. The
 * completion that reaches the total calls submitCheckPics, which posts the URLs as a JSON array
 * and finishes with RESULT_OK. updateSendButtonState enables sending only with a date and at least
 * one picture.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DesignBounce.AcceptanceCertificate;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.PictureAddAdapter;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AcceptanceActivity extends BaseLoadingActivity {

    @BindView(R.id.to_send)
    TextView toSend;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;

    private PictureAddAdapter pictureAdapter;
    private String projectId;
    private String phaseType;

    /**
     * Defaults to true when the extra is absent and is forced to false for finished certificates;
     * it controls deletion, the date picker and the arrow.
     */
    private boolean canEdit;
    private boolean isFinish;

    @BindView(R.id.button_lin)
    LinearLayout buttonLin;
    @BindView(R.id.check_time)
    TextView checkTime;
    private TimePickerView timePicker;
    /**
     * Empty until a date is picked or loaded; only its emptiness is checked by
     * updateSendButtonState, while the submitted date is taken from checkTime's text.
     */
    public String checkTimeValue = "";
    @BindView(R.id.tab_shadow)
    ImageView tabShadow;
    @BindView(R.id.approve_layout)
    LinearLayout approveLayout;
    @BindView(R.id.approve_result)
    TextView approveResult;
    @BindView(R.id.approve_remark)
    TextView approveRemark;
    @BindView(R.id.approve_time)
    TextView approveTime;
    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.designer_name)
    TextView designerName;
    @BindView(R.id.manager_name)
    TextView managerName;
    /**
     * "D" hides the manager line and "P" hides the designer line; any other value shows both.
     */
    private String decorationType;

    @BindView(R.id.arrow_right)
    ImageView arrowRight;

    /**
     * Every extra stored here is read back in initContentViews.
     */
    public static Intent newIntent(Context context, String projectId, String phaseType,boolean canEdit, boolean isFinish, String userName, String designerName, String managerName,String decorationType) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, AcceptanceActivity.class);
        intentBuilder.putString("project_id", projectId);
        intentBuilder.putString("phase_type", phaseType);
        intentBuilder.putSerializable("canEdit", canEdit);
        intentBuilder.putSerializable("isFinish", isFinish);
        intentBuilder.putString("user_name", userName);
        intentBuilder.putString("designer_name", designerName);
        intentBuilder.putString("manager_name", managerName);
        intentBuilder.putString("decoration_type", decorationType);

        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_activity_acceptance;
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
        ButterKnife.bind(this);

        String userNameText = getIntent().getStringExtra("user_name");
        String designerNameText = getIntent().getStringExtra("designer_name");
        String managerNameText = getIntent().getStringExtra("manager_name");
        decorationType = getIntent().getStringExtra("decoration_type");

        // A missing name shows as an empty value after the label.
        userName.setText("业主："+(userNameText==null?"":userNameText));
        designerName.setText("设计师："+(designerNameText==null?"":designerNameText));
        managerName.setText("施工团队："+(managerNameText==null?"":managerNameText));

        if (decorationType.equals("D")) {
            managerName.setVisibility(View.GONE);
        } else if (decorationType.equals("P")) {
            designerName.setVisibility(View.GONE);
        }


        projectId = getIntent().getStringExtra("project_id");
        phaseType = getIntent().getStringExtra("phase_type");
        canEdit = getIntent().getBooleanExtra("canEdit",true);
        // Editable screens are shown at once; read-only screens wait for the certificate, and
        // onActivityResultOk shows the empty state for them if loading fails.
        if (canEdit) {
            showContent();
        }
        isFinish = getIntent().getBooleanExtra("isFinish",false);
        // canEdit is forced to false only after the showContent check above, so a finished
        // certificate opened with canEdit true is still shown at once.
        if (isFinish) {
            getLoadingHelper().setTitle("查看验收单");
            canEdit = false;
        } else {
            getLoadingHelper().setTitle("上传验收单");
        }
        if (isFinish) {
            toSend.setVisibility(View.GONE);
            findViewById(R.id.button_lin).setVisibility(View.GONE);
        }
        // Read-only screens drop the arrow and show the date in plain text color, since the picker
        // will not open.
        if (!canEdit) {
            arrowRight.setVisibility(View.GONE);
            checkTime.setTextColor(Color.parseColor("#2C2C2D"));
        }

        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        List<DesignDetail.Attach> attachList = new ArrayList<>();
        // The grid starts with a single placeholder item with an empty id and an empty url.
        attachList.add(new DesignDetail.Attach("", ""));
        pictureAdapter = new PictureAddAdapter(attachList, this, 1);
        // Pictures can be deleted only when the screen is editable.
        pictureAdapter.setDeletable(canEdit);
        pictureAdapter.setChecked(true);
        imageRecycler.setAdapter(pictureAdapter);

        checkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canEdit) {
                    return;
                }

                // Hides the soft keyboard before the picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                TimePickerBuilder dialog = new TimePickerBuilder(AcceptanceActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same formatted date is written to the label and to checkTimeValue,
                        // then the send button is rechecked.
                        timePicker.dismiss();
                        checkTime.setText(DateUtil.formatYmdMillis(date.getTime()));
                        checkTimeValue = DateUtil.formatYmdMillis(date.getTime());
                        updateSendButtonState();
                    }
                });
                dialog.setLayoutRes(R.layout.layout_time_popup_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancel = v.findViewById(R.id.popview_cancel);
                        TextView done = v.findViewById(R.id.popview_done);


                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel value to the
                                // OnTimeSelectListener above, which then dismisses the picker.
                                timePicker.returnData();
                            }
                        });
                    }
                });
                dialog.setItemVisibleCount(6);
                dialog.setContentTextSize(16);
                // No lower bound; the upper bound is today, so future dates cannot be chosen.
                dialog.setRangDate(null, Calendar.getInstance());
                // Kept in a field so the listeners above can dismiss it; a new picker is built on
                // each click.
                timePicker = dialog.build();
                timePicker.show();
            }
        });

        toSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressAndUploadImages();
            }
        });
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Remembered for compressAndUploadImages, where it raises the compression size
                // limit.
                isOriginalImage = data.getBooleanExtra("isOriginal", false);
                List<String> selectPaths = data.getStringArrayListExtra("select_result");
                List<DesignDetail.Attach> selectAttachs = new ArrayList<>();
                for (int i = 0; i < selectPaths.size(); i++) {
                    // The current time plus the index keeps the ids distinct within one batch.
                    selectAttachs.add(new DesignDetail.Attach("" + (System.currentTimeMillis() + i), selectPaths.get(i)));
                }
                // When the new pictures bring the grid to four items counting the placeholder,
                // which is three pictures, they are inserted before the placeholder and the
                // placeholder, now last, is removed. Example: [a, +] with two picks gives [a, b,
                // c, +], then [a, b, c]. Otherwise they are only inserted before the placeholder.
                if (pictureAdapter.getData().size() + selectAttachs.size() == 4) {
                    pictureAdapter.addData(pictureAdapter.getData().size() - 1, selectAttachs);
                    pictureAdapter.remove(pictureAdapter.getData().size() - 1);

                } else {
                    pictureAdapter.addData(pictureAdapter.getData().size() - 1, selectAttachs);
                }
                updateSendButtonState();
            }
        }
    }

    @Override
    protected void onActivityResultOk() {
        // Loads the certificate for projectId and phaseType; this is also what initData calls.
        addSubscription(ApiClient.getInstance().getAcceptanceCertificate(new DelegateSubscriber<AcceptanceCertificate>(new ResponseCallback<AcceptanceCertificate>() {

            @Override
            public void onError(Throwable error) {
                // Only read-only screens switch to the empty state; editable ones are already
                // showing content.
                if (!canEdit) {
                    showEmpty();
                }
            }

            @Override
            public void onNext(AcceptanceCertificate certificate) {
                if (certificate == null) return;
                showContent();

                // check_pic holds the comma-separated pictures shown in the grid; check_pic_old is
                // kept as the adapter's selected paths and later sent back with the submission.
                // Example: "u1,u2" gives two items, plus a placeholder when editable.
                if (CommonUtils.isNotEmptyString(certificate.check_pic)) {
                    oldCheckPics = certificate.check_pic_old;
                     String[] attachList = oldCheckPics.split(",");
                    List<String> paths = new ArrayList<>(Arrays.asList(attachList));
                    List<String> attachList1 = Arrays.asList(certificate.check_pic.split(","));
                    List<String> attacments = new ArrayList<>(attachList1);
                    // A placeholder is appended only for an editable, unfinished certificate with
                    // fewer than three pictures.
                    if (canEdit && !isFinish && attacments.size() < 3) {
                        attacments.add("");
                    }
                    List<DesignDetail.Attach> selectAttachs = new ArrayList<>();
                    for (int i = 0; i < attacments.size(); i++) {
                        selectAttachs.add(new DesignDetail.Attach("", attacments.get(i)));
                    }
                    pictureAdapter.setSelectedPaths(paths);
                    pictureAdapter.setNewData(selectAttachs);
                }
                if (CommonUtils.isNotEmptyString(certificate.check_time)) {
                    // A loaded date counts as chosen, so the send button can be enabled without
                    // picking again.
                    checkTimeValue = certificate.check_time;
                }
                // Editable screens show a prompt when no date is set; read-only screens show the
                // date or nothing.
                if (canEdit) {
                    if (CommonUtils.isNotEmptyString(certificate.check_time)) {
                        checkTime.setText(certificate.check_time);
                    } else {
                        checkTime.setText("点击选择验收日期");
                    }
                } else {
                    checkTime.setText(certificate.check_time == null ? "" : certificate.check_time);
                }
                if (CommonUtils.isListNotEmptyRaw(certificate.arr_approve_log)) {
                    approveLayout.setVisibility(View.VISIBLE);
                    // Only the first approval log entry is shown.
                    DesignDetail.ApproveLog approveLog = certificate.arr_approve_log.get(0);
                    approveResult.setText(approveLog.approve_status_name + "");
                    if (CommonUtils.isEmptyString(approveLog.remark)) {
                        approveRemark.setText("未填写");
                    } else {
                        approveRemark.setText(approveLog.remark + "");
                    }
                    approveTime.setText(approveLog.approve_time + "");
                } else {
                    approveLayout.setVisibility(View.GONE);
                }

                // Runs after both the grid and the date may have changed.
                updateSendButtonState();
            }
        }), projectId, phaseType));
    }

    /**
     * Package-visible so ImageUploadCallback can increment it; it counts remote pictures that are
     * kept as well as finished uploads, and is reset at the start of each send.
     */
    int uploadedCount = 0;
    private boolean isOriginalImage;
    /**
     * Stays empty unless the loaded certificate had pictures; it is passed unchanged to the submit
     * call.
     */
    private String oldCheckPics = "";


    private void compressAndUploadImages() {
        uploadedCount = 0;
        // The list is copied, so replacing entries below leaves the adapter's list alone, although
        // the Attach objects themselves are shared with it.
        final List<DesignDetail.Attach> attachments = new ArrayList<>(pictureAdapter.getData());
        final PlainDialog dialog = getLoadingDialog();
        dialog.show();
        // an empty last item is the add-picture placeholder and is not uploaded
        final int total = CommonUtils.isNotEmptyString(attachments.get(attachments.size() - 1).file_url) ? attachments.size() : attachments.size() - 1;
        // Indexed like the grid: the path at position i belongs to the picture at position i.
        List<String> oldAttachs = pictureAdapter.getSelectedPaths();


        for (int i = 0; i < total; i++) {
            // A url containing "http" counts as already uploaded: it is swapped for the stored
            // path at the same index when one exists, and counted without any upload.
            if (attachments.get(i).file_url.toLowerCase().contains("http")) {
                if (oldAttachs.size() > i) {
                    attachments.set(i, new DesignDetail.Attach("", oldAttachs.get(i)));
                }

                uploadedCount++;
                // If every picture is remote, the last one triggers the submission here instead of
                // in ImageUploadCallback.
                if (uploadedCount == total) {
                    dialog.dismiss();
                    submitCheckPics(attachments);
                }
            } else {
                // The size limit is doubled when the user picked original images.
                int size = 500;
                if (isOriginalImage) {
                    size = 1000;
                }
                me.shaohui.advancedluban.Luban builder = me.shaohui.advancedluban.Luban.compress(AcceptanceActivity.this, new File(attachments.get(i).file_url));
                builder.setMaxSize(size);
                builder.setMaxHeight(1920);
                builder.setMaxWidth(1080);
                builder.putGear(4);
                // The consumer gets the index and total so the upload it starts can write its url
                // back and detect the last completion; a compression error only dismisses the
                // dialog and nothing is submitted.
                builder.asObservable().subscribe(new ImageCompressConsumer(this,attachments, i, total, dialog), new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dialog.dismiss();
                        throwable.printStackTrace();
                    }
                });

            }

        }
    }

    /**
     * Package-visible so ImageUploadCallback can call it once every picture has a url. Items with
     * an empty file_url, such as the placeholder, are skipped and the rest are serialized as a
     * JSON array. Example: urls p1, p2 give ["p1","p2"]. The date sent is checkTime's displayed
     * text.
     */
    final void submitCheckPics(final List<DesignDetail.Attach> attachments) {
        final List<DesignDetail.Attach> uploadedList = new ArrayList<>();
        List<String> submitUrls = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            if (!attachments.get(i).file_url.equals("")) {
                uploadedList.add(attachments.get(i));
                submitUrls.add(attachments.get(i).file_url);
            }

        }

        String json = new Gson().toJson(submitUrls);
        addSubscription(ApiClient.getInstance().submitOrderInfo(new ProgressSubscriber<Boolean>(getLoadingDialog(),new ResponseCallback<Boolean>() {

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Success returns RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                finish();
            }
        }), projectId, phaseType,checkTime.getText().toString() ,json, oldCheckPics));
    }



    /**
     * The button is disabled first and enabled again only when a date is set and the grid holds
     * more than one item. Example: [+] alone stays disabled, while [a, +] with a date is enabled.
     */
    private void updateSendButtonState() {
        toSend.setEnabled(false);
        List<DesignDetail.Attach> attacherPictures = pictureAdapter.getData();
        if (checkTimeValue.length() == 0) {
            return;
        }
        if (attacherPictures.size() == 1) {
            return;
        }
        toSend.setEnabled(true);
    }

}
