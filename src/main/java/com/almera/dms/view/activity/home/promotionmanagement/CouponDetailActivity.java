/*
 * Shows one coupon in an add, edit or read-only form, chosen by the `type` argument, and sends the
 * edited values to the server. The coupon arrives through onIntentReceived. initData copies it
 * into the switches, inputs and date labels. Four Calendar fields track the chosen use and issue
 * dates so that each date picker can check a new day against its pair. The SKU label opens a
 * picker screen whose result comes back through onActivityResult. The save button runs saveCoupon,
 * which validates the inputs, posts a parameter map and, on success, broadcasts refresh events and
 * closes.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshCouponListEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.Coupon;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout id comes from getLayoutId. initViews is empty, so all binding, filling and listener
 * setup happens in initData.
 */
public class CouponDetailActivity extends BaseActivity {
    @BindView(R.id.save_coupon_detail)
    BottomButton mSaveCouponDetail;
    @BindView(R.id.coupon_online)
    TextView mCouponOnline;
    @BindView(R.id.coupon_offline)
    TextView mCouponOffline;
    @BindView(R.id.use_switch)
    SwitchCompat mUseSwitch;
    @BindView(R.id.show_home_switch)
    SwitchCompat mShowHomeSwitch;
    @BindView(R.id.every_switch)
    SwitchCompat mEverySwitch;
    @BindView(R.id.coupon_facevalue)
    ItemView mCouponFaceValue;
    @BindView(R.id.coupon_use_condition)
    ItemView mCouponUseCondition;
    @BindView(R.id.coupon_count)
    ItemView mCouponCount;
    @BindView(R.id.coupon_receive_condition)
    ItemView mCouponReceiveCondition;
    @BindView(R.id.start_receive_time)
    TextView mStartReceiveTime;
    @BindView(R.id.end_receive_time)
    TextView mEndReceiveTime;
    @BindView(R.id.start_use_time)
    TextView mStartUseTime;
    @BindView(R.id.end_use_time)
    TextView mEndUseTime;
    @BindView(R.id.share_wechat_use_switch)
    SwitchCompat mShareWehcatUse;
    @BindView(R.id.coupon_remark)
    EditText mCouponRemark;
    @BindView(R.id.coupon_goods_sku)
    TextView mCouponGoodsSku;

    @BindView(R.id.show_start_use_time)
    SpanTextView mShowStartUseTime;
    @BindView(R.id.show_end_use_time)
    SpanTextView mShowEndUseTime;

    @BindView(R.id.content)
    LinearLayout mContent;

    /**
     * Filled from the launch Bundle key "type" by CouponDetailActivityBundleInjector. initData
     * handles the values "add", "modify" and "look".
     */
    @Arg
    String type;

    /**
     * These four calendars hold the current use and issue dates. Each picker opens on its own
     * calendar and checks the picked day against its partner: a start is checked against its end,
     * and an end against its start. They must therefore stay non-null.
     */
    private Calendar startUseCalendar = Calendar.getInstance();
    private Calendar endUseCalendar = Calendar.getInstance();
    private Calendar startReceiveCalendar = Calendar.getInstance();
    private Calendar endReceiveCalendar = Calendar.getInstance();
    /**
     * Set in onIntentReceived for edit and view; built from defaults in initData for add.
     */
    private Coupon coupon;
    private int offlineFlag; // 是否选择到店优惠(0:不支持到店消费, 1:支持到店消费)
    /**
     * Set from the coupon's list on edit, or from the SKU picker's result. It is sent as
     * limit_sku_ids, and null or empty is sent as an empty string.
     */
    private String limitSkuIds; // skuId, 指定可用商品
    private boolean exitConfirmed; // 是否确认退出

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Binding must come first, because every later step touches the @BindView fields.
        ButterKnife.bind(this);

        // Each picker result also goes through DateUtil.clearTime, so both sides of every day
        // comparison are normalized the same way.
        DateUtil.clearTime(startUseCalendar);
        DateUtil.clearTime(endUseCalendar);
        DateUtil.clearTime(startReceiveCalendar);
        DateUtil.clearTime(endReceiveCalendar);

        // Add mode moves the use and issue end calendars one year ahead so their pickers open a
        // year out. The labels stay blank until the user picks.
        if ("add".equals(type)) {
            endUseCalendar.add(Calendar.YEAR, 1);
            endReceiveCalendar.add(Calendar.YEAR, 1);
            getLoadingHelper().setTitle("新增优惠券");
            // A fresh coupon with id "0", status "V", sharing and home display on, offline 0 and
            // empty amounts. saveCoupon sends the id "0" and received 0 as they are.
            coupon = new Coupon();
            coupon.coupon_id = "0";
            coupon.received = 0;
            coupon.name = "";
            coupon.discount = "";
            coupon.spending = "";
            coupon.amount = "";
            coupon.limit_num = "";
            coupon.offline = 0;
            coupon.can_share = 1;
            coupon.home_show = 1;
            coupon.every = 0;
            coupon.coupon_status = "V";
            setStartUseTime(null);
            setEndUseTime(null);
            setStartReceiveTime(null);
            // With null, setEndReceiveTime adds one more day to endReceiveCalendar in place, so
            // here that picker opens one year and one day after today.
            setEndReceiveTime(null);
            // A 60dp bottom margin keeps the content clear of the save button. View mode hides the
            // button and never sets this margin.
            setContentBottomMargin(true);
        } else if ("modify".equals(type)) {
            getLoadingHelper().setTitle("编辑优惠券");
            // The coupon comes from onIntentReceived. When it is null, the method stops here,
            // before any widget is filled or any listener is attached.
            if (coupon == null) {
                return;
            }
            String mInitId = coupon.coupon_id;
            // Seeding limitSkuIds from the stored list means a save without visiting the SKU
            // picker keeps the existing restriction.
            limitSkuIds = CommonUtils.joinStrings(coupon.limit_sku_list);
            // fillDates replaces the use calendars with the stored dates, so the pickers open on
            // them and the range checks compare against them.
            fillDates();
            setContentBottomMargin(true);
        } else if ("look".equals(type)) {
            // View mode skips the exit prompt, because back goes straight to the default handling.
            exitConfirmed = true;
            getLoadingHelper().setTitle("查看优惠券");
            if (coupon == null) {
                return;
            }
            fillDates();
            // Inputs are disabled, switches are made unclickable and the save button is hidden, so
            // no save can be started from this mode.
            mCouponOnline.setEnabled(false);
            mCouponOffline.setEnabled(false);
            mEverySwitch.setClickable(false);
            mCouponFaceValue.setEnabled(false);
            mCouponUseCondition.setEnabled(false);
            mCouponReceiveCondition.setEnabled(false);
            mCouponCount.setEnabled(false);
            mStartReceiveTime.setEnabled(false);
            mEndReceiveTime.setEnabled(false);
            mStartUseTime.setEnabled(false);
            mEndUseTime.setEnabled(false);
            mShareWehcatUse.setClickable(false);
            mShowHomeSwitch.setClickable(false);
            mUseSwitch.setClickable(false);
            mCouponRemark.setEnabled(false);
            mSaveCouponDetail.setVisibility(View.GONE);
            mCouponGoodsSku.setEnabled(false);
        }
        // This block is shared by all three modes: the switches and inputs take the coupon's
        // current values.
        mEverySwitch.setChecked(coupon.isEvery());
        mUseSwitch.setChecked(coupon.isValid());
        mCouponRemark.setText(coupon.remark);
        mShareWehcatUse.setChecked(coupon.canShare());
        mShowHomeSwitch.setChecked(coupon.isShowHome());
        // Sets both location labels and offlineFlag from the coupon, so the flag matches the shown
        // selection before any click.
        updateOfflineSelection();
        // These are numeric inputs. A maximum length of 6 allows values up to 999999, and the
        // per-person limit below allows up to 999.
        mCouponFaceValue.setRequiredInputItemFromRes(R.string.coupon_face_value, coupon.discount, InputType.TYPE_CLASS_NUMBER);
        mCouponFaceValue.setItemInputMaxLength(6);
        mCouponUseCondition.setRequiredInputItemFromRes(R.string.coupon_use_condition, coupon.spending, InputType.TYPE_CLASS_NUMBER);
        mCouponUseCondition.setItemInputMaxLength(6);
        mCouponCount.setRequiredInputItemFromRes(R.string.coupon_count, coupon.amount, InputType.TYPE_CLASS_NUMBER);
        mCouponCount.setItemInputMaxLength(6);
        // A stored limit of "0" is shown blank, leaving the optional field empty. A blank is saved
        // as blank, and a typed 0 is rejected by saveCoupon.
        mCouponReceiveCondition.setInputItemFromRes(R.string.coupon_receive_condition, "0".equals(coupon.limit_num) ? "" : coupon.limit_num, InputType.TYPE_CLASS_NUMBER);
        mCouponReceiveCondition.setItemInputMaxLength(3);

        mCouponFaceValue.setItemInputHint("请输入面值");
        mCouponUseCondition.setItemInputHint("请输入金额");
        mCouponCount.setItemInputHint("请输入数量");
        mCouponReceiveCondition.setItemInputHint("请输入数量");
        mStartReceiveTime.setHint("请选择时间");
        mEndReceiveTime.setHint("请选择时间");
        mStartUseTime.setHint("请选择时间");
        mEndUseTime.setHint("请选择时间");
        mShowStartUseTime.setText("开始使用");
        // Appends a red "*" to each use-date label, matching the empty-date check in saveCoupon.
        SpanTextView.SpanBuilder startSpan = mShowStartUseTime.span("*");
        startSpan.setForegroundColor(getResources().getColor(R.color.red1));
        startSpan.build();
        mShowEndUseTime.setText("结束使用");
        SpanTextView.SpanBuilder endSpan = mShowEndUseTime.span("*");
        endSpan.setForegroundColor(getResources().getColor(R.color.red1));
        endSpan.build();
        mSaveCouponDetail.setText("保存");
        mSaveCouponDetail.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                saveCoupon();
            }
        });
        // The two location labels act as a radio pair. offlineFlag is the value saveCoupon sends
        // and isOffline reads.
        mCouponOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponOnline.setSelected(true);
                mCouponOffline.setSelected(false);
                offlineFlag = 0;
            }
        });
        mCouponOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponOnline.setSelected(false);
                mCouponOffline.setSelected(true);
                offlineFlag = 1;
            }
        });
        mCouponGoodsSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline is selected, the SKU picker is not opened; a dialog explains why
                // instead.
                if (mCouponOffline.isSelected()) {
                    final MessageDialog.Builder builder = new MessageDialog.Builder(CouponDetailActivity.this);
                    builder.title("到店券不支持设置指定SKU商品");
                    builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }
                // Opens the SKU picker with the current selection in the skuIds query parameter.
                // onActivityResult matches the request code 1001.
                com.lzh.nonview.router.Router.create(DmsConstants.accessor.getCouponGoodsSkuUrl() + "?skuIds=" + CommonUtils.joinStrings(coupon.limit_sku_list)).getActivityRoute().requestCode(1001).open(CouponDetailActivity.this);
            }
        });
    }

    /**
     * Copies coupon.offline into offlineFlag so that later clicks and isOffline start from the
     * stored value. Without a coupon, nothing changes.
     */
    private void updateOfflineSelection() {
        if (coupon == null) {
            return;
        }
        mCouponOffline.setSelected(coupon.isCouponOffLine());
        mCouponOnline.setSelected(coupon.isCouponOnLine());
        offlineFlag = coupon.offline;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or one without data leaves the SKU selection as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001: {
                    // The returned string is kept for saving. It is also split into
                    // coupon.limit_sku_list, so reopening the picker passes the new selection.
                    limitSkuIds = data.getStringExtra("skuIds");
                    coupon.limit_sku_list = CommonUtils.splitToList(limitSkuIds);
                    break;
                }
            }
        }
    }

    /**
     * Maps a switch state to the "1"/"0" flag values used in the request map.
     */
    private String booleanToFlag(boolean flag) {
        return flag ? "1" : "0";
    }

    private void saveCoupon() {
        // The use dates are read from the label text, so the sent value is whatever format the
        // date setters and pickers wrote, not the calendars.
        String spending = mCouponUseCondition.getInput();
        String discount = mCouponFaceValue.getInput();
        String amount = mCouponCount.getInput();
        String limit_num = mCouponReceiveCondition.getInput();
        String begin_date = mStartUseTime.getText().toString();
        String end_date = mEndUseTime.getText().toString();
        // Face value, use condition, count and both use dates are required. The per-person limit
        // and the issue dates may be blank.
        if (CommonUtils.isEmptyString(spending) || CommonUtils.isEmptyString(discount)
                || CommonUtils.isEmptyString(amount) || CommonUtils.isEmptyString(begin_date)
                || CommonUtils.isEmptyString(end_date)) {
            ToastUtil.showToastRes(R.string.edit_plant_without_detail);
            return;
        }
        // Zero is rejected for face value, count and a non-blank per-person limit. A zero use
        // condition is allowed only when offline is selected: spending "0" with offlineFlag 1
        // passes, but with offlineFlag 0 it shows the toast.
        if ((CommonUtils.isZeroAmount(spending) && !isOffline()) || CommonUtils.isZeroAmount(discount)
                || CommonUtils.isZeroAmount(amount) || (CommonUtils.isNotEmptyString(limit_num) && CommonUtils.isZeroAmount(limit_num))) {
            ToastUtil.showToastDefault("面值、线上券使用条件、数量、每人限领不能填0");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id "0" from add mode and a stored id from edit mode are sent the same way. name and
        // received are passed through unchanged, since this screen has no input for them.
        map.put("coupon_id", coupon.coupon_id);
        map.put("offline", String.valueOf(offlineFlag));
        map.put("admin_name", coupon.name);
        map.put("status", mUseSwitch.isChecked() ? "V" : "I");
        map.put("home_show", booleanToFlag(mShowHomeSwitch.isChecked()));
        map.put("spending", spending);
        map.put("every", booleanToFlag(mEverySwitch.isChecked()));
        map.put("discount", discount);
        map.put("begin_date", begin_date);
        map.put("end_date", end_date);
        map.put("receive_begin_date", mStartReceiveTime.getText().toString());
        map.put("receive_end_date", mEndReceiveTime.getText().toString());
        map.put("amount", amount);
        map.put("received", String.valueOf(coupon.received));
        map.put("limit_num", limit_num);
        map.put("can_share", booleanToFlag(mShareWehcatUse.isChecked()));
        map.put("remark", mCouponRemark.getText().toString());
        map.put("limit_sku_ids", CommonUtils.isEmptyString(limitSkuIds) ? "" : limitSkuIds);
        // The request runs under the loading dialog and is registered through addSubscription.
        // onNext runs with whatever Boolean arrives: it posts both refresh events and finishes.
        // Calling finish directly skips onBackPressed, so no exit prompt follows a save.
        addSubscription(ApiClient.getInstance().updateSettings(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean bool) {
                EventBus.getDefault().post(new RefreshCouponListEB(true));
                EventBus.getDefault().post(new RefreshSearchEB(true));
                CouponDetailActivity.this.finish();
            }
        }), map));
    }

    private void setContentBottomMargin(boolean hasButton) {
        // The cast requires mContent's layout params to be FrameLayout.LayoutParams; any other
        // kind throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (hasButton) {
            params.setMargins(0, 0, 0, DisplayUtils.Dimens.dpToPx(60));
        } else {
            params.setMargins(0, 0, 0, DisplayUtils.Dimens.dpToPx(0));
        }
        mContent.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // The first back press shows the prompt. Once exitConfirmed is true, set in view mode or
        // by confirming, back goes to the default handling.
        if (exitConfirmed) {
            super.onBackPressed();
        } else {
            confirmExit();
        }
    }

    private void confirmExit() {
        final MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.iconAndTitle(R.drawable.dialog_alert, "您还未保存,是否退出");
        // Here the negative button is the confirm action: it sets exitConfirmed and calls
        // onBackPressed again, which now takes the super path. The cancel button only dismisses.
        builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                builder.dismiss();
                exitConfirmed = true;
                CouponDetailActivity.this.onBackPressed();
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

    private void fillDates() {
        // The parsed dates replace the use calendars, so the pickers open on the stored dates and
        // compare against them.
        startUseCalendar = DateUtil.parseDate(coupon.begin_date);
        setStartUseTime(startUseCalendar);
        endUseCalendar = DateUtil.parseDate(coupon.end_date);
        setEndUseTime(endUseCalendar);
        // A blank issue date leaves its label empty; a non-blank one is parsed and shown.
        if (CommonUtils.isNotEmptyString(coupon.receive_begin_date)) {
            setStartReceiveTime(DateUtil.parseDate(coupon.receive_begin_date));
        } else {
            setStartReceiveTime(null);
        }
        if (CommonUtils.isNotEmptyString(coupon.receive_end_date)) {
            setEndReceiveTime(DateUtil.parseDate(coupon.receive_end_date));
        } else {
            setEndReceiveTime(null);
        }
    }

    /**
     * Shows the date or clears the label, then attaches the picker listener. Calling it again
     * replaces the listener.
     */
    private void setStartUseTime(Calendar initialCalendar) {
        if (initialCalendar != null) {
            mStartUseTime.setText(DateUtil.formatYmdMillis(initialCalendar.getTimeInMillis()));
        } else {
            mStartUseTime.setText("");
        }
        mStartUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based like Calendar's, so year, month and day go
                // straight into Calendar.set.
                DatePickerDialog pickerDialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.clearTime(calendar);
                        // The new start is accepted only if it is on or before endUseCalendar, so
                        // picking the same day as the end passes. A rejected pick shows a toast
                        // and leaves both the calendar and the label unchanged.
                        if (calendar.getTimeInMillis() <= endUseCalendar.getTimeInMillis()) {
                            startUseCalendar = calendar;
                            mStartUseTime.setText(DateUtil.formatYmd(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToastDefault("开始使用时间不能晚于结束使用时间");
                        }
                    }
                }, startUseCalendar.get(Calendar.YEAR), startUseCalendar.get(Calendar.MONTH), startUseCalendar.get(Calendar.DATE));
                // The dialog opens on startUseCalendar, which is the last accepted or loaded
                // start.
                pickerDialog.show();
            }
        });
    }

    private void setEndUseTime(Calendar initialCalendar) {
        if (initialCalendar != null) {
            mEndUseTime.setText(DateUtil.formatYmdMillis(initialCalendar.getTimeInMillis()));
        } else {
            mEndUseTime.setText("");
        }
        mEndUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog pickerDialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.clearTime(calendar);
                        // The end must be on or after startUseCalendar; equal days are allowed.
                        if (calendar.getTimeInMillis() >= startUseCalendar.getTimeInMillis()) {
                            endUseCalendar = calendar;
                            mEndUseTime.setText(DateUtil.formatYmd(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToastDefault("结束使用时间不能早于开始使用时间");
                        }

                    }
                }, endUseCalendar.get(Calendar.YEAR), endUseCalendar.get(Calendar.MONTH), endUseCalendar.get(Calendar.DATE));
                pickerDialog.show();
            }
        });
    }

    private void setEndReceiveTime(Calendar initialCalendar) {
        if (initialCalendar != null) {
            // Unlike the other three setters, this one also stores a given calendar. A loaded
            // issue end date therefore becomes the bound for the issue start picker.
            endReceiveCalendar = initialCalendar;
            mEndReceiveTime.setText(DateUtil.formatYmdMillis(initialCalendar.getTimeInMillis()));
        } else {
            // With no date, endReceiveCalendar itself moves one day ahead, because initialCalendar
            // refers to the same object. The picker then opens a day later than that calendar was.
            initialCalendar = endReceiveCalendar;
            initialCalendar.add(Calendar.DATE, 1);
            mEndReceiveTime.setText("");
        }
        mEndReceiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog pickerDialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.clearTime(calendar);
                        // The end must be on or after startReceiveCalendar; equal days are
                        // allowed.
                        if (calendar.getTimeInMillis() >= startReceiveCalendar.getTimeInMillis()) {
                            endReceiveCalendar = calendar;
                            mEndReceiveTime.setText(DateUtil.formatYmd(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToastDefault("结束发放时间不能早于开始发放时间");
                        }
                    }
                }, endReceiveCalendar.get(Calendar.YEAR), endReceiveCalendar.get(Calendar.MONTH), endReceiveCalendar.get(Calendar.DATE));
                pickerDialog.show();
            }
        });
    }

    private void setStartReceiveTime(Calendar initialCalendar) {
        // The given calendar is only displayed. startReceiveCalendar is not replaced, so the
        // picker and the end check keep using its existing value.
        if (initialCalendar != null) {
            mStartReceiveTime.setText(DateUtil.formatYmdMillis(initialCalendar.getTimeInMillis()));
        } else {
            mStartReceiveTime.setText("");
        }
        mStartReceiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog pickerDialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.clearTime(calendar);
                        // The start must be on or before endReceiveCalendar.
                        if (calendar.getTimeInMillis() <= endReceiveCalendar.getTimeInMillis()) {
                            startReceiveCalendar = calendar;
                            mStartReceiveTime.setText(DateUtil.formatYmd(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToastDefault("开始发放时间不能晚于结束发放时间");
                        }
                    }
                }, startReceiveCalendar.get(Calendar.YEAR), startReceiveCalendar.get(Calendar.MONTH), startReceiveCalendar.get(Calendar.DATE));
                pickerDialog.show();
            }
        });
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        coupon = intent.getParcelableExtra(DmsConstants.accessor.getCouponKey());
    }

    /**
     * 是否选择到店优惠
     *
     * @return true:到店优惠(不能指定SKU); false:非到店优惠(线上优惠，可指定SKU);
     */
    private boolean isOffline() {
        // 是否选择到店优惠(0:不支持到店消费, 1:支持到店消费)
        return offlineFlag == 1;
    }
}
