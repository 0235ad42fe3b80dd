/*
 * Shows a form for creating, editing or viewing one bargain promotion, and chooses the mode from
 * the `type` argument. For pending or running bargains, and for finished ones, the `bargain` JSON
 * argument is parsed into `bargainData` and shown with most fields locked; any other type starts
 * an empty form. The date and time pickers keep `startCalendar` and `endCalendar` in order and
 * write the chosen times into `bargainData`. A save builds a `Bargain` from the widgets, checks
 * it, submits it through `ApiClient`, and on success closes the screen and posts a list-refresh
 * event. Back presses ask for confirmation unless `canExit` is set.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.reflect.TypeToken;
import com.lzh.nonview.router.Router;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.enums.BargainTypeEnum;
import com.almera.dms.model.eventbus.RefreshBargainListEB;
import com.almera.dms.model.response.Bargain;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.PackDetailView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class BargainDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.bargain_title)
    ItemView mBargainTitle;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.bargain_goods)
    PackDetailView mBargainGoods;
    @BindView(R.id.add_bargain_goods)
    TextView mAddBargainGoods;
    @BindView(R.id.bargain_min_price)
    ItemView mBargainMinPrice;
    @BindView(R.id.bargain_num)
    ItemView mBargainNum;
    @BindView(R.id.bargain_num_people)
    ItemView mBargainNumPeople;
    @BindView(R.id.bargain_num_stock)
    ItemView mBargainNumStock;
    @BindView(R.id.bargain_num_join)
    ItemView mBargainNumJoin;
    @BindView(R.id.bargain_upload_imgs)
    TextView mBargainUploadImgs;
    @BindView(R.id.lock_goods_switch)
    SwitchCompat mLockGoodsSwitch;
    @BindView(R.id.save_bargain)
    BottomButton mSaveBargain;
    @BindView(R.id.bargain_scroll)
    ScrollView mBargainScroll;
    @BindView(R.id.bargain_min_price_switch)
    SwitchCompat mBargainMinPriceSwitch;
    @BindView(R.id.bargain_use_jmtcoin)
    ItemView mBargainUseJmtCoin;
    @BindView(R.id.show_start_time)
    SpanTextView mShowStartTime;
    @BindView(R.id.show_end_time)
    SpanTextView mShowEndTime;

    /**
     * Bargain being shown or built. Its `begin_time`/`end_time` are set only by the time-view
     * updaters, and a save checks them to tell whether a time was ever confirmed.
     */
    private Bargain bargainData;

    /**
     * Stay null in a new form until the matching time view is first clicked. The picker range
     * checks skip the other bound while it is still null.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Starts as a fresh `SKU` so the goods picker always gets something to serialize. A save
     * rejects it until its `sku_id` is filled in.
     */
    private SKU selectedSku = new SKU();

    /**
     * JSON of an existing bargain; it is parsed only in `loadBargainData`.
     */
    @Arg
    String bargain; //赋值数据

    /**
     * Matched against `BargainTypeEnum` types. Pending and working mean edit, finish means
     * view-only, and any other value, null included, means a new bargain.
     */
    @Arg
    String type; //活动状态类型

    /**
     * Used both as the add-goods button label and as the title extra passed to the goods picker.
     */
    private String goodsButtonText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {

    }

    /**
     * When false, back presses go through the confirm dialog. It is true from the start only for
     * finished bargains, or after the user confirms leaving.
     */
    private boolean canExit;

    @Override
    protected void onLoadingLayoutReady() {
        // Title prefix follows the mode: new, edit (pending or working) or view (finished).
        String title = "新增";
        if (isPendingOrWorking()) {
            title = "编辑";
        } else if (BargainTypeEnum.FINISH.getType().equals(type)) {
            title = "查看";
        }

        getLoadingHelper().setTitle(title + "砍价活动");
    }

    private boolean isPendingOrWorking() {
        return BargainTypeEnum.PENDING.getType().equals(type) || BargainTypeEnum.WORKING.getType().equals(type);
    }

    @Override
    protected void onActivityResultOk() {

    }


    @Override
    protected void initData() {
        // Binding has to come first, because every view field below is null until then.
        ButterKnife.bind(this);

        showContent();

        // Both loading branches parse `bargain` and lock most inputs. The finished branch also
        // hides the save button and locks the stock, lock switch and image entry, which stay
        // editable for pending and running bargains.
        if (isPendingOrWorking()) { //未开始/进行中 赋值数据
            loadBargainData();
        } else if (BargainTypeEnum.FINISH.getType().equals(type)) { //已结束
            canExit = true;
            loadBargainData();
            mSaveBargain.setVisibility(View.GONE);
            // The save button is gone, so the padding reserved for it is removed.
            mBargainScroll.setPadding(0, 0, 0, 0);
            mBargainNumStock.setEnabled(false);
            mLockGoodsSwitch.setEnabled(false);
            mBargainUploadImgs.setEnabled(false);
        } else {
            // Empty times mark both as unset. The save branch reads this through the checks on
            // `begin_time`/`end_time`.
            bargainData = new Bargain();
            bargainData.begin_time = "";
            bargainData.end_time = "";

            goodsButtonText = "添加砍价商品";
            mAddBargainGoods.setText("添加砍价商品");
            mBargainGoods.setVisibility(View.GONE);
            mStartTime.setText("点击设置");
            mEndTime.setText("点击设置");
        }

        // This runs after `loadBargainData`, so times filled in from a loaded bargain are also
        // shown in this grey. Only a later picker confirmation switches them to the darker colour.
        mEndTime.setTextColor(getResources().getColor(R.color.color_cc));
        mStartTime.setTextColor(getResources().getColor(R.color.color_cc));

        mBargainTitle.setRequiredInputItem("活动标题", "", InputType.TYPE_CLASS_TEXT);

        SpanTextView.SpanBuilder spanBuilder = mShowStartTime.span("*");
        spanBuilder.setForegroundColor(getResources().getColor(R.color.red));
        spanBuilder.build();

        SpanTextView.SpanBuilder spanBuilder2 = mShowEndTime.span("*");
        spanBuilder2.setForegroundColor(getResources().getColor(R.color.red));
        spanBuilder2.build();

        // Opens the goods picker in single-select mode with the current SKU preselected. Request
        // code 100 is the one `onActivityResult` waits for.
        mAddBargainGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString(DmsConstants.accessor.getSelectTypeKey(), "single");
                bd.putString(DmsConstants.accessor.getSelectSkuKey(), CommonUtils.toJsonAs(selectedSku, SKU.class));
                bd.putString(DmsConstants.accessor.getExtraTitleKey(), goodsButtonText);
                Router.create(DmsConstants.accessor.getPackGoodAddUrl()).getActivityRoute()
                        .addExtras(bd)
                        .requestCode(100)
                        .open(BargainDetailActivity.this);
            }
        });

        mBargainUseJmtCoin.setVisibility(View.VISIBLE);
        mBargainUseJmtCoin.setInputItem("指定用币额度", "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mBargainMinPrice.setRequiredInputItem("底价", "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mBargainNumPeople.setRequiredInputItem("砍价人数", "", InputType.TYPE_CLASS_NUMBER);
        mBargainNumStock.setRequiredInputItem("砍价库存", "", InputType.TYPE_CLASS_NUMBER);
        mBargainNumJoin.setRequiredInputItem("参与次数", "", InputType.TYPE_CLASS_NUMBER);
        mBargainNum.setRequiredInputItem("砍价次数", "", InputType.TYPE_CLASS_NUMBER);

        // Images are not handled on this screen; the click shows an information dialog with a
        // single button that closes it.
        mBargainUploadImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog.Builder builder = new MessageDialog.Builder(BargainDetailActivity.this);
                builder.title("请至mp.shop.example后台登录您的店铺，”促销管理“--分享砍价中进行添加和上传。");
                builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        //保存
        mSaveBargain.setText("保存");
        mSaveBargain.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                Bargain submitBargain;
                // Editing reuses the parsed bargain so that fields the form never touches go back
                // unchanged. A new bargain starts from an empty object.
                if (isPendingOrWorking()) {
                    submitBargain = bargainData;
                } else if (BargainTypeEnum.FINISH.getType().equals(type)) { //纯查看
                    finish();
                    return;
                } else {
                    submitBargain = new Bargain();
                }

                submitBargain.setType("C");
                // The floor-price flag, lock flag and coin amount are read from the widgets here,
                // not from the copies the switch listeners keep in `bargainData`.
                submitBargain.setBuyFloorPrice(mBargainMinPriceSwitch.isChecked() ? 1 : 0);
                submitBargain.setJmtcoin_use_value(mBargainUseJmtCoin.getInput());

                submitBargain.title = mBargainTitle.getInput();
                submitBargain.sku = selectedSku;
                submitBargain.product_lock = mLockGoodsSwitch.isChecked() ? "1" : "0";
                submitBargain.amount = mBargainNumStock.getInput();

                // If no time was ever confirmed, an empty time is sent, and the required-field check
                // then stops the save.
                if (startCalendar != null && !CommonUtils.isEmptyString(bargainData.begin_time)) {
                    // Sends the minute-format text shown on screen, not the full date-time stored
                    // in `bargainData.begin_time`.
                    submitBargain.begin_time = mStartTime.getText().toString();
                } else {
                    submitBargain.begin_time = "";
                }

                if (endCalendar != null && !CommonUtils.isEmptyString(bargainData.end_time)) {
                    submitBargain.end_time = mEndTime.getText().toString();
                } else {
                    submitBargain.end_time = "";
                }
                submitBargain.bargain_num = mBargainNumPeople.getInput();
                submitBargain.floor_price = mBargainMinPrice.getInput();
                submitBargain.help_num = mBargainNum.getInput();
                submitBargain.share_num = mBargainNumJoin.getInput();

                // All starred fields must be non-empty. The coin amount is optional and is left
                // out of this check.
                if (CommonUtils.isEmptyString(submitBargain.title) || CommonUtils.isEmptyString(submitBargain.begin_time) || CommonUtils.isEmptyString(submitBargain.end_time)
                        || CommonUtils.isEmptyString(submitBargain.floor_price) || CommonUtils.isEmptyString(submitBargain.bargain_num) || CommonUtils.isEmptyString(submitBargain.amount)
                        || CommonUtils.isEmptyString(submitBargain.share_num) || CommonUtils.isEmptyString(submitBargain.help_num)) {
                    ToastUtil.show("您有带*的必填项没有填写，请补充完整");
                    return;
                }


                // Covers both a picker that returned nothing (`selectedSku` null) and the initial
                // empty SKU.
                if (submitBargain.sku == null || CommonUtils.isEmptyString(submitBargain.sku.sku_id)) {
                    ToastUtil.show("请添加砍价商品");
                    return;
                }

                // Compared as numbers. For example, with an SKU price of 50, a floor of 50 is
                // rejected and 49.9 passes.
                if (CommonUtils.parseDoubleSafe(submitBargain.floor_price) >= CommonUtils.parseDoubleSafe(submitBargain.sku.price)) {
                    ToastUtil.show("底价不可大于等于原价");
                    return;
                }

                // These compare the literal text "0", so only an input that is exactly "0" is
                // caught here.
                if ("0".equals(submitBargain.floor_price) || "0".equals(submitBargain.bargain_num) ||
                        "0".equals(submitBargain.share_num) || "0".equals(submitBargain.amount) || "0".equals(submitBargain.help_num)) {
                    ToastUtil.show("底价、砍价人数、砍价库存、参与次数、砍价次数不能填0");
                    return;
                }

                //判断用币和底价
                if (CommonUtils.parseDoubleSafe(submitBargain.getJmtcoin_use_value()) > CommonUtils.parseDoubleSafe(submitBargain.floor_price)) {
                    // Reached when the coin amount is above the floor price. For example, with a
                    // floor of 30, a coin amount of 30 passes and 30.5 is rejected; an empty coin
                    // amount passes this check.
                    ToastUtil.show("指定用币额度必须小于等于底价");
                    return;
                }

                // The request runs behind the loading dialog and is tied to this activity's
                // subscriptions. Failures go to `BaseErrorSubscriber`, and the form stays open.
                addSubscription(ApiClient.getInstance().submitBargain(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Boolean>(BargainDetailActivity.this) {
                    @Override
                    public void onNext(Boolean bool) {
                        // The list refresh is posted only after a successful save.
                        finish();
                        EventBus.getDefault().post(new RefreshBargainListEB(true));
                    }
                }), submitBargain));
            }
        });

        //长度
        mBargainTitle.setItemInputMaxLength(20);
        // Character limits on the inputs. The numeric caps below add a value limit on top of them.
        mBargainMinPrice.setItemInputMaxLength(9);
        mBargainNumPeople.setItemInputMaxLength(3);
        mBargainNumStock.setItemInputMaxLength(8);
        mBargainNumJoin.setItemInputMaxLength(3);
        mBargainNum.setItemInputMaxLength(3);

        // A cap of 255 clamps the count fields. For example, typing "300" into the people count is
        // replaced with "255".
        mBargainMinPrice.getItemInput().addTextChangedListener(new MaxValueWatcher(mBargainMinPrice.getItemInput(), 999999999));
        mBargainNumPeople.getItemInput().addTextChangedListener(new MaxValueWatcher(mBargainNumPeople.getItemInput(), 255));
        mBargainNumStock.getItemInput().addTextChangedListener(new MaxValueWatcher(mBargainNumStock.getItemInput(), 99999999));
        mBargainNumJoin.getItemInput().addTextChangedListener(new MaxValueWatcher(mBargainNumJoin.getItemInput(), 255));
        mBargainNum.getItemInput().addTextChangedListener(new MaxValueWatcher(mBargainNum.getItemInput(), 255));

        mBargainUseJmtCoin.setItemInputHint("底价可用币抵扣额度,默认0元");

        mBargainTitle.setItemInputHint("用促销活动特点，吸引客户参与");
        mBargainMinPrice.setItemInputHint("请填写");
        mBargainNumPeople.setItemInputHint("砍到底价的人数");
        mBargainNumStock.setItemInputHint("仅为活动的库存，与总库存无关");
        mBargainNumJoin.setItemInputHint("每人可发起的次数");
        mBargainNum.setItemInputHint("每人可砍价的总次数");

        // Runs for every mode. For a new bargain it passes the title of the freshly created
        // `Bargain`.
        mBargainTitle.setInput(bargainData.title);

        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click seeds the picker with the current time. Later clicks re-read the
                // value from the shown text, which drops any date that was picked but never
                // confirmed with a time.
                if (startCalendar == null) {
                    startCalendar = Calendar.getInstance();
                } else {
                    startCalendar = DateUtil.parseMinute(mStartTime.getText().toString());
                }
                showStartDatePicker();
            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endCalendar == null) {
                    endCalendar = Calendar.getInstance();
                } else {
                    endCalendar = DateUtil.parseMinute(mEndTime.getText().toString());
                }
                showEndDatePicker();
            }
        });

        // Keeps `bargainData.product_lock` in step with the switch. It is attached before the
        // `setChecked` call below, so that call also fires it.
        mLockGoodsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bargainData.product_lock = "1";
                } else {
                    bargainData.product_lock = "0";
                }
            }
        });

        mBargainMinPrice.setInput(bargainData.floor_price);
        mBargainNumPeople.setInput(bargainData.bargain_num);
        mBargainNumStock.setInput(bargainData.amount);
        mBargainNumJoin.setInput(bargainData.share_num);
        mBargainNum.setInput(bargainData.help_num);
        // "1" means locked; any other value, null included, leaves the switch off.
        mLockGoodsSwitch.setChecked("1".equals(bargainData.product_lock));
        mBargainUseJmtCoin.setInput(bargainData.getJmtcoin_use_value());

        // This listener is attached after `loadBargainData` has set the switch, so the loaded
        // state does not call back into it.
        mBargainMinPriceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bargainData.setBuyFloorPrice(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * The view gets the minute format, while `bargainData.end_time` gets the full date-time. That
     * stored value is what a save checks to accept an end time.
     */
    private void updateEndTimeView() {
        String showText = DateUtil.formatMinute(endCalendar.getTimeInMillis());
        mEndTime.setText(showText);
        mEndTime.setTextColor(getResources().getColor(R.color.black_33));
        bargainData.end_time = DateUtil.formatDateTime(endCalendar.getTimeInMillis());
    }

    /**
     * Same split as the end time: minute text for display, full date-time in
     * `bargainData.begin_time` as the marker that a start time was confirmed.
     */
    private void updateStartTimeView() {
        String showText = DateUtil.formatMinute(startCalendar.getTimeInMillis());
        mStartTime.setText(showText);
        mStartTime.setTextColor(getResources().getColor(R.color.black_33));
        bargainData.begin_time = DateUtil.formatDateTime(startCalendar.getTimeInMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods picker uses request code 100; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            selectedSku = CommonUtils.fromJsonType(data.getStringExtra(DmsConstants.accessor.getSelectSkuKey()), new TypeToken<SKU>() {
            }.getType());
            // A null result hides the goods view and resets the label. `selectedSku` stays null,
            // so a save then reports that no goods were added.
            if (selectedSku != null) {
                goodsButtonText = "更换砍价商品";
                mBargainGoods.setVisibility(View.VISIBLE);
                mBargainGoods.setBargain(selectedSku);
                bargainData.sku = selectedSku;
            } else {
                goodsButtonText = "添加砍价商品";
                mBargainGoods.setVisibility(View.GONE);
            }
            mAddBargainGoods.setText(goodsButtonText);
        }
    }

    /**
     * Fills the form from the `bargain` argument and locks title, times, price, people, join and
     * cut counts, the floor-price switch, the coin amount and the add-goods button. Stock and the
     * lock switch are left as `initData` sets them.
     */
    private void loadBargainData() {
        // Hides the keyboard after a 50 ms delay, giving the layout time to settle first.
        mEndTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationUtils.hideKeyboard(BargainDetailActivity.this);
            }
        }, 50);

        // These defaults are replaced below by the bargain's own timestamps, unless the early
        // return is taken.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        bargainData = CommonUtils.fromJsonType(bargain, new TypeToken<Bargain>() {
        }.getType());

        if (mSaveBargain == null) {
            return;
        }

        mBargainGoods.setVisibility(View.VISIBLE);
        // Timestamps are in seconds. Both calendars are non-null afterwards, so both picker range
        // checks are active.
        startCalendar = DateUtil.calendarFromSeconds(bargainData.begin_timestamp);
        endCalendar = DateUtil.calendarFromSeconds(bargainData.end_timestamp);
        mBargainGoods.setBargain(bargainData.sku);

        // The save reuses the loaded goods, because the add-goods button is hidden in this mode.
        selectedSku = bargainData.sku;

        // These also write `begin_time`/`end_time` back into `bargainData`, which lets a save of a
        // loaded bargain pass the time checks.
        updateStartTimeView();
        updateEndTimeView();

        mBargainTitle.setEnabled(false);
        mStartTime.setEnabled(false);
        mEndTime.setEnabled(false);
        mBargainMinPrice.setEnabled(false);
        mBargainNumPeople.setEnabled(false);
        mBargainNumJoin.setEnabled(false);
        mBargainNum.setEnabled(false);
        mBargainMinPriceSwitch.setEnabled(false);
        mBargainUseJmtCoin.setEnabled(false);
        mAddBargainGoods.setVisibility(View.GONE);
        mBargainMinPriceSwitch.setChecked(bargainData.isBuyFloorPrice());
    }

    /**
     * Two steps, date then time, each checked against `endCalendar` when it is set.
     */
    private void showStartDatePicker() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                // The date step uses 00:00 of the chosen day, the earliest moment, so the end day
                // itself passes. For example, with an end of 10 May 09:00, a start date of 10 May
                // passes and a later start time of 10:00 is then rejected.
                tempCalendar.set(year, month, day);
                tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
                tempCalendar.set(Calendar.MINUTE, 0);
                if (endCalendar != null && tempCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    ToastUtil.show("开始时间不能晚于结束时间");
                    return;
                }
                // The date is written into `startCalendar` before the time is picked. If the time
                // is then rejected, neither the view nor `bargainData` changes.
                startCalendar.set(year, month, day);
                new TimePickerDialog(BargainDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        Calendar tempCalendar = Calendar.getInstance();
                        tempCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                        tempCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        tempCalendar.set(Calendar.MINUTE, minute);
                        if (endCalendar != null && tempCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                            ToastUtil.show("开始时间不能晚于结束时间");
                            return;
                        }
                        startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        startCalendar.set(Calendar.MINUTE, minute);

                        updateStartTimeView();
                    }
                }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true).show();
            }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Mirror of the start picker: date then time, each checked against `startCalendar` when it is
     * set.
     */
    private void showEndDatePicker() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
                tempCalendar.set(year, month, day);
                // The date step uses 23:59 of the chosen day, the latest moment. For example, with
                // a start of 10 May 14:00, an end date of 10 May passes and an end time of 13:00
                // is then rejected.
                tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
                tempCalendar.set(Calendar.MINUTE, 59);
                if (startCalendar != null && tempCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    ToastUtil.show("结束时间不能早于开始时间");
                    return;
                }

                // As with the start picker, the date is stored before the time step. A rejected
                // time leaves the shown value and `bargainData` as they were.
                endCalendar.set(year, month, day);
                new TimePickerDialog(BargainDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        Calendar tempCalendar = Calendar.getInstance();
                        tempCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
                        tempCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        tempCalendar.set(Calendar.MINUTE, minute);
                        if (startCalendar != null && tempCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                            ToastUtil.show("结束时间不能早于开始时间");
                            return;
                        }

                        endCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        endCalendar.set(Calendar.MINUTE, minute);

                        updateEndTimeView();
                    }
                }, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true).show();
            }
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onBackPressed() {
        // Leaving normally is allowed for finished bargains or after the confirmation dialog.
        if (canExit) {
            super.onBackPressed();
        } else {
            showExitConfirmDialog();
        }
    }

    private void showExitConfirmDialog() {
        final MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.iconAndTitle(R.drawable.dialog_ic_info, "您还未保存,是否退出?");

        builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                // The confirm button sets `canExit` and then calls `onBackPressed` again, which
                // now takes the normal path. The other button only closes the dialog.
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

    /**
     * Replaces any value above `maxValue` with `maxValue` and moves the cursor to the end of the
     * text.
     */
    public static class MaxValueWatcher implements TextWatcher {
        private EditText editText;
        private int maxValue;

        public MaxValueWatcher(EditText editText, int maxPrice) {
            this.editText = editText;
            this.maxValue = maxPrice;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 输入值超过最大值时改为显示最大值
            double price = CommonUtils.parseDoubleSafe(s.toString());
            // `setText` fires `onTextChanged` again, but the new text equals `maxValue` and is not
            // greater, so this branch is not entered a second time.
            if (price > maxValue) {
                String maxValueString = String.valueOf(maxValue);
                editText.setText(maxValueString);
                editText.setSelection(maxValueString.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
