/*
 * Shows a distributor's commission dashboard: it loads distribution detail through ApiClient, then
 * fills the mall selector, two tabbed fragment pages, the toolbar verification badge, the
 * commission and withdraw area and the share buttons from that one response. The field mallId is
 * the state that ties these together. It is empty until a response picks a mall, and
 * onActivityResultOk uses that emptiness to tell a full first setup from a later reload that only
 * updates the commission area. Choosing another mall in the popup, or a refresh event from
 * EventBus, starts a reload and pushes the change into the fragment pages.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.almera.dms.R
import com.almera.dms.DmsConstants
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.eventbus.FinishDistributionEB
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.model.response.Distribution
import com.almera.dms.model.response.Distributor
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.SpanTextView
import com.almera.dms.view.component.StillViewPager
import com.almera.dms.view.component.dialog.PromptDialog
import com.almera.dms.view.component.loading.TitleBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen layouts come from getContentLayoutId and getExtraLayoutId, and initData starts the first
 * load; views are looked up with findViewById on each use rather than kept in fields.
 */
class CustomerDistributionActivity : BaseLoadingActivity() {
    private var mallList: List<Distribution.Mall>? = null
    /**
     * Selected mall id, which is sent with every detail request. It stays empty until a response
     * with a non-empty mall_list sets it to the first mall. The reward and withdraw links read it
     * when tapped, and the picker replaces it; while it is empty, every response is treated as a
     * first load.
     */
    private var mallId: String = ""
    /**
     * Both page fields are assigned in setupFragments on a full load; because they are lateinit,
     * reading them before that throws.
     */
    lateinit var customerFragment: CustomerDistributionCustomerFragment
    lateinit var orderFragment: CustomerDistributionOrderFragment
    /**
     * setupFragments recreates this on each full load. refreshFragments checks isInitialized
     * before walking its pages.
     */
    private lateinit var fragmentAdapter: FragmentAdapter

    override fun initData() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers fire only
        // while this screen exists.
        EventBus.getDefault().register(this)
        // With swiping turned off, the page changes only through applyTab from the two indicator
        // labels; an offscreen limit of 2 keeps both pages alive.
        findViewById<StillViewPager>(R.id.viewpager).setPagingEnabled(false)
        findViewById<StillViewPager>(R.id.viewpager).setOffscreenPageLimit(2)
        // Starts the first detail load; mallId is still empty, so the response takes the full
        // setup path.
        onActivityResultOk()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it finishes the activity; an event whose isChange is false
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(finishDistributionEB: FinishDistributionEB) {
        if (finishDistributionEB.isChange) {
            this@CustomerDistributionActivity.finish()
        }
    }

    /**
     * Refreshes only when isChange is true, reloading the detail and then every fragment page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshDistributionGoodsListEB: RefreshDistributionGoodsListEB) {
        if (refreshDistributionGoodsListEB.isChange) {
            refreshFragments()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Requests distribution detail for currentPage and the current mallId; the subscription is
     * tracked through addSubscription.
     */
    override fun onActivityResultOk() {
        addSubscription(
                ApiClient.getInstance().getDistributionDetail(
                        DelegateSubscriber(object : BaseErrorSubscriber<Distribution>(this@CustomerDistributionActivity) {
                            // On failure the empty state is shown before the base subscriber
                            // handles the error.
                            override fun onError(e: Throwable) {
                                showEmpty()
                                super.onError(e)
                            }

                            override fun onNext(distribution: Distribution) {
                                // An empty mallId marks a full setup, and order matters here:
                                // applyMallSelection must set mallId before setupFragments builds
                                // the pages with it. Once a mall is set, later responses, such as
                                // those after a mall switch or a refresh event, only update the
                                // commission area and leave the fragments, badge and share buttons
                                // as they were.
                                if (mallId == "") {
                                    mallList = distribution.mall_list
                                    showContent()
                                    applyMallSelection(distribution)
                                    // 绑定fragement数据
                                    setupFragments(distribution)
                                    // With an empty status this opens the verify page and
                                    // finishes, but the steps after it still run.
                                    applyAuthStatus(distribution)
                                    applyCommission(distribution)
                                    applyShareButtons(distribution)
                                } else {
                                    applyCommission(distribution)
                                }
                            }
                        }),
                        currentPage, mallId, null))
    }

    /**
     * Picks the first mall by default. With exactly one mall the selector stays hidden; with two
     * or more it shows the chosen name and opens the picker on click. An empty or missing
     * mall_list resets mallId to empty, so the next response takes the full setup path again.
     */
    private fun applyMallSelection(distribution: Distribution) {
        if (CommonUtils.isListNotEmptyRaw(distribution.mall_list)) {
            mallId = distribution.mall_list[0].mall_id
            if (distribution.mall_list.size >= 2) {
                showSelectedMallName(distribution.mall_list)
                findViewById<TextView>(R.id.select_mall_text).visibility = View.VISIBLE
                //如果有两个或者以上个商场可供选择
                findViewById<TextView>(R.id.select_mall_text).setOnClickListener {
                    showMallPicker(findViewById<TextView>(R.id.select_mall_text), distribution.mall_list)
                }
            } else {
                // 隐藏小文字按钮，不可以被点击
                findViewById<TextView>(R.id.select_mall_text).visibility = View.GONE
                findViewById<TextView>(R.id.select_mall_text).setOnClickListener(null)
            }
        } else {
            mallId = ""
            //   没有商场可供选择
            findViewById<TextView>(R.id.select_mall_text).visibility = View.GONE
            findViewById<TextView>(R.id.select_mall_text).setOnClickListener(null)
        }
    }

    /**
     * Fills the commission total and wires the reward-record links. It runs on every response, so
     * each time the listeners are replaced with ones bound to the newest data.
     */
    private fun applyCommission(distribution: Distribution) {
        val commissionView = findViewById<SpanTextView>(R.id.distribution_head_commission_amount)
        val commissionTipView = findViewById<TextView>(R.id.distribution_head_commission_tip)
        val commissionDetailView = findViewById<TextView>(R.id.distribution_head_commission_detail)
        val withdrawView = findViewById<TextView>(R.id.distribution_head_withdraw)

        commissionView.text = distribution.distributor.reward
        // All three views open the same reward-record page; launchMallPage reads mallId when
        // tapped, so it follows the latest mall choice.
        commissionTipView.setOnClickListener { launchMallPage() }
        commissionDetailView.setOnClickListener { launchMallPage() }
        commissionView.setOnClickListener { launchMallPage() }

        // 只有状态为P（通过审核）时佣金提现可用
        if (distribution.distributor.status == "P") {
            // Withdrawal is enabled only for status P and drawn in opaque white; any other status,
            // including null, removes the listener and draws the label in translucent white.
            withdrawView.setTextColor(Color.parseColor("#ffffff"))
            withdrawView.setOnClickListener {
                // Reward and phone come from this response, while mallId is read at tap time. All
                // three are appended to the query string as they are, for example reward 12.50 and
                // mall m1 give commissionAmount=12.50 and mall_id=m1.
                NavigationUtils.openUrl(DmsConstants.accessor.distributionCustomerDistributionWithdrawApplyUrl + "?commissionAmount=" + distribution.distributor.reward + "&phone=" + distribution.distributor.phone + "&mall_id=" + mallId, this@CustomerDistributionActivity)
            }
        } else {
            withdrawView.setOnClickListener(null)
            withdrawView.setTextColor(Color.parseColor("#52ffffff"))
        }
    }

    /**
     * Sets the toolbar badge from distributor.status. For P or D, tapping the badge opens the
     * verify page; N shows a prompt dialog; an empty status sends the user straight to
     * verification and finishes this screen. A null status or any other value leaves the toolbar
     * unchanged.
     */
    private fun applyAuthStatus(distribution: Distribution) {
        val authorizeStatus = distribution.distributor.status
        if (authorizeStatus != null) {
            when (authorizeStatus) {
                "P" -> {
                    //代表认证通过
                    getToolBarHolder().setRightText("分销管理", "已认证", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            launchVerifyPage(distribution)
                        }
                    })
                    styleRightMenu()
                }
                "N" -> {
                    //表示正在审核
                    getToolBarHolder().setRightText("分销管理", "认证中", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            val dialog = PromptDialog(this@CustomerDistributionActivity)
                            dialog.show()
                            dialog.setPrompt("认证中", 2131165590, "您的认证材料正在审核中，请耐心等待。")
                        }
                    })
                    // The in-review and rejected badges are coloured with required_red; the
                    // verified badge keeps its default colour.
                    getToolBarHolder().rightMenu.setColor(resources.getColor(R.color.required_red))
                    styleRightMenu()
                }
                "D" -> {
                    //表示认证未通过
                    getToolBarHolder().setRightText("分销管理", "重新认证", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            launchVerifyPage(distribution)
                        }
                    })
                    getToolBarHolder().rightMenu.setColor(resources.getColor(R.color.required_red))
                    styleRightMenu()
                }
                "" -> {
                    //表示还没有认证过
                    getToolBarHolder().setTitle("分销管理")
                    // Verification is started and this screen finished;
                    // DistributionPersonVerifyActivity receives this class's canonical name as
                    // fromWhere.
                    launchVerifyPage(distribution)
                    this@CustomerDistributionActivity.finish()
                }
            }
        }
        //无论是什么状态，都默认选中第一个tab
        applyTab(0)
        // Index 0 is the customer page and 1 the order page, the same order in which
        // setupFragments adds them.
        findViewById<TextView>(R.id.indicator_working).setOnClickListener { applyTab(0) }
        findViewById<TextView>(R.id.indicator_stop).setOnClickListener { applyTab(1) }
    }

    private fun launchMallPage() {
        NavigationUtils.openUrl(DmsConstants.accessor.customerDistributionRewardRecordDetailUrl + "?mall_id=" + mallId, this@CustomerDistributionActivity)
    }

    /**
     * Converts the distributor with CommonUtils.toJsonAs and passes the result to the verify
     * screen as the distributorStr extra.
     */
    private fun launchVerifyPage(distribution: Distribution) {
        val distributor = CommonUtils.toJsonAs(distribution.distributor, Distributor::class.java)
        startActivity(Intent(this, DistributionPersonVerifyActivity::class.java)
                .putExtra("distributorStr", distributor)
                .putExtra("fromWhere", CustomerDistributionActivity::class.java.canonicalName))
    }

    /**
     * fragmentAdapter is set up only after the first successful load, so a refresh event arriving
     * before that only reloads the detail and skips the fragments.
     */
    private fun refreshFragments() {
        // After the first full load mallId is set, so this reload only updates the commission
        // area.
        onActivityResultOk()
        if (!::fragmentAdapter.isInitialized) return
        for (f in fragmentAdapter.fragments) {
            // Every page must be a CustomerDistributionFragment, or this cast throws
            // ClassCastException.
            val fragment = f as CustomerDistributionFragment
            fragment.refreshData()
        }
    }

    /**
     * Clears the selected state on both tab images and labels, marks the pair for index 0 or 1,
     * and jumps to that page without animation. Any other index leaves both pairs unselected but
     * is still passed to setCurrentItem.
     */
    private fun applyTab(index: Int) {
        findViewById<ImageView>(R.id.tab_working).isSelected = false
        findViewById<ImageView>(R.id.tab_stop).isSelected = false
        findViewById<TextView>(R.id.indicator_working).isSelected = false
        findViewById<TextView>(R.id.indicator_stop).isSelected = false
        if (index == 0) {
            findViewById<ImageView>(R.id.tab_working).isSelected = true
            findViewById<TextView>(R.id.indicator_working).isSelected = true
        } else if (index == 1) {
            findViewById<ImageView>(R.id.tab_stop).isSelected = true
            findViewById<TextView>(R.id.indicator_stop).isSelected = true
        }
        findViewById<StillViewPager>(R.id.viewpager).setCurrentItem(index, false)
    }

    public override fun getContentLayoutId(): Int {
        return R.layout.activity_customer_distribution
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.toolbar_main
    }

    override fun initContentViews() {

    }

    override fun onLoadingLayoutReady() {

    }

    /**
     * Reloads the detail for the newly chosen mall, which only updates commission because mallId
     * is already set, then passes the mall id to each page through setKeyword. It walks
     * fragmentAdapter without an isInitialized check; its only caller is the mall picker, which
     * exists only after setup.
     */
    private fun notifyFragmentsMallChanged() {
        onActivityResultOk()
        for (f in fragmentAdapter.fragments) {
            val fragment = f as CustomerDistributionFragment
            fragment.setKeyword(mallId)
        }
    }

    /**
     * Shows the name of the mall that matches mallId and stops at the first match; if nothing
     * matches, the text stays unchanged. A name longer than 5 characters is cut to its first 4
     * plus "...", so a 6-character name shows 4 characters and the ellipsis, while a 5-character
     * name shows in full.
     */
    private fun showSelectedMallName(mallList: List<Distribution.Mall>) {
        for (mall in mallList) {
            if (mall.mall_id == mallId) {
                if (mall.mall_name.length > 5) {
                    findViewById<TextView>(R.id.select_mall_text).text = mall.mall_name.substring(0, 4) + "..."
                } else {
                    findViewById<TextView>(R.id.select_mall_text).text = mall.mall_name
                }
                break
            }
        }
    }


    /**
     * Gives the toolbar's right menu 16sp text, a 64dp width and a 16dp right margin. The cast
     * assumes its layout params are FrameLayout ones, and assigning them back applies the change.
     */
    private fun styleRightMenu() {
        val toolBarHolder = getToolBarHolder().rightMenu
        toolBarHolder.setTextSize(DisplayUtils.Dimens.sp(16f))
        val params = toolBarHolder.layoutParams as FrameLayout.LayoutParams
        params.width = DisplayUtils.Dimens.dp(64)
        params.rightMargin = DisplayUtils.Dimens.dp(16)
        getToolBarHolder().rightMenu.layoutParams = params
    }

    /**
     * Chooses the share area from resource_list: two or more items show the two-button row,
     * exactly one shows the single button, and an empty or missing list shows the single button
     * disabled.
     */
    private fun applyShareButtons(distribution: Distribution) {
        if (CommonUtils.isListNotEmptyRaw(distribution.resource_list)) {
            if (distribution.resource_list.size > 1) {
                //两个按钮的时候：
                findViewById<LinearLayout>(R.id.customer_distribution_share_two).visibility = View.VISIBLE
                //隐藏旧的按钮
                findViewById<TextView>(R.id.customer_distribution_share).visibility = View.GONE
                var productGoods: Distribution.DistributionGoods? = null
                var loanGoods: Distribution.DistributionGoods? = null
                // Sorts resources by resource_type: P feeds the first button and W the loan
                // button. If a type appears twice the last one wins, and if a type never appears,
                // tapping its button does nothing.
                for (goods: Distribution.DistributionGoods? in distribution.resource_list) {
                    if ("P" == goods?.resource_type) {
                        productGoods = goods
                    } else if ("W" == goods?.resource_type) {
                        loanGoods = goods
                    }
                }
                //第一个按钮的各项数据
                findViewById<FrameLayout>(R.id.customer_distribution_share_nine_point_nine).isEnabled = true
                findViewById<FrameLayout>(R.id.customer_distribution_share_nine_point_nine).isClickable = true
                findViewById<FrameLayout>(R.id.customer_distribution_share_nine_point_nine).isFocusable = true
                // The resource's share_info object is filled in place with poster settings, then
                // serialized to JSON, URL-encoded and passed as the share parameter.
                findViewById<FrameLayout>(R.id.customer_distribution_share_nine_point_nine).setOnClickListener {
                    val distributionGoods = productGoods
                    if (distributionGoods != null) {
                        val shareInfo = distributionGoods.share_info
                        shareInfo.shareSkuId = distributionGoods.sku_id
                        shareInfo.adType = "P"
                        shareInfo.adContent = distributionGoods.sku_id
                        shareInfo.code = "QPP"
                        shareInfo.isNeedDescription = true
                        shareInfo.qrcode = distributionGoods.qrcode
                        shareInfo.wxa_qrcode = distributionGoods.wxa_qrcode
                        shareInfo.isShowPoster = true
                        shareInfo.sharePosterStyle = 1
                        NavigationUtils.openUrl(DmsConstants.accessor.shareStyle2Url + "?share=" + NavigationUtils.encodeUrl(CommonUtils.toJson(distributionGoods.share_info)), this@CustomerDistributionActivity)
                    }
                }
                // 装修贷按钮
                findViewById<FrameLayout>(R.id.customer_distribution_share_decoration_loan).isEnabled = true
                findViewById<FrameLayout>(R.id.customer_distribution_share_decoration_loan).isClickable = true
                findViewById<FrameLayout>(R.id.customer_distribution_share_decoration_loan).isFocusable = true
                findViewById<FrameLayout>(R.id.customer_distribution_share_decoration_loan).setOnClickListener {
                    val distributionGoods = loanGoods
                    if (distributionGoods != null) {
                        val shareInfo = distributionGoods.share_info
                        shareInfo.shareSkuId = distributionGoods.sku_id
                        // The loan share advertises the share URL itself with adType U and takes
                        // its code from poster_code instead of QPP; description is off and
                        // wxa_qrcode is not set.
                        shareInfo.adType = "U"
                        shareInfo.adContent = shareInfo.url
                        shareInfo.code = distributionGoods.poster_code
                        shareInfo.isNeedDescription = false
                        shareInfo.qrcode = distributionGoods.qrcode
                        shareInfo.isShowPoster = true
                        shareInfo.sharePosterStyle = 1
                        NavigationUtils.openUrl(DmsConstants.accessor.shareStyle2Url + "?share=" + NavigationUtils.encodeUrl(CommonUtils.toJson(distributionGoods.share_info)), this@CustomerDistributionActivity)
                    }
                }
            } else {
                //只有一个按钮的时候：
                findViewById<LinearLayout>(R.id.customer_distribution_share_two).visibility = View.GONE
                findViewById<TextView>(R.id.customer_distribution_share).visibility = View.VISIBLE
                // Only index 0 is used; a null entry leaves the button disabled with no listener.
                val distributionGoods = distribution.resource_list[0]
                if (distributionGoods != null) {
                    findViewById<TextView>(R.id.customer_distribution_share).isEnabled = true
                    findViewById<TextView>(R.id.customer_distribution_share).setOnClickListener {
                        val shareInfo = distributionGoods.share_info
                        shareInfo.shareSkuId = distributionGoods.sku_id
                        shareInfo.adType = "P"
                        shareInfo.adContent = distributionGoods.sku_id
                        shareInfo.code = "QPP"
                        // Same settings as the first button in the two-button row, except that
                        // isNeedDescription is false.
                        shareInfo.isNeedDescription = false
                        shareInfo.qrcode = distributionGoods.qrcode
                        shareInfo.wxa_qrcode = distributionGoods.wxa_qrcode
                        shareInfo.isShowPoster = true
                        shareInfo.sharePosterStyle = 1
                        NavigationUtils.openUrl(DmsConstants.accessor.shareStyle2Url + "?share=" + NavigationUtils.encodeUrl(CommonUtils.toJson(distributionGoods.share_info)), this@CustomerDistributionActivity)
                    }
                } else {
                    findViewById<TextView>(R.id.customer_distribution_share).isEnabled = false
                    findViewById<TextView>(R.id.customer_distribution_share).setOnClickListener(null)
                }
            }
        } else {
            //没有资源时的默认样式：按钮不可点击
            findViewById<LinearLayout>(R.id.customer_distribution_share_two).visibility = View.GONE
            findViewById<TextView>(R.id.customer_distribution_share).visibility = View.VISIBLE
            findViewById<TextView>(R.id.customer_distribution_share).isEnabled = false
            findViewById<TextView>(R.id.customer_distribution_share).setOnClickListener(null)
        }
    }

    /**
     * Builds a new adapter with the customer page at index 0 and the order page at index 1. Both
     * are created with the mallId chosen by applyMallSelection, and the order page gets an empty
     * second argument.
     */
    private fun setupFragments(distribution: Distribution) {
        fragmentAdapter = FragmentAdapter(supportFragmentManager)
        customerFragment = CustomerDistributionCustomerFragment.newInstance(mallId)
        orderFragment = CustomerDistributionOrderFragment.newInstance(mallId, "")
        fragmentAdapter.addFragment(customerFragment)
        fragmentAdapter.addFragment(orderFragment)
        findViewById<StillViewPager>(R.id.viewpager).adapter = fragmentAdapter
    }

    /**
     * Lists every mall name in a popup below select_mall_parent, shifted right by half the screen
     * width minus 71dp.
     */
    private fun showMallPicker(persionalMallName: TextView, mallList: List<Distribution.Mall>) {
        val popupWindow = MenuPopup(this)
        val menuInfoList = ArrayList<MenuInfo>(5)
        for (mall in mallList) {
            menuInfoList.add(MenuInfo(mall.mall_name))
        }
        // 超过3项时使用固定高度
        popupWindow.setMenuHeight(if (menuInfoList.size > 3) 185 else menuInfoList.size * 52)
        popupWindow.setMenuFocusable(true)
        popupWindow.setMenuItems(menuInfoList)
        popupWindow.showAsDropDown(findViewById<FrameLayout>(R.id.select_mall_parent), DisplayUtils.Dimens.screenWidth() / 2 - DisplayUtils.Dimens.dp(71), 0, 1)
        popupWindow.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Picking an entry stores its id, closes the popup and puts the full, untruncated
                // name into the label passed in.
                mallId = mallList[position].mall_id
                popupWindow.dismiss()
                persionalMallName.text = mallList[position].mall_name
                // 切换商场后，各fragment先设置商场再刷新
                notifyFragmentsMallChanged()
            }
        })
    }

}
