/*
 * Shows a white, fixed-height, two-line header whose tap opens a drop-down list of options and
 * records the option chosen. setRankFilter supplies the options, and the click handler that the
 * view sets on itself passes them to showOptionPopup. The popup's item click stores
 * selectedOption, writes its text into the second line, notifies the listener and restyles the
 * first line. selectedOption can be read from outside but only changes through that item click.
 */
package com.almera.dms.view.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.almera.dms.R
import com.almera.dms.model.response.Category
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.adapter.CategoryOptionAdapter

class RankFilterView : LinearLayout, View.OnClickListener {
    /**
     * Stays null until setRankFilter runs; a tap before that shows nothing, because
     * showOptionPopup returns at its explicit null check at the latest.
     */
    private var options: List<Category.Option>? = null
    private var onSelectedListener: OnOptionSelectedListener? = null
    lateinit var title: TextView
    lateinit var content: TextView

    var selectedOption: Category.Option? = null
        private set

    /**
     * Builds the two child TextViews in code instead of inflating a layout; with no defStyleAttr
     * parameter, JvmOverloads yields only the one- and two-argument constructors.
     */
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        title = TextView(context)
        title.textSize = 16f
        title.setTextColor(resources.getColor(R.color.name_color_gray_black))
        title.text = "报名申请页"
        title.typeface = Typeface.DEFAULT_BOLD
        title.gravity = Gravity.CENTER
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The 6dp padding below the title and the 6dp padding above the content keep a gap between
        // the two lines.
        title.setPadding(0, 0, 0, DisplayUtils.Dimens.dpToPx(6))
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left_black, 0)
        addView(title, textParams)
        content = TextView(context)
        content.textSize = 14f
        content.setTextColor(resources.getColor(R.color.name_color_gray_black_title))
        content.text = "请选择"
        content.maxLines = 1
        content.typeface = Typeface.DEFAULT_BOLD
        content.ellipsize = TextUtils.TruncateAt.END
        content.gravity = Gravity.CENTER
        content.setPadding(0, DisplayUtils.Dimens.dpToPx(6), 0, 0)
        addView(content)
        setBackgroundColor(Color.WHITE)
        // The view is its own click listener, which is why the class implements
        // View.OnClickListener.
        setOnClickListener(this)
    }

    fun setOnSelectedListener(onSelectedListener: OnOptionSelectedListener) {
        this.onSelectedListener = onSelectedListener
    }

    private fun showOptionPopup(view: View, list: List<Category.Option>?) {
        // Returns before inflating anything when CommonUtils reports the list as empty.
        if (CommonUtils.isListEmpty(list)) {
            return
        }
        val popView = LayoutInflater.from(context).inflate(R.layout.layout_common_list_pop, null)
        val mList = popView.findViewById<ListView>(R.id.common_list)
        val transparentView = popView.findViewById<View>(R.id.transparent_view)
        transparentView.visibility = GONE
        // This explicit check also lets the compiler treat list as non-null from here on.
        if (list == null) {
            return
        }
        val size = list.size
        // For up to five rows the height is size * 52 + 16 dp, so three options give 172dp; six or
        // more options get a fixed 264dp and the ListView scrolls.
        val layoutParams = if (size <= 5) {
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.dpToPx(size * 52 + 16))
        } else {
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.dpToPx(264))
        }
        mList.layoutParams = layoutParams
        val adapter = CategoryOptionAdapter(context)
        adapter.setItems(list)
        mList.adapter = adapter
        // The window is non-focusable and full width, and showAsDropDown places it directly under
        // the tapped view.
        val popupWindow = PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false)
        popupWindow.animationStyle = R.style.popAnimation
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.showAsDropDown(view)
        // Touches that reach the popup's root view instead of being handled by the list close the
        // window.
        popView.setOnTouchListener(DismissOnTouchListener(popupWindow))
        mList.divider = null
        mList.dividerHeight = 0
        mList.setSelector(R.color.frg_list_divider)
        // The nullable cast means a null item gives a null selectedOption, an empty content text
        // and a null passed to the listener.
        mList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            selectedOption = adapter.getItem(position) as Category.Option?
            content.text = selectedOption?.text
            if (onSelectedListener != null) {
                onSelectedListener!!.onOptionSelected(selectedOption)
            }
            // After a choice, the title gets a different text colour and arrow drawable.
            title.setTextColor(resources.getColor(R.color.name_color_gray_black_dark))
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selector_arrow_left, 0)
            popupWindow.dismiss()
        }
    }

    fun setRankFilter(options: List<Category.Option>) {
        // Only stores the list; the popup reads it on every tap, so a new list appears the next
        // time the view is tapped.
        this.options = options
    }

    override fun onClick(v: View) {
        showOptionPopup(v, options)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure still measures the children, but the result is then replaced with the
        // parent-given width and a fixed 72dp height, whatever the content needs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = DisplayUtils.Dimens.dpToPx(72)
        setMeasuredDimension(width, height)
    }

    interface OnOptionSelectedListener {
        /**
         * Called after each item tap with the option just stored in selectedOption.
         */
        fun onOptionSelected(option: Category.Option?)
    }
}
