/*
 * Shows a paged list of marketing campaigns and, for non-admin users, a title-bar menu that
 * depends on the user's distributor verification status. initData starts two independent requests.
 * One fetches distributor info, which is kept in a field and used to build the menu. The other
 * loads campaign pages through BaseListActivity's paging flow: loadData, onDataLoaded, then
 * nextPage. Each row's button either opens the campaign detail page with the stored distributor as
 * JSON or starts the mini program sign-up. EventBus subscribers refresh the list after a sign-up
 * result or close the screen when distribution is finished.
 */
package com.almera.dms.view.activity.home.marketing_campaign_examine

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.eventbus.FinishDistributionEB
import com.almera.dms.model.eventbus.OnOpenMiniProgramResultEB
import com.almera.dms.model.response.ActivityDetail
import com.almera.dms.model.response.ActivityList
import com.almera.dms.model.response.Distributor
import com.almera.dms.model.response.GetDistributorInfo
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.net.session.UserSession
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.DrawableUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.WxMiniProgramUtil
import com.almera.dms.view.activity.BaseListActivity
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.view.component.dialog.PromptDialog
import com.almera.dms.view.component.loading.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rows are ActivityDetail.ActivityBeen items; currentPage, totalPages and loadingHelper come from
 * BaseListActivity.
 */
class MarketingCampaignListActivity : BaseListActivity<ActivityDetail.ActivityBeen>() {
    /**
     * Stays null until loadDistributor answers, or when the answer is null. The row click handlers
     * read it when clicked, not when the row is bound.
     */
    private var distributor: Distributor? = null

    private fun loadDistributor() {
        // Asynchronous, so nothing in the title bar changes until this answer arrives.
        ApiClient.getInstance().getDistributorInfo(DelegateSubscriber(object : BaseErrorSubscriber<GetDistributorInfo?>(this) {
            override fun onNext(info: GetDistributorInfo?) {
                // A null response clears any previously stored distributor.
                distributor = if (info != null) info.distributor else null
                updateMenuByStatus(if (info != null) info.distributor else null)
            }
        }))
    }

    // 根据分销员状态更新右侧文案
    private fun updateMenuByStatus(distributor: Distributor?) {
        // Admins get only the plain title; non-admins get a branch per status code.
        if (UserSession.isNotAdmin()) {
            // Only N, P, D and the empty string have branches; a null distributor or any other
            // status leaves the title bar as it was.
            when (distributor?.status) {
                "N" -> {
                    // Under review: the menu only opens a prompt dialog and does not navigate.
                    loadingHelper.setRightText("营销活动", "认证中", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            val promptDialog = PromptDialog(this@MarketingCampaignListActivity)
                            promptDialog.show()
                            promptDialog.setPrompt("认证中", R.drawable.verify_process, "您的认证材料正在审核中，请耐心等待。")
                        }
                    })
                    // Each menu branch applies the same color and then the shared size and margin
                    // from styleRightMenu.
                    loadingHelper.getRightMenu().setColor(resources.getColor(R.color.secondary_color))
                    styleRightMenu()
                }
                "P" -> {
                    // Verified: the menu opens the verification screen with the current
                    // distributor data.
                    loadingHelper.setRightText("营销活动", "已认证", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            startVerifyActivity(distributor)
                        }
                    })
                    loadingHelper.getRightMenu().setColor(resources.getColor(R.color.secondary_color))
                    styleRightMenu()
                }
                "D" -> {
                    // Same navigation as the verified branch; only the label differs.
                    loadingHelper.setRightText("营销活动", "重新认证", object : TitleBar.OnMenuClickListener {
                        override fun onMenuClick() {
                            startVerifyActivity(distributor)
                        }
                    })
                    loadingHelper.getRightMenu().setColor(resources.getColor(R.color.secondary_color))
                    styleRightMenu()
                }
                "" -> {
                    // Empty status: no menu is set, the user goes straight to verification, and
                    // this screen finishes.
                    loadingHelper.setTitle("营销活动")
                    startVerifyActivity(distributor)
                    finish()
                }
            }
        } else {
            loadingHelper.setTitle("营销活动")
        }
    }

    private fun startVerifyActivity(distributor: Distributor?) {
        // The distributor travels as a JSON string extra; fromWhere carries this class's canonical
        // name as the caller.
        var distributorStr = CommonUtils.toJsonAs(distributor, Distributor::class.java)
        val intent = Intent(this@MarketingCampaignListActivity,
            DistributionPersonVerifyActivity::class.java).putExtra("distributorStr", distributorStr)
            .putExtra("fromWhere", MarketingCampaignListActivity::class.java.canonicalName)
        startActivity(intent)
    }

    private fun styleRightMenu() {
        var rightMenu = loadingHelper.getRightMenu()
        // DisplayUtils converts the sp and dp values to pixels.
        rightMenu.setTextSize(DisplayUtils.Dimens.sp(16.0f))

        // The cast requires the right menu to sit in a FrameLayout; any other params type throws
        // ClassCastException.
        val menuViewLayoutParams =
            loadingHelper.getRightMenu().getLayoutParams() as FrameLayout.LayoutParams
        menuViewLayoutParams.width = DisplayUtils.Dimens.dp(64)
        menuViewLayoutParams.rightMargin = DisplayUtils.Dimens.dp(16)
        // Params are written back so the new width and margin take effect.
        loadingHelper.getRightMenu().setLayoutParams(menuViewLayoutParams)
    }

    override fun loadData() {
        // Requests the page numbered currentPage.
        ApiClient.getInstance().getActivityList(DelegateSubscriber(object : BaseErrorSubscriber<ActivityList?>(this) {
            override fun onNext(pageRes: ActivityList?) {
                if (pageRes != null) {
                    // A null response keeps the previous totalPages.
                    totalPages = pageRes.total_page
                }
                // A missing activity array reaches onDataLoaded as null. showContent and nextPage
                // then run after every answer, including an empty one.
                onDataLoaded(if (pageRes?.activity != null) pageRes.activity else null)
                showContent()
                nextPage()
            }
        }), currentPage)
    }

    protected override fun createEmptyView(): View? {
        // Inflated without a parent, so the explicit LayoutParams below set its size.
        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false)
        // 该高度对应标题栏之下到屏幕底边的高度
        var viewHeight = DisplayUtils.Dimens.screenWidth() - DisplayUtils.Dimens.dp(56) -
                StatusBarUtil.getStatusBarHeight()

        // Example: screen width 1080 px, dp(56) = 168 px at density 3 and a 72 px status bar give
        // a height of 840 px.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight)
        emptyView.setLayoutParams(lp)
        var image = emptyView.findViewById<ImageView>(R.id.image)
        var message = emptyView.findViewById<TextView>(R.id.message)
        // Replaces the layout's default image and message.
        image.setImageResource(R.drawable.empty_view_folder2)
        message.setText("暂无可报名活动~")
        return emptyView
    }

    protected override fun onViewsReady(refresh: SmartRefreshLayout, list: RecyclerView, headLine: View) {
        // The header strip is shown with 12-radius rounded corners.
        headLine!!.setVisibility(View.VISIBLE)
        NavigationUtils.setRoundCorners(headLine, 12f, true)

        // list样式
        list!!.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        val divider =
            Divider.Builder()
        // Rows are separated by transparent 12dp gaps.
        divider.height(DisplayUtils.Dimens.dp(12))
        divider.transparent()
        list.addItemDecoration(divider.build())
    }

    /**
     * Binds one row. Fields may be null, and Kotlin's nullable string concatenation prints "null",
     * so a missing begin_time shows as "null至…" in the subtitle.
     */
    protected override fun convertItem(helper: BaseViewHolder?, item: ActivityDetail.ActivityBeen?) {
        helper?.setText(R.id.title, item?.name)
        helper?.setText(R.id.subtitle, item?.begin_time + "至" + item?.end_time)

        // Row views are reused, so each status branch below sets background, text color, text and
        // listener again.
        val operateBtn = helper?.getView<TextView>(R.id.operate_btn)

        when (item?.status) {

            "B" -> {
                helper?.setText(R.id.text, "进行中")
                helper?.setTextColor(R.id.text, Color.parseColor("#3577F2"))

                // Admins and users who have already joined see an outline details button; everyone
                // else sees a solid sign-up button.
                if (UserSession.isAdmin()
                    || item?.isJoin() == true) {
                    operateBtn?.background = getOutlineButtonDrawable()
                    operateBtn?.setTextColor(Color.parseColor("#3577F2"))
                    operateBtn?.text =  "详情"
                    operateBtn?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // The detail URL is built from parts: activityId, status and the
                            // distributor JSON, all read when the button is clicked.
                            NavigationUtils.openUrlWithParams(this@MarketingCampaignListActivity,
                                DmsConstants.accessor.marketingCampaignDetailUrl,
                                "?activityId=", item?.activity_id,
                                "&status=", item?.status,
                                "&distributor=",
                                CommonUtils.toJsonAs(distributor, Distributor::class.java))
                        }
                    })
                } else {
                    operateBtn?.background = getSolidButtonDrawable()
                    operateBtn?.setTextColor(Color.WHITE)
                    operateBtn?.text =  "报名"
                    operateBtn?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Passes the session's mall, shop and login name with the campaign
                            // fields. A later OnOpenMiniProgramResultEB with isChange true reloads
                            // the list through onApply.
                            WxMiniProgramUtil.openSalesAuthPage(this@MarketingCampaignListActivity,
                                UserSession.getMallId(),
                                UserSession.getShopName(),
                                UserSession.getLoginName(),
                                item?.activity_id, item?.name, item?.begin_time, item?.end_time,
                                item?.apply_money)
                        }
                    })
                }
            }

            "E" -> {
                helper?.setText(R.id.text, "已结束")
                helper?.setTextColor(R.id.text, Color.parseColor("#8F8F90"))
                // Ended rows use a single stroked rounded rectangle in grey tones instead of the
                // blue drawables.
                operateBtn?.background =
                    DrawableUtils.roundRectWithStroke("#DADADA", DisplayUtils.Dimens.dp(2),
                        DisplayUtils.Dimens.dp(1))
                operateBtn?.setTextColor(Color.parseColor("#4D4D4D"))
                operateBtn?.text =  "详情"
                operateBtn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        NavigationUtils.openUrlWithParams(this@MarketingCampaignListActivity,
                            DmsConstants.accessor.marketingCampaignDetailUrl,
                            "?activityId=", item?.activity_id,
                            "&status=", item?.status,
                            "&distributor=",
                            CommonUtils.toJsonAs(distributor, Distributor::class.java))
                    }
                })
            }
        }
    }

    /**
     * Solid button: a filled rounded rect normally and a darker fill while pressed.
     */
    fun getSolidButtonDrawable(): Drawable {
        // normal
        var cube35E = DrawableUtils.roundRect("#3577F2",
            2f)
        // pressed
        var cube26Color= DrawableUtils.roundRect("#1959cf",
            2f)
        // The pressed pair comes first. A StateListDrawable uses the first matching entry, and the
        // empty state set matches every state, so the default must come last.
        return DrawableUtils.stateListDrawable(mutableListOf(
            Pair.create<IntArray, Drawable>(intArrayOf(android.R.attr.state_pressed), cube26Color),
            Pair.create<IntArray, Drawable>(intArrayOf(), cube35E)
        ))
    }

    /**
     * Outline button: a stroked rect normally and a light grey fill while pressed. The
     * pressed-first order is kept for the same reason.
     */
    fun getOutlineButtonDrawable(): Drawable {
        // normal
        var cube35EStroke= DrawableUtils.strokeRoundRect("#3577F2",
            2f, 1f)
        // pressed
        var cubeEdedBg = DrawableUtils.roundRect("#ededed",
            2f)

        return DrawableUtils.stateListDrawable(mutableListOf(
            Pair.create<IntArray, Drawable>(intArrayOf(android.R.attr.state_pressed), cubeEdedBg),
            Pair.create<IntArray, Drawable>(intArrayOf(), cube35EStroke)
        ))
    }

    override fun initData() {
        // The distributor and list requests run in parallel, so rows may be bound before the
        // distributor field is filled.
        loadDistributor()
        refreshData()
        // Events are received only after this registration; onDestroy removes it.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApply(eb: OnOpenMiniProgramResultEB) {
        // Events without a change are ignored, so an unchanged sign-up does not reload the list.
        if (eb.isChange()) {
            refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData, so the bus drops its reference to this activity
        // when the screen is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(eb: FinishDistributionEB) {
        // Closes this list when a FinishDistributionEB reports a change.
        if (eb.isChange()) {
            finish()
        }
    }

    override fun getContentLayoutId(): Int {
        // Shared list layout that holds the refresh layout, the RecyclerView and the header passed
        // to onViewsReady.
        return R.layout.activity_list
    }

    /**
     * The title bar is set later by updateMenuByStatus, so nothing is done here.
     */
    protected override fun onLoadingLayoutReady() {

    }

    protected override fun getItemLayoutId(): Int {
        // This layout supplies the title, subtitle, text and operate_btn views that convertItem
        // fills.
        return R.layout.viewholder_home_marketing_campaign
    }

    /**
     * This screen takes no action on an OK activity result.
     */
    protected override fun onActivityResultOk() {

    }
}
