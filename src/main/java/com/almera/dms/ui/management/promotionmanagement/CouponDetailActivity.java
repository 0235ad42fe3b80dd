/*
 * Shows one coupon for creating, editing or viewing, with the mode chosen by the type argument
 * ("add", "modify" or "look"), and saves it through ApiClient. handleIntent takes an existing
 * coupon from the intent. initData then binds the views, builds a blank coupon for add mode or
 * loads the four dates from the given one, copies the coupon's flags into switches and inputs, and
 * wires the save and online/offline controls. Four Calendar fields hold the use and receive dates,
 * and each date picker checks its choice against the paired field before storing it. saveCoupon
 * validates the form, posts a string map, and on success broadcasts refresh events and closes;
 * back presses ask for confirmation unless canExit is set.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.event.CouponListRefreshEvent;
import com.almera.dms.event.PromotionRefreshEvent;
import com.almera.dms.model.response.Coupon;
import com.almera.dms.network.ApiClient;
import com.almera.dms.network.subscriber.ProgressSubscriber;
import com.almera.dms.network.subscriber.SubscriberListener;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.util.DateUtil;
import com.almera.dms.util.DensityUtil;
import com.almera.dms.util.NumberUtil;
import com.almera.dms.util.StringUtil;
import com.almera.dms.util.ToastUtil;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;
import com.almera.dms.widget.SpanTextView;
import com.almera.dms.widget.dialog.ConfirmDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {

    /**
     * Filled from the launch bundle by CouponDetailActivity$$Injector under the key "couponId".
     */
    @Arg
    String couponId; // 优惠卷ID
    /**
     * Selects the screen mode in initData; any value other than "add", "modify" or "look" skips
     * all mode setup and uses the coupon from the intent as it is.
     */
    @Arg
    String type; // 类型

    @BindView(R.id.coupon_detail_content)
    LinearLayout mContent;
    @BindView(R.id.coupon_facevalue)
    ItemView mCouponFaceValue; // 面值
    @BindView(R.id.coupon_use_condition)
    ItemView mCouponUseCondition; // 使用条件
    @BindView(R.id.coupon_count)
    ItemView mCouponCount; // 优惠券数量
    @BindView(R.id.start_use_time)
    TextView mStartUseTime; // 开始使用日期
    @BindView(R.id.end_use_time)
    TextView mEndUseTime; // 结束使用日期
    @BindView(R.id.every_switch)
    SwitchCompat mEverySwitch;
    @BindView(R.id.show_home_switch)
    SwitchCompat mShowHomeSwitch; // 优惠券显示在首页开关
    @BindView(R.id.use_switch)
    SwitchCompat mUseSwitch; // 有效开关
    @BindView(R.id.save_coupon_detail)
    BottomButton mSaveCouponDetail; // 保存优惠券详情
    @BindView(R.id.coupon_receive_condition)
    ItemView mCouponReceiveCondition; // 每人限领
    @BindView(R.id.start_receive_time)
    TextView mStartReceiveTime; // 开始发放时间
    @BindView(R.id.end_receive_time)
    TextView mEndReceiveTime; // 结束发放时间
    @BindView(R.id.share_wehcat_use)
    SwitchCompat mShareWehcatUse; // 分享微信开关
    @BindView(R.id.show_start_use_time)
    SpanTextView mShowStartUseTime; // 显示开始使用时间
    @BindView(R.id.show_end_use_time)
    SpanTextView mShowEndUseTime; //显示结束使用时的时间
    @BindView(R.id.coupon_online)
    TextView mCouponOnline; // 线上状态
    @BindView(R.id.coupon_offline)
    TextView mCouponOffline; // 线下状态
    @BindView(R.id.coupon_remark)
    EditText mCouponRemark; // 备注

    /**
     * The coupon being shown, taken from the intent extra "coupon" or built with defaults in add
     * mode; its coupon_id, name and received count go into the save request unchanged.
     */
    private Coupon coupon;
    /**
     * All four dates start as the current moment and are normalized with DateUtil.resetTime in
     * initData, then replaced as dates are loaded or picked; they are both the pickers' initial
     * dates and the bounds each picker checks against.
     */
    private Calendar startUseDate = Calendar.getInstance(); // 开始使用时间
    private Calendar endUseDate = Calendar.getInstance(); // 结束使用时间
    private Calendar startReceiveDate = Calendar.getInstance(); // 开始领取时间
    private Calendar endReceiveDate = Calendar.getInstance(); // 结束领取时间
    /**
     * A back press closes the screen directly only when this is true: it is set in look mode and
     * after the user confirms leaving without saving.
     */
    private boolean canExit; // 是否退出界面
    /**
     * Sent as the "offline" request field; it is seeded from coupon.offline in applyStatus and
     * changed when the online or offline label is tapped.
     */
    private int offlineType; // 0:线上 1:线下

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra leaves coupon null, and modify mode then stops its setup early.
        coupon = intent.getParcelableExtra("coupon");
    }

    /**
     * Loads the four dates from an existing coupon. The use dates are stored in their fields
     * before binding, because bindStartUseTime and bindEndUseTime only display their argument. The
     * receive dates are stored by their own bind methods, and an empty receive date string shows a
     * blank field instead.
     */
    private void fillDates() {
        startUseDate = DateUtil.parseDate(coupon.begin_date);
        bindStartUseTime(startUseDate);
        endUseDate = DateUtil.parseDate(coupon.end_date);
        bindEndUseTime(endUseDate);

        if (StringUtil.isNotEmpty(coupon.receive_begin_date)) {
            bindStartReceiveTime(DateUtil.parseDate(coupon.receive_begin_date));
        } else {
            bindStartReceiveTime(null);
        }

        if (StringUtil.isNotEmpty(coupon.receive_end_date)) {
            bindEndReceiveTime(DateUtil.parseDate(coupon.receive_end_date));
        } else {
            bindEndReceiveTime(null);
        }
    }

    /**
     * Shows the given date (blank for null) and attaches a picker that opens at startUseDate. The
     * listener reads the fields when clicked, so it uses the latest dates; calling this again just
     * replaces the listener.
     */
    private void bindStartUseTime(Calendar calendar) {
        if (calendar != null) {
            mStartUseTime.setText(DateUtil.formatMillis(calendar.getTimeInMillis()));
        } else {
            mStartUseTime.setText("");
        }
        mStartUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picked day goes through DateUtil.resetTime and is then compared in
                        // milliseconds with endUseDate, with equal values accepted. Example: with
                        // the end on the 10th, picking the 10th is stored, while picking the 11th
                        // shows the toast and keeps the old value.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.resetTime(calendar);
                        if (calendar.getTimeInMillis() <= endUseDate.getTimeInMillis()) {
                            startUseDate = calendar;
                            mStartUseTime.setText(DateUtil.formatDate(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToast("开始使用时间不能晚于结束使用时间");
                        }
                    }
                }, startUseDate.get(Calendar.YEAR),
                        startUseDate.get(Calendar.MONTH),
                        startUseDate.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    /**
     * Gives the content 60 dp of bottom space in add and modify modes, where the save button stays
     * visible. The cast requires the content's parent to lay it out with FrameLayout.LayoutParams.
     */
    private void setContentBottomMargin(boolean spot) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (spot) {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(60));
        } else {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(0));
        }
        mContent.setLayoutParams(layoutParams);
    }

    /**
     * Encodes a switch state as the "1"/"0" flag strings the save request uses.
     */
    private String booleanToFlag(boolean isChecked) {
        return isChecked ? "1" : "0";
    }

    /**
     * Mirror of bindStartUseTime: it shows the date and attaches a picker that opens at endUseDate
     * and accepts a day only if it is not before startUseDate. Like that method, it does not store
     * its argument.
     */
    private void bindEndUseTime(Calendar calendar) {
        if (calendar != null) {
            mEndUseTime.setText(DateUtil.formatMillis(calendar.getTimeInMillis()));
        } else {
            mEndUseTime.setText("");
        }
        mEndUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.resetTime(calendar);
                        if (calendar.getTimeInMillis() >= startUseDate.getTimeInMillis()) {
                            endUseDate = calendar;
                            mEndUseTime.setText(DateUtil.formatDate(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToast("结束使用时间不能早于开始使用时间");
                        }
                    }
                }, endUseDate.get(Calendar.YEAR),
                        endUseDate.get(Calendar.MONTH),
                        endUseDate.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    /**
     * Unlike the use-date binders, this stores a non-null argument in startReceiveDate, so both
     * this picker and the end picker's check use it. A null argument keeps the current field
     * value.
     */
    private void bindStartReceiveTime(Calendar calendar) {
        if (calendar != null) {
            startReceiveDate = calendar;
            mStartReceiveTime.setText(DateUtil.formatMillis(calendar.getTimeInMillis()));
        } else {
            mStartReceiveTime.setText("");
        }
        mStartReceiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.resetTime(calendar);
                        // When no end receive date was loaded or picked, the bound is the default
                        // set up by initData and bindEndReceiveTime: tomorrow when editing, and
                        // two days ahead in add mode.
                        if (calendar.getTimeInMillis() <= endReceiveDate.getTimeInMillis()) {
                            startReceiveDate = calendar;
                            mStartReceiveTime.setText(DateUtil.formatDate(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToast("开始发放时间不能晚于结束发放时间");
                        }
                    }
                }, startReceiveDate.get(Calendar.YEAR),
                        startReceiveDate.get(Calendar.MONTH),
                        startReceiveDate.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    /**
     * Stores a non-null date, like bindStartReceiveTime. For null it moves the default end one day
     * later; in add mode initData has already added a day, so this picker then opens two days
     * after today.
     */
    private void bindEndReceiveTime(Calendar calendar) {
        if (calendar != null) {
            this.endReceiveDate = calendar;
            mEndReceiveTime.setText(DateUtil.formatMillis(calendar.getTimeInMillis()));
        } else {
            this.endReceiveDate.add(Calendar.DAY_OF_MONTH, 1);
            mEndReceiveTime.setText("");
        }
        mEndReceiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(CouponDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.resetTime(calendar);
                        // Compared against startReceiveDate, which stays at today's normalized
                        // date when no start receive date was loaded or picked.
                        if (calendar.getTimeInMillis() >= startReceiveDate.getTimeInMillis()) {
                            endReceiveDate = calendar;
                            mEndReceiveTime.setText(DateUtil.formatDate(year, month, dayOfMonth));
                        } else {
                            ToastUtil.showToast("结束发放时间不能早于开始发放时间");
                        }
                    }
                }, endReceiveDate.get(Calendar.YEAR),
                        endReceiveDate.get(Calendar.MONTH),
                        endReceiveDate.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    /**
     * Empty: all view setup is done in initData after ButterKnife.bind.
     */
    @Override
    protected void initViews() {

    }

    /**
     * offlineType 1 means offline; any other value counts as online for validation.
     */
    private boolean isOffline() {
        return offlineType == 1;
    }

    @Override
    protected void initData() {
        // Views are bound here, so the @BindView fields stay null until initData runs, and
        // everything below depends on this call.
        ButterKnife.bind(this);
        // Normalizes all four default dates before any of them is shown or compared.
        DateUtil.resetTime(startUseDate);
        DateUtil.resetTime(endUseDate);
        DateUtil.resetTime(startReceiveDate);
        DateUtil.resetTime(endReceiveDate);

        // Add mode builds a coupon with id "0", empty amounts, offline 0, can_share 1, home_show
        // 1, every 0 and status "V". It leaves every date field blank, while the pickers default
        // to today and a later end.
        if ("add".equals(type)) { // 新增
            setToolbarTitle("新增优惠券");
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
            endUseDate.add(Calendar.DAY_OF_MONTH, 1); // 结束时间的默认是开始时间后一天
            endReceiveDate.add(Calendar.DAY_OF_MONTH, 1);
            bindStartUseTime(null);
            bindEndUseTime(null);
            bindStartReceiveTime(null);
            bindEndReceiveTime(null);
            setContentBottomMargin(true);
        } else if ("modify".equals(type)) { //修改
            // Without a coupon from the intent, modify mode stops before touching views that read
            // it.
            if (coupon == null) return;
            setToolbarTitle("编辑优惠券");
            fillDates();
            setContentBottomMargin(true);
        } else if ("look".equals(type)) { // 查看
            // Look mode allows leaving without confirmation, fills the dates and locks every
            // input. Switches are made unclickable rather than disabled, and the save button is
            // removed.
            canExit = true;
            setToolbarTitle("查看优惠券");
            fillDates();
            // 禁用所有编辑控件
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
        }

        // Runs for every mode and reads coupon, so it relies on coupon having been set by the
        // intent or by add mode.
        mEverySwitch.setChecked(coupon.isEvery());
        mUseSwitch.setChecked(coupon.isValid());
        mCouponRemark.setText(coupon.remark);
        mShareWehcatUse.setChecked(coupon.canShare());
        mShowHomeSwitch.setChecked(coupon.isShowHome());
        applyStatus();

        // Face value, use condition and count are required numeric inputs capped at 8 characters.
        mCouponFaceValue.showRequiredInputByRes(R.string.str_coupon_face_value,
                coupon.discount, InputType.TYPE_CLASS_NUMBER);
        mCouponFaceValue.setItemInputMaxLength(8);
        mCouponUseCondition.showRequiredInputByRes(R.string.str_coupon_use_condition,
                coupon.spending, InputType.TYPE_CLASS_NUMBER);
        mCouponUseCondition.setItemInputMaxLength(8);
        mCouponCount.showRequiredInputByRes(R.string.str_coupon_amount,
                coupon.amount, InputType.TYPE_CLASS_NUMBER);
        mCouponCount.setItemInputMaxLength(8);
        // The per-person limit is optional and capped at 3 characters; a stored "0" is shown as
        // blank, so saving without editing sends "" rather than "0".
        mCouponReceiveCondition.showInputByRes(R.string.str_coupon_receive_condition,
                "0".equals(coupon.limit_num) ? "" : coupon.limit_num, InputType.TYPE_CLASS_NUMBER);
        mCouponReceiveCondition.setItemInputMaxLength(3);
        // The two use-date labels get a "*" in the main color to mark them required, matching the
        // empty check in saveCoupon.
        mShowStartUseTime.setText("开始使用");
        mShowStartUseTime.span("*").color(getResources().getColor(R.color.main)).apply();
        mShowEndUseTime.setText("结束使用");
        mShowEndUseTime.span("*").color(getResources().getColor(R.color.main)).apply();
        mSaveCouponDetail.setText("保存");
        mSaveCouponDetail.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onButtonClick(View view) {
                saveCoupon();
            }
        });

        // The two labels act as a radio pair: each tap selects one, deselects the other and sets
        // offlineType, which saveCoupon then validates and sends.
        mCouponOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponOnline.setSelected(true);
                offlineType = 0;
                mCouponOffline.setSelected(false);
            }
        });

        mCouponOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponOnline.setSelected(false);
                mCouponOffline.setSelected(true);
                offlineType = 1;
            }
        });
    }

    /**
     * Sets both labels' selected state from the coupon and seeds offlineType from coupon.offline,
     * so an untouched coupon is saved with its original type.
     */
    private void applyStatus() {
        if (coupon != null) {
            mCouponOffline.setSelected(coupon.isCouponOffLine());
            mCouponOnline.setSelected(coupon.isCouponOnLine());
            offlineType = coupon.offline; // 确保默认，选择后修改
        }
    }

    /**
     * Validates the form in three steps, stopping at the first failure with a toast, then sends
     * every field as a string in one request.
     */
    private void saveCoupon() {
        String spending = mCouponUseCondition.getInput();
        String discount = mCouponFaceValue.getInput();
        String amount = mCouponCount.getInput();
        String limitNum = mCouponReceiveCondition.getInput();
        String beginDate = mStartUseTime.getText().toString();
        String endDate = mEndUseTime.getText().toString();

        // Required: use condition, face value, count and both use dates; the receive dates and the
        // limit may be blank.
        if (StringUtil.isEmpty((CharSequence) spending) || StringUtil.isEmpty((CharSequence) discount)
                || StringUtil.isEmpty((CharSequence) amount) || StringUtil.isEmpty((CharSequence) beginDate)
                || StringUtil.isEmpty((CharSequence) endDate)) {
            ToastUtil.showToastRes(R.string.str_empty_coupon_msg);
            return;
        }
        // && binds tighter than ||, so a zero use condition fails only for online coupons, while a
        // zero face value, a zero count or a non-blank zero limit always fails. Example: offline
        // with use condition 0 and face value 10 passes, but online with the same values is
        // rejected.
        if ((StringUtil.isZero(spending) && !isOffline() || StringUtil.isZero(discount) || StringUtil.isZero(amount) || (StringUtil.isNotEmpty(limitNum) && StringUtil.isZero(limitNum)))) {
            ToastUtil.showToast("面值、线上券使用条件、数量、每人限领不能填0");
            return;
        }

        // Online coupons need a use condition of at least the face value: 100 and 100 pass, while
        // 50 and 100 fail. Offline coupons skip this check.
        if ((!isOffline() && NumberUtil.parseNumber((CharSequence) spending) < NumberUtil.parseNumber((CharSequence) mCouponFaceValue.getInput()))) {
            ToastUtil.showToast("线上券使用条件需大于面值");
            return;
        }

        // Dates are sent as the text shown in each field, so blank receive dates go as empty
        // strings; a coupon_id of "0" comes from add mode.
        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", coupon.coupon_id);
        map.put("offline", String.valueOf(offlineType));
        map.put("admin_name", coupon.name);
        // Status is "V" when the use switch is on and "I" otherwise.
        map.put("status", mUseSwitch.isChecked() ? "V" : "I");
        map.put("home_show", booleanToFlag(mShowHomeSwitch.isChecked()));
        map.put("spending", spending);
        map.put("every", booleanToFlag(mEverySwitch.isChecked()));
        map.put("discount", discount);
        map.put("begin_date", beginDate);
        map.put("end_date", endDate);
        map.put("receive_begin_date", mStartReceiveTime.getText().toString());
        map.put("receive_end_date", mEndReceiveTime.getText().toString());
        map.put("amount", amount);
        map.put("received", String.valueOf(coupon.received));
        map.put("limit_num", limitNum);
        map.put("can_share", booleanToFlag(mShareWehcatUse.isChecked()));
        map.put("remark", mCouponRemark.getText().toString());
        // The request is registered with addSubscription and runs through a ProgressSubscriber;
        // only onSuccess is overridden here.
        addSubscription(ApiClient.getInstance().saveCoupon(new ProgressSubscriber(getContext(), new SubscriberListener<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Both the coupon list and the promotion screens are told to refresh before this
                // screen closes; finish() does not go through onBackPressed, so no exit prompt
                // appears.
                EventBus.getDefault().post(new CouponListRefreshEvent(true));
                EventBus.getDefault().post(new PromotionRefreshEvent(true));
                CouponDetailActivity.this.finish();
            }
        }), map));
    }

    /**
     * Asks before leaving unsaved work. Confirming sets canExit and re-enters onBackPressed, which
     * now takes the normal back path; cancelling only closes the dialog.
     */
    private void showExitConfirm() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setIconMessage(R.drawable.ic_dialog_save, "您还未保存,是否退出");
        builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
            @Override
            public void onPositive(ConfirmDialog dialog) {
                builder.dismiss();
                canExit = true;
                onBackPressed();
            }
        });

        builder.setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onNegative(ConfirmDialog dialog) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * In add and modify modes, every back press goes through the confirmation dialog until canExit
     * is set.
     */
    @Override
    public void onBackPressed() {
        if (canExit) {
            super.onBackPressed();
        } else {
            showExitConfirm();
        }
    }
}
