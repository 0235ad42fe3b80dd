/*
 * Shows one day's cashier totals broken down by pay type, with a date label the user changes
 * through a date picker or two arrows. The calendar field holds the selected day. Every change
 * updates the label and calls onRetry, which asks ApiClient.getSummary for that moment and passes
 * the SummaryList to showSummary. showSummary shows or hides one PayItemView per pay type, adds
 * the order counts and amounts into the totals line, and toggles the empty message. The title
 * bar's detail menu turns the selected day into a begin/end range and opens CashOrderFragment
 * through a URL.
 */
package com.almera.dms.view.activity.home;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.enums.PayType;
import com.almera.dms.model.response.Summary;
import com.almera.dms.model.response.SummaryList;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.component.PayItemView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.Calendar;

public class CashSummaryFragment extends BaseLoadingFragment {
    @BindView(R.id.summary_forward)
    ImageView mSummaryForward;

    @BindView(R.id.summary_time)
    TextView mSummaryTime;

    @BindView(R.id.summary_back)
    ImageView mSummaryBack;

    @BindView(R.id.summary_cash)
    PayItemView mSummaryCash;

    @BindView(R.id.summary_card)
    PayItemView mSummaryCard;

    @BindView(R.id.summary_qr)
    PayItemView mSummaryQr;

    @BindView(R.id.summary_alipay)
    PayItemView mSummaryAlipay;

    @BindView(R.id.summary_wechat)
    PayItemView mSummaryWechat;

    @BindView(R.id.empty_msg)
    TextView mEmptyMsg;

    @BindView(R.id.summary_total_money)
    TextView mSummaryTotalMoney;

    @BindView(R.id.summary_total_count)
    SpanTextView mSummaryTotalCount;

    /**
     * The selected day, read by the date label, by the summary request and by the detail range. It
     * starts at the current moment with its time of day intact. Only a picker choice or an arrow
     * click passes it through DateUtil.clearTime.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Sets the label once from the calendar, then wires three inputs that all end the same way:
     * change the calendar, clear its time, relabel, refetch.
     */
    private void initListeners() {
        mSummaryTime.setText(DateUtil.formatYmdMillis(calendar.getTimeInMillis()));
        mSummaryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the calendar's year, month and day. Calendar months are
                // zero-based, and onDateSet returns the same zero-based month, so calendar.set
                // takes it unchanged.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        DateUtil.clearTime(calendar);
                        mSummaryTime.setText(DateUtil.formatYmdMillis(calendar.getTimeInMillis()));
                        CashSummaryFragment.this.onRetry();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        // The forward arrow runs nextDay and the back arrow runs previousDay. Each steps the
        // calendar by one day through DateUtil and reloads.
        mSummaryForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextDay();
            }
        });
        mSummaryBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousDay();
            }
        });
    }

    /**
     * A null or empty list hides every pay row, zeroes the totals and shows the empty message.
     */
    private void showSummary(SummaryList summary) {
        // Only a non-null list with at least one entry reaches this branch. A pay type that has no
        // entry in the list keeps the row state left by the previous call.
        if (summary != null && summary.pos_stat != null && summary.pos_stat.size() > 0) {
            // Accumulator for the totals line: each entry's order_num and payment are added to it,
            // and pay_type is marked as PayType.ALL.
            Summary total = new Summary();
            for (Summary s : summary.pos_stat) {
                // Each matched row is hidden when its entry has zero orders, but it still receives
                // the entry through setPayType. Types outside the five cases fall to default and
                // count only toward the totals.
                switch (PayType.Companion.toEnumByType(s.pay_type)) {
                    case CASH:
                        if (s.order_num == 0) {
                            mSummaryCash.setVisibility(View.GONE);
                        } else {
                            mSummaryCash.setVisibility(View.VISIBLE);
                        }
                        mSummaryCash.setPayType(s);
                        break;
                    case CARD:
                        if (s.order_num == 0) {
                            mSummaryCard.setVisibility(View.GONE);
                        } else {
                            mSummaryCard.setVisibility(View.VISIBLE);
                        }
                        mSummaryCard.setPayType(s);
                        break;
                    case ALIPAY:
                        if (s.order_num == 0) {
                            mSummaryAlipay.setVisibility(View.GONE);
                        } else {
                            mSummaryAlipay.setVisibility(View.VISIBLE);
                        }
                        mSummaryAlipay.setPayType(s);
                        break;
                    case WECHAT:
                        if (s.order_num == 0) {
                            mSummaryWechat.setVisibility(View.GONE);
                        } else {
                            mSummaryWechat.setVisibility(View.VISIBLE);
                        }
                        mSummaryWechat.setPayType(s);
                        break;
                    case QR:
                        if (s.order_num == 0) {
                            mSummaryQr.setVisibility(View.GONE);
                        } else {
                            mSummaryQr.setVisibility(View.VISIBLE);
                        }
                        mSummaryQr.setPayType(s);
                        break;
                    default:
                        break;
                }
                // Totals run over every entry. For example, CASH with 3 orders and 1200 plus CARD
                // with 2 orders and 800 gives a count of 5 and formatPrice(2000).
                total.order_num = total.order_num + s.order_num;
                total.payment += s.payment;
                total.pay_type = PayType.ALL.getType();
                // Text and visibility are reset on every pass, so only the state after the last
                // entry sticks. The empty message stays visible only when all entries together sum
                // to zero orders.
                mEmptyMsg.setText("暂无交易记录");
                if (total.order_num == 0) {
                    mEmptyMsg.setVisibility(View.VISIBLE);
                } else {
                    mEmptyMsg.setVisibility(View.GONE);
                }
            }
            // The count line is a plain prefix followed by two styled spans: the order count at
            // size 14 and the unit at size 12, each with its own color resource.
            mSummaryTotalMoney.setText(CommonUtils.formatPrice(total.payment));
            mSummaryTotalCount.setText("共");
            SpanTextView.SpanBuilder builder = mSummaryTotalCount.span(total.order_num + "");
            builder.setAbsoluteSize(14, true);
            builder.setForegroundColor(getResources().getColor(R.color.summary_count));
            builder.build();
            builder = mSummaryTotalCount.span("笔");
            builder.setAbsoluteSize(12, true);
            builder.setForegroundColor(getResources().getColor(R.color.summary_count_unit));
            builder.build();
        } else {
            mSummaryCash.setVisibility(View.GONE);
            mSummaryCard.setVisibility(View.GONE);
            mSummaryQr.setVisibility(View.GONE);
            mSummaryAlipay.setVisibility(View.GONE);
            mSummaryWechat.setVisibility(View.GONE);
            mSummaryTotalMoney.setText(CommonUtils.formatPrice(0));
            // Written as one unstyled string here, unlike the spanned count in the branch above.
            mSummaryTotalCount.setText("共0笔");
            mEmptyMsg.setText("暂无交易记录");
            mEmptyMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps the calendar with DateUtil.nextDay, clears the time, relabels and refetches. This
     * method is bound to the back arrow.
     */
    private void previousDay() {
        DateUtil.nextDay(calendar);
        DateUtil.clearTime(calendar);
        mSummaryTime.setText(DateUtil.formatYmdMillis(calendar.getTimeInMillis()));
        onRetry();
    }

    /**
     * Same sequence as previousDay, but through DateUtil.previousDay. This method is bound to the
     * forward arrow.
     */
    private void nextDay() {
        DateUtil.previousDay(calendar);
        DateUtil.clearTime(calendar);
        mSummaryTime.setText(DateUtil.formatYmdMillis(calendar.getTimeInMillis()));
        onRetry();
    }

    /**
     * Shows the content container before any data arrives, sets the title and the detail menu,
     * starts the first fetch, and only then wires the date controls.
     */
    @Override
    protected void initData() {
        showContainer();
        getTitleBar().setTitle("收银汇总");
        getTitleBar().setRightText("收银汇总", "明细", new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Range covers the selected day from 00:00:00 to 23:59:59
                Calendar startTime = calendar;
                startTime.set(Calendar.HOUR_OF_DAY, 0);
                startTime.set(Calendar.MINUTE, 0);
                startTime.set(Calendar.SECOND, 0);
                String begin = DateUtil.formatDateTime(startTime.getTimeInMillis());
                startTime.add(Calendar.DAY_OF_MONTH, 1);
                startTime.add(Calendar.SECOND, -1);
                String end = DateUtil.formatDateTime(startTime.getTimeInMillis());
                // begin and end are appended to the query string exactly as
                // DateUtil.formatDateTime returns them.
                String url = DmsConstants.ApiUrls.getFragmentUrl() + "?fragmentName=" + CashOrderFragment.class.getCanonicalName() + "&beginTime=" + begin + "&endTime=" + end;
                NavigationUtils.openUrl(url, getActivity());
            }
        });
        // The fetch starts before initListeners sets the label. Both read the same calendar, so
        // the label and the request agree.
        onRetry();
        initListeners();
    }

    @Override
    protected void initContentViews(View contentView) {
        // The Unbinder is kept in the inherited unbinder field. Every @BindView field stays null
        // until this call.
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onRetry() {
        // Sends the calendar's full date-time, so the request carries whatever time of day the
        // calendar holds at that moment. The subscription is registered through addSubscription.
        addSubscription(ApiClient.getInstance().getSummary(
                new DelegateSubscriber<>(new BaseErrorSubscriber<SummaryList>(getActivity()) {
                    @Override
                    public void onNext(SummaryList summary) {
                        showContainer();
                        showSummary(summary);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // On failure the loading view replaces the content, and then the base
                        // subscriber handles the error.
                        showLoading();
                        super.onError(ex);
                    }
                }), DateUtil.formatDateTime(calendar.getTimeInMillis())));
    }
}
