/*
 * Shows share and fission statistics as a table with a fixed name column on the left and a
 * horizontally scrolling block of counts on the right, fed by ShareFissionViewModel through
 * LiveData. initContentViews builds the table, its header row and its footers, and wires
 * pull-to-refresh, load-more and an "only self" checkbox. initData gets the view model, sets its
 * default date range, observes its LiveData and starts the first load, so binding and both
 * adapters must already exist when data arrives. A lazily built date popup writes the chosen range
 * into viewModel.filterParams, and viewModel.setHasMore tracks whether the begin tab or the end
 * tab is active.
 */
package com.almera.dms.view.activity.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.databinding.ActivityShareFissionBinding
import com.almera.dms.databinding.ActivityShareFissionContentItemBinding
import com.almera.dms.databinding.ActivityShareFissionFooterIndicateBinding
import com.almera.dms.model.response.ShareFissionList
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.LogUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.datepicker.DatePickerView
import com.almera.dms.view.component.scrollview.horizontalscrollview.ListenerHorizontalScrollView
import com.almera.dms.viewmodel.home.ShareFissionViewModel
import java.util.Calendar

/**
 * Both adapters receive the same share_list, so row i of the name column always lines up with row
 * i of the counts block.
 */
class ShareFissionActivity : BaseLoadingActivity() {

    private lateinit var binding: ActivityShareFissionBinding
    /**
     * Footers are attached only on the last page and detached for an empty list or while more
     * pages remain.
     */
    private lateinit var indicateListFooterBinding: ActivityShareFissionFooterIndicateBinding
    private lateinit var indicateListFooter: View
    private lateinit var contentListFooter: View
    private lateinit var viewModel: ShareFissionViewModel
    /**
     * Name column adapter, attached to bottomRecycler.
     */
    private lateinit var leftIndicateAdapter: BaseQuickAdapter<ShareFissionList.ShareListItem, BaseViewHolder>
    /**
     * Counts adapter, attached to topRecycler; its rows use the same item layout and widths as the
     * header row built in setupLinkedScrollView.
     */
    private lateinit var rightContentAdapter: BaseQuickAdapter<ShareFissionList.ShareListItem, BaseViewHolder>
    /**
     * Created on the first showDatePopup and reused afterwards; the categories observer also
     * dismisses it when the filter popup closes.
     */
    private var showDatePopupWindow: PopupWindow? = null

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("分享裂变统计")
    }

    override fun onActivityResultOk() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_share_fission
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.layout_common_loading
    }

    /** 初始化联动滚动布局 */
    private fun setupLinkedScrollView() {
        binding.shareFissionLinkedScrollView.binding.setLeftMargin(-1)
        binding.shareFissionLinkedScrollView.binding.setScrollPosition(ShareFissionViewModel.indicateWidth)

        // 左上角姓名表头
        val view = LayoutInflater.from(this).inflate(R.layout.layout_common_common_link_item_final, null)
        // The cast assumes the inflated layout's root is a TextView and throws ClassCastException
        // otherwise.
        val titleView = view as TextView
        titleView.setTextColor(Color.parseColor("#8F8F90"))
        titleView.text = "姓名"
        // The padding matches the padding leftIndicateAdapter sets on each row, so the header text
        // starts in the same place as the names.
        titleView.setPadding(DisplayUtils.dp2px(ShareFissionViewModel.indicatePaddingStart), 0, DisplayUtils.dp2px(5), 0)
        binding.shareFissionLinkedScrollView.binding.frameContainer.addView(
            titleView, DisplayUtils.dp2px(ShareFissionViewModel.indicateWidth),
            DisplayUtils.dp2px(40)
        )

        // 联动滚动部分topRight
        val itemBinding = DataBindingUtil.inflate<ActivityShareFissionContentItemBinding>(LayoutInflater.from(this), R.layout.activity_share_fission_content_item, null, false)
        itemBinding.setTypeWidth(ShareFissionViewModel.typeWidth)
        itemBinding.setCountWidth(ShareFissionViewModel.countWidth)
        itemBinding.setContentWidth(ShareFissionViewModel.contentWidth)
        itemBinding.shareFissionType.text = "分享类别"
        itemBinding.shareFissionContent.text = "分享内容"
        itemBinding.shareFissionShareTimes.text = "分享次数"
        itemBinding.shareFissionReadPersonNum.text = "浏览人数"
        itemBinding.shareFissionReadTimes.text = "浏览次数"
        itemBinding.shareFissionShareAgain.text = "再次分享"
        itemBinding.shareFissionReadAgainPersonNum.text = "再浏览人数"
        itemBinding.shareFissionReadAgainTimes.text = "再浏览次数"
        itemBinding.setTextColor("#8F8F90")
        binding.shareFissionLinkedScrollView.binding.linkContainer.addView(itemBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(40))

        leftIndicateAdapter = object : BaseQuickAdapter<ShareFissionList.ShareListItem, BaseViewHolder>(R.layout.layout_common_common_link_item_final) {
            // Width, padding and ellipsis are reapplied on every bind, so each name cell is
            // indicateWidth dp wide like the header and long names end in an ellipsis.
            override fun convert(helper: BaseViewHolder?, item: ShareFissionList.ShareListItem?) {
                val textView = helper?.getView<TextView>(R.id.text)
                textView?.text = item?.name
                val layoutParams = textView?.layoutParams
                layoutParams?.width = DisplayUtils.dp2px(ShareFissionViewModel.indicateWidth)
                textView?.layoutParams = layoutParams
                textView?.setPadding(DisplayUtils.dp2px(ShareFissionViewModel.indicatePaddingStart), 0, DisplayUtils.dp2px(5), 0)
                textView?.ellipsize = TextUtils.TruncateAt.END
            }
        }
        binding.shareFissionLinkedScrollView.binding.bottomRecycler.adapter = leftIndicateAdapter

        rightContentAdapter = object : BaseQuickAdapter<ShareFissionList.ShareListItem, BaseViewHolder>(R.layout.activity_share_fission_content_item) {
            override fun convert(helper: BaseViewHolder?, item: ShareFissionList.ShareListItem?) {

                if (helper == null) {
                    return
                }

                // DataBindingUtil.bind returns the binding already attached to a recycled row, or
                // creates one, before the same column widths as the header are applied.
                val itemBinding = DataBindingUtil.bind<ActivityShareFissionContentItemBinding>(helper.itemView)
                itemBinding?.setTypeWidth(ShareFissionViewModel.typeWidth)
                itemBinding?.setCountWidth(ShareFissionViewModel.countWidth)
                itemBinding?.setContentWidth(ShareFissionViewModel.contentWidth)
                // The counts arrive as strings; a null field passed to a TextView shows empty
                // text.
                itemBinding?.shareFissionType?.text = item?.content_type
                itemBinding?.shareFissionContent?.text = item?.content
                itemBinding?.shareFissionShareTimes?.text = item?.share_num
                itemBinding?.shareFissionReadPersonNum?.text = item?.share_uv
                itemBinding?.shareFissionReadTimes?.text = item?.share_pv
                itemBinding?.shareFissionShareAgain?.text = item?.fission_num
                itemBinding?.shareFissionReadAgainPersonNum?.text = item?.fission_uv
                itemBinding?.shareFissionReadAgainTimes?.text = item?.fission_pv
            }
        }
        binding.shareFissionLinkedScrollView.binding.topRecycler.adapter = rightContentAdapter

        binding.shareFissionLinkedScrollView.binding.scrollView.setOnScrollChangeListener(object : ListenerHorizontalScrollView.OnScrollChangeListener {
            override fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The percentage is scrollX over the scrollable distance, which is the header row
                // width minus the viewport width. Example: a row 1000 px wide in a 600 px viewport
                // scrolled to 200 gives 200 / 400 * 100 = 50. When the row fits the viewport the
                // difference is not positive and nothing is updated, which avoids dividing by
                // zero.
                val layoutWidth = itemBinding.root.measuredWidth
                val width = binding.shareFissionLinkedScrollView.binding.scrollView.measuredWidth
                if (layoutWidth - width > 0) {
                    val scrollPercent = scrollX.toFloat() / (layoutWidth - width).toFloat() * 100
                    binding.progressView.setPercentage(scrollPercent)
                    LogUtils.d("scroll percent: $scrollPercent")
                }

            }

        })
        // The divider starts hidden and is shown only while the scroll state is anything other
        // than IDLE.
        binding.shareFissionLinkedScrollView.binding.dividerView.visibility = View.GONE
        binding.shareFissionLinkedScrollView.binding.scrollView.setOnScrollStateChangedListener(object : ListenerHorizontalScrollView.OnScrollStateChangedListener {
            override fun onScrollStateChanged(view: View?, scrollState: ListenerHorizontalScrollView.ScrollState?) {
                if (ListenerHorizontalScrollView.ScrollState.IDLE == scrollState) {
                    binding.shareFissionLinkedScrollView.binding.dividerView.visibility = View.GONE
                } else {
                    binding.shareFissionLinkedScrollView.binding.dividerView.visibility = View.VISIBLE
                }
            }
        })
        binding.layoutEmpty.linearLayout.setBackgroundColor(resources.getColor(R.color.common_white))
    }

    /** 根据列表状态更新footer和加载更多 */
    private fun updateFooterState(isEmpty: Boolean) {
        // 为空时移除footer
        if (isEmpty) {
            binding.refreshLayout.setEnableLoadMore(
                false
            )
            // With an empty list, no footer follows the empty layout.
            leftIndicateAdapter.removeFooterView(indicateListFooter)
            rightContentAdapter.removeFooterView(contentListFooter)
            binding.shareFissionLinkedScrollView.binding.setRightMargin(0)
        } else {
            // 已到最后一页, 显示footer
            if (viewModel.page + 1 > viewModel.totalPages) {
                binding.refreshLayout.setEnableLoadMore(
                    false
                )
                leftIndicateAdapter.setFooterView(indicateListFooter)
                rightContentAdapter.setFooterView(contentListFooter)
                binding.shareFissionLinkedScrollView.binding.setRightMargin(36)
            } else {
                binding.refreshLayout.setEnableLoadMore(
                    true
                )
                leftIndicateAdapter.removeFooterView(indicateListFooter)
                rightContentAdapter.removeFooterView(contentListFooter)
                binding.shareFissionLinkedScrollView.binding.setRightMargin(0)
            }
        }
    }

    override fun initContentViews() {
        // binding is read from contentView here, and setupLinkedScrollView depends on it, so this
        // order must hold.
        showContent()
        binding = AppUtil.getViewBinding(contentView) as ActivityShareFissionBinding

        setupLinkedScrollView()

        indicateListFooterBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_share_fission_footer_indicate, null, false
        )
        indicateListFooter = indicateListFooterBinding.root
        contentListFooter =
            LayoutInflater.from(this).inflate(R.layout.activity_share_fission_footer_content, null)
        // Refresh only asks the view model; the result comes back through shareFissionLiveData,
        // which also stops the spinner.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // When no pages remain, the spinner is stopped and the footer is shown instead of sending
        // another request.
        binding.refreshLayout.setOnLoadMoreListener {
            // 还有更多页
            if (viewModel.hasMorePages()) {
                // 加载更多数据
                viewModel.requestShareFissionList()
            } else {
                // 加载完毕更新footer
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(
                    false
                )
                updateFooterState(false)
            }
        }

        // The flag is stored as "1" or "0" in filterParams and sent with the reload that follows.
        binding.checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    viewModel.filterParams.put("only_self", "1")
                } else {
                    viewModel.filterParams.put("only_self", "0")
                }
                viewModel.refresh()
            }
        })
    }

    override fun initData() {
        viewModel = AppUtil.getViewModel(this, ShareFissionViewModel::class.java) as ShareFissionViewModel
        // The default range is set before the observers and the first refresh, so the first
        // request uses it and isDefaultDateRange can pick the empty text.
        viewModel.initDateRange()

        // 返回分类列表初始化按钮
        viewModel.categoriesLiveData.observe(this, Observer {
            binding.filterView.setCategories(it, false)
            binding.filterView.setPopupWindowDismissListener {
                if (showDatePopupWindow != null) {
                    showDatePopupWindow!!.dismiss()
                }
            }
            binding.filterView.setOnOpenFilterPopupListener(viewModel.categoryListener)
            binding.filterView.setOnSelectListener(viewModel.filterListener)
        })

        // 返回分享数据列表数据
        viewModel.shareFissionLiveData.observe(this, Observer {

            // 第一页, 重新设置数据
            if (viewModel.page == 1) {
                if (CommonUtils.isListNotEmptyRaw(it.share_list)) {
                    leftIndicateAdapter.setNewData(it.share_list)
                    rightContentAdapter.setNewData(it.share_list?.toMutableList())
                    binding.layoutEmpty.linearLayout.visibility = View.GONE
                    binding.refreshLayout.setEnableLoadMore(
                        true
                    )
                    updateFooterState(false)
                } else {
                    leftIndicateAdapter.setNewData(null)
                    rightContentAdapter.setNewData(null)
                    binding.layoutEmpty.linearLayout.visibility = View.VISIBLE
                    // An empty result on the default range gets its own message, and any other
                    // range gets the generic one.
                    if (viewModel.isDefaultDateRange()) {
                        binding.layoutEmpty.linearLayout.findViewById<TextView>(R.id.list_empty_text).text = "近一个月暂无数据~"
                    } else {
                        binding.layoutEmpty.linearLayout.findViewById<TextView>(R.id.list_empty_text).text = "当前页面暂无数据"
                    }
                    updateFooterState(true)
                }
            } else {
                // Later pages expect a non-null share_list, and the !! throws if it is null.
                leftIndicateAdapter.addData(it.share_list!!)
                rightContentAdapter.addData(it.share_list!!)
                updateFooterState(false)
            }
            // Both spinners are stopped, whichever gesture started the request.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        })

        // 返回日期文字
        viewModel.dateTextLiveData.observe(this, Observer {
            // Tab 0 of filterView shows the date range text.
            binding.filterView.setTabText(it, 0)
        })

        // 返回分类被点击
        viewModel.categoryLiveData.observe(this, Observer {
            binding.filterView.putSelectedValue(it.param, it.name)
        })

        // The emitted value is the filterParams key that the chosen range is stored under, and the
        // popup receives it.
        viewModel.paramLiveData.observe(this, Observer {
            showDatePopup(it)
        })

        viewModel.refresh()
    }

    // 打开时间选择器
    private fun showDatePopup(param: String) {
        // The window is built once. A background drawable together with isOutsideTouchable lets a
        // touch outside the window close it.
        if (showDatePopupWindow == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.layout_common_common_date_filter, null)
            showDatePopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                animationStyle = R.style.popwindow_anim_style
            }
            showDatePopupWindow!!.setBackgroundDrawable(ColorDrawable())
            showDatePopupWindow!!.isOutsideTouchable = true
            val dateLeftSelect = showDatePopupWindow!!.contentView.findViewById<View>(R.id.begin_time_underline)
            val dateRightSelect = showDatePopupWindow!!.contentView.findViewById<View>(R.id.end_time_underline)
            selectBeginTab(dateLeftSelect, dateRightSelect)
        }
        // Views are looked up and listeners replaced on every call, so the listeners use the
        // current param and the view model's current dates.
        val dateBeginTextView = showDatePopupWindow!!.contentView.findViewById<TextView>(R.id.date_filter_date_text_left)
        val dateLeftSelect = showDatePopupWindow!!.contentView.findViewById<View>(R.id.begin_time_underline)
        val dateEndTextView = showDatePopupWindow!!.contentView.findViewById<TextView>(R.id.date_filter_date_text_right)
        val dateRightSelect = showDatePopupWindow!!.contentView.findViewById<View>(R.id.end_time_underline)
        val dateView = showDatePopupWindow!!.contentView.findViewById<DatePickerView>(R.id.date_filter_date_picker)

        // Each opening starts on the begin tab.
        selectBeginTab(dateLeftSelect, dateRightSelect)
        dateBeginTextView.text = DateUtil.formatYmdCalendar(viewModel.startDate)
        dateBeginTextView.setOnClickListener {
            selectBeginTab(dateLeftSelect, dateRightSelect)
            refreshDatePicker(dateView)
        }
        dateEndTextView.text = DateUtil.formatYmdCalendar(viewModel.endDate)
        dateEndTextView.setOnClickListener {
            selectEndTab(dateLeftSelect, dateRightSelect)
            refreshDatePicker(dateView)
        }

        // 日期选择确定/取消控制
        val beginControl = object : DatePickerView.OnDateSelectListener {
            override fun onConfirm(calendar: Calendar?) {
                if (viewModel.startDate != null || viewModel.endDate != null) {
                    viewModel.refresh()
                }
                showDatePopupWindow!!.dismiss()
                binding.filterView.dismissPopup()
            }

            override fun onCancel() {
                showDatePopupWindow!!.dismiss()
                binding.filterView.dismissPopup()
            }

        }
        dateView.setControll(beginControl)

        // 日期选择操作
        val startListener = object : DatePickerView.OnDatePickerSelectListener {
            override fun onSelect(calendar: Calendar?) {
                // The clone lets clearTime zero the time fields without changing the picker's own
                // calendar. A null calendar fails the cast.
                val splitCalendar = calendar?.clone() as Calendar
                DateUtil.clearTime(splitCalendar)
                // 选择开始日期, 之后切换到结束日期
                if (viewModel.isHasMore()) {
                    // An unset end falls back to now. A start cleared to midnight of today
                    // therefore still passes validateDateRange against it.
                    val endDate = viewModel.endDate ?: Calendar.getInstance()
                    if (!validateDateRange(splitCalendar, endDate)) {
                        return
                    }
                    // The stored value is the start and the end, each formatted by
                    // formatYmdCalendar and joined by a comma.
                    val finalDate = DateUtil.formatYmdCalendar(splitCalendar) + "," + DateUtil.formatYmdCalendar(endDate)
                    viewModel.startDate = splitCalendar
                    dateBeginTextView.text = DateUtil.formatYmdCalendar(viewModel.startDate)
                    viewModel.filterParams.put(param, finalDate)
                    // After a valid start is picked, the popup moves on to the end tab
                    // automatically.
                    selectEndTab(dateLeftSelect, dateRightSelect)
                } else {
                    // 选择结束日期
                    var finalDate: String
                    if (viewModel.startDate != null) {
                        if (!validateDateRange(viewModel.startDate, splitCalendar)) {
                            return
                        }
                        finalDate = DateUtil.formatYmdCalendar(viewModel.startDate) + "," + DateUtil.formatYmdCalendar(splitCalendar)
                    } else {
                        // Without a start, the value is the end date alone with a leading comma.
                        finalDate = "," + DateUtil.formatYmdCalendar(splitCalendar)
                    }
                    viewModel.endDate = splitCalendar
                    dateEndTextView.text = DateUtil.formatYmdCalendar(viewModel.endDate)
                    viewModel.filterParams.put(param, finalDate)
                }
            }

        }
        dateView.setOnDatePickerSelect(startListener)
        // The picker jumps to the date of whichever tab is now active.
        refreshDatePicker(dateView)
        // The date popup is shown only while filterView's own popup is open; otherwise it is only
        // configured. It drops below filterView, offset by twice filterView's height.
        if (binding.filterView.popupWindow == null || !binding.filterView.popupWindow!!.isShowing) {
            return
        }
        showDatePopupWindow!!.showAsDropDown(binding.filterView, 0, binding.filterView.measuredHeight * 2)

    }

    // 选择开始日期tab
    private fun selectBeginTab(dateLeftSelect: View, dateRightSelect: View) {
        // The begin or end tab state lives in the view model, where onSelect and refreshDatePicker
        // read it back through isHasMore.
        viewModel.setHasMore(true)
        dateLeftSelect.visibility = View.VISIBLE
        dateRightSelect.visibility = View.GONE
    }

    // 选择结束日期tab
    private fun selectEndTab(dateLeftSelect: View, dateRightSelect: View) {
        viewModel.setHasMore(false)
        dateLeftSelect.visibility = View.GONE
        dateRightSelect.visibility = View.VISIBLE
    }

    // 刷新DatePicker
    private fun refreshDatePicker(dateView: DatePickerView) {
        // The first time the picker has no selected day it shows today, whichever tab is active.
        // After that it shows the active tab's date, or today if that date is unset.
        if (dateView.selectDayCalendar == null) {
            dateView.selectDayCalendar = Calendar.getInstance()
        } else {
            if (viewModel.isHasMore()) {
                dateView.selectDayCalendar = viewModel.startDate ?: Calendar.getInstance()
            } else {
                dateView.selectDayCalendar = viewModel.endDate ?: Calendar.getInstance()
            }
        }

    }

    // 检查日期范围合法性
    private fun validateDateRange(startDate: Calendar?, endDate: Calendar?): Boolean {
        // Both arguments must be non-null. Equal times pass, so the start and end may fall on the
        // same day.
        if (startDate!!.timeInMillis > endDate!!.timeInMillis) {
            ToastUtil.showToastDefault("开始时间不能晚于结束时间")
            return false
        }
        return true
    }

}
