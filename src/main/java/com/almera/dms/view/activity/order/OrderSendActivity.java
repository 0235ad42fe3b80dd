/*
 * Lets the user ship an order by one of three delivery modes picked from a dialog, and submits the
 * matching fields for orderId. Picking a mode sets sendType, shows only that mode's rows, clears
 * its inputs and disables the submit button. Text watchers and the date picker enable the button
 * again once the mode's fields are filled. submitSend checks the input, builds a form map tagged
 * with deliver_type M, S or E and posts it through ApiClient.submitAuditData; on success it
 * broadcasts refresh events for the order detail, order list and search screens and closes.
 */
package com.almera.dms.view.activity.order;

import android.app.DatePickerDialog;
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
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.model.eventbus.RefreshOrderDetailEB;
import com.almera.dms.model.eventbus.RefreshOrderListEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.Order;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ClearEditText;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderSendActivity extends BaseActivity {

  @BindView(R.id.order_send_type)
  TextView mSendType;
  @BindView(R.id.order_send_type_filter)
  ImageView mSendTypeFilter;
  @BindView(R.id.order_send_time)
  TextView mSendTime;
  @BindView(R.id.order_send_button)
  BottomButton mSendButton;
  @BindView(R.id.order_send_name)
  ClearEditText mSendName;
  @BindView(R.id.order_send_phone)
  ClearEditText mSendPhone;
  @BindView(R.id.order_send_company)
  TextView mLogisticsCompany;
  @BindView(R.id.order_send_number)
  ClearEditText mLogisticsNumber;
  @BindView(R.id.order_send_time_layout)
  LinearLayout mSendTimeLayout;
  @BindView(R.id.order_send_name_layout)
  LinearLayout mSendNameLayout;
  @BindView(R.id.order_send_phone_layout)
  LinearLayout mSendPhoneLayout;
  @BindView(R.id.order_send_company_layout)
  LinearLayout mSendCompanyLayout;
  @BindView(R.id.order_send_number_layout)
  LinearLayout mSendNumberLayout;
  @BindView(R.id.divider_send_name)
  View mDividerSendName;
  @BindView(R.id.divider_send_phone)
  View mDividerSendPhone;
  @BindView(R.id.divider_send_company)
  View mDividerSendCompany;
  @BindView(R.id.divider_send_number)
  View mDividerSendNumber;
  @BindView(R.id.order_send_company_filter)
  ImageView mLogisticsCompanyFilter;

  @Arg String orderId;
  @Arg String expresses;

  /**
   * Set only when a company is picked in the express dialog; submitSend reads its express_id in
   * mode 2.
   */
  private Order.Express selectedExpress;
  /**
   * Date last chosen in the picker, with the month 0-based as in Calendar; each click on the date
   * field resets all three to today first.
   */
  private int year;
  private int month;
  private int day;
  /**
   * Current mode: 0 customer pickup, 1 own delivery, 2 third-party logistics. It selects the
   * visible form rows and the branch taken in submitSend and onDateSet.
   */
  private int sendType;

  /**
   * Filled in initData in mode order, so a dialog index equals the sendType it selects.
   */
  private ArrayList<String> sendTypeNames = new ArrayList<>();

  private void setSubmitEnabled(boolean enabled) {
    mSendButton.setEnabled(enabled);
  }

  private void submitSend() {
    Map<String, String> map = new HashMap<>();
    // Each branch adds only the fields its mode needs; modes 1 and 2 also check their input here,
    // although the button is already gated by the watchers.
    switch (sendType) {
      case 0:
        map.put("deliver_time", mSendTime.getText().toString().trim());
        map.put("deliver_type", "M");
        break;
      case 1:
        String senderName = mSendName.getText().toString().trim();
        String senderPhone = mSendPhone.getText().toString().trim();
        // Rejects an empty name or phone and any phone shorter than 11 characters, for example one
        // of 10 characters; longer numbers pass this check.
        if (CommonUtils.isEmptyString(senderName) || CommonUtils.isEmptyString(senderPhone) || senderPhone.length() < 11) {
          ToastUtil.showToastDefault("送货人电话须为11位手机号码");
          return;
        }
        map.put("deliver_time", mSendTime.getText().toString().trim());
        map.put("sender", senderName);
        map.put("sender_phone", senderPhone);
        map.put("deliver_type", "S");
        break;
      case 2:
        String number = mLogisticsNumber.getText().toString().trim();
        // An empty tracking number ends the submit without a message.
        if (CommonUtils.isEmptyString(number)) {
          return;
        }
        map.put("express_id", selectedExpress.express_id);
        map.put("express_no", number);
        map.put("deliver_type", "E");
        break;
    }
    // ProgressSubscriber ties the loading dialog to the submitAuditData call, and errors go to
    // BaseErrorSubscriber.
    addSubscription(ApiClient.getInstance().submitAuditData(new ProgressSubscriber<>(getLoadingDialog(),
        new BaseErrorSubscriber<Boolean>(this) {
          @Override
          public void onNext(Boolean o) {
            EventBus.getDefault().post(new RefreshOrderDetailEB(true));
            // OrderFragment handles this event by reloading its list from page one.
            EventBus.getDefault().post(new RefreshOrderListEB(true));
            EventBus.getDefault().post(new RefreshSearchEB(true));
            finish();
          }
        }), map, orderId));
  }


  private void showExpressMode(String type) {
    sendType = 2;
    // Parsed again each time this mode is entered; the click listener below captures this list.
    final List<Order.Express> expressList = CommonUtils.fromJsonList(expresses, new TypeToken<List<Order.Express>>() {
    }.getType());
    mLogisticsCompany.setHint(R.string.please_input);
    mLogisticsCompany.setText("");//设置输入框显示文本
    mLogisticsCompany.setHighlightColor(getResources().getColor(R.color.c_fd4450));
    mLogisticsCompanyFilter.setVisibility(View.GONE);
    mSendType.setText(type);
    mSendTimeLayout.setVisibility(View.GONE);
    mSendNameLayout.setVisibility(View.GONE);
    mSendPhoneLayout.setVisibility(View.GONE);
    mSendCompanyLayout.setVisibility(View.VISIBLE);
    mSendNumberLayout.setVisibility(View.VISIBLE);
    mDividerSendName.setVisibility(View.GONE);
    mDividerSendPhone.setVisibility(View.GONE);
    mDividerSendCompany.setVisibility(View.VISIBLE);
    mDividerSendNumber.setVisibility(View.VISIBLE);
    // The arrow icon stays hidden until the company field is tapped, and is then shown pressed
    // while the picker is open.
    mLogisticsCompany.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mLogisticsCompanyFilter.setVisibility(View.VISIBLE);
        mLogisticsCompanyFilter.setPressed(true);
        showExpressDialog(expressList);
      }
    });
    mLogisticsNumber.setText("");//设置输入框显示文本
    mLogisticsNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Submit needs both a tracking number and a chosen company.
        setSubmitEnabled(CommonUtils.isNotEmptyCharSequence(charSequence) && CommonUtils.isNotEmptyString(mLogisticsCompany.getText().toString()));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    // Input is capped at 32 characters; the second filter drops any inserted chunk that
    // CommonUtils.isAlphanumeric rejects, and returning source keeps the chunk unchanged.
    mLogisticsNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!CommonUtils.isAlphanumeric(source)) {
          return "";
        }
        return source;
      }
    }});
  }

  private void showSelfDeliveryMode(String type) {
    sendType = 1;
    mSendType.setText(type);
    mSendTimeLayout.setVisibility(View.VISIBLE);
    mSendNameLayout.setVisibility(View.VISIBLE);
    mSendPhoneLayout.setVisibility(View.VISIBLE);
    mSendCompanyLayout.setVisibility(View.GONE);
    mSendNumberLayout.setVisibility(View.GONE);
    mDividerSendName.setVisibility(View.VISIBLE);
    mDividerSendPhone.setVisibility(View.VISIBLE);
    mDividerSendCompany.setVisibility(View.GONE);
    mDividerSendNumber.setVisibility(View.GONE);
    mSendName.setText("");//设置输入框显示文本
    // Also clears the chosen date, so the submit condition below starts out false.
    setupDatePicker();
    mSendName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Name, phone and date must all be non-empty; the phone length is checked only at submit.
        setSubmitEnabled(CommonUtils.isNotEmptyCharSequence(charSequence) &&
            CommonUtils.isNotEmptyString(mSendPhone.getText().toString()) &&
            CommonUtils.isNotEmptyString(mSendTime.getText().toString()));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    mSendPhone.setText("");//设置输入框显示文本
    mSendPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        setSubmitEnabled(CommonUtils.isNotEmptyCharSequence(charSequence) && CommonUtils.isNotEmptyString(mSendName.getText().toString()) && CommonUtils.isNotEmptyString(mSendTime.getText().toString()));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  private void showCustomerPickupMode(String type) {
    sendType = 0;
    mSendType.setText(type);
    mSendTimeLayout.setVisibility(View.VISIBLE);
    mSendNameLayout.setVisibility(View.GONE);
    mSendPhoneLayout.setVisibility(View.GONE);
    mSendCompanyLayout.setVisibility(View.GONE);
    mSendNumberLayout.setVisibility(View.GONE);
    mDividerSendName.setVisibility(View.GONE);
    mDividerSendPhone.setVisibility(View.GONE);
    mDividerSendCompany.setVisibility(View.GONE);
    mDividerSendNumber.setVisibility(View.GONE);
    // The date is the only field in this mode; picking one enables submit through case 0 in
    // onDateSet.
    setupDatePicker();
  }


  private void showExpressDialog(final List<Order.Express> expressList) {
    ArrayList<String> expressNames = new ArrayList<>();
    // Names keep the order of expressList, so the dialog's index maps straight back to an Express.
    for (Order.Express ex : expressList) {
      expressNames.add(ex.name);
    }
    final SelectDialogFragment selectDialogFragment = SelectDialogFragment.newInstance("物流公司", expressNames);
    selectDialogFragment.show(getSupportFragmentManager(), "selectDialogFragment");
    selectDialogFragment.setDismissListener(new SelectDialogFragment.DismissListener() {
      @Override
      public void dismiss(int which) {
        mLogisticsCompany.setText(expressList.get(which).name);
        selectedExpress = expressList.get(which);
        // Uses the same condition as the tracking-number watcher, so it doesn't matter whether the
        // company or the number is entered first.
        setSubmitEnabled(CommonUtils.isNotEmptyCharSequence(mLogisticsNumber.getText()) && CommonUtils.isNotEmptyCharSequence(mLogisticsCompany.getText()));
      }
    });
  }

  private void setupDatePicker() {
    mSendTime.setHint(R.string.please_input);
    mSendTime.setText("");//设置输入框显示文本
    mSendTime.setHighlightColor(getResources().getColor(R.color.c_fd4450));
    mSendTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // Today's date is loaded before the dialog opens, so the picker always starts on today
        // rather than on the last pick.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(OrderSendActivity.this, new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            OrderSendActivity.this.year = year;
            OrderSendActivity.this.month = month;
            OrderSendActivity.this.day = day;
            // DatePicker months are 0-based, like Calendar.MONTH, and DateUtil.formatYmd receives
            // them unchanged.
            mSendTime.setText(DateUtil.formatYmd(year, month, day));
            switch (sendType) {
              case 0:
                setSubmitEnabled(true);
                break;
              case 1:
                setSubmitEnabled(CommonUtils.isNotEmptyCharSequence(mSendName.getText()) && CommonUtils.isNotEmptyCharSequence(mSendPhone.getText()));
                break;
              // In express mode the date row is hidden, so a date change leaves the button alone.
              default:
                break;
            }
          }
        }, year, month, day).show();
      }
    });
  }


  private void showSendTypeDialog() {
    final SelectDialogFragment selectDialogFragment = SelectDialogFragment.newInstance("配送方式", sendTypeNames);
    selectDialogFragment.show(getSupportFragmentManager(), "selectDialogFragment");
    selectDialogFragment.setDismissListener(new SelectDialogFragment.DismissListener() {
      @Override
      public void dismiss(int which) {
        // Each choice disables submit first because every show method clears that mode's inputs.
        switch (which) {
          case 2:
            setSubmitEnabled(false);
            showExpressMode(sendTypeNames.get(which));
            break;
          case 1:
            setSubmitEnabled(false);
            showSelfDeliveryMode(sendTypeNames.get(which));
            break;
          case 0:
            setSubmitEnabled(false);
            showCustomerPickupMode(sendTypeNames.get(which));
            break;
        }
      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_send;
  }

  @Override
  protected void initViews() {
    ButterKnife.bind(this);
    getTitleBar().setTitle("订单发货");

  }

  @Override
  protected void initData() {
    // Starts disabled because the initial pickup mode needs a date first.
    setSubmitEnabled(false);
    sendTypeNames.add("客户自提");
    sendTypeNames.add("自有送货");
    sendTypeNames.add("三方物流");
    // Opens in customer pickup mode, index 0.
    showCustomerPickupMode(sendTypeNames.get(0));
    mSendType.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mSendTypeFilter.setPressed(true);
        showSendTypeDialog();
      }
    });
    mSendButton.setText("保存");
    mSendButton.setOnClickListener(new BottomButton.ClickListener() {
      @Override
      public void onClick(View view) {
        submitSend();
      }
    });
  }
}
