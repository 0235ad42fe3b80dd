/*
 * Lets the user enter or edit a construction site's address, decoration plan, house type and area,
 * then submits them and hands a summary back to the caller. On start it requests the option lists
 * and any saved values for projectId, turns each option map into Filter pairs and fills the form.
 * Tapping the right side of either choice layout opens a wheel picker over the matching list, and
 * a pick writes both the shown text and the matching key field. The finish button checks the
 * required fields, sends keys plus typed text, and returns RESULT_OK with a formatted address once
 * the request delivers a result.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.LogAddressResult;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.CreateInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddLogAddressActivity extends BaseLoadingActivity {

    @BindView(R.id.decoration_type_layout)
    CreateInputLayout decorationTypeLayout;
    @BindView(R.id.estate_edit)
    EditText estateEdit;
    @BindView(R.id.block_edit)
    EditText blockEdit;
    @BindView(R.id.cell_edit)
    EditText cellEdit;
    @BindView(R.id.room_edit)
    EditText roomEdit;
    @BindView(R.id.house_area_edit)
    EditText houseAreaEdit;
    @BindView(R.id.house_type_layout)
    CreateInputLayout houseTypeLayout;
    @BindView(R.id.finish)
    TextView finish;
    /**
     * Decides the screen's mode: when non-null, the title reads as editing and the id is sent with
     * both the load and the submit requests.
     */
    private String projectId;
    /**
     * Each address response appends its entries here. The picker reads entries by position, so
     * their order must match the labels it shows.
     */
    private List<Filter> houseTypeFilters = new ArrayList<>();// 户型数据
    private List<Filter> decorationTypeFilters = new ArrayList<>();// 装修方案数据
    /**
     * Holds the key sent as house_type. It is set from a non-empty saved value or from a picker
     * choice, and stays null until one of these happens.
     */
    private String houseTypeKey;// 户型keyId
    private String decorationTypeKey;// 装修方案keyId
    /**
     * The picker built by the latest showPicker call. The cancel, commit and select listeners use
     * this field rather than a local, so they act on whichever picker is open.
     */
    private OptionsPickerView pickerView;

    /**
     * Stores projectId under "project_id", the same key initContentViews reads back to pick the
     * title and the mode.
     */
    public static Intent createIntent(Context context, String projectId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, AddLogAddressActivity.class);
        intentBuilder.putString("project_id", projectId);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_log_address;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_loading_frame;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        // Shows the form at once, so its fields are visible even before the response fills them
        // in.
        showContent();
        ButterKnife.bind(this);

        projectId = getIntent().getStringExtra("project_id");
        if (projectId != null) {
            getLoadingHelper().setTitle("编辑施工工地");
        } else {
            getLoadingHelper().setTitle("新建施工工地");
        }
        houseTypeLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard first so it does not cover the picker that opens next.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // false routes the chosen key into houseTypeKey.
                showPicker(houseTypeFilters, houseTypeLayout, false);
            }
        });
        decorationTypeLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // true routes the chosen key into decorationTypeKey.
                showPicker(decorationTypeFilters, decorationTypeLayout, true);
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
    }

    @Override
    protected void initData() {
        // The option lists and saved values come from the same loader that onActivityResultOk
        // runs.
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // Each map entry becomes Filter(key, value); for example, an entry "k1" -> "label" gives a
        // Filter whose key "k1" is sent and whose value "label" is shown. A null text field
        // becomes "" before setText. A key is copied only when it is non-empty, so a blank saved
        // key leaves the field as it was.
        addSubscription(ApiClient.getInstance().getLogAddress(new DelegateSubscriber<>(new ResponseCallback<LogAddressResult>() {
            @Override
            public void onNext(LogAddressResult logAddressResult) {
                for (Map.Entry<String, String> logAddress : logAddressResult.arr_house_type.entrySet()) {
                    String key = logAddress.getKey();
                    String value = logAddress.getValue();
                    Filter filter = new Filter(key, value);
                    houseTypeFilters.add(filter);
                }
                for (Map.Entry<String, String> logAddress : logAddressResult.arr_decoration_type.entrySet()) {
                    String key = logAddress.getKey();
                    String value = logAddress.getValue();
                    Filter filter = new Filter(key, value);
                    decorationTypeFilters.add(filter);
                }
                decorationTypeLayout.setText(logAddressResult.decoration_type_name != null ? logAddressResult.decoration_type_name : "");
                if (CommonUtils.isNotEmptyString(logAddressResult.decoration_type)) {
                    decorationTypeKey = logAddressResult.decoration_type;
                }
                estateEdit.setText(logAddressResult.estate != null ? logAddressResult.estate : "");
                blockEdit.setText(logAddressResult.block != null ? logAddressResult.block : "");
                cellEdit.setText(logAddressResult.cell != null ? logAddressResult.cell : "");
                roomEdit.setText(logAddressResult.room != null ? logAddressResult.room : "");
                houseAreaEdit.setText(logAddressResult.house_area != null ? logAddressResult.house_area : "");
                houseTypeLayout.setText(logAddressResult.house_type_name != null ? logAddressResult.house_type_name : "");
                if (CommonUtils.isNotEmptyString(logAddressResult.house_type)) {
                    houseTypeKey = logAddressResult.house_type;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), projectId));
    }

    /**
     * 显示选择器
     */
    private void showPicker(final List<Filter> filters, final CreateInputLayout layout, final boolean isDecorationType) {
        // Labels are added in list order, so wheel index i shows filters.get(i).value.
        // onOptionsSelect depends on this to map the index back to the key.
        final List<String> spinnerDatas = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            spinnerDatas.add(filters.get(i).value);
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(AddLogAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // An index at or past the list size closes the picker without touching the text or
                // the keys, for example index 0 on an empty list.
                if (options1 >= filters.size()) {
                    pickerView.dismiss();
                    return;
                }
                // For example, options1 2 shows the third Filter's value and stores its key in the
                // field chosen by isDecorationType.
                layout.setText(filters.get(options1).value);
                if (isDecorationType) {
                    decorationTypeKey = filters.get(options1).key;
                } else {
                    houseTypeKey = filters.get(options1).key;
                }
                pickerView.dismiss();
            }
        });
        // The custom layout supplies its own buttons. Commit calls returnData, which passes the
        // current wheel position to onOptionsSelect, while cancel only dismisses the picker.
        builder.setLayoutRes(R.layout.base_filter_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView cancelView = v.findViewById(R.id.base_filter_cancel);
                TextView commitView = v.findViewById(R.id.base_filter_commit);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                commitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                    }
                });
            }
        });
        // Styling only: 16sp text, 2.5x line spacing, three visible rows and a white divider
        // colour.
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2.5F);
        builder.setItemVisibleCount(3);
        builder.setDividerColor(Color.parseColor("#FFFFFF"));
        // A new picker is built on every open and stored in the field before show, so the
        // listeners above can reach it.
        pickerView = builder.build();
        pickerView.setPicker(spinnerDatas);
        pickerView.show();
    }

    /**
     * Checks run in this order: decoration plan, address, area, house type. The first empty field
     * shows its toast and stops the submit.
     */
    private void submitAddress() {
        if (decorationTypeLayout.getString().length() == 0) {
            ToastUtil.showToastDefault("请选择装修方案");
            return;
        }
        // The cell field is not required. The returned address string leaves it out when it is
        // empty.
        if (estateEdit.getText().toString().length() == 0
                || blockEdit.getText().toString().length() == 0
                || roomEdit.getText().toString().length() == 0) {
            ToastUtil.showToastDefault("请输入项目地址");
            return;
        }
        if (houseAreaEdit.getText().toString().length() == 0) {
            ToastUtil.showToastDefault("请输入建筑面积");
            return;
        }
        if (houseTypeLayout.getString().length() == 0) {
            ToastUtil.showToastDefault("请选择户型");
            return;
        }

        // project_id is sent only in edit mode. The two choices are sent as keys, and the other
        // fields as typed text.
        Map<String, String> params = new HashMap<>();
        if (projectId != null) {
            params.put("project_id", projectId);
        }
        params.put("decoration_type", decorationTypeKey);
        params.put("house_type", houseTypeKey);
        params.put("estate", estateEdit.getText().toString());
        params.put("block", blockEdit.getText().toString());
        params.put("cell", cellEdit.getText().toString());
        params.put("room", roomEdit.getText().toString());
        params.put("house_area", houseAreaEdit.getText().toString());
        // The result is returned whatever Boolean arrives. For example, estate "A", block "3",
        // empty cell and room "201" give "A小区3栋201室", and cell "2" gives "A小区3栋2单元201室". The
        // decoration_type and house_type extras carry display names, not keys.
        addSubscription(ApiClient.getInstance().submitRating(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                Intent intent = new Intent();
                intent.putExtra("address", estateEdit.getText().toString() + "小区" + blockEdit.getText().toString() + "栋" + (cellEdit.getText().toString().length() == 0 ? "" : (cellEdit.getText().toString() + "单元")) + roomEdit.getText().toString() + "室");
                intent.putExtra("decoration_type", decorationTypeLayout.getString());
                intent.putExtra("house_type", houseTypeLayout.getString());
                intent.putExtra("house_area", houseAreaEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), params));
    }
}
