/*
 * Lets the user build an OrderFilter for cash orders from an order id, a phone number, a pay type
 * and a begin and end date-time, then hands it back to the caller as the activity result. initData
 * relies on the views bound in initViews: it sets the end label to now and wires the clicks and
 * the order id input filter. The begin and end values each pass through a date picker and then,
 * once that dialog is dismissed, a time picker. The results live in beginCalendar and endCalendar
 * and are copied into filter as display text and ISO strings. submitFilter reads the text fields
 * and finishes with RESULT_OK.
 */
package com.almera.dms.ui.management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.type.PayType;
import com.almera.dms.util.DateUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.OrderFilter;
import com.almera.dms.ui.BaseActivity;

import java.util.Calendar;

public class CashOrderFilterActivity extends BaseActivity {

    @BindView(R.id.order_filter_input_order_id)
    EditText mOrderFilterInputOrderId;
    @BindView(R.id.order_filter_input_user_phone)
    EditText mOrderFilterInputUserPhone;
    @BindView(R.id.pay_bank_card)
    TextView mPayBankCard;
    @BindView(R.id.pay_cash)
    TextView mPayCash;
    @BindView(R.id.pay_alipay)
    TextView mPayAlipay;
    @BindView(R.id.pay_wechat)
    TextView mPayWechat;
    @BindView(R.id.order_filter_clear_date)
    TextView mOrderFilterClearDate;
    @BindView(R.id.order_filter_begin_date)
    TextView mOrderFilterBeginDate;
    @BindView(R.id.order_filter_end_date)
    TextView mOrderFilterEndDate;
    @BindView(R.id.order_filter_reset)
    TextView mOrderFilterReset;
    @BindView(R.id.order_filter_filter)
    TextView mOrderFilterFilter;

    /**
     * A single OrderFilter that every control mutates in place and that submitFilter returns
     * whole; beginTime keeps its OrderFilter default until a begin time is picked.
     */
    private OrderFilter filter = new OrderFilter();

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Builds the Intent that starts this screen from the given context; nothing else is done here.
     */
    public static Intent fixInputMethodLeak(Context context) {
        return new IntentBuilder.Builder().from(context, CashOrderFilterActivity.class).build();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_order_filter;
    }

    /**
     * Working values for the pickers. clearEndDate replaces both with fresh current-time
     * instances, so a picker opened after a reset starts at now.
     */
    private Calendar beginCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setToolbarTitle("筛选");

        // Sets the end label and filter.endTime to the current time before anything is picked, so
        // a submitted filter carries an end time even when no begin time is set.
        updateEndDateText();

        // A click opens the begin picker.
        mOrderFilterBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDateDialog();
            }
        });

        mOrderFilterEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });

        mOrderFilterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });

        mOrderFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });

        // The four pay-type buttons act as one single-choice group: each click passes its own view
        // and its PayType value to selectPayType.
        mPayBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(v, PayType.CARD.getValue());
            }
        });
        mPayCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(v, PayType.CASH.getValue());
            }
        });
        mPayAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(v, PayType.ALIPAY.getValue());
            }
        });
        mPayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(v, PayType.WECHAT.getValue());
            }
        });
        // Despite covering only the end label's row, this button resets both the begin and end
        // values through clearEndDate.
        mOrderFilterClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEndDate();
            }
        });

        // Order id input runs through two filters. The first keeps an inserted chunk only when
        // StringUtils.isValid accepts it; otherwise it drops the whole chunk by returning an empty
        // string. The length filter then caps the text at 15 characters.
        mOrderFilterInputOrderId.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (StringUtils.isValid(source)) {
                            return source;
                        } else {
                            return "";
                        }
                    }
                },
                new InputFilter.LengthFilter(15)
        });
    }

    /**
     * Both text fields are read at submit time, so any edits made after the last picker still
     * count. Empty inputs are stored as empty strings.
     */
    private void submitFilter() {
        Intent intent = new Intent();
        filter.parperOrderId = mOrderFilterInputOrderId.getText().toString();
        filter.phone = mOrderFilterInputUserPhone.getText().toString();
        // Putting OrderFilter into the Intent as an extra requires it to be Serializable or
        // Parcelable; the caller reads it under the key "cash_order_filter".
        intent.putExtra("cash_order_filter", filter);
        intent.putExtra("activity_not_intercept", true);
        // The result is set before finish so that it reaches the caller's onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Deselects all four buttons first so that at most one stays selected, and a null view leaves
     * none selected. For example, resetFilter calls selectPayType(null, ""), which clears every
     * button and sets payType to the empty string.
     */
    private void selectPayType(View v, String value) {
        mPayBankCard.setSelected(false);
        mPayCash.setSelected(false);
        mPayAlipay.setSelected(false);
        mPayWechat.setSelected(false);
        if (v != null) {
            v.setSelected(true);
        }
        filter.payType = value;
    }

    /**
     * Clears every criterion, but the end time is reset to now, not to empty. beginTime returns to
     * unset in the filter along with its label.
     */
    private void resetFilter() {
        // The text fields are emptied first; the date and pay type are then reset through the same
        // helpers that the buttons use.
        mOrderFilterInputOrderId.setText("");
        mOrderFilterInputUserPhone.setText("");
        clearEndDate();
        selectPayType(null, "");
    }

    /**
     * Resets both calendars to now. The end value then shows the current time in its label and in
     * filter.endTime, while the begin label returns to its placeholder text.
     */
    private void clearEndDate() {
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        updateEndDateText();
        mOrderFilterBeginDate.setText("设置时间");
        // Reading beginTime from a new OrderFilter keeps this reset in step with the class's own
        // default instead of hard-coding a value.
        filter.beginTime = new OrderFilter().beginTime;
    }

    /**
     * Attaches the same begin-picker handler that initData sets on the begin label.
     */
    private void bindBeginDateListener() {
        mOrderFilterBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDateDialog();
            }
        });
    }

    /**
     * A two-step pick: the date dialog updates the year, month and day of beginCalendar, and
     * dismissing it opens a time dialog seeded from beginCalendar. The time dialog opens on any
     * dismissal, including a cancelled date dialog. Only onTimeSet updates the label and
     * filter.beginTime, so a cancelled time dialog leaves the new date in beginCalendar but not in
     * the filter.
     */
    private void showBeginDateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePickerDialog passes a zero-based month, as Calendar expects, so the value is
                // stored unchanged.
                beginCalendar.set(year, month, dayOfMonth);
            }
        }, beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DATE));
        datePickerDialog.show();
        // The listener is attached after show(); it still fires, because the dismissal happens
        // later on user action.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(CashOrderFilterActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                beginCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                beginCalendar.set(Calendar.MINUTE, minute);

                                String dateText = DateUtils.formatDisplay(beginCalendar.getTimeInMillis());
                                mOrderFilterBeginDate.setText(dateText);
                                // The label and the filter get two formats of the same instant:
                                // formatDisplay for the text and formatIso for the filter.
                                filter.beginTime = DateUtils.formatIso(beginCalendar.getTimeInMillis());
                            }
                        }, beginCalendar.get(Calendar.HOUR_OF_DAY), beginCalendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        });
    }

    /**
     * Mirrors showBeginDateDialog for endCalendar, but finishes through updateEndDateText, the
     * same step that initData and clearEndDate use.
     */
    private void showEndDateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                endCalendar.set(year, month, dayOfMonth);
            }
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));
        datePickerDialog.show();
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(CashOrderFilterActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                endCalendar.set(Calendar.MINUTE, minute);
                                updateEndDateText();
                            }
                        }, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        });
    }

    /**
     * The end label and filter.endTime are both derived from the same endCalendar millis, so they
     * cannot disagree.
     */
    private void updateEndDateText() {
        String dateText = DateUtils.formatDisplay(endCalendar.getTimeInMillis());
        mOrderFilterEndDate.setText(dateText);
        filter.endTime = DateUtils.formatIso(endCalendar.getTimeInMillis());
    }
}
