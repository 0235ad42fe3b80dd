/*
 * Takes a JSON share string, parses it into a Share, and passes the string to
 * ShareStyle2PosterViewModel. Each emission of posterLiveData fills a horizontal template list and
 * renders a poster for the first template. Tapping another template renders again with a
 * non-cancelable loading dialog. Each render turns the rendered view into a bitmap, saves it
 * through the view model and shows it at the width of the image view. initData reads binding and
 * adapter, which are only assigned in initViews, so initViews has to run before it.
 */
package com.almera.dms.view.activity.share.share_style_2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.databinding.ActivitySharePoster2Binding
import com.almera.dms.model.Share
import com.almera.dms.model.response.GetPosterSignatureTemplate
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.Dimens
import com.almera.dms.utils.PosterRenderer
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.utils.ViewUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.ShapeImageView
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.view.component.dialog.PlainDialog
import com.almera.dms.viewmodel.share.ShareStyle2PosterViewModel
import com.lzh.compiler.parceler.annotation.Arg

/**
 * Shows a generated share poster and lets the user pick another poster template.
 */
class ShareStyle2PosterActivity : BaseActivity() {
    @Arg
    lateinit var shareString: String

    private lateinit var loadingDialog: PlainDialog
    private lateinit var binding: ActivitySharePoster2Binding
    private lateinit var viewModel: ShareStyle2PosterViewModel
    private lateinit var adapter: BaseQuickAdapter<GetPosterSignatureTemplate.PosterSignatureTemplate, BaseViewHolder>

    /**
     * Parsed from shareString in initData, and stays null if parsing yields nothing. It is only
     * read for its shareFrom value.
     */
    private var share: Share? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullScreen(this)
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_poster2
    }

    override fun initData() {
        viewModel = AppUtil.getViewModel(this, ShareStyle2PosterViewModel::class.java)
        // Reading an unset lateinit property throws UninitializedPropertyAccessException, so this
        // check has to come before the first read.
        if (!::shareString.isInitialized) {
            shareString = ""
        }
        viewModel.setShareString(shareString)
        // Every emission replaces the whole list and starts a new render, so a repeated emission
        // renders the first template again.
        viewModel.posterLiveData.observe(this, Observer { response ->
            adapter.setNewData(response?.template)
            // Only the first template is rendered on load, with animation=true so no loading
            // dialog is shown; an empty or null template list passes null.
            startPosterGeneration(response?.template?.firstOrNull(), animation = true)
        })
        share = CommonUtils.fromJson(shareString, Share::class.java)
        binding.viewModel = viewModel

        // Template selection is hidden when sharing from a campaign or shop detail page
        val shareFrom = share?.shareFrom
        if (CommonUtils.isNotEmptyString(shareFrom) && (shareFrom == "share_from_marketing_campaign_detail" || shareFrom == "share_from_shop_detail")) {
            binding.sharePosterStyleList.visibility = View.GONE
        } else {
            binding.sharePosterStyleList.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        binding = AppUtil.getViewBinding(this) as ActivitySharePoster2Binding
        StatusBarUtil.enableNotchDisplay(this)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight()
        // Both offsets derive from the status bar height. With a 24 px status bar, topHeight is
        // 29. If Dimens.dp(30) returns 90, dividerTop is 119.
        val topHeight = statusBarHeight + 5
        val dividerTop = Dimens.dp(30) + topHeight
        (binding.backTip.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topHeight
        ViewUtils.setTopPadding(binding.divider, dividerTop)

        // Tapping the poster or the divider area closes the screen.
        binding.posterImage.setOnClickListener {
            finish()
        }
        binding.divider.setOnClickListener {
            finish()
        }

        binding.sharePosterStyleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.sharePosterStyleList.addItemDecoration(Divider.Builder().apply {
            width(Dimens.dp(16))
            transparent()
        }.build())
        // A row's check mark shows when its item equals the view model's current template. Tapping
        // an already-checked row does nothing. For any other row, notifyDataSetChanged only
        // schedules a rebind, and startPosterGeneration stores the new template synchronously
        // before that rebind. The check mark therefore moves to the tapped row.
        adapter = object : BaseQuickAdapter<GetPosterSignatureTemplate.PosterSignatureTemplate, BaseViewHolder>(R.layout.item_share_poster_2) {
            override fun convert(helper: BaseViewHolder?, item: GetPosterSignatureTemplate.PosterSignatureTemplate?) {
                val view = helper?.getView<ImageView>(R.id.check_mark)
                view?.visibility = if (viewModel.getTemplate() == item) View.VISIBLE else View.GONE
                helper?.getView<ShapeImageView>(R.id.image)?.setImageUrlWithError(item?.pic_thumb, R.drawable.placeholder)
                helper?.itemView?.setOnClickListener {
                    if (view?.visibility != View.VISIBLE) {
                        adapter.notifyDataSetChanged()
                        startPosterGeneration(item, false)
                    }
                }
            }
        }
        binding.sharePosterStyleList.adapter = adapter
        // The dialog cannot be cancelled by the user. It closes only from the render callback, on
        // completion or on the first failure.
        loadingDialog = getLoadingDialog()
        loadingDialog.setCancelable(false)
    }

    /**
     * A null template is passed on, so its item argument to the renderer is null too. The message
     * is set and bitmapSaved is reset before rendering starts, so a result from the previous
     * template is not treated as saved.
     */
    private fun startPosterGeneration(template: GetPosterSignatureTemplate.PosterSignatureTemplate?, animation: Boolean) {
        if (!animation) {
            loadingDialog.show()
        }
        viewModel.setTemplate(template)
        viewModel.setMessage(ShareStyle2PosterViewModel.getGeneratingText())
        viewModel.setBitmapSaved(false)
        PosterRenderer.renderPoster(this, viewModel.getPoster(), template?.item, object : PosterRenderer.RenderCallback {
            // The count belongs to this callback object, so each call to startPosterGeneration
            // starts again from zero.
            private var failCount: Int = 0

            override fun onComplete(posterViews: PosterRenderer.PosterViews) {
                val scrollView = posterViews.scrollView
                // The bitmap is made and saved on whatever thread invokes the callback. Only the
                // view changes below are posted to the UI thread.
                val bitmap = AppUtil.viewToBitmap(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0)
                viewModel.saveBitmap(bitmap, template)
                runOnUiThread {
                    val layoutParams = binding.sharePosterPic.layoutParams
                    // The height keeps the bitmap's aspect ratio at the image view's measured
                    // width. A 720x1280 bitmap in a 1080 px wide view gets a height of 1080 / 720
                    // * 1280 = 1920.
                    layoutParams.height = (binding.sharePosterPic.measuredWidth.toFloat() / bitmap.width * bitmap.height).toInt()

                    // Expanding the app bar and scrolling to the top shows the new poster from its
                    // beginning.
                    binding.appBarLayout.setExpanded(true)
                    binding.scrollView.scrollTo(0, 0)
                    // FIT_XY does not distort the image, because the height set above already
                    // matches the bitmap's ratio.
                    binding.sharePosterPic.scaleType = ImageView.ScaleType.FIT_XY
                    binding.sharePosterPic.layoutParams = layoutParams
                    binding.sharePosterPic.loadBitmap(bitmap)
                    loadingDialog.dismiss()
                }
            }

            override fun onFailed() {
                failCount++
                // Only the first failure is reported
                if (failCount == 1) {
                    viewModel.setMessage(ShareStyle2PosterViewModel.getGenerateFailedText())
                    viewModel.setBitmapSaved(false)
                    runOnUiThread {
                        ToastUtil.showLongToastDefault("海报生成失败")
                        loadingDialog.dismiss()
                    }
                }
            }
        })
    }
}
