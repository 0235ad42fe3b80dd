/*
 * Drives a filterable, paged share-fission list. filterParams collects the query,
 * requestShareFissionList sends it with the current page, and the response is posted to
 * shareFissionLiveData. On the first page, the response's categories are rewritten so the time
 * category offers a single "时间筛选" entry, and a date label is built from startDate/endDate or from
 * the selected category name. filterListener writes each chosen option into filterParams and
 * refreshes, except that picking the time-filter entry only posts its param to paramLiveData.
 * initDateRange must run before the first request, because that request reads the lateinit
 * default-range strings.
 */
package com.almera.dms.viewmodel.home

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.almera.dms.model.FilterCategory
import com.almera.dms.model.response.Category
import com.almera.dms.model.response.ShareFissionList
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.component.HomeFilterView
import com.almera.dms.viewmodel.base.BaseViewModel
import java.util.Calendar

class ShareFissionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 查询条件参数
     */
    val filterParams: MutableMap<String, String>

    /**
     * Holds the categoryParam from the latest onSelect call; categoryListener compares it with
     * timeFilterText to see whether the time-filter entry was the last pick.
     */
    private var currentCategoryParam: String = ""

    val shareFissionLiveData=MutableLiveData<ShareFissionList>()

    val categoriesLiveData=MutableLiveData<List<com.almera.dms.model.response.Category>>()

    val dateTextLiveData=MutableLiveData<String>()

    val categoryLiveData=MutableLiveData<com.almera.dms.model.response.Category>()

    val paramLiveData=MutableLiveData<String>()

    /**
     * date start
     */
    var startDate: Calendar? = null

    /**
     * date end
     */
    var endDate: Calendar? = null

    /**
     * Starts true from init; in this class it is read and written only through isHasMore and
     * setHasMore.
     */
    private var hasMore: Boolean = false

    /**
     * Holds the text of the last non-time option chosen, or the first category's name after the
     * first load; it becomes the date label when no custom dates are set.
     */
    var selectedCategoryName: String? = ""

    val categoryListener = object :HomeFilterView.OnOpenFilterPopupListener{
        /**
         * 筛选项被点击监听
         *
         * @param category 这个分类所包含的内容
         * @param position 被点击的位置
         */
        override fun onCategoryClick(category: com.almera.dms.model.response.Category, position: Int) {
            // 当筛选项中存在选择时间
            if (beginTimeParam == category.param) {
                // Runs only when the time-filter entry was the last selection and a custom range
                // is still incomplete, so the display reverts instead of showing a half-set range.
                if (timeFilterText == currentCategoryParam && (startDate == null || endDate == null)) {
                    // 如果选择项不一样, 则设置回上一次选中的项
                    val demoCategory= com.almera.dms.model.response.Category()
                    // A different name restores the earlier choice; the same name is posted as
                    // null.
                    if (selectedCategoryName != category.name) {
                        demoCategory.name = selectedCategoryName
                    } else {
                        demoCategory.name = null
                    }
                    categoryLiveData.value = demoCategory
                }
            }
        }
    }

    val beginTimeParam = "begin_time"
    val timeFilterText = "时间筛选"

    /**
     * 筛选项被选中监听
     */
    var filterListener: HomeFilterView.OnSelectListener
        private set

    fun refresh() {
        resetPage()
        requestShareFissionList()
    }

    fun requestShareFissionList() {
        // With no range chosen, defaults to "30 days before yesterday,yesterday". For example, if
        // yesterday is 14 March, the start is 12 February in a non-leap year.
        if (CommonUtils.isEmptyString(filterParams[beginTimeParam])) {
            filterParams.put(beginTimeParam, BEFOR_30_DAY_STR + ',' + YESTERDAY_STR)
        }
        // Overwritten on every request, so the map always carries the current page.
        filterParams["page_num"] =page.toString()
        val subscription = ApiClient.getInstance().getShareFissionList(ProgressSubscriber(activity.loadingDialog,
                object : BaseErrorSubscriber<ShareFissionList>(activity) {
                    override fun onNext(data: ShareFissionList?) {
                        totalPages = data?.total_page!!

                        shareFissionLiveData.value = data

                        // Categories and the date label are rebuilt only for page 1, so loading
                        // later pages leaves the filter bar unchanged.
                        if (1 == page) {
                            val categories = data!!.category
                            if (categories != null) {
                                updateCategories(categories)

                                var date=""

                                // Both dates give "start~end", only a start gives "start之后", and
                                // only an end gives "end之前"; with neither set, the label is empty
                                // and falls back below.
                                if (startDate != null && endDate != null) {
                                    date= "${DateUtil.formatMonthDay(startDate)}~${DateUtil.formatMonthDay(endDate)}"
                                } else if (startDate != null) {
                                    date= "${DateUtil.formatMonthDay(startDate)}之后"
                                } else if (endDate != null) {
                                    date= "${DateUtil.formatMonthDay(endDate)}之前"
                                }

                                if(CommonUtils.isNotEmptyString(date)){
                                    dateTextLiveData.value=date
                                }else{
                                    dateTextLiveData.value=selectedCategoryName
                                }
                            }
                        }

                        nextPage()
                    }
                }), filterParams)

        addSubscription(subscription)
    }

    fun isHasMore(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Only the first category whose param is begin_time is changed. Its first group is created if
     * the list is empty, and its options are replaced by one timeFilterText item, so the popup
     * shows that entry instead of the server's time options.
     */
    fun updateCategories(categories: List<com.almera.dms.model.response.Category>) {
        for (category in categories) {
            if (beginTimeParam == category.param) {
                if (CommonUtils.isListEmptyRaw(category.group_list)) {
                    category.group_list = ArrayList()
                    val demoOption: Category.OptionGroup = Category.OptionGroup()
                    demoOption.title = ""
                    category.group_list.add(demoOption)
                }
                val categoryInfo: Category.OptionItem = Category.OptionItem()
                categoryInfo.text = timeFilterText
                category.group_list[0].option_list = mutableListOf(categoryInfo)
                break
            }
        }
        categoriesLiveData.value = categories
        // 当筛选条件初始化
        if (CommonUtils.isEmptyString(selectedCategoryName) && CommonUtils.isListNotEmptyRaw(categories)) {
            selectedCategoryName = categories[0].name
        }

    }

    lateinit var YESTERDAY_STR: String
    lateinit var BEFOR_30_DAY_STR: String
    lateinit var yesterDayCalendar: Calendar
    lateinit var before30DayCalendar: Calendar
    lateinit var before180DayCalendar: Calendar

    /**
     * Each calendar is cloned from yesterday before it is shifted, so yesterDayCalendar itself
     * stays on yesterday.
     */
    fun initDateRange() {
        yesterDayCalendar = Calendar.getInstance()

        // 设置日期的范围, 昨天 至 近30天
        yesterDayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        YESTERDAY_STR = DateUtil.formatYmdCalendar(yesterDayCalendar)

        before30DayCalendar = yesterDayCalendar.clone() as Calendar
        before30DayCalendar.add(Calendar.DAY_OF_YEAR, -30)
        BEFOR_30_DAY_STR = DateUtil.formatYmdCalendar(before30DayCalendar)

        before180DayCalendar = yesterDayCalendar.clone() as Calendar
        before180DayCalendar.add(Calendar.DAY_OF_YEAR, -180)
        DateUtil.formatYmdCalendar(before180DayCalendar)

    }

    /**
     * 判断当前筛选的日期是否为默认范围
     *
     * @return 屏幕为默认时间范围则返回true
     */
    fun isDefaultDateRange(): Boolean {
        // The stored value must split on a comma into exactly two parts that match the defaults.
        // For example, "X,Y" is default only when X is BEFOR_30_DAY_STR and Y is YESTERDAY_STR; a
        // single date or any other range returns false.
        if (CommonUtils.isNotEmptyString(filterParams[beginTimeParam])) {
            val rangeDate = filterParams[beginTimeParam]?.split(",")
            if (rangeDate != null && rangeDate.size == 2 && rangeDate[0] == BEFOR_30_DAY_STR && rangeDate[1] == YESTERDAY_STR) {
                return true
            }
        }
        return false
    }

    /**
     * Widths are fixed fractions of the screen width, computed once when the class loads. On a
     * 1080 px screen: indicatePaddingStart 46, cellWidth 306, indicateWidth 352, typeWidth 73,
     * contentWidth 407, countWidth 108.
     */
    companion object {
        // 各个模块的宽度
        private val screenWidth: Int
        val indicatePaddingStart: Int
        private var cellWidth: Int
        var indicateWidth: Int
            private set
        var typeWidth: Int
            private set
        var contentWidth: Int
            private set
        var countWidth: Int
            private set

        init {
            screenWidth = DisplayUtils.getScreenWidth(DisplayUtils.getAppContext())
            indicatePaddingStart = (screenWidth * 0.0426).toInt()
            cellWidth = (screenWidth * 0.284).toInt()
            indicateWidth = cellWidth + indicatePaddingStart
            typeWidth = (screenWidth * 0.0684).toInt()
            contentWidth = (screenWidth * 0.377).toInt()
            countWidth = (screenWidth * 0.1).toInt()
        }
    }

    init {
        filterParams = mutableMapOf<String,String>()
        // only_self starts at "0" and is then sent with every request.
        filterParams["only_self"] = "0"

        filterListener = object : HomeFilterView.OnSelectListener{
            // Returns false only when the time-filter entry itself is picked, so the view skips
            // its normal click handling while observers of paramLiveData open the date choice.
            override  fun onSelect(view: View, position: Int, category: FilterCategory, categoryParam: String): Boolean {
                currentCategoryParam = categoryParam
                var isExecClick = true
                if (beginTimeParam == category.param) {
                    if (category.text == timeFilterText) {
                        paramLiveData.value=category.param
                        isExecClick = false
                    } else {
                        // 如果点击的不是时间筛选
                        selectedCategoryName = category.text
                        // A preset time option replaces any custom range, so the dates are cleared
                        // before the refresh rebuilds the label.
                        startDate = null
                        endDate = null
                        filterParams[category.param] = category.option_id
                        refresh()
                    }
                } else {
                    filterParams[category.param] = category.option_id
                    refresh()
                }

                return isExecClick
            }
        }

        hasMore = true
    }

}
