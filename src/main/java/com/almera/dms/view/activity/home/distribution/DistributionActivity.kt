/*
 * Runs the distribution management screen: it loads the distributor summary and a paged goods list
 * from the server, and renders the header, toolbar and list from it. Each request goes through
 * onActivityResultOk; the first page fills the header, malls, mall id and toolbar, and later pages
 * only append to the adapter. The page counter is shared with BaseLoadingActivity and advances
 * only after a successful response. EventBus events either close the screen or reset paging and
 * reload from the first page, so the activity must stay registered from initData until onDestroy.
 */
package com.almera.dms.view.activity.home.distribution

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.almera.dms.DmsConstants
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.FinishDistributionEB
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.model.response.Distribution
import com.almera.dms.model.response.Distributor
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.adapter.DistributionGoodsAdapter
import com.almera.dms.view.component.SpanTextView
import com.almera.dms.view.component.dialog.PromptDialog
import kotlinx.android.synthetic.main.activity_distribution.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DistributionActivity : BaseLoadingActivity() {
    lateinit var mAdapter: DistributionGoodsAdapter
    lateinit var malls: List<Distribution.Mall>
    /**
     * Set only when the first page loads, so the search click before that first response does
     * nothing.
     */
    lateinit var currentMallId: String

    override fun initData() {
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this)

        mAdapter = DistributionGoodsAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        distribution_recycler.layoutManager = layoutManager
        distribution_recycler.adapter = mAdapter

        distribution_goods_search.setOnClickListener {
            if (!::malls.isInitialized || !::currentMallId.isInitialized) return@setOnClickListener
            // The whole mall list goes into one query parameter as URL-encoded JSON, and
            // currentMallId is appended as it stands.
            NavigationUtils.openUrl(DmsConstants.accessor.searchUrl +
                    "?searchType=" + DmsConstants.accessor.searchDistributionKey +
                    "&mallsStr=" + NavigationUtils.urlEncode(CommonUtils.toJsonList(malls)) +
                    "&currentMallId=" + currentMallId, this)
        }

        // The first page is requested before the load-more listener is attached, so the listener
        // only handles later pages.
        onActivityResultOk()
        mAdapter.setOnLoadMoreListener({
            // When hasNextPage is false, loadMoreEnd shows the end state and no request is made.
            if (hasNextPage()) {
                onActivityResultOk()
            } else {
                mAdapter.loadMoreEnd()
            }
        }, distribution_recycler)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: FinishDistributionEB) {
        if (event.isChange) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshDistributionGoodsListEB) {
        if (event.isChange) {
            // resetPage runs first so isFirstPage is true for the reload, and the response
            // replaces the list and header instead of appending to them.
            resetPage()
            onActivityResultOk()
        }
    }

    override fun onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getDistribution(DelegateSubscriber<Distribution>(object : BaseErrorSubscriber<Distribution>(this) {
            override fun onNext(distribution: Distribution) {
                // totalPages is taken from every response, so hasNextPage follows the server's
                // latest count.
                totalPages = distribution.total_page
                if (isFirstPage()) {
                    val distributor = distribution.distributor
                    // The commission is formatted on the response object itself, so both the
                    // header text and the withdraw URL built in renderHeader use the formatted
                    // value.
                    distributor.commission = CommonUtils.formatPriceString(distributor.commission)
                    malls = distribution.mall_list
                    currentMallId = distribution.mall_id
                    showContent()
                    updateToolbar(distribution)
                    renderHeader(distribution.distributor)
                    // The list scrolls to the top before its data is replaced, so a refresh starts
                    // at the top.
                    distribution_recycler.scrollToPosition(0)
                    mAdapter.setNewData(distribution.resource_list)
                } else {
                    mAdapter.addData(distribution.resource_list)
                }
                mAdapter.loadMoreComplete()
                // nextPage runs only on success; after an error the page counter stays put, and a
                // retry asks for the same page again.
                nextPage()
            }

            override fun onError(e: Throwable) {
                // A failure on the first page shows the empty state, while a failure on a later
                // page marks load-more as failed so the user can retry. The base handler still
                // runs after either case.
                if (isFirstPage()) {
                    showEmpty()
                } else {
                    mAdapter.loadMoreFail()
                }
                super.onError(e)
            }
        }), currentPage, null, null))
    }

    private fun updateToolbar(distribution: Distribution) {
        // Only "", "D", "N" and "P" are handled; any other status leaves the toolbar unchanged. An
        // empty status opens the verification screen and closes this one.
        when (distribution.distributor.status) {
            "" -> {
                toolBarHolder.setTitle("分销管理")
                startVerifyActivity(distribution)
                finish()
            }
            "D" -> {
                toolBarHolder.setRightText("分销管理", "重新认证") { startVerifyActivity(distribution) }
                toolBarHolder.rightMenu.setColor(resources.getColor(R.color.product_red))
                refreshRightMenu()
            }
            "N" -> {
                // The "N" menu only shows a prompt dialog, while "D" and "P" reopen the
                // verification screen.
                toolBarHolder.setRightText("分销管理", "认证中") {
                    val dialog = PromptDialog(this)
                    dialog.show()
                    dialog.setPrompt("认证中", R.drawable.ic_verify_ing, "您的认证材料正在审核中，请耐心等待。")
                }
                toolBarHolder.rightMenu.setColor(resources.getColor(R.color.product_red))
                refreshRightMenu()
            }
            "P" -> {
                toolBarHolder.setRightText("分销管理", "已认证") { startVerifyActivity(distribution) }
                refreshRightMenu()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_distribution
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.view_toolbar_stretch_refresh
    }

    override fun onLoadingLayoutReady() {
    }

    override fun initContentViews() {
    }

    private fun openHelpPage() {
        NavigationUtils.openUrl(DmsConstants.accessor.distributionCommissionDetailUrl, this)
    }

    private fun renderHeader(distributor: Distributor) {
        // Headers are cleared first because renderHeader runs on every first-page load, including
        // refreshes; without this the headers would pile up.
        mAdapter.removeAllHeaderView()
        val view = layoutInflater.inflate(R.layout.view_header_distribution, null)
        mAdapter.addHeaderView(view)
        val tv = TextView(this)
        tv.text = "商品资源库"
        tv.textSize = 16F
        tv.setTextColor(resources.getColor(R.color.font_black))
        tv.setPadding(DisplayUtils.dp(16), DisplayUtils.dp(21), 0, 0)
        mAdapter.addHeaderView(tv)

        val amount = view.findViewById<SpanTextView>(R.id.view_money)
        val op_help = view.findViewById<TextView>(R.id.op_help)
        val distributor_protocol = view.findViewById<TextView>(R.id.distributor_protocol)
        val btn_card = view.findViewById<TextView>(R.id.distribution_text_card)

        // The formatted commission is set as the base text, and three smaller 12sp spans follow
        // it: the frozen amount between two fixed strings.
        amount.text = distributor.commission

        amount.span("（未入账金额").apply {
            setAbsoluteSize(12, true)
            setForegroundColor(resources.getColor(R.color.total))
            build()
        }
        amount.span(distributor.commission_freeze).apply {
            setAbsoluteSize(12, true)
            setForegroundColor(resources.getColor(R.color.price_gray))
            build()
        }
        amount.span("元）").apply {
            setAbsoluteSize(12, true)
            setForegroundColor(resources.getColor(R.color.total))
            build()
        }

        distributor_protocol.setOnClickListener { openHelpPage() }
        op_help.setOnClickListener { openHelpPage() }
        amount.setOnClickListener { openHelpPage() }

        // Only status "P" turns the button orange and gives it a click action. Other statuses
        // clear the listener, so a re-render after a refresh does not keep an old one.
        if (distributor.status == "P") {
            btn_card.setBackgroundResource(R.drawable.bg_h_btn_orange)
            btn_card.setOnClickListener {
                if (distributor.status == "P") {
                    // With debugEnabled, the withdraw page gets only the commission amount.
                    // Otherwise phone, currentMallId and account_type "C" are added to the query.
                    if (MyApp.debugEnabled) {
                        NavigationUtils.openUrl(DmsConstants.accessor.distributionCommissionWithdrawApplyUrl +
                                "?commissionAmount=" + distributor.commission, this)
                    } else {
                        NavigationUtils.openUrl(DmsConstants.accessor.distributionCustomerDistributionWithdrawApplyUrl +
                                "?commissionAmount=" + distributor.commission + "&phone=" + distributor.phone + "&mall_id=" + currentMallId + "&account_type=" + "C", this)
                    }
                }
            }
        } else {
            btn_card.setOnClickListener(null)
            btn_card.setBackgroundResource(R.drawable.bg_h_btn_gray)
        }
    }

    private fun startVerifyActivity(distribution: Distribution) {
        // The distributor is passed as JSON, and fromWhere carries this class's canonical name.
        val distributorStr = CommonUtils.toJsonAs(distribution.distributor, Distributor::class.java)
        startActivity(Intent(this, DistributionPersonVerifyActivity::class.java)
                .putExtra("distributorStr", distributorStr)
                .putExtra("fromWhere", DistributionActivity::class.java.canonicalName))
    }

    private fun refreshRightMenu() {
        val rightMenu = toolBarHolder.rightMenu
        rightMenu.setTextSize(DisplayUtils.sp(16F))
        // The cast assumes the right menu sits in a FrameLayout. It sets 16sp text, a 64dp width
        // and a 16dp right margin.
        val layoutParams = rightMenu.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DisplayUtils.dp(64)
        layoutParams.rightMargin = DisplayUtils.dp(16)
        rightMenu.layoutParams = layoutParams
    }

}
