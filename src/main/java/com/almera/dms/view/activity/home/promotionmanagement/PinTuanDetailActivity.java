/*
 * Drives one form for a group-buy in three modes chosen by the type argument: new, edit and view.
 * initData sets up the inputs, limits and listeners. It then either fills and locks the form from
 * the pinTuan JSON through loadPinTuanData, or starts from an empty PinTuan; stopped and finished
 * ones are locked further and lose the save button. Goods arrive from a picker through
 * onActivityResult and times from pickTime, and savePinTuan validates and submits everything.
 * canExit, shared by initData and onBackPressed, decides whether back asks for confirmation.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.PinTuanTypeEnum;
import com.almera.dms.model.eventbus.RefreshPinTuanListEB;
import com.almera.dms.model.response.PinTuan;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.PackDetailView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.almera.dms.view.component.radiogroup.MultipleRadioGroup;
import com.google.gson.reflect.TypeToken;
import com.lzh.compiler.parceler.annotation.Arg;
import com.lzh.nonview.router.Router;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Adds, edits or shows a group-buy, by the list state it was opened from ("type"): pending and working ones are
 * edited (only the stock and the goods lock stay open), stopped and finished ones are only shown, and without a
 * state a new one is made. A group-buy is of type B (普通团: every leader's group forms by itself within the time
 * limit, optionally simulated) or A (凑团: all buyers make one group).
 */
public class PinTuanDetailActivity extends BaseLoadingActivity {
    /**
     * These values are written to submit.type and compared with the loaded type. Anything but
     * TYPE_GROUP hides the time limit and simulated group rows.
     */
    private static final String TYPE_GROUP = "B";
    private static final String TYPE_CROWD = "A";

    @BindView(R.id.pin_tuan_scroll)
    ScrollView mPinTuanScroll;
    @BindView(R.id.pin_tuan_title)
    ItemView mPinTuanTitle;
    @BindView(R.id.pin_tuan_type)
    MultipleRadioGroup mPinTuanType;
    @BindView(R.id.pin_tuan_type_group_tip)
    TextView mPinTuanTypeGroupTip;
    @BindView(R.id.pin_tuan_type_group_select)
    RadioButton mPinTuanTypeGroupSelect;
    @BindView(R.id.pin_tuan_type_crowdordering_tip)
    TextView mPinTuanTypeCrowdorderingTip;
    @BindView(R.id.pin_tuan_type_crowdordering_select)
    RadioButton mPinTuanTypeCrowdorderingSelect;
    @BindView(R.id.pin_tuan_type_look_parent)
    ConstraintLayout mPinTuanTypeLookParent;
    @BindView(R.id.pin_tuan_type_look)
    TextView mPinTuanTypeLook;
    @BindView(R.id.pin_tuan_type_look_detail)
    TextView mPinTuanTypeLookDetail;
    @BindView(R.id.show_start_time)
    SpanTextView mShowStartTime;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.show_end_time)
    SpanTextView mShowEndTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.add_pin_tuan_goods)
    TextView mAddPinTuanGoods;
    @BindView(R.id.pin_tuan_goods)
    PackDetailView mPinTuanGoods;
    @BindView(R.id.pin_tuan_min_price)
    ItemView mPinTuanMinPrice;
    @BindView(R.id.pin_tuan_num_people)
    ItemView mPinTuanNumPeople;
    @BindView(R.id.pin_tuan_time)
    ItemView mPinTuanTime;
    @BindView(R.id.pin_tuan_time_divider)
    View mPinTuanTimeDivider;
    @BindView(R.id.pin_tuan_num_stock)
    ItemView mPinTuanNumStock;
    @BindView(R.id.pin_tuan_num_limit)
    ItemView mPinTuanNumLimit;
    @BindView(R.id.lock_goods_switch)
    SwitchCompat mLockGoodsSwitch;
    @BindView(R.id.save_pin_tuan)
    BottomButton mSavePinTuan;
    @BindView(R.id.pin_tuan_upload_imgs)
    TextView mPinTuanUploadImgs;
    @BindView(R.id.mock_switch)
    SwitchCompat mMockSwitch;
    @BindView(R.id.mock_tips)
    TextView mMockTips;

    /**
     * JSON of the group-buy to show or edit. Only loadPinTuanData reads it, so it is ignored when
     * a new group-buy is made.
     */
    @Arg
    String pinTuan; //赋值数据

    /**
     * Compared with the PinTuanTypeEnum values; null or any other value makes this screen create a
     * new group-buy.
     */
    @Arg
    String type; //活动状态类型

    /**
     * When editing, savePinTuan sends this same object back, so every field the form does not
     * overwrite travels back as it was loaded.
     */
    private PinTuan pinTuanData;
    /**
     * Set from the loaded group-buy or the picker result. savePinTuan requires it to have a sku_id
     * and keeps the group price below its price.
     */
    private SKU selectedSku;
    /**
     * Null until loaded or picked. A null time is sent as an empty string, which the blank check
     * in savePinTuan stops.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * True for a group-buy that is only shown, or once leaving without saving was confirmed.
     */
    private boolean canExit;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pin_tuan_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void onLoadingLayoutReady() {
        // Anything that is neither pending/working nor stopped/finished gets the title for a new
        // group-buy.
        String title = "新增";
        if (isPendingOrWorking()) {
            title = "编辑";
        } else if (isStoppedOrFinished()) {
            title = "查看";
        }
        getLoadingHelper().setTitle(title + "拼团活动");
    }

    private boolean isPendingOrWorking() {
        return PinTuanTypeEnum.PENDING.getType().equals(type) || PinTuanTypeEnum.WORKING.getType().equals(type);
    }

    private boolean isStoppedOrFinished() {
        return PinTuanTypeEnum.STOP.getType().equals(type) || PinTuanTypeEnum.FINISH.getType().equals(type);
    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    protected void initData() {
        // Binding must happen before any bound field is touched, which is why initContentViews is
        // empty and all view setup is here.
        ButterKnife.bind(this);
        showContent();

        // Only the price accepts a decimal point; the other numeric fields take whole numbers.
        mPinTuanTitle.setRequiredInputItem("活动标题", "", InputType.TYPE_CLASS_TEXT);
        mPinTuanMinPrice.setRequiredInputItem("拼团价", "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mPinTuanNumPeople.setRequiredInputItem("成团人数", "", InputType.TYPE_CLASS_NUMBER);
        mPinTuanTime.setRequiredInputItem("成团时限(小时)", "", InputType.TYPE_CLASS_NUMBER);
        mPinTuanNumStock.setRequiredInputItem("活动库存", "", InputType.TYPE_CLASS_NUMBER);
        mPinTuanNumLimit.setRequiredInputItem("每人限购", "", InputType.TYPE_CLASS_NUMBER);
        mPinTuanTitle.setItemInputHint("用促销活动特点，吸引客户参与");
        mPinTuanMinPrice.setItemInputHint("请填写");
        mPinTuanNumPeople.setItemInputHint("每团成团所需人数");
        mPinTuanTime.setItemInputHint("开团后成团的时限");
        mPinTuanNumStock.setItemInputHint("仅为活动的库存，与总库存无关");
        mPinTuanNumLimit.setItemInputHint("每人可购买的件数");
        // Each length limit is paired with a MaxValueWatcher bound. For example, the group size
        // may be typed with up to 3 digits while its watcher is given 255, and the stock takes 8
        // digits with 99999999.
        mPinTuanTitle.setItemInputMaxLength(20);
        mPinTuanMinPrice.setItemInputMaxLength(9);
        mPinTuanNumPeople.setItemInputMaxLength(3);
        mPinTuanTime.setItemInputMaxLength(3);
        mPinTuanNumStock.setItemInputMaxLength(8);
        mPinTuanNumLimit.setItemInputMaxLength(3);
        mPinTuanMinPrice.getItemInput().addTextChangedListener(new BargainDetailActivity.MaxValueWatcher(mPinTuanMinPrice.getItemInput(), 999999999));
        mPinTuanNumPeople.getItemInput().addTextChangedListener(new BargainDetailActivity.MaxValueWatcher(mPinTuanNumPeople.getItemInput(), 255));
        mPinTuanTime.getItemInput().addTextChangedListener(new BargainDetailActivity.MaxValueWatcher(mPinTuanTime.getItemInput(), 255));
        mPinTuanNumStock.getItemInput().addTextChangedListener(new BargainDetailActivity.MaxValueWatcher(mPinTuanNumStock.getItemInput(), 99999999));
        mPinTuanNumLimit.getItemInput().addTextChangedListener(new BargainDetailActivity.MaxValueWatcher(mPinTuanNumLimit.getItemInput(), 255));

        // The red * marks the two time labels as required, matching what setRequiredInputItem does
        // for the item inputs.
        SpanTextView.SpanBuilder spanBuilder = mShowStartTime.span("*");
        spanBuilder.setForegroundColor(getResources().getColor(R.color.red));
        spanBuilder.build();
        SpanTextView.SpanBuilder spanBuilder2 = mShowEndTime.span("*");
        spanBuilder2.setForegroundColor(getResources().getColor(R.color.red));
        spanBuilder2.build();
        mPinTuanTypeGroupTip.setText("每位团长开的团各自在成团时限内凑齐人数成团");
        mPinTuanTypeCrowdorderingTip.setText("活动期间所有人的购买合为一团，凑齐人数成团");
        mMockTips.setText("成团时限到时人数不足的团也自动成团");

        // The time limit and the simulated group belong to the 普通团 type only.
        mPinTuanTypeGroupSelect.setOnClickListener(v -> showTypeFields(TYPE_GROUP));
        mPinTuanTypeCrowdorderingSelect.setOnClickListener(v -> showTypeFields(TYPE_CROWD));

        // Any known state loads the passed group-buy. Only the creation branch starts on 普通团, with
        // the type picker visible and the read-only type row hidden.
        if (isPendingOrWorking() || isStoppedOrFinished()) {
            loadPinTuanData();
        } else {
            // Both branches leave pinTuanData non-null after initData.
            pinTuanData = new PinTuan();
            mPinTuanType.check(R.id.pin_tuan_type_group_select);
            showTypeFields(TYPE_GROUP);
            mPinTuanTypeLookParent.setVisibility(View.GONE);
            mAddPinTuanGoods.setText("添加拼团商品");
            mPinTuanGoods.setVisibility(View.GONE);
            // The placeholder stays grey until pickTime stores a time and turns the label black.
            mStartTime.setText("点击设置");
            mEndTime.setText("点击设置");
            mStartTime.setTextColor(getResources().getColor(R.color.color_cc));
            mEndTime.setTextColor(getResources().getColor(R.color.color_cc));
        }
        // This runs after loadPinTuanData has locked every field but stock and goods lock, so
        // those two are locked here. The scroll padding kept for the save button is removed along
        // with the button.
        if (isStoppedOrFinished()) {
            canExit = true;
            mSavePinTuan.setVisibility(View.GONE);
            mPinTuanScroll.setPadding(0, 0, 0, 0);
            mPinTuanNumStock.setEnabled(false);
            mLockGoodsSwitch.setEnabled(false);
        }

        mAddPinTuanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is asked for a single SKU, gets the current one to preselect and the
                // button text as its title. Its answer comes back through onActivityResult under
                // request code 100.
                Bundle bd = new Bundle();
                bd.putString(DmsConstants.accessor.getSelectTypeKey(), "single");
                if (selectedSku != null) {
                    bd.putString(DmsConstants.accessor.getSelectSkuKey(), CommonUtils.toJsonAs(selectedSku, SKU.class));
                }
                bd.putString(DmsConstants.accessor.getExtraTitleKey(), mAddPinTuanGoods.getText().toString());
                Router.create(DmsConstants.accessor.getPackGoodAddUrl()).getActivityRoute()
                        .addExtras(bd)
                        .requestCode(100)
                        .open(PinTuanDetailActivity.this);
            }
        });
        mPinTuanUploadImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is uploaded from this screen; the dialog only says where images are
                // added, and its one button closes it.
                MessageDialog.Builder builder = new MessageDialog.Builder(PinTuanDetailActivity.this);
                builder.title("请至mp.shop.example后台登录您的店铺，”促销管理“--拼团购中进行添加和上传。");
                builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        mStartTime.setOnClickListener(v -> {
            // With no time chosen yet, the picker opens on the current moment. That fresh Calendar
            // becomes startCalendar only if the pick is accepted.
            Calendar calendar = startCalendar;
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            pickTime(calendar, true);
        });
        mEndTime.setOnClickListener(v -> {
            Calendar calendar = endCalendar;
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            pickTime(calendar, false);
        });

        mSavePinTuan.setText("保存");
        mSavePinTuan.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                savePinTuan();
            }
        });
    }

    private String checkedType() {
        // Anything but the 凑团 radio counts as 普通团, including no choice at all.
        return mPinTuanTypeCrowdorderingSelect.isChecked() ? TYPE_CROWD : TYPE_GROUP;
    }

    private void showTypeFields(String pinTuanType) {
        // Only TYPE_GROUP shows the rows; any other value, including a null type from the server,
        // hides them.
        int visibility = TYPE_GROUP.equals(pinTuanType) ? View.VISIBLE : View.GONE;
        mPinTuanTime.setVisibility(visibility);
        mPinTuanTimeDivider.setVisibility(visibility);
        ((View) mMockSwitch.getParent()).setVisibility(visibility);
        mMockTips.setVisibility(visibility);
    }

    /**
     * Fills the screen from the group-buy passed in; its type and everything but the stock and the goods lock are
     * then fixed.
     */
    private void loadPinTuanData() {
        // If parsing gives null, an empty PinTuan is used so the form still opens.
        pinTuanData = CommonUtils.fromJsonType(pinTuan, new TypeToken<PinTuan>() {
        }.getType());
        if (pinTuanData == null) {
            pinTuanData = new PinTuan();
        }
        selectedSku = pinTuanData.sku;
        // begin_timestamp and end_timestamp are read as seconds and shown to the minute.
        startCalendar = DateUtil.calendarFromSeconds(pinTuanData.begin_timestamp);
        endCalendar = DateUtil.calendarFromSeconds(pinTuanData.end_timestamp);
        mStartTime.setText(DateUtil.formatMinute(startCalendar.getTimeInMillis()));
        mEndTime.setText(DateUtil.formatMinute(endCalendar.getTimeInMillis()));
        mPinTuanTitle.setInput(pinTuanData.name);
        mPinTuanMinPrice.setInput(pinTuanData.price);
        mPinTuanNumPeople.setInput(pinTuanData.joint_num);
        mPinTuanTime.setInput(pinTuanData.limit_time);
        mPinTuanNumStock.setInput(pinTuanData.amount);
        mPinTuanNumLimit.setInput(pinTuanData.limit_num);
        // Only the string 1 turns a switch on, matching the 1 and 0 that savePinTuan writes back.
        mLockGoodsSwitch.setChecked("1".equals(pinTuanData.product_lock));
        mMockSwitch.setChecked("1".equals(pinTuanData.is_simulate));
        mPinTuanGoods.setVisibility(View.VISIBLE);
        mPinTuanGoods.setBargain(pinTuanData.sku);

        // Only type A counts as 凑团. The type row shows the server's type_name and reuses the
        // matching tip text as its description.
        boolean crowd = TYPE_CROWD.equals(pinTuanData.type);
        mPinTuanType.setVisibility(View.GONE);
        mPinTuanTypeLookParent.setVisibility(View.VISIBLE);
        mPinTuanTypeLook.setText(pinTuanData.type_name);
        mPinTuanTypeLookDetail.setText(crowd ? mPinTuanTypeCrowdorderingTip.getText() : mPinTuanTypeGroupTip.getText());
        showTypeFields(pinTuanData.type);

        // Stock and goods lock are left out of this list, which keeps them editable for pending
        // and working group-buys.
        mPinTuanTitle.setEnabled(false);
        mStartTime.setEnabled(false);
        mEndTime.setEnabled(false);
        mPinTuanMinPrice.setEnabled(false);
        mPinTuanNumPeople.setEnabled(false);
        mPinTuanTime.setEnabled(false);
        mPinTuanNumLimit.setEnabled(false);
        mMockSwitch.setEnabled(false);
        // With the button hidden, no picker can be opened, so selectedSku stays the loaded SKU.
        mAddPinTuanGoods.setVisibility(View.GONE);
    }

    /**
     * Checks the fields in order (blanks, goods, price against the original price, zeros, the group size) and
     * sends the group-buy; the first failing check shows its toast and stops the save.
     */
    private void savePinTuan() {
        // Editing keeps the loaded type because the radio group is hidden; a new group-buy takes
        // the checked radio. For example, editing a type A group-buy gives group false, so
        // limit_time is sent empty and is_simulate as 0 whatever the hidden switch shows.
        PinTuan submit = isPendingOrWorking() ? pinTuanData : new PinTuan();
        submit.type = isPendingOrWorking() ? pinTuanData.type : checkedType();
        boolean group = TYPE_GROUP.equals(submit.type);
        submit.name = mPinTuanTitle.getInput();
        submit.sku = selectedSku;
        submit.price = mPinTuanMinPrice.getInput();
        submit.joint_num = mPinTuanNumPeople.getInput();
        submit.limit_time = group ? mPinTuanTime.getInput() : "";
        submit.amount = mPinTuanNumStock.getInput();
        submit.limit_num = mPinTuanNumLimit.getInput();
        submit.product_lock = mLockGoodsSwitch.isChecked() ? "1" : "0";
        submit.is_simulate = group && mMockSwitch.isChecked() ? "1" : "0";
        // A missing calendar becomes an empty string here, which the blank check below then
        // rejects.
        submit.begin_time = startCalendar != null ? DateUtil.formatMinute(startCalendar.getTimeInMillis()) : "";
        submit.end_time = endCalendar != null ? DateUtil.formatMinute(endCalendar.getTimeInMillis()) : "";

        if (CommonUtils.isEmptyString(submit.name) || CommonUtils.isEmptyString(submit.begin_time) || CommonUtils.isEmptyString(submit.end_time)
                || CommonUtils.isEmptyString(submit.price) || CommonUtils.isEmptyString(submit.joint_num) || CommonUtils.isEmptyString(submit.amount)
                || CommonUtils.isEmptyString(submit.limit_num) || (group && CommonUtils.isEmptyString(submit.limit_time))) {
            ToastUtil.show("您有带*的必填项没有填写，请补充完整");
            return;
        }
        if (submit.sku == null || CommonUtils.isEmptyString(submit.sku.sku_id)) {
            ToastUtil.show("请添加拼团商品");
            return;
        }
        // For example, a price of 50 against an SKU price of 49.9 fails here, and so does 50
        // against 50.
        if (CommonUtils.parseDoubleSafe(submit.price) >= CommonUtils.parseDoubleSafe(submit.sku.price)) {
            ToastUtil.show("拼团价不可大于等于原价");
            return;
        }
        // For type A, limit_time is empty at this point, so only type B can fail on it.
        if ("0".equals(submit.price) || "0".equals(submit.joint_num) || "0".equals(submit.amount)
                || "0".equals(submit.limit_num) || "0".equals(submit.limit_time)) {
            ToastUtil.show("拼团价、成团人数、活动库存、每人限购、成团时限不能填0");
            return;
        }
        // For example, a group size of 1 passes the zero check above but stops here.
        if (CommonUtils.parseDoubleSafe(submit.joint_num) < 2) {
            ToastUtil.show("成团人数至少为2人");
            return;
        }

        // ProgressSubscriber shows the loading dialog while the request runs. onNext is the only
        // place that closes the screen, so on failure the form stays open for another try.
        addSubscription(ApiClient.getInstance().submitPinTuan(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Boolean>(PinTuanDetailActivity.this) {
            @Override
            public void onNext(Boolean bool) {
                // finish() does not go through onBackPressed, so a saved group-buy closes without
                // the unsaved-changes dialog.
                finish();
                EventBus.getDefault().post(new RefreshPinTuanListEB(true));
            }
        }), submit));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to request 100 that carries data is used; a cancelled picker keeps the
        // current goods.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            selectedSku = CommonUtils.fromJsonType(data.getStringExtra(DmsConstants.accessor.getSelectSkuKey()), new TypeToken<SKU>() {
            }.getType());
            // If the returned JSON gives no SKU, the goods view is hidden and the button falls
            // back to the add label, so savePinTuan will ask for goods.
            boolean chosen = selectedSku != null;
            mPinTuanGoods.setVisibility(chosen ? View.VISIBLE : View.GONE);
            if (chosen) {
                mPinTuanGoods.setBargain(selectedSku);
            }
            mAddPinTuanGoods.setText(chosen ? "更换拼团商品" : "添加拼团商品");
        }
    }

    /**
     * A date and then a time; the start may not come after the end, nor the end before the start.
     */
    private void pickTime(final Calendar calendar, final boolean start) {
        // The date dialog opens on the calendar's date; once a date is set, the time dialog opens
        // on its hour and minute in 24-hour mode. DatePicker's month is zero-based like
        // Calendar's, so it goes into set unchanged.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int month, final int day) {
                new TimePickerDialog(PinTuanDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        Calendar picked = Calendar.getInstance();
                        // Seconds are zeroed because the times are only formatted to the minute.
                        picked.set(year, month, day, hour, minute, 0);
                        Calendar other = start ? endCalendar : startCalendar;
                        // The comparison is strict, so equal start and end are allowed. For
                        // example, with the end at 10:00, a start of 10:30 is refused and the
                        // stored time stays as it was, while 10:00 is accepted.
                        if (other != null && (start ? picked.after(other) : picked.before(other))) {
                            ToastUtil.show(start ? "开始时间不能晚于结束时间" : "结束时间不能早于开始时间");
                            return;
                        }
                        // When the stored calendar already existed, this changes it in place; when
                        // it was a fresh instance, the assignment below stores it.
                        calendar.setTimeInMillis(picked.getTimeInMillis());
                        if (start) {
                            startCalendar = calendar;
                        } else {
                            endCalendar = calendar;
                        }
                        TextView label = start ? mStartTime : mEndTime;
                        label.setText(DateUtil.formatMinute(calendar.getTimeInMillis()));
                        label.setTextColor(getResources().getColor(R.color.black_33));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onBackPressed() {
        if (canExit) {
            super.onBackPressed();
            return;
        }
        final MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.iconAndTitle(R.drawable.dialog_ic_info, "您还未保存,是否退出?");
        builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                // The negative button is the one that leaves: it sets canExit and calls
                // onBackPressed again, which then takes the first branch and closes the screen.
                builder.dismiss();
                canExit = true;
                onBackPressed();
            }
        });
        builder.positiveButton("取消", new MessageDialog.OnPositiveClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
