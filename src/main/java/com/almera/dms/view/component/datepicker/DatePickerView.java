/*
 * Shows a day picker whose 25 month pages are all built up front, from the month 24 months back to
 * the current month. Every MonthView shares one choose listener; it reads the selection from
 * selectDayCalendar and, on a tap, routes through setSelectDayCalendar before telling
 * onDatePickerSelect. setSelectDayCalendar redraws every page and turns the pager to the selected
 * month. The cancel and confirm buttons go to the listener set with setControll, and confirm hands
 * it the current selection.
 */
package com.almera.dms.view.component.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.almera.dms.R;
import com.almera.dms.view.component.datepicker.model.MonthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A day picker: the months as pages of MonthViews (the 24 months before this one up to this one),
 * a week row above them, cancel and confirm below. A tapped day becomes the selected day and is
 * reported at once; confirm reports the selected day again, cancel reports nothing.
 */
public class DatePickerView extends LinearLayout {
    /**
     * The current month plus the 24 before it, so two full years of history can be picked.
     */
    private static final int MONTHS = 25;

    private final ViewPager pager;
    private final List<MonthView> monthViews = new ArrayList<>();
    private Calendar selectDayCalendar;
    private OnDateSelectListener controll;
    private OnDatePickerSelectListener onDatePickerSelect;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.date_picker_view, this, true);
        pager = findViewById(R.id.date_picker_horizontal_viewpager);
        // One listener shared by all pages: getSelectedDate lets each page read the current
        // selection, and onDayChosen stores the new one for all pages before reporting it.
        final MonthView.OnChooseDayListener chooseListener = new MonthView.OnChooseDayListener() {
            @Override
            public Calendar getSelectedDate() {
                return selectDayCalendar;
            }

            @Override
            public void onDayChosen(Calendar selectedDate, int position) {
                setSelectDayCalendar(selectedDate);
                if (onDatePickerSelect != null) {
                    onDatePickerSelect.onSelect(selectedDate);
                }
            }
        };
        Calendar month = Calendar.getInstance();
        // Steps back MONTHS - 1 = 24 months: if this is month m of year y, the first page is month
        // m of year y - 2 and the last page is the current month.
        month.add(Calendar.MONTH, 1 - MONTHS);
        for (int i = 0; i < MONTHS; i++) {
            MonthView monthView = (MonthView) LayoutInflater.from(context).inflate(R.layout.date_picker_view_month, pager, false);
            monthView.setOnChooseDayListener(chooseListener);
            // MonthData takes Calendar's month, which counts from 0 for January;
            // setSelectDayCalendar compares against the same field.
            monthView.updateMonth(new MonthData(month.get(Calendar.YEAR), month.get(Calendar.MONTH)), false);
            monthViews.add(monthView);
            month.add(Calendar.MONTH, 1);
        }
        // The pages are built once and kept in monthViews, so the adapter only attaches and
        // detaches those same views and never makes new ones.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return monthViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so comparing by
                // identity is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(monthViews.get(position));
                return monthViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Opens on the last page, which is the current month.
        pager.setCurrentItem(MONTHS - 1, false);
        findViewById(R.id.date_picker_cancel).setOnClickListener(v -> {
            if (controll != null) {
                controll.onCancel();
            }
        });
        findViewById(R.id.date_picker_sure).setOnClickListener(v -> {
            if (controll != null) {
                controll.onConfirm(selectDayCalendar);
            }
        });
    }

    public Calendar getSelectDayCalendar() {
        return selectDayCalendar;
    }

    /**
     * Selects the day (null: none) and turns to its month when it is one of the pages.
     */
    public void setSelectDayCalendar(Calendar calendar) {
        // The value is stored before the redraw so that every page reads the new selection through
        // getSelectedDate.
        selectDayCalendar = calendar;
        for (int i = 0; i < monthViews.size(); i++) {
            MonthView monthView = monthViews.get(i);
            MonthData data = monthView.getMonthData();
            // Every page is redrawn, not only the new month, so that the mark on a day picked
            // earlier in another month also goes away.
            monthView.updateMonth(data, false);
            // A day outside the 25 months changes the selection but leaves the pager on its
            // current page; null redraws the pages and turns none.
            if (calendar != null && data.year == calendar.get(Calendar.YEAR) && data.month == calendar.get(Calendar.MONTH)) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    public void setControll(OnDateSelectListener listener) {
        this.controll = listener;
    }

    public void setOnDatePickerSelect(OnDatePickerSelectListener listener) {
        this.onDatePickerSelect = listener;
    }

    /** The buttons under the months. */
    public interface OnDateSelectListener {
        /** Confirm, with the selected day (null when none is selected). */
        void onConfirm(Calendar calendar);

        void onCancel();
    }

    /** A tap on a day. */
    public interface OnDatePickerSelectListener {
        void onSelect(Calendar calendar);
    }
}
