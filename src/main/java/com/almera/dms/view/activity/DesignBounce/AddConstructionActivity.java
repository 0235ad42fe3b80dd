/*
 * Runs a form screen that creates or edits one worker profile, chosen by whether an "admin_id"
 * extra is present. After initContentViews binds views and wires listeners, initData loads any
 * existing record into the fields, the type list, the picture preview and the status radio group.
 * The year and type wheel pickers, the image selector (request code 1) and the radio group write
 * their choices into fields that validateAndSubmit later reads. On finish, a newly picked picture
 * is compressed and uploaded first, and its server path is passed to submit; otherwise submit gets
 * the stored old picture URL. submit posts everything as a string map, and only on success sets
 * RESULT_OK and closes.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.imageselector.utils.ImageSelector;
import com.almera.dms.model.DecorateLog.ConstructionResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.PhoneUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.CreateInputLayout;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import me.shaohui.advancedluban.Luban;

public class AddConstructionActivity extends BaseLoadingActivity {

    @BindView(R.id.finish)
    TextView finish;

    @BindView(R.id.team_name)
    CreateInputLayout teamName;

    @BindView(R.id.team_phone)
    CreateInputLayout teamPhone;

    @BindView(R.id.team_time)
    CreateInputLayout teamTime;

    @BindView(R.id.team_process)
    CreateInputLayout teamProcess;

    @BindView(R.id.grade_edit)
    EditText gradeEdit;

    @BindView(R.id.block_edit)
    EditText blockEdit;

    @BindView(R.id.team_camera)
    ImageView teamCamera;

    @BindView(R.id.team_button1)
    RadioButton teamButton1;

    @BindView(R.id.team_button2)
    RadioButton teamButton2;

    @BindView(R.id.team_group)
    RadioGroup teamGroup;

    /**
     * Comes from the "admin_id" intent extra; null gives the "new" title, and the same value, null
     * or not, is passed to getConstruction when loading.
     */
    private String adminId;
    /**
     * Both pickers are rebuilt each time they open; they are kept in fields so the custom layout's
     * buttons and the select listener can dismiss them or call returnData on them.
     */
    private OptionsPickerView yearPicker;
    private OptionsPickerView processPicker;
    /**
     * Key/value pairs from the server's arr_type map: the value is what the picker shows, and the
     * key becomes workType.
     */
    private List<Filter> typeFilters = new ArrayList<>();
    /**
     * Holds "V" or "I" from the radio group; the default "V" matches team_button1, which
     * initContentViews checks first.
     */
    private String builderStatus = "V";
    /**
     * Taken from the selector's "isOriginal" flag; it doubles the compression size limit passed to
     * Luban, from 100 to 200.
     */
    private boolean originalPic;
    /**
     * True only after the selector returns exactly one path; this makes validateAndSubmit compress
     * and upload picPaths.get(0) instead of reusing oldPicUrl.
     */
    private boolean hasNewPic = false;
    private List<String> picPaths = new ArrayList<>();
    /**
     * Server's pic_url_old; sent back as "pic_url_old" on every submit, and also as "pic_url" when
     * no new picture was chosen.
     */
    private String oldPicUrl;
    /**
     * Null until a type is loaded or picked; validateAndSubmit refuses to submit while it is null.
     */
    private String workType;

    /**
     * Builds the launch intent; pass null adminId to open the screen for a new profile.
     */
    public static Intent newIntent(Context context, String adminId) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, AddConstructionActivity.class);
        builder.putString("admin_id", adminId);
        return builder.getIntent();
    }


    /**
     * Text fields are sent as they are; admin_id, pic_url and pic_url_old are left out when empty,
     * and status is always sent. Example: with no new picture and oldPicUrl "a.jpg", both pic_url
     * and pic_url_old are "a.jpg".
     */
    private void submit(String picUrl) {
        Map<String, String> map = new HashMap<>();
        if (CommonUtils.isNotEmptyString(adminId)) {
            map.put("admin_id", adminId);
        }
        map.put("name", teamName.getString());
        map.put("phone", teamPhone.getString());
        map.put("work_year", teamTime.getString());
        map.put("type", workType);
        map.put("level", gradeEdit.getText().toString());
        map.put("description", blockEdit.getText().toString());
        if (CommonUtils.isNotEmptyString(picUrl)) {
            map.put("pic_url", picUrl);
        }
        if (CommonUtils.isNotEmptyString(oldPicUrl)) {
            map.put("pic_url_old", oldPicUrl);
        }
        map.put("status", builderStatus);
        addSubscription(ApiClient.getInstance()
                .submitUserInfo(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a successful response sets RESULT_OK and closes; onError does
                        // nothing, so the form stays open with its input.
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), map));
    }

    /**
     * Labels are built from filters in order, so a picker index maps straight back to the same
     * filter. Example: choosing index 1 of [(k0,v0),(k1,v1)] shows v1 in inputLayout and sets
     * workType to k1.
     */
    private void showProcessPicker(final List<Filter> filters, final CreateInputLayout inputLayout) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using teamProcess's window token, whichever inputLayout is passed.
        imm.hideSoftInputFromWindow(teamProcess.getWindowToken(), 0);
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            list.add(filters.get(i).value);
        }

        OptionsPickerBuilder pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards an index the list cannot hold, for example when filters is empty and
                // nothing has loaded; the picker just closes and workType is unchanged.
                if (options1 >= filters.size()) {
                    processPicker.dismiss();
                    return;
                }
                inputLayout.setText(filters.get(options1).value);
                workType = filters.get(options1).key;
                processPicker.dismiss();
            }
        });
        // The custom layout replaces the library's buttons: tv_finish calls returnData, which
        // fires onOptionsSelect above, while iv_cancel closes without a choice.
        pickerView.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView ivCancel = v.findViewById(R.id.iv_cancel);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        processPicker.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        processPicker.returnData();
                    }
                });
            }
        });
        pickerView.setContentTextSize(16);
        //设置行间距
        pickerView.setLineSpacingMultiplier(2.5f);
        pickerView.setItemVisibleCount(3);
        pickerView.setDividerColor(Color.parseColor("#FFFFFF"));
        // processPicker must be assigned before show, because every listener above reaches the
        // picker through this field.
        processPicker = pickerView.build();
        processPicker.setPicker(list);
        processPicker.show();
    }

    /**
     * Checks run in this order: name, phone format, year, type, grade; the first one that fails
     * shows its toast and stops. The description field is not checked.
     */
    private void validateAndSubmit() {
        if (teamName.getString().length() == 0) {
            ToastUtil.showToastDefault("请输入您的姓名");
            return;
        }
        // An empty phone passes this check, so the phone is optional; only a non-empty value must
        // pass PhoneUtils.isPhoneNumber, otherwise the format-error toast in the else branch is
        // shown.
        if (teamPhone.getString().length() == 0 || PhoneUtils.isPhoneNumber(teamPhone.getString())) {
            if (teamTime.getString().length() == 0) {
                ToastUtil.showToastDefault("请选择年份");
                return;
            }
            if (workType == null) {
                ToastUtil.showToastDefault("请选择工种");
                return;
            }
            if (gradeEdit.getText().toString().length() == 0) {
                ToastUtil.showToastDefault("请输入您的资格级别");
                return;
            }
            // hasNewPic is set only when the selector gave back a path, so picPaths holds it.
            if (hasNewPic) {
                final PlainDialog dialog = getLoadingDialog();
                dialog.show();
                // The limit depends on whether the user asked for the original image in the
                // selector.
                int size = originalPic ? 200 : 100;
                //压缩所选图片后上传
                Luban luban = Luban.compress(this, new File(picPaths.get(0)));
                luban.setMaxSize(size);
                luban.setMaxHeight(1920);
                luban.setMaxWidth(1080);
                luban.putGear(4);
                // Each compressed file is uploaded; on upload success the loading dialog closes
                // and submit gets the server's item.path. Upload or compression errors only close
                // the dialog, so nothing is submitted.
                luban.asObservable()
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                LogUtils.d(file.getAbsolutePath());
                                addSubscription(ApiClient.getInstance()
                                        .uploadAvatar(new DelegateSubscriber<>(new BaseErrorSubscriber<ImageItem>(AddConstructionActivity.this) {
                                            @Override
                                            public void onNext(ImageItem item) {
                                                dialog.dismiss();
                                                submit(item.path);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dialog.dismiss();
                                            }
                                        }), file));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dialog.dismiss();
                                throwable.printStackTrace();
                            }
                        });
            } else {
                // With no new picture, the previously stored URL goes out as pic_url.
                submit(oldPicUrl);
            }
        } else {
            ToastUtil.showToastDefault("手机号格式错误");
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_design_bounce;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_empty_default;
    }

    /**
     * Left empty; this screen adds nothing once the loading layout is ready.
     */
    @Override
    protected void onLoadingLayoutReady() {
    }


    @Override
    protected void initContentViews() {
        // Binding must come first, since every line below uses the bound view fields.
        ButterKnife.bind(this);
        adminId = getIntent().getStringExtra("admin_id");
        if (adminId != null) {
            getLoadingHelper().setTitle("编辑技工资料");
        } else {
            getLoadingHelper().setTitle("新增技工资料");
        }
        // The check runs before the listener is attached, so it does not fire it and builderStatus
        // keeps its default "V".
        teamGroup.check(R.id.team_button1);
        teamGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves builderStatus unchanged.
                switch (checkedId) {
                    case R.id.team_button1:
                        builderStatus = "V";
                        break;
                    case R.id.team_button2:
                        builderStatus = "I";
                        break;
                }
            }
        });

        teamPhone.setonFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Warns only when focus leaves a non-empty invalid number; an empty phone is
                // allowed, as in validateAndSubmit.
                if (!hasFocus && teamPhone.getString().length() > 0 && !PhoneUtils.isPhoneNumber(teamPhone.getString())) {
                    ToastUtil.showToastDefault("手机号格式错误");
                }
            }
        });

        teamTime.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The picker offers 50 years that end with the current one.
                int date=Calendar.getInstance().get(Calendar.YEAR);
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < 50; i++) {
                    // The subtraction and addition happen before the string concatenation; for
                    // current year Y, i=0 gives Y-49 and i=49 gives Y.
                    list.add(date-49+i+"");
                }
                OptionsPickerBuilder pickerView = new OptionsPickerBuilder(AddConstructionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamTime.setText(list.get(options1));
                        yearPicker.dismiss();
                    }
                });
                pickerView.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yearPicker.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yearPicker.returnData();
                            }
                        });
                    }
                });
                pickerView.setContentTextSize(16);
                //设置行间距
                pickerView.setLineSpacingMultiplier(2.5f);
                pickerView.setItemVisibleCount(3);
                pickerView.setDividerColor(Color.parseColor("#FFFFFF"));
                yearPicker = pickerView.build();
                yearPicker.setPicker(list);
                // Preselects the last entry, which is the current year.
                yearPicker.setSelectOptions(list.size() - 1);
                yearPicker.show();
            }
        });
        teamCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelector.Builder imageSelectorCreator = ImageSelector.create();
                imageSelectorCreator.setShowCamera(true);
                imageSelectorCreator.setCrop(false);
                imageSelectorCreator.setAllowOriginal(true);
                imageSelectorCreator.setMaxCount(1);
                // Request code 1 is the one onActivityResult handles; at most one image can be
                // picked, with the camera option shown, no cropping and the original-image option
                // allowed.
                imageSelectorCreator.start(AddConstructionActivity.this, 1);
            }
        });
        teamProcess.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the type picker with whatever typeFilters holds at that moment, which may
                // be empty before loading finishes.
                showProcessPicker(typeFilters, teamProcess);
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }

    @Override
    protected void initData() {
        // Loading the first time uses the same method that the base class calls as its result
        // hook.
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The isOriginal flag is read on every OK result from request 1, even when the path
            // list is then rejected.
            originalPic = data.getBooleanExtra("isOriginal", false);
            List<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            // The preview, picPaths and hasNewPic update only when exactly one path comes back,
            // which matches setMaxCount(1).
            if (stringArrayListExtra != null && stringArrayListExtra.size() == 1) {
                teamCamera.setImageURI(Uri.fromFile(new File(stringArrayListExtra.get(0))));
                picPaths.clear();
                picPaths.add(stringArrayListExtra.get(0));
                hasNewPic = true;
            }
        }
    }

    @Override
    protected void onActivityResultOk() {
        // Fetches the record for adminId; on success it shows content and fills the form, and on
        // error it shows the empty layout.
        addSubscription(ApiClient.getInstance()
                .getConstruction(new DelegateSubscriber<>(new ResponseCallback<ConstructionResult>() {
                    @Override
                    public void onNext(ConstructionResult constructionResult) {
                        showContent();
                        // Appends one Filter per arr_type entry; the entries come in the map's
                        // iteration order, and this becomes the order the picker shows.
                        for (Map.Entry<String, String> entry : constructionResult.arr_type.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Filter filter = new Filter(key, value);
                            typeFilters.add(filter);
                        }
                        teamName.setText(constructionResult.name == null ? "" : constructionResult.name);
                        teamPhone.setText(constructionResult.phone == null ? "" : constructionResult.phone);
                        teamTime.setText(constructionResult.work_year == null ? "" : constructionResult.work_year);
                        // Shows the label that arr_type maps the type key to, while the key itself
                        // goes into workType.
                        teamProcess.setText(constructionResult
                                .type == null ? "" : constructionResult.arr_type.get(constructionResult.type));
                        workType = constructionResult.type;
                        gradeEdit.setText(constructionResult.level == null ? "" : constructionResult.level);
                        blockEdit.setText(constructionResult.description == null ? "" : constructionResult.description);
                        // The preview is loaded from pic_url, but the value kept for resubmission
                        // is pic_url_old.
                        oldPicUrl = constructionResult.pic_url_old;
                        if (CommonUtils.isNotEmptyString(constructionResult.pic_url)) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .transform(new CenterCrop());
                            // Glide loads a center-cropped bitmap and shows ic_load_error if
                            // loading fails; setResource below swaps in a copy with 2 dp rounded
                            // corners.
                            Glide.with(AddConstructionActivity.this)
                                    .asBitmap()
                                    .load(constructionResult.pic_url)
                                    .error(R.drawable.ic_load_error)
                                    .apply(requestOptions)
                                    .into(new BitmapImageViewTarget(teamCamera) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            super.setResource(resource);
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                                            circularBitmapDrawable.setCornerRadius(DisplayUtils.Dimens.dpToPx(2));
                                            teamCamera.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }
                        if (CommonUtils
                                .isNotEmptyString(constructionResult.builder_status)) {
                            builderStatus = constructionResult.builder_status;
                            // "V" checks team_button1 and any other non-empty value checks
                            // team_button2. If that check changes the selection, the listener
                            // fires and overwrites builderStatus with "V" or "I".
                            if (constructionResult.builder_status.equals("V")) {
                                teamGroup.check(R.id.team_button1);
                            } else {
                                teamGroup.check(R.id.team_button2);
                            }
                        } else {
                            // An empty or null status falls back to "V" and the first radio
                            // button.
                            builderStatus = "V";
                            teamGroup.check(R.id.team_button1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty();
                    }
                }), adminId));
    }
}
