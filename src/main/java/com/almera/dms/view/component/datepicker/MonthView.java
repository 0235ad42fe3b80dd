/*
 * Renders one calendar month as a 7-column grid of 42 day cells in a RecyclerView, styled from XML
 * attributes read once in the constructor. updateMonth, or setMonthData, which forces
 * Sunday-first, stores the MonthData and rebuilds the list of day numbers. The rebuild also
 * records where the month's first and last day sit, then hands the list to the adapter. Binding
 * compares each cell's position against those two indices to pick previous, current or next month
 * styling. The selected date is not stored here: it is asked of the OnChooseDayListener on every
 * rebuild and bind, and clicks report a Calendar back to it, while showSelectedDay and
 * clearSelectedDay repaint one visible cell in place and share selectedPosition.
 */
package com.almera.dms.view.component.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.datepicker.model.MonthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends FrameLayout {

    private MonthData monthData;
    private OnChooseDayListener chooseListener;
    /**
     * Index in dayList of the cell holding day 1 of the shown month; cells before it belong to the
     * previous month.
     */
    private int firstDayIndex;
    /**
     * Index of the month's last day; cells after it belong to the next month.
     */
    private int lastDayIndex;
    /**
     * Index of the highlighted cell, or -1 when none; set by updateDays and showSelectedDay, reset
     * by clearSelectedDay.
     */
    private int selectedPosition = -1;

    boolean sundayFirst;// 第一天为星期日

    /**
     * Filled by initAttributes; today and title colors and sizes default to the current-month
     * values when their attribute is absent.
     */
    int currentMonthTextColor, todayTextColor, otherMonthTextColor, monthTitleColor;
    float currentMonthTextSize, todayTextSize, otherMonthTextSize, monthTitleSize;
    float itemSpacing;
    Drawable currentMonthBackground;
    Drawable todayBackground;
    Drawable otherMonthBackground;
    Drawable monthTitleBackground;
    /**
     * Unlike the today, title and other-month drawables, this has no fallback, so without the
     * attribute a selected cell gets a null background, which removes it.
     */
    Drawable selectedBackground;
    boolean highlightToday;
    boolean showOtherMonthDays, showMonthTitle;

    private RecyclerView recyclerView;
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    /**
     * Delegates with no default style attribute, so values come from the XML attributes or the
     * defaults in initAttributes.
     */
    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 42 day-of-month numbers from the last rebuild; clearSelectedDay reads them back to
     * decide whether a cell is today.
     */
    private List<Integer> dayList;

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled once every value has been read, at the end of this method.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthView, defStyleAttr, 0);

        currentMonthTextColor = a.getColor(R.styleable.MonthView_mv_current_month_text_color, getResources().getColor(R.color.date_picker_primary_text));
        currentMonthTextSize = a.getDimension(R.styleable.MonthView_mv_current_month_text_size, DisplayUtils.Dimens.spToPx(12.0F));
        currentMonthBackground = a.getDrawable(R.styleable.MonthView_mv_current_month_background);
        selectedBackground = a.getDrawable(R.styleable.MonthView_mv_selected_background);

        highlightToday = a.getBoolean(R.styleable.MonthView_mv_highlight_today, true);
        todayTextColor = a.getColor(R.styleable.MonthView_mv_today_text_color, currentMonthTextColor);
        todayBackground = a.getDrawable(R.styleable.MonthView_mv_today_background);
        if (todayBackground == null) {
            todayBackground = currentMonthBackground;
        }
        todayTextSize = a.getDimension(R.styleable.MonthView_mv_today_text_size, currentMonthTextSize);

        showMonthTitle = a.getBoolean(R.styleable.MonthView_mv_show_month_title, false);
        monthTitleColor = a.getColor(R.styleable.MonthView_mv_month_title_text_color, currentMonthTextColor);
        monthTitleSize = a.getDimension(R.styleable.MonthView_mv_month_title_text_size, currentMonthTextSize);
        monthTitleBackground = a.getDrawable(R.styleable.MonthView_mv_month_title_background);
        if (monthTitleBackground == null) {
            monthTitleBackground = currentMonthBackground;
        }

        showOtherMonthDays = a.getBoolean(R.styleable.MonthView_mv_show_days_of_other_month, true);
        otherMonthTextColor = a.getColor(R.styleable.MonthView_mv_other_month_text_color, getResources().getColor(R.color.date_picker_secondary_text));
        otherMonthTextSize = a.getDimension(R.styleable.MonthView_mv_other_month_text_size, currentMonthTextSize);
        otherMonthBackground = a.getDrawable(R.styleable.MonthView_mv_other_month_background);
        if (otherMonthBackground == null) {
            otherMonthBackground = currentMonthBackground;
        }

        // Default gap below each row is 12dp.
        itemSpacing = a.getDimension(R.styleable.MonthView_mv_item_spacing, DisplayUtils.Dimens.dpToPx(12));
        a.recycle();
    }

    /**
     * 更新items
     */
    private void updateDays() {
        Calendar now = Calendar.getInstance();
        // Changing the first weekday does not change DAY_OF_WEEK numbering (Sunday stays 1), so
        // the column shift is applied through offset below.
        if (!sundayFirst) {
            now.setFirstDayOfWeek(Calendar.MONDAY);
        }
        now.set(monthData.year, monthData.month, 1);
        // 28 to 31 depending on the month and leap year; used to find the index of the last day.
        final int currentMonthMaxDays = now.getActualMaximum(Calendar.DAY_OF_MONTH);

        int weekday = now.get(Calendar.DAY_OF_WEEK); // 本月第一天是周几
        int offset = 0;
        if (!sundayFirst) { // 如果每周第一天不是周日，日历offset应该-1，因为默认的第一天是周日
            offset = -1;
        }
        // 本月第一天前面的占位item的个数
        int placeHolderCount = weekday + offset;
        // Only reachable in a Monday-first week whose month starts on Sunday (1 - 1); using 7 puts
        // day 1 in the last column with six previous-month days before it.
        if (placeHolderCount == 0) {
            placeHolderCount = 7;
        }

        // 上个月的天数
        Calendar prevMonth = (Calendar) now.clone();
        // The loop adds one day before reading, so the first cell is placeHolderCount - 1 days
        // before day 1. Example: Monday-first, month starting Wednesday (DAY_OF_WEEK 4) gives 3,
        // so cells start on the Monday two days earlier and day 1 lands at index 2.
        prevMonth.add(Calendar.DATE, -placeHolderCount);

        dayList = new ArrayList<>();
        // Always 42 cells, six rows of seven, so the grid height does not depend on the month.
        for (int i = 0; i < 42; i++) { // 一个月最多6行
            prevMonth.add(Calendar.DATE, 1);
            int day = prevMonth.get(Calendar.DAY_OF_MONTH);
            // 当前月份的第一天
            if (prevMonth.get(Calendar.MONTH) == this.monthData.month) {
                if (1 == day) {
                    firstDayIndex = i;
                }
                if (currentMonthMaxDays == day) {
                    lastDayIndex = i;
                }
            }
            dayList.add(day);
        }

        if (chooseListener != null) {
            Calendar selectedDate = chooseListener.getSelectedDate();
            if (selectedDate != null) {
                if (selectedDate.get(Calendar.MONTH) == this.monthData.month) {
                    // Converts the selected day to a cell index; e.g. day 10 with day 1 at index 2
                    // gives 11.
                    selectedPosition = firstDayIndex + selectedDate.get(Calendar.DATE) - 1;
                }
            }
        }

        // Needs the adapter created by initRecyclerView; replacing the data rebinds every cell
        // through convert.
        adapter.setNewData(dayList);
    }

    private void initRecyclerView() {
        recyclerView = new RecyclerView(getContext());
        // Seven spans make each row one week, matching the 42-cell list.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(manager);
        // 设置 row space
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The float spacing is truncated to whole pixels; only the bottom is set, so
                // columns get no extra gap.
                outRect.bottom = (int) itemSpacing;
            }
        });
        // Every bind resets visibility, text, size, color and background because holders are
        // recycled between cells. Later steps overwrite earlier ones, giving the priority base
        // style, then today, then month title, then selection.
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.md_item_day) {

            @Override
            protected void convert(BaseViewHolder holder, final Integer day) {
                final int itemYear = monthData.year;
                final int itemMonth = monthData.month;

                // Classification relies on the adapter position equalling the dayList index built
                // by updateDays.
                final int position = holder.getAdapterPosition();

                final boolean isPrevMonth = position < firstDayIndex;
                final boolean isNextMonth = position > lastDayIndex;
                final boolean isCurrentMonth = position >= firstDayIndex && position <= lastDayIndex;

                int year = itemYear;
                int month = itemMonth;
                // Cells outside the month take the neighbouring month, so date, and the Calendar
                // passed to the listener, point at the day actually shown.
                if (isPrevMonth) {
                    month = itemMonth - 1;
                    if (month < 0) { // 1月再往前，就是上一年的12月
                        year--;
                        month = 11;
                    }
                } else if (isNextMonth) {
                    month = itemMonth + 1;
                    if (month > 12) { // 12月再往后，就是下一年的1月
                        year++;
                        month = 0;
                    }
                }
                // Calendar.set keeps the current time of day; only year, month and day matter for
                // the comparisons below.
                final Calendar date = Calendar.getInstance();
                date.set(year, month, day);

                SpanTextView yearTextView = holder.getView(R.id.tv_year);
                // Hidden on every bind; only the month-title cell shows it again.
                yearTextView.setVisibility(View.INVISIBLE);

                SpanTextView dayTextView = holder.getView(R.id.tv_day);
                dayTextView.setText(String.valueOf(day));

                if (isPrevMonth || isNextMonth) {
                    // GONE blanks the number but the cell stays in the grid, so weekday columns
                    // keep their alignment.
                    dayTextView.setVisibility(showOtherMonthDays ? View.VISIBLE : View.GONE);
                    dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherMonthTextSize);
                    dayTextView.setTextColor(otherMonthTextColor);
                    holder.getView(R.id.fl_bg).setBackground(otherMonthBackground);
                }

                if (isCurrentMonth) {
                    dayTextView.setVisibility(View.VISIBLE);
                    dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentMonthTextSize);
                    dayTextView.setTextColor(currentMonthTextColor);
                    holder.getView(R.id.fl_bg).setBackground(currentMonthBackground);
                }

                Calendar today = Calendar.getInstance();
                // Year and day of year are compared, but today's styling is only applied to cells
                // inside the shown month.
                if (highlightToday && today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                        && today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                    if (isCurrentMonth) {
                        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, todayTextSize);
                        dayTextView.setTextColor(todayTextColor);
                        holder.getView(R.id.fl_bg).setBackground(todayBackground);
                    }
                }

                if (showMonthTitle) {
                    // The first-of-month cell shows the month name instead of its number, e.g.
                    // month 0 gives 1月, with the year text made visible above it.
                    if (position == firstDayIndex) {
                        dayTextView.setVisibility(View.VISIBLE);
                        dayTextView.setText(String.format("%d月", date.get(Calendar.MONTH) + 1));
                        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, monthTitleSize);
                        dayTextView.setTextColor(monthTitleColor);
                        holder.getView(R.id.fl_bg).setBackground(monthTitleBackground);

                        yearTextView.setText(String.format("%d年", getMonthData().getYear()));
                        yearTextView.setTextColor(monthTitleColor);
                        yearTextView.setVisibility(View.VISIBLE);
                    }
                }

                if(chooseListener != null){
                    Calendar selectedDate = chooseListener.getSelectedDate();
                    if(null != selectedDate){
                        // A cell is highlighted only when the selected date lies in this view's
                        // month and equals the cell's exact date, so the same date shown in a
                        // neighbouring month's cells stays plain.
                        if(selectedDate.get(Calendar.MONTH) == MonthView.this.monthData.month &&
                                date.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                                date.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                                date.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH)){
                            Drawable selectedDrawable = selectedBackground;
                            holder.getView(R.id.fl_bg).setBackground(selectedDrawable);
                        }
                    }
                }

                // Evaluates to -1 for previous-month cells, 1 for next-month cells and 0
                // otherwise, the codes described on onDayChosen.
                final int clickType = isPrevMonth ? -1 : 0 + (isNextMonth ? 1 : 0);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chooseListener != null) {
                            // A clone is passed so the listener cannot alter the date this cell
                            // captured.
                            chooseListener.onDayChosen((Calendar) date.clone(), clickType);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        LayoutParams recyclerViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerViewParam.gravity = Gravity.CENTER;
        addView(recyclerView, recyclerViewParam);
    }

    /**
     * 高亮显示选中的日期
     */
    public void showSelectedDay() {
        if (chooseListener != null) {
            Calendar selectedDate = chooseListener.getSelectedDate();
            if (selectedDate != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Computed the same way as in updateDays; the selected date's month is not
                    // checked here.
                    int position = firstDayIndex + selectedDate.get(Calendar.DATE) - 1;
                    View itemView = layoutManager.findViewByPosition(position);
                    // Null when that cell is not laid out; then nothing changes and
                    // selectedPosition keeps its old value.
                    if (itemView != null) {
                        Drawable drawable = selectedBackground;
                        // 高亮该item
                        itemView.findViewById(R.id.fl_bg).setBackground(drawable);
                        selectedPosition = position;
                    }
                }
            }
        }
    }

    /**
     * 清除选中日期
     */
    public void clearSelectedDay() {
        if (-1 != selectedPosition) {

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View itemView = layoutManager.findViewByPosition(selectedPosition);
                if (itemView != null) {
                    // Restores the background in the same order convert uses: base style, then
                    // today, then month title.
                    boolean isPrevMonth = selectedPosition < firstDayIndex;
                    boolean isNextMonth = selectedPosition > lastDayIndex;
                    boolean isCurrentMonth = selectedPosition >= firstDayIndex && selectedPosition <= lastDayIndex;
                    if (isPrevMonth || isNextMonth) {
                        Drawable drawable = otherMonthBackground;
                        // 取消该item的高亮
                        itemView.findViewById(R.id.fl_bg).setBackground(drawable);
                    }
                    if (isCurrentMonth) {
                        Drawable drawable = currentMonthBackground;
                        // 取消该item的高亮
                        itemView.findViewById(R.id.fl_bg).setBackground(drawable);
                    }
                    Calendar now = Calendar.getInstance();
                    // Today is matched by monthData's year and month plus the day number stored at
                    // that cell, and only for current-month cells.
                    if (dayList != null && dayList.size() > selectedPosition) {
                        if (highlightToday && now.get(Calendar.YEAR) == monthData.year && now.get(Calendar.MONTH) == monthData.month &&
                                now.get(Calendar.DAY_OF_MONTH) == dayList.get(selectedPosition) && isCurrentMonth) {
                            Drawable drawable = todayBackground;
                            itemView.findViewById(R.id.fl_bg).setBackground(drawable);
                        }
                    }
                    if (showMonthTitle) {
                        if (selectedPosition == firstDayIndex) {
                            Drawable drawable = monthTitleBackground;
                            itemView.findViewById(R.id.fl_bg).setBackground(drawable);
                        }
                    }
                }
            }
            // Reset even when the cell was not visible, because the next bind rebuilds its
            // background from scratch.
            selectedPosition = -1;
        }
    }

    public MonthData getMonthData() {
        return monthData;
    }

    public MonthView.OnChooseDayListener getOnChooseDayListener() {
        return chooseListener;
    }

    /**
     * Both fields are set before updateDays, which reads them to build the list.
     */
    public void updateMonth(MonthData monthData, boolean sundayFirst) {
        this.monthData = monthData;
        this.sundayFirst = sundayFirst;
        updateDays();
    }

    public void setMonthData(MonthData monthData) {
        // Always lays the month out Sunday-first.
        updateMonth(monthData, true);
    }

    public void setOnChooseDayListener(MonthView.OnChooseDayListener listener) {
        this.chooseListener = listener;
    }

    /**
     * 点日期时回调
     */
    public interface OnChooseDayListener {
        /**
         * 获取已选择的日期
         */
        Calendar getSelectedDate();

        /**
         * 选择日期
         *
         * @param selectedDate: 选中的日期
         * @param position:     选中日期所在的月份：等于0为本月；-1为上个月；1为下个月
         */
        void onDayChosen(Calendar selectedDate, int position);
    }

    /**
     * Attributes are read before the adapter is built, and the adapter must exist before
     * updateMonth is first called.
     */
    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initRecyclerView();
    }
}
