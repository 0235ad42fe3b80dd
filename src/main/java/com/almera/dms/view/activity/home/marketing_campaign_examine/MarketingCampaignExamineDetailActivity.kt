/*
 * Shows the details of one marketing campaign and lets the user share a poster, open a
 * reward-record page or apply for a withdrawal, each by opening a URL. initContentViews wires the
 * click handlers and picks the withdraw button's look from the launch arguments. initData
 * registers with EventBus and loads the detail, which is kept in activityDetail and bound to the
 * layout. The handlers read activityDetail when clicked, not when wired, so they always use the
 * latest response. A refresh event with isChange set reloads the detail, and onDestroy unregisters
 * from EventBus.
 */
package com.almera.dms.view.activity.home.marketing_campaign_examine

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.util.Pair

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.databinding.ActivityMarketingCampaignExamineDetailBinding
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.model.response.ActivityDetail
import com.almera.dms.model.response.Distributor
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.net.session.UserSession
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.DrawableUtils
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.lzh.compiler.parceler.annotation.Arg

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketingCampaignExamineDetailActivity : BaseLoadingActivity() {

    lateinit var binding: ActivityMarketingCampaignExamineDetailBinding

    @Arg
    var activityId = ""

    @Arg()
    var distributor: Distributor? = null

    /**
     * Replaces the status returned by the server (see loadActivityDetail).
     */
    @Arg
    var status: String? = ""

    /**
     * Latest server response; it stays null until the first load succeeds, so every read uses safe
     * calls.
     */
    var activityDetail: ActivityDetail? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_marketing_campaign_examine_detail
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.model_none_activity_or_campaign_extra
    }

    override fun onActivityResultOk() {

    }

    /**
     * The title depends only on whether the session user is an admin.
     */
    override fun onLoadingLayoutReady() {
        if (UserSession.isAdmin()) {
            loadingHelper.setTitle("活动详情")
        } else {
            loadingHelper.setTitle("参与详情")
        }
    }

    override fun initContentViews() {
        binding = AppUtil.getViewBinding(contentView) as ActivityMarketingCampaignExamineDetailBinding
        // Set as a data-binding variable, so any view in the layout bound to clickListener starts
        // the poster share.
        binding.clickListener = View.OnClickListener {
            sharePoster()
        }
        binding.marketingCampaignExamineActivityLink.setOnClickListener {
            openActivityLink()
        }
        // Withdrawal is only enabled for authenticated distributors
        if (distributor != null && distributor?.isAuthenticationSuccess == true) {
            val pressedDrawable = DrawableUtils.createRoundDrawable("#1959CF", DisplayUtils.dp2px(50.0f))
            val normalDrawable = DrawableUtils.createRoundDrawable("#468CF8", DisplayUtils.dp2px(50.0f))
            // The pressed entry comes first because the empty state array matches every state; if
            // it came first, the pressed look would never show.
            binding.marketingCampaignExamineToWithdraw.background = DrawableUtils.createStateListDrawable(mutableListOf(
                Pair.create<IntArray, Drawable>(intArrayOf(android.R.attr.state_pressed), pressedDrawable),
                Pair.create<IntArray, Drawable>(intArrayOf(), normalDrawable)
            ))
            binding.marketingCampaignExamineToWithdraw.setOnClickListener {
                // A reward that CommonUtils.isEmpty reports as empty is sent as "0", so an empty
                // reward gives commissionAmount=0.
                val reward = activityDetail?.user?.reward.let {
                    if (CommonUtils.isEmpty(it)) {
                        "0"
                    } else {
                        it
                    }
                }
                val phone = activityDetail?.user?.phone
                val url = DmsConstants.accessor.distributionCustomerDistributionWithdrawApplyUrl +
                        "?commissionAmount=$reward&phone=$phone&account_type=A&activity_id=${activityId}"
                AppUtil.openUrl(url, this@MarketingCampaignExamineDetailActivity)
            }
        } else {
            binding.marketingCampaignExamineToWithdraw.background = DrawableUtils.createRoundDrawable("#A3468CF8", DisplayUtils.dp2px(50.0f))
            // Removing the listener makes taps do nothing while the button keeps its fixed
            // background.
            binding.marketingCampaignExamineToWithdraw.setOnClickListener(null)
        }
    }

    override fun initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        loadActivityDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the reload ends by updating the binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshDistributionGoodsListEB) {
        if (event.isChange) {
            loadActivityDetail()
        }
    }

    private fun loadActivityDetail() {
        ApiClient.instance.getActivityDetail(DelegateSubscriber(object :
                BaseErrorSubscriber<ActivityDetail?>(this) {
            override fun onNext(t: ActivityDetail?) {
                showContent()
                // Show the status passed in by the caller
                t?.activity?.status = status
                activityDetail = t
                // Assigning the binding variable refreshes the data-bound views.
                binding.activityDetail = t
            }
        }), activityId = activityId)
    }

    private fun openActivityLink() {
        val url =
            DmsConstants.accessor.customerDistributionRewardRecordDetailUrl + "?mall_id=${UserSession.getMallId()}&type=I&activityId=${activityDetail?.activity?.activity_id}"
        AppUtil.openUrl(url, this)
    }

    private fun sharePoster() {
        val share = Share().apply {
            adContent = activityDetail?.activity?.activity_id
            adType = "APE"
            shareFrom = "share_from_marketing_campaign_detail"
            extraData = activityDetail?.activity?.activity_id
            isOnlyShowPoster = true
            sharePosterStyle = 1
        }
        // The Share object is turned into JSON, passed through AppUtil.jsonEncode, then appended
        // as the shareString query value.
        AppUtil.openUrl(
            DmsConstants.accessor.shareStyle2PosterUrl + "?shareString=" + AppUtil.jsonEncode(CommonUtils.toJson(share)), this
        )
    }

}
