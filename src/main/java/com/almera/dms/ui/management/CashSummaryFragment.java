/*
 * Shows one day's register totals for each pay type, plus an overall total, fetched from
 * ApiClient.fetchSummary for the day held in calendar. The day changes through the date picker or
 * the forward and back arrows. Each of those paths updates calendar, rewrites the date label and
 * calls refreshData, so calendar is the state shared by every handler. The toolbar's details
 * action turns the same day into a begin and end pair and routes to CashOrderFrgment with them.
 */
package com.almera.dms.ui.management;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.constant.PayType;
import com.almera.dms.util.DateUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Summary;
import com.almera.dms.model.response.SummaryList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BasePageFragment;
import com.almera.dms.widget.PayItemView;

import java.util.Calendar;

public class CashSummaryFragment extends BasePageFragment {

    @BindView(R.id.summary_forward)
    ImageView mSummaryForward;
    @BindView(R.id.summary_time)
    TextView mSummaryTime;
    @BindView(R.id.summary_back)
    ImageView mSummaryBack;
    @BindView(R.id.summary_time_layout)
    LinearLayout mSummaryTimeLayout;
    @BindView(R.id.summary_cash)
    PayItemView mSummaryCash;
    @BindView(R.id.summary_card)
    PayItemView mSummaryCard;
    @BindView(R.id.summary_alipay)
    PayItemView mSummaryAlipay;
    @BindView(R.id.summary_wechat)
    PayItemView mSummaryWechat;
    @BindView(R.id.summary_total)
    PayItemView mSummaryTotal;
    @BindView(R.id.empty_msg)
    TextView mEmptyMsg;

    /**
     * Holds the selected day and starts at the current time. refreshData, the date label and the
     * details action all read it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Fills the pay rows from pos_stat. Each item updates the row of its pay type and adds into a
     * running total that goes to the total row.
     */
    private void showSummary(SummaryList data) {
        // A null or empty list hides every pay row and the total and shows the empty message.
        if (data != null && data.pos_stat != null && data.pos_stat.size() > 0) {
            // Accumulator whose order_num and payment are summed over every item, including items
            // whose pay type has no row.
            Summary total = new Summary();
            for (Summary item : data.pos_stat) {
                PayType payType = PayType.fromValue(item.pay_type);
                switch (payType) {
                    case CASH:
                        // A row with zero orders is hidden but still receives its data.
                        if (item.order_num == 0) {
                            mSummaryCash.setVisibility(View.GONE);
                        } else {
                            mSummaryCash.setVisibility(View.VISIBLE);
                        }
                        mSummaryCash.setPayType(item);
                        break;
                    case CARD:
                        if (item.order_num == 0) {
                            mSummaryCard.setVisibility(View.GONE);
                        } else {
                            mSummaryCard.setVisibility(View.VISIBLE);
                        }
                        mSummaryCard.setPayType(item);
                        break;
                    case ALIPAY:
                        if (item.order_num == 0) {
                            mSummaryAlipay.setVisibility(View.GONE);
                        } else {
                            mSummaryAlipay.setVisibility(View.VISIBLE);
                        }
                        mSummaryAlipay.setPayType(item);
                        break;
                    case WECHAT:
                        if (item.order_num == 0) {
                            mSummaryWechat.setVisibility(View.GONE);
                        } else {
                            mSummaryWechat.setVisibility(View.VISIBLE);
                        }
                        mSummaryWechat.setPayType(item);
                        break;
                    // Other pay types update no row but still count toward the total below.
                    default:
                }
                total.order_num += item.order_num;
                total.payment += item.payment;
                // Tags the total with PayType.ALL's value before it is passed to setPayType.
                total.pay_type = PayType.ALL.getValue();

                mEmptyMsg.setText("暂无交易记录");
                // This runs on every pass, so the final visibility follows the total after the
                // last item. For order counts 0 then 3, the empty message shows after the first
                // pass and is hidden after the second.
                if (total.order_num == 0) {
                    mEmptyMsg.setVisibility(View.VISIBLE);
                    mSummaryTotal.setVisibility(View.GONE);
                } else {
                    mEmptyMsg.setVisibility(View.GONE);
                    mSummaryTotal.setVisibility(View.VISIBLE);
                }
            }
            mSummaryTotal.setPayType(total);
        } else {
            mSummaryCash.setVisibility(View.GONE);
            mSummaryCard.setVisibility(View.GONE);
            mSummaryAlipay.setVisibility(View.GONE);
            mSummaryWechat.setVisibility(View.GONE);
            mSummaryTotal.setVisibility(View.GONE);
            mEmptyMsg.setText("暂无交易记录");
            mEmptyMsg.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        // The label is set from calendar before any handler runs, so it matches the day that
        // refreshData requested in initData.
        mSummaryTime.setText(DateUtils.format(calendar.getTimeInMillis()));
        mSummaryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the day currently selected.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //noinspection MagicConstant
                        calendar.set(year, month, dayOfMonth);
                        DateUtils.logCalendar(calendar);
                        // The set call above changes only the year, month and day and keeps the
                        // time of day; the label and the request then follow the new day.
                        mSummaryTime.setText(DateUtils.format(calendar.getTimeInMillis()));
                        refreshData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        mSummaryForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextDay();
            }
        });
        mSummaryBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousDay();
            }
        });
    }

    private void showPreviousDay() {
        // calendar is replaced with the DateUtils result, and then the label and the data follow
        // it. showNextDay does the same in the other direction.
        calendar = DateUtils.previousDay(calendar);
        DateUtils.logCalendar(calendar);
        mSummaryTime.setText(DateUtils.format(calendar.getTimeInMillis()));
        refreshData();
    }

    private void showNextDay() {
        calendar = DateUtils.nextDay(calendar);
        DateUtils.logCalendar(calendar);
        mSummaryTime.setText(DateUtils.format(calendar.getTimeInMillis()));
        refreshData();
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void initData() {
        hideLoading();
        setToolbarTitle("收银汇总");
        setupToolbarRightTitleAction("收银汇总", "明细", new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Calendar end = calendar;
                // Zeroing the hour, minute and second moves the time to the start of the selected
                // day before the begin time is formatted.
                end.set(Calendar.HOUR_OF_DAY, 0);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);

                String beginTime = DateUtils.formatApiDate(end.getTimeInMillis());
                // One day forward and then one second back lands on the last second of the same
                // day: D 00:00:00 becomes D+1 00:00:00, then D 23:59:59.
                end.add(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.SECOND, -1);

                String endTime = DateUtils.formatApiDate(end.getTimeInMillis());
                // The details screen receives the day as a begin and end pair in formatApiDate
                // form.
                UrlRouter.open("dms://fragment?fragmentName=" + CashOrderFrgment.class.getCanonicalName() + "&beginTime=" + beginTime + "&endTime=" + endTime, getActivity());
            }
        });
        refreshData();
        initListeners();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void refreshData() {
        // Requests the summary for calendar's day formatted by formatApiDate. Each date change
        // issues a new request through addSubscription.
        addSubscription(ApiClient.getInstance().fetchSummary(new ApiRequest<SummaryList>(new ResponseCallback<SummaryList>(getActivity()) {
            @Override
            public void onSuccess(SummaryList data) {
                hideLoading();
                showSummary(data);
            }

            @Override
            public void onError(Throwable e) {
                // Any failure swaps the screen for the error state before the base callback
                // handles the error.
                showErrorState();
                super.onError(e);
            }
        }), DateUtils.formatApiDate(calendar.getTimeInMillis())));
    }
}
