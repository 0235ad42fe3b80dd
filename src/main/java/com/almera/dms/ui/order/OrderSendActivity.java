/*
 * Ships one order: the user picks one of three delivery types, fills in the rows that type shows,
 * and saves, which sends a deliver request for orderId. initData builds the type list and starts
 * in the first type. Each select method sets sendMode, switches which rows and dividers are
 * visible, clears that mode's inputs and attaches listeners that enable the save button only once
 * that mode's fields are filled. submitOrder reads sendMode to choose which fields go into the
 * request. On success it posts three refresh events and closes the screen.
 */
package com.almera.dms.ui.order;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest2;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.event.BookingVerifyEvent;
import com.almera.dms.event.CustomerRefreshEvent;
import com.almera.dms.event.OrderListChangedEvent;
import com.almera.dms.util.DateUtils;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.model.response.Order;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ClearEditText;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSendActivity extends BaseActivity {
    /**
     * Passed as the order argument to deliverOrder; the injector class fills it from a bundle.
     */
    @Arg
    String orderId;
    /**
     * JSON text parsed into a List<Order.Express> when the third-party mode is chosen; each
     * entry's name is shown in the company dialog, and its express_id is sent.
     */
    @Arg
    String expresses;
    @BindView(R.id.send_type)
    TextView mSendType;
    @BindView(R.id.send_time)
    TextView mSendTime;
    @BindView(R.id.send_name)
    ClearEditText mSendName;
    @BindView(R.id.send_phone)
    ClearEditText mSendPhone;
    @BindView(R.id.logistics_company)
    TextView mLogisticsCompany;
    @BindView(R.id.logistics_number)
    ClearEditText mLogisticsNumber;
    @BindView(R.id.send_button)
    BottomButton mSendButton;
    @BindView(R.id.send_type_filter)
    ImageView mSendTypeFilter;
    @BindView(R.id.logistics_company_filter)
    ImageView mLogisticsCompanyFilter;
    @BindView(R.id.send_time_layout)
    LinearLayout mSendTimeLayout;
    @BindView(R.id.send_name_layout)
    LinearLayout mSendNameLayout;
    @BindView(R.id.send_phone_layout)
    LinearLayout mSendPhoneLayout;
    @BindView(R.id.send_company_layout)
    LinearLayout mSendCompanyLayout;
    @BindView(R.id.send_number_layout)
    LinearLayout mSendNumberLayout;
    @BindView(R.id.divider_send_name)
    View mDividerSendName;
    @BindView(R.id.divider_send_phone)
    View mDividerSendPhone;
    @BindView(R.id.divider_send_company)
    View mDividerSendCompany;
    @BindView(R.id.divider_send_number)
    View mDividerSendNumber;

    /**
     * 0, 1 or 2, matching the index of the chosen label in deliverTypes and the deliver_type codes
     * M, S and E sent by submitOrder.
     */
    private int sendMode;

    /**
     * Set only when a company is picked in the express dialog; submitOrder reads its express_id in
     * mode 2.
     */
    private Order.Express selectedExpress;
    /**
     * Reset to today's date on every click of the time row, so the date picker always opens on
     * today; the month is zero-based, as Calendar.MONTH returns it.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    /**
     * The order of these labels fixes the mode numbers: position 0, 1 or 2 in the type dialog maps
     * to sendMode 0, 1 or 2.
     */
    private ArrayList<String> deliverTypes = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_send;
    }

    @Override
    protected void initViews() {
        // Fills every @BindView field; initData's select calls dereference these views.
        ButterKnife.bind(this);
        setToolbarTitle("订单发货");
    }

    @Override
    protected void initData() {
        // Starts disabled; in pickup mode it turns on only after a date is chosen, because
        // initSendTimePicker clears the time text.
        setSubmitEnabled(false);
        deliverTypes.add("客户自提");
        deliverTypes.add("自有送货");
        deliverTypes.add("三方物流");
        selectCustomerPickup(deliverTypes.get(0));
        mSendType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendTypeFilter.setPressed(true);
                showDeliverTypeDialog();
            }
        });
        mSendButton.setText("保存");
        mSendButton.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onClick2(View v) {
                submitOrder();
            }
        });
    }

    /**
     * Builds the request map from the rows of the current mode only, so values left in hidden rows
     * are never sent.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        switch (sendMode) {
            case 0:
                params.put("deliver_time", mSendTime.getText().toString().trim());
                params.put("deliver_type", "M");
                break;
            case 1:
                String name = mSendName.getText().toString().trim();
                String phone = mSendPhone.getText().toString().trim();
                // Only the length is checked, so any text of 11 or more characters passes: a
                // 10-character phone shows the toast and returns, while 12 characters are
                // accepted.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtils.show("送货人电话须为11位手机号码");
                    return;
                }
                params.put("deliver_time", mSendTime.getText().toString().trim());
                params.put("sender", name);
                params.put("sender_phone", phone);
                params.put("deliver_type", "S");
                break;
            // An empty tracking number returns without a message; this path expects a company to
            // have been picked first, which the text listeners require before they enable the
            // button.
            case 2:
                String logisticsNumber = mLogisticsNumber.getText().toString().trim();
                if (StringUtils.isEmpty(logisticsNumber)) {
                    return;
                } else {
                    params.put("express_id", selectedExpress.express_id); // 物流公司ID
                    params.put("express_no", logisticsNumber);  // 物流号
                }
                params.put("deliver_type", "E");
                break;
        }
        // The Boolean result is not inspected: reaching onSuccess posts the order-list, booking
        // and customer refresh events, then finishes the screen.
        addSubscription(ApiClient.getInstance().deliverOrder(new ApiRequest2(createLoadingDialog(), new ResponseCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(new OrderListChangedEvent(true));
                EventBus.getDefault().post(new BookingVerifyEvent(true));
                EventBus.getDefault().post(new CustomerRefreshEvent(true));
                finish();
            }
        }), params, orderId));
    }

    /**
     * Turns the list into names in the same order, so the clicked position indexes both the dialog
     * rows and the original list.
     */
    private void showExpressDialog(final List<Order.Express> list) {
        ArrayList<String> displays = new ArrayList<>();
        for (Order.Express express : list) {
            displays.add(express.name);
        }
        SelectDialogFragment fragment = SelectDialogFragment.newInstance("物流公司", displays);
        fragment.show(getSupportFragmentManager(), "selectDialogFragment");
        fragment.setOnItemSelectedListener(new SelectDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mLogisticsCompany.setText(list.get(position).name);
                selectedExpress = list.get(position);
                // Needs both a tracking number and a company name, mirroring the tracking-number
                // listener.
                setSubmitEnabled(StringUtils.isNotEmpty(mLogisticsNumber.getText()) && StringUtils.isNotEmpty(mLogisticsCompany.getText()));
            }
        });
    }

    private void setSubmitEnabled(boolean enabled) {
        mSendButton.setEnabled(enabled);
    }

    /**
     * Pickup mode shows only the time row; the time is cleared again, so the button stays off
     * until a date is picked.
     */
    private void selectCustomerPickup(String title) {
        sendMode = 0;
        mSendType.setText(title);
        mSendTimeLayout.setVisibility(View.VISIBLE);
        mSendNameLayout.setVisibility(View.GONE);
        mSendPhoneLayout.setVisibility(View.GONE);
        mSendCompanyLayout.setVisibility(View.GONE);
        mSendNumberLayout.setVisibility(View.GONE);
        mDividerSendName.setVisibility(View.GONE);
        mDividerSendPhone.setVisibility(View.GONE);
        mDividerSendCompany.setVisibility(View.GONE);
        mDividerSendNumber.setVisibility(View.GONE);
        initSendTimePicker();
    }

    /**
     * Self-delivery shows the time, name and phone rows, and empties the name and phone fields.
     * Each field gets a listener that enables saving only when name, phone and time are all
     * non-empty; the phone length is enforced later in submitOrder.
     */
    private void selectSelfDelivery(String title) {
        sendMode = 1;
        mSendType.setText(title);
        mSendTimeLayout.setVisibility(View.VISIBLE);
        mSendNameLayout.setVisibility(View.VISIBLE);
        mSendPhoneLayout.setVisibility(View.VISIBLE);
        mSendCompanyLayout.setVisibility(View.GONE);
        mSendNumberLayout.setVisibility(View.GONE);
        mDividerSendName.setVisibility(View.VISIBLE);
        mDividerSendPhone.setVisibility(View.VISIBLE);
        mDividerSendCompany.setVisibility(View.GONE);
        mDividerSendNumber.setVisibility(View.GONE);
        mSendName.setText("");
        initSendTimePicker();
        mSendName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the other two fields on every change, so the order of filling does not
                // matter.
                setSubmitEnabled(StringUtils.isNotEmpty(s) && StringUtils.isNotEmpty(mSendPhone.getText().toString()) && StringUtils.isNotEmpty(mSendTime.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSendPhone.setText("");
        mSendPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitEnabled(StringUtils.isNotEmpty(s) && StringUtils.isNotEmpty(mSendName.getText().toString()) && StringUtils.isNotEmpty(mSendTime.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Third-party mode hides the time, name and phone rows and shows the company and
     * tracking-number rows. It parses expresses again on every selection, and the parsed list is
     * captured by the company row's click listener.
     */
    private void selectThirdPartyLogistics(String title) {
        sendMode = 2;
        final List<Order.Express> expressList = JsonUtils.fromJson(expresses, new TypeToken<List<Order.Express>>() {
        }.getType());
        mLogisticsCompany.setHint(R.string.str_please_select);
        mLogisticsCompany.setText("");
        mLogisticsCompany.setHighlightColor(getResources().getColor(R.color.text_holder));
        // The filter icon stays hidden until the company row is first clicked.
        mLogisticsCompanyFilter.setVisibility(View.GONE);
        mSendType.setText(title);
        mSendTimeLayout.setVisibility(View.GONE);
        mSendNameLayout.setVisibility(View.GONE);
        mSendPhoneLayout.setVisibility(View.GONE);
        mSendCompanyLayout.setVisibility(View.VISIBLE);
        mSendNumberLayout.setVisibility(View.VISIBLE);
        mDividerSendName.setVisibility(View.GONE);
        mDividerSendPhone.setVisibility(View.GONE);
        mDividerSendCompany.setVisibility(View.VISIBLE);
        mDividerSendNumber.setVisibility(View.VISIBLE);
        mLogisticsCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogisticsCompanyFilter.setVisibility(View.VISIBLE);
                mLogisticsCompanyFilter.setPressed(true);
                showExpressDialog(expressList);
            }
        });
        mLogisticsNumber.setText("");
        mLogisticsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitEnabled(StringUtils.isNotEmpty(s) && StringUtils.isNotEmpty(mLogisticsCompany.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The length filter caps the tracking number at 32 characters. The second filter keeps an
        // inserted chunk only if StringUtils.isValidInput accepts all of it; otherwise it returns
        // an empty string, which drops the whole paste, not just the bad characters.
        mLogisticsNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return StringUtils.isValidInput(source) ? source : "";
            }
        }});
    }

    /**
     * Each case disables saving first, because the newly chosen mode starts with its fields empty.
     */
    private void showDeliverTypeDialog() {
        SelectDialogFragment fragment = SelectDialogFragment.newInstance("配送方式", deliverTypes);
        fragment.show(getSupportFragmentManager(), "selectDialogFragment");
        fragment.setOnItemSelectedListener(new SelectDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0:
                        setSubmitEnabled(false);
                        selectCustomerPickup(deliverTypes.get(position));
                        break;
                    case 1:
                        setSubmitEnabled(false);
                        selectSelfDelivery(deliverTypes.get(position));
                        break;
                    case 2:
                        setSubmitEnabled(false);
                        selectThirdPartyLogistics(deliverTypes.get(position));
                        break;
                }
            }
        });
    }

    /**
     * Clears the shown date and installs a click listener that opens a DatePickerDialog on today's
     * date.
     */
    private void initSendTimePicker() {
        mSendTime.setHint(R.string.str_please_select);
        mSendTime.setText("");
        mSendTime.setHighlightColor(getResources().getColor(R.color.text_holder));
        mSendTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(OrderSendActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        pickerYear = year;
                        pickerMonth = month;
                        pickerDay = dayOfMonth;
                        // The month passed to DateUtils.formatDate is zero-based, as DatePicker
                        // reports it.
                        mSendTime.setText(DateUtils.formatDate(year, month, dayOfMonth));
                        // Mode 2 has no case because its time row is hidden; its button state
                        // comes only from the company and number listeners.
                        switch (sendMode) {
                            case 0:
                                setSubmitEnabled(true);
                                break;
                            case 1:
                                setSubmitEnabled(StringUtils.isNotEmpty(mSendName.getText()) && StringUtils.isNotEmpty(mSendPhone.getText()));
                                break;
                        }
                    }
                }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });
    }
}
