/*
 * Lets the user build an OrderFilter for the cash order list and hands it back as the activity
 * result. initData reads the page type from the intent and, by comparing it with the UMS tag,
 * shows either the app/POS pay tools or the cash/card/QR/installment pay ways. Date and time
 * dialogs fill beginTime and endTime, and the pay buttons fill payType. applyFilter copies the two
 * text inputs in, then returns the filter with RESULT_OK. The filter and both calendars are shared
 * state that every handler changes in place, so the result is whatever the last handlers left
 * there.
 */
package com.almera.dms.view.activity.home;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.OrderFilter;
import com.almera.dms.model.enums.PayType;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.view.activity.BaseActivity;

import java.util.Calendar;

public class CashOrderFilterActivity extends BaseActivity {
    @BindView(R.id.mOrderIdKey)
    TextView mOrderIdKey;
    @BindView(R.id.mOrderFilterInputOrderId)
    EditText mOrderFilterInputOrderId;
    @BindView(R.id.mOrderFilterInputUserPhone)
    EditText mOrderFilterInputUserPhone;
    @BindView(R.id.mPayCash)
    TextView mPayCash;
    @BindView(R.id.mPayBankCard)
    TextView mPayBankCard;
    @BindView(R.id.mPayQr)
    TextView mPayQr;
    @BindView(R.id.mPayCreditCard)
    TextView mPayCreditCard;
    @BindView(R.id.mPayApp)
    TextView mPayApp;
    @BindView(R.id.mPayPos)
    TextView mPayPos;
    @BindView(R.id.mOrderFilterClearDate)
    TextView mOrderFilterClearDate;
    @BindView(R.id.mOrderFilterBeginDate)
    TextView mOrderFilterBeginDate;
    @BindView(R.id.mOrderFilterEndDate)
    TextView mOrderFilterEndDate;
    @BindView(R.id.mOrderFilterReset)
    TextView mOrderFilterReset;
    @BindView(R.id.mOrderFilterFilter)
    TextView mOrderFilterFilter;
    @BindView(R.id.mPayTools)
    LinearLayout mPayTools;
    @BindView(R.id.mPayWay)
    LinearLayout mPayWay;
    /**
     * Read once in initData and compared with the UMS tag, both at setup and on reset, to choose
     * between the two pay-type groups.
     */
    private String pageType;
    /**
     * Starts with OrderFilter's defaults and is changed in place by each handler; this same object
     * goes into the result intent.
     */
    private OrderFilter filter = new OrderFilter();
    /**
     * Both calendars start at the moment the screen is created; the pickers open on their current
     * values and write back into them.
     */
    private Calendar beginCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * Acts like a radio group: all four card-side buttons are cleared, then only the tapped one is
     * selected. A null view, as passed by reset, leaves none selected but still stores the type,
     * "" in that case.
     */
    private void selectCardPayType(View view, String type) {
        mPayBankCard.setSelected(false);
        mPayCash.setSelected(false);
        mPayQr.setSelected(false);
        mPayCreditCard.setSelected(false);
        if (view != null) {
            view.setSelected(true);
        }
        filter.payType = type;
    }

    /**
     * The same radio-group behaviour as selectCardPayType, but over the two app-side buttons.
     */
    private void selectAppPayType(View view, String type) {
        mPayApp.setSelected(false);
        mPayPos.setSelected(false);
        if (view != null) {
            view.setSelected(true);
        }
        filter.payType = type;
    }

    /**
     * The order id and phone text are read only here, so text typed on a screen that is closed
     * without applying is dropped. The filter travels as an intent extra, and a true flag goes
     * alongside it under the not-intercept key.
     */
    private void applyFilter() {
        Intent intent = new Intent();
        filter.parperOrderId = mOrderFilterInputOrderId.getText().toString();
        filter.phone = mOrderFilterInputUserPhone.getText().toString();
        intent.putExtra(DmsConstants.accessor.getCashOrderFilterKey(), filter);
        intent.putExtra(DmsConstants.accessor.getActivityNotInterceptKey(), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The page type is stored under the literal key "pageType", which is the same key initData
     * reads back.
     */
    public static Intent createIntent(Context context, String pageType) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, CashOrderFilterActivity.class);
        builder.putString("pageType", pageType);
        return builder.getIntent();
    }

    private void resetFilter() {
        mOrderFilterInputOrderId.setText("");
        mOrderFilterInputUserPhone.setText("");
        clearDate();
        // The group cleared here has to match the one set up in initData; otherwise only the
        // hidden group's buttons would be reset.
        if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
            selectAppPayType(null, "");
        } else {
            selectCardPayType(null, "");
        }
    }

    /**
     * Only the end date gets a fresh value; the begin label goes back to its placeholder and
     * filter.beginTime goes back to its default.
     */
    private void clearDate() {
        // Fresh calendars make the next picker open at the current time rather than at the last
        // chosen date.
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        updateEndDate();
        mOrderFilterBeginDate.setText("设置时间");
        // Copying beginTime from a new OrderFilter restores its default without this class having
        // to know what that default is.
        filter.beginTime = new OrderFilter().beginTime;
    }

    // Picks the date first, then the time once the date dialog is dismissed
    private void showBeginDatePicker() {
        // Only the year, month and day are set here; the hour and minute are kept until the time
        // dialog that follows.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                beginCalendar.set(year, month, dayOfMonth);
            }
        }, beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // The dismiss listener runs on any dismissal, cancel included, so the time dialog always
        // follows; if no date was picked, the calendar keeps its earlier date.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                new TimePickerDialog(CashOrderFilterActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Seconds and milliseconds are left as Calendar.getInstance() set them.
                        // The label and filter.beginTime get two different formats of the same
                        // instant.
                        beginCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        beginCalendar.set(Calendar.MINUTE, minute);
                        String str = DateUtil.formatMinute(beginCalendar.getTimeInMillis());
                        mOrderFilterBeginDate.setText(str);
                        // beginTime changes only once a time is confirmed; until then it keeps its
                        // default value.
                        filter.beginTime = DateUtil.formatDateTime(beginCalendar.getTimeInMillis());
                    }
                }, beginCalendar.get(Calendar.HOUR_OF_DAY), beginCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    private void setBeginDateListener() {
        mOrderFilterBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDatePicker();
            }
        });
    }

    private void setupCardPayWays() {
        mPayWay.setVisibility(View.VISIBLE);
        mPayTools.setVisibility(View.GONE);
        // Each button stores its PayType's string; the credit card button maps to
        // CARD_INSTALLMENT.
        mPayBankCard.setOnClickListener(v -> selectCardPayType(v, PayType.CARD.getType()));
        mPayCash.setOnClickListener(v -> selectCardPayType(v, PayType.CASH.getType()));
        mPayQr.setOnClickListener(v -> selectCardPayType(v, PayType.QR.getType()));
        mPayCreditCard.setOnClickListener(v -> selectCardPayType(v, PayType.CARD_INSTALLMENT.getType()));
    }

    /**
     * Mirrors showBeginDatePicker, but the confirmed time goes through updateEndDate so the label
     * and the filter stay in step.
     */
    private void showEndDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                endCalendar.set(year, month, dayOfMonth);
            }
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                new TimePickerDialog(CashOrderFilterActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        endCalendar.set(Calendar.MINUTE, minute);
                        updateEndDate();
                    }
                }, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    /**
     * This is the one place that writes the end label and filter.endTime together. It is called
     * from initData, clearDate and the end time dialog.
     */
    private void updateEndDate() {
        String str = DateUtil.formatMinute(endCalendar.getTimeInMillis());
        mOrderFilterEndDate.setText(str);
        filter.endTime = DateUtil.formatDateTime(endCalendar.getTimeInMillis());
    }

    private void setupAppPayTools() {
        // In the app layout, the order id label is renamed to the aggregate order id.
        mOrderIdKey.setText(R.string.aggregate_order_id);
        mPayTools.setVisibility(View.VISIBLE);
        mPayWay.setVisibility(View.GONE);
        mPayApp.setOnClickListener(v -> selectAppPayType(v, PayType.APP.getType()));
        mPayPos.setOnClickListener(v -> selectAppPayType(v, PayType.POS.getType()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_order_filter;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing intent gives "", and a missing extra gives null; neither equals the UMS tag,
        // so both cases get the card pay ways.
        pageType = getIntent() != null ? getIntent().getStringExtra("pageType") : "";
        getLoadingHelper().setTitle("筛选");
        // The end date is filled with the current time before any pick, so an applied filter
        // always carries an end time even if the end picker is never opened.
        updateEndDate();
        if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
            setupAppPayTools();
        } else {
            setupCardPayWays();
        }

        setBeginDateListener();

        mOrderFilterEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });

        mOrderFilterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
            }
        });

        mOrderFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });

        mOrderFilterClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDate();
            }
        });
        // Rejects input the order id may not contain and caps it at 15 characters
        mOrderFilterInputOrderId.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A chunk that fails the check is dropped whole; for example, a paste containing
                // one disallowed character inserts nothing. Chunks that pass are then cut by the
                // length filter that follows in the array.
                return CommonUtils.isAsciiSymbolsText(source) ? source : "";
            }
        }, new InputFilter.LengthFilter(15)});
    }
}
