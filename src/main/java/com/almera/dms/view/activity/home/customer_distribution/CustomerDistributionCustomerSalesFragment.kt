/*
 * Shows a list of distribution sales staff. initData reads two date strings from the arguments and
 * calls getDistributionSales, and the response replaces the adapter's data. The adapter, built in
 * initRecyclerView from initContentViews, decorates each row according to its position and the
 * list size, and highlights the signed-in admin's own name. Because onNext writes to the lateinit
 * adapter, the views must be set up before a response arrives. A failed request calls showLoading,
 * and onRetry sends the same request again.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.net.session.UserSession
import com.almera.dms.model.response.CustomerDistributionSalesList
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseLoadingFragment

class CustomerDistributionCustomerSalesFragment : BaseLoadingFragment() {

    private lateinit var recyclerview: RecyclerView
    lateinit var adapter: BaseQuickAdapter<CustomerDistributionSalesList.Distributor, BaseViewHolder>
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * These stay empty until initData overwrites them from the fragment arguments, and both are
     * sent with every request.
     */
    private var startDate: String? = ""
    private var endDate: String? = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerView(view: View) {
        recyclerview = view.findViewById(R.id.recyclerview)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        swipeRefreshLayout.setPadding(0, DisplayUtils.dp2px(16), 0, 0)
        swipeRefreshLayout.isEnabled = false//自定义下拉刷新关闭
        adapter = object : BaseQuickAdapter<CustomerDistributionSalesList.Distributor, BaseViewHolder>(R.layout.item_customer_distribution_sales_list) {
            override fun convert(helper: BaseViewHolder?, distributor: CustomerDistributionSalesList.Distributor?) {
                // The first row shows only iv_divider; later rows show ll_divider and ll_circular
                // only when the list has more than two items. With four items, row 1 gets a 15 dp
                // top margin, row 2 a 0 bottom margin and row 3 a 57 dp bottom margin. With two
                // items, row 1 hides both.
                if (helper != null && helper.adapterPosition == 0) {
                    helper.setVisible(R.id.iv_divider, true)
                    helper.setVisible(R.id.ll_divider, false)
                    helper.setVisible(R.id.ll_circular, false)
                } else {
                    helper?.setVisible(R.id.iv_divider, false)
                    if(adapter.data.size > 2) {
                        helper?.setVisible(R.id.ll_divider, true)
                        helper?.setVisible(R.id.ll_circular, true)
                        val llDivider: View? = helper?.getView(R.id.ll_divider)
                        // The cast throws if ll_divider's layout params are missing or are not
                        // margin params.
                        val llCurlyParams: ViewGroup.MarginLayoutParams = llDivider?.layoutParams as ViewGroup.MarginLayoutParams
                        if(1 == helper?.adapterPosition) {
                            llCurlyParams.topMargin = DisplayUtils.dp2px(15)
                        } else if(adapter.data.size - 1 == helper?.adapterPosition) {
                            llCurlyParams.bottomMargin = DisplayUtils.dp2px(57)
                        } else {
                            llCurlyParams.bottomMargin = DisplayUtils.dp2px(0)
                        }
                        llDivider.layoutParams = llCurlyParams
                    } else {
                        helper?.setVisible(R.id.ll_divider, false)
                        helper?.setVisible(R.id.ll_circular, false)
                    }
                }
                helper?.setText(R.id.tv_sales_name, distributor?.admin_name)
                // The signed-in admin's own entry uses font_main and every other entry uses
                // font_secondary. The !! throws if the fragment has no context when a row binds.
                if(UserSession.getAdminId() == distributor?.admin_id) {
                    if (helper != null) {
                        helper.setTextColor(R.id.tv_sales_name, context?.resources?.getColor(R.color.font_main)!!)
                    }
                } else {
                    if (helper != null) {
                        helper.setTextColor(R.id.tv_sales_name, context?.resources?.getColor(R.color.font_secondary)!!)
                    }
                }
                helper?.setText(R.id.tv_belong_store, distributor?.shop_name)
                helper?.setText(R.id.tv_binding_time, distributor?.add_time)
            }
        }
        // There is no load-more footer, because the whole list comes from one request.
        adapter.setEnableLoadMore(false)
        val layoutManager = LinearLayoutManager(activity)
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = adapter
        recyclerview.setHasFixedSize(true)
    }

    /**
     * 销售列表
     */
    private fun loadSalesList() {
        addSubscription(
                ApiClient.getInstance().getDistributionSales(
                        DelegateSubscriber(object : BaseErrorSubscriber<CustomerDistributionSalesList?>(activity) {
                            override fun onNext(distributionSalse: CustomerDistributionSalesList?) {
                                showContainer()
                                // A null body leaves the previous list in place after the
                                // container is shown.
                                if (distributionSalse == null) {
                                    return
                                }
                                adapter.setNewData(distributionSalse.distributor)
                            }

                            override fun onError(e: Throwable) {
                                // Returns to the loading state before the base subscriber handles
                                // the error.
                                showLoading()
                                super.onError(e)
                            }
                        }), startDate, endDate))
    }

    override fun initData() {
        // The argument keys are mallIdKey and customerIdKey. The !! throws if the fragment was
        // created without arguments.
        startDate = arguments!!.getString(DmsConstants.mallIdKey)
        endDate = arguments!!.getString(DmsConstants.customerIdKey)
        loadSalesList()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_customer_distribution_sales_list
    }

    override fun initContentViews(view: View) {
        loadingHelper.setTitle("分销人员")
        initRecyclerView(view)
    }

    /**
     * Left empty, because the request is made from initData instead.
     */
    override fun lazyLoad() {
    }

    /**
     * Repeats the request with the dates already read in initData.
     */
    override fun onRetry() {
        loadSalesList()
    }

}
