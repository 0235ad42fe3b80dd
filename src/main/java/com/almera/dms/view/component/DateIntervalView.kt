/*
 * Lets the user choose a start day and an end day through two DatePickerDialogs and shows both as
 * formatted text in an inflated layout. setDateRange must run first: it hands over the two
 * Calendar objects and only then attaches the click handlers that open the pickers. Each pick
 * builds a temporary Calendar and tests the new bound against the other one. Only when the order
 * holds does it change the stored Calendar in place, refresh that label and pass both Calendars to
 * the registered listener.
 */
package com.almera.dms.view.component

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.almera.dms.R
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.ToastUtil
import kotlinx.android.synthetic.main.include_filter_date.*
import java.util.Calendar

class DateIntervalView : ConstraintLayout {

    private var startCalendar: Calendar = Calendar.getInstance()
    /**
     * Until setDateRange runs, this field holds the very same object as startCalendar.
     */
    private var endCalendar: Calendar = startCalendar
    private var onDateSelectedListener: OnDateRangeSelectedListener? = null

    /**
     * Runs after the superclass constructor and after the field initialisers above, so the
     * layout's child views exist before any synthetic view reference is used.
     */
    init{
        initView()
    }

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr)

    /**
     * Opens the picker preset to the current end day; DatePickerDialog gives zero-based months
     * like Calendar.MONTH, so the values go straight into Calendar.set.
     */
    private fun pickEndDate() {
        val tempCalendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            tempCalendar.timeInMillis = endCalendar.timeInMillis
            // The candidate keeps endCalendar's other fields and is then moved to 23:59, so the
            // check treats the chosen day as a whole; picking the start's own day normally passes
            // because 23:59 lies after the start's time on that day.
            tempCalendar.set(year, month, dayOfMonth)
            tempCalendar.set(Calendar.HOUR_OF_DAY, 23)
            tempCalendar.set(Calendar.MINUTE, 59)
            // A rejected pick only shows a toast and leaves endCalendar, its label and the
            // listener untouched.
            if (tempCalendar.timeInMillis < startCalendar.timeInMillis) {
                ToastUtil.showToastDefault("结束时间不能早于开始时间")
            } else {
                // Only year, month and day are written here; the time of day already held in
                // endCalendar stays as it was.
                endCalendar.set(year, month, dayOfMonth)
                refreshEndDateText()
                onDateSelectedListener?.onDateRangeSelected(startCalendar, endCalendar)
            }
            // These style resets for both labels run whether the pick was accepted or rejected.
            start_time.setTextColor(resources.getColor(R.color.name_color_gray_black))
            start_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left_black, 0)
            end_time.setTextColor(resources.getColor(R.color.name_color_gray_black_dark))
            end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left, 0)
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
    }

    /**
     * Mirrors pickEndDate: the candidate is set to 00:00 of the chosen day and is rejected when it
     * falls after endCalendar.
     */
    private fun pickStartDate() {
        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val tempCalendar = Calendar.getInstance()
            tempCalendar.timeInMillis = startCalendar.timeInMillis
            tempCalendar.set(year, month, dayOfMonth)
            tempCalendar.set(Calendar.HOUR_OF_DAY, 0)
            tempCalendar.set(Calendar.MINUTE, 0)
            if (tempCalendar.timeInMillis > endCalendar.timeInMillis) {
                ToastUtil.showToastDefault("开始时间不能晚于结束时间")
            } else {
                // Writing into startCalendar in place also changes the Calendar the caller passed
                // to setDateRange, because the field holds that same reference.
                startCalendar.set(year, month, dayOfMonth)
                refreshStartDateText()
                onDateSelectedListener?.onDateRangeSelected(startCalendar, endCalendar)
            }
            start_time.setTextColor(resources.getColor(R.color.name_color_gray_black_dark))
            start_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left, 0)
            end_time.setTextColor(resources.getColor(R.color.name_color_gray_black))
            end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left_black, 0)
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children to this view, which the
        // synthetic references such as start_time and end_date_select rely on.
        LayoutInflater.from(context).inflate(R.layout.include_filter_date, this)
    }

    private fun refreshEndDateText() {
        // The label shows the stored instant as formatted by DateUtil.formatYmdMillis, and the
        // title colour is applied again on every refresh.
        end_date_select.text = DateUtil.formatYmdMillis(endCalendar.timeInMillis)
        end_date_select.setTextColor(resources.getColor(R.color.name_color_gray_black_title))
    }

    private fun refreshStartDateText() {
        start_date_select.text = DateUtil.formatYmdMillis(startCalendar.timeInMillis)
        start_date_select.setTextColor(resources.getColor(R.color.name_color_gray_black_title))
    }

    /**
     * The Calendars are stored by reference, so later picks change the caller's objects. No picker
     * can open before this call, because the click listeners are only set here; the date labels
     * and the start_time and end_time views open the same two pickers.
     */
    fun setDateRange(startCalendar: Calendar, endCalendar: Calendar) {
        this.startCalendar = startCalendar
        this.endCalendar = endCalendar
        start_date_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickStartDate()
            }
        })
        end_date_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickEndDate()
            }
        })
        start_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickStartDate()
            }
        })
        end_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickEndDate()
            }
        })
        refreshStartDateText()
        refreshEndDateText()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnSelectedDateListener(mListener: OnDateRangeSelectedListener) {
        onDateSelectedListener = mListener
    }

    interface OnDateRangeSelectedListener {
        /**
         * Receives the shared Calendar fields themselves after each accepted pick.
         */
        fun onDateRangeSelected(startCalendar: Calendar?, endCalendar: Calendar?)
    }
}
