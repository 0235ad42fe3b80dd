/*
 * Lets the user write a construction log entry for one craft, attach up to nine pictures and
 * submit it. The picture grid keeps an empty "add picture" item at its end until nine pictures are
 * present, and picked images returned through onActivityResult are inserted before it. Submitting
 * first validates the text and pictures, then compresses each picture and uploads it through
 * ImageUploader and UploadCallback. Those count finished uploads in uploadedCount and fill
 * imagePaths by position; once all are in, submitLog sends the entry and the screen finishes with
 * RESULT_OK.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.PhaseTypeAdapter;
import com.almera.dms.view.adapter.PictureAddAdapter;
import com.almera.dms.view.component.decoration.GridDecoration;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendLogActivity extends BaseLoadingActivity {

    @BindView(R.id.phase_type_list)
    RecyclerView phaseTypeList;
    @BindView(R.id.log_remark)
    EditText logRemark;
    @BindView(R.id.picture_list)
    RecyclerView pictureList;
    @BindView(R.id.remark_length)
    TextView remarkLength;
    private PictureAddAdapter pictureAdapter;
    @BindView(R.id.craft_text)
    TextView craft_text;
    @BindView(R.id.craft_tip)
    LinearLayout craft_tip;
    @BindView(R.id.craft_remark)
    TextView craft_remark;
    @BindView(R.id.add_decorate_log)
    TextView add_decorate_log;
    @BindView(R.id.craft_img)
    ImageView craft_img;


    private PhaseTypeAdapter phaseTypeAdapter;
    private String projectId;
    /**
     * Set from the picker result; when true it raises the compression size limit from 500 to 1000.
     */
    private boolean isOriginal;
    /**
     * Count of successful uploads in the current submission, incremented by UploadCallback and
     * reset in uploadImages.
     */
    int uploadedCount;
    /**
     * Holds local file paths in grid order; each slot is then replaced by the server path at the
     * same index as its upload succeeds.
     */
    List<String> imagePaths = new ArrayList<>();
    private Filter.Craft craft;
    private String value;
    private String key;


    /**
     * The "craft", "value" and "key" extras are read back in initContentViews; key and
     * craft.craft_id are later sent with the log.
     */
    public static Intent newIntent(Context context, String projectId, Filter.Craft craft, String value, String key) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, SendLogActivity.class);
        builder.putString("project_id", projectId);
        builder.putSerializable("craft", craft);
        builder.putString("value", value);
        builder.putString("key", key);
        return builder.getIntent();
    }

    /**
     * Rejects an empty remark first, then a grid holding only the placeholder; whitespace-only
     * text passes because only its length is checked.
     */
    private boolean validateInput() {
        String log = logRemark.getText().toString();
        int pictureSize = pictureAdapter.getData().size();
        int fLen = log.length();
        if (fLen == 0) {
            ToastUtil.showToastDefault("请输入日志内容");
            return false;
        }
        // only the "add picture" placeholder is present
        if (pictureSize == 1) {
            ToastUtil.showToastDefault("请添加图片");
            return false;
        }
        return true;
    }

    /**
     * Every call starts a fresh count and path list, so a retry after a failed upload begins from
     * zero.
     */
    private void uploadImages() {
        uploadedCount = 0;
        imagePaths = new ArrayList<>();
        List<DesignDetail.Attach> attaches = pictureAdapter.getData();
        final PlainDialog dialog = getLoadingDialog();
        dialog.show();
        int imageCount = attaches.size();
        // the last item is the empty "add picture" placeholder unless the list is full
        boolean contain = CommonUtils.isNotEmptyString(attaches.get(attaches.size() - 1).file_url);
        if (contain) {
            imageCount = attaches.size();
        } else {
            imageCount = attaches.size() - 1;
        }
        pictureAdapter.getSelectedPaths();
        for (int i = 0; i < imageCount; i++) {
            // Adding the local path now sizes the list, so UploadCallback's set at index i has a
            // slot to replace whatever order the uploads finish in.
            imagePaths.add(attaches.get(i).file_url);
            // The compression limit is 500, or 1000 when the original option was chosen; output is
            // capped at 1920 high and 1920*9/16 = 1080 wide.
            int maxSize = 500;
            if (isOriginal) {
                maxSize = 1000;
            }

            // Each image gets its own ImageUploader holding its index and the total, so the last
            // successful upload can detect completion.
            int finalImageCount = imageCount;
            me.shaohui.advancedluban.Luban.compress(SendLogActivity.this, new File(attaches.get(i).file_url))
                    .setMaxSize(maxSize)
                    .setMaxHeight(1920)
                    .setMaxWidth(1920 * 9 / 16)
                    .putGear(4)
                    .asObservable()
                    .subscribe(new ImageUploader(this, i, finalImageCount, dialog), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A compression failure only closes the dialog. No upload starts for
                            // that image, so the count never reaches the total and nothing is
                            // submitted.
                            dialog.dismiss();
                            throwable.printStackTrace();
                        }
                    });

        }
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    /**
     * Sends the remark, project id, phase key, craft id and the uploaded paths as one JSON array
     * string, e.g. ["p1","p2"]. A true response ends with RESULT_OK, which PhaseCraftActivity
     * passes on; false leaves the screen open.
     */
    final void submitLog(List<String> imagePaths) {
        String imagePathsValue = new Gson().toJson(imagePaths);
        addSubscription(ApiClient.getInstance().submitAgreement(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (success) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
            }
        }), projectId, key, logRemark.getText().toString(), imagePathsValue, craft.craft_id));
    }


    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        showContent();
        getLoadingHelper().setTitle("上传施工日志");
        projectId = getIntent().getStringExtra("project_id");
        List<Filter> phaseTypes = (List<Filter>) getIntent().getSerializableExtra("arr_phase_type");
        craft = (Filter.Craft) getIntent().getSerializableExtra("craft");
        value = getIntent().getStringExtra("value");
        key = getIntent().getStringExtra("key");
        // The heading reads value-name, e.g. value "Floor" and craft "Tiling" give "Floor-Tiling";
        // it is left unset if either part is empty or craft is null.
        if (CommonUtils.isNotEmptyString(value) && craft != null && CommonUtils.isNotEmptyString(craft.name)) {
            craft_text.setText(value + "-" + craft.name);
        }
        // The tip box and its image are shown only when the craft has a remark.
        if (craft!=null) {
            if (CommonUtils.isNotEmptyString(craft.remark)) {
                craft_tip.setVisibility(View.VISIBLE);
                craft_remark.setText(craft.remark);
                craft_img.setVisibility(View.VISIBLE);
            } else {
                craft_tip.setVisibility(View.GONE);
                craft_img.setVisibility(View.GONE);
            }
        }

        add_decorate_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput())
                    uploadImages();
            }
        });

        phaseTypeList.setVisibility(View.GONE);
        phaseTypeList.setLayoutManager(new GridLayoutManager(this, 6));
        phaseTypeList.addItemDecoration(new GridDecoration(DisplayUtils.Dimens.dpToPxInt(6), 0, 6));
        logRemark.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sent = s.toString();
                // Shows the current length out of 100, e.g. 12 characters show "12/100".
                remarkLength.setText(sent.length() + "/100");
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        phaseTypeList.setAdapter(phaseTypeAdapter);

        pictureList.setLayoutManager(new GridLayoutManager(this, 3));
        List<DesignDetail.Attach> attaches = new ArrayList<>();
        // The grid starts with one empty Attach as the add-picture placeholder, which
        // validateInput and uploadImages rely on.
        attaches.add(new DesignDetail.Attach("", ""));
        pictureAdapter = new PictureAddAdapter(attaches, this, 1);
        pictureAdapter.setDeletable(true);
        pictureList.setAdapter(pictureAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_send_log_activity;
    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 1 with RESULT_OK carries the picked paths in "select_result" and the
        // original flag. Each path becomes an Attach whose id is the current time plus its index,
        // so the ids in one batch differ.
        isOriginal = data.getBooleanExtra("isOriginal", false);
        List<String> imageList = data.getStringArrayListExtra("select_result");
        List<DesignDetail.Attach> attaches = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            attaches.add(new DesignDetail.Attach((System.currentTimeMillis() + i) + "", imageList.get(i)));
        }

        // with nine pictures the "add picture" placeholder is removed
        if (pictureAdapter.getData().size() + attaches.size() == 10) {
            // The grid still holds its placeholder here, so the new items go before it, leaving
            // nine pictures, and the trailing placeholder is then removed. For example, 4 items
            // (three pictures) plus 6 new ones make 10. In every other case the new items are only
            // inserted before the placeholder.
            pictureAdapter.addData(pictureAdapter.getData().size() - 1, attaches);
            pictureAdapter.remove(pictureAdapter.getData().size() - 1);
        } else {
            pictureAdapter.addData(pictureAdapter.getData().size() - 1, attaches);
        }
    }
}
