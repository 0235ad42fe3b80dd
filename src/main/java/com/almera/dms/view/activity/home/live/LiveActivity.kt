/*
 * Runs the live broadcast screen: initViews binds the layout, gets LiveViewModel, wires the panel
 * buttons and builds the chat adapter, and initData then passes videoId, the binding and
 * isLivingImmediate to the view model and observes its LiveData. initData reads viewModel and
 * chatAdapter, which only initViews assigns, so initViews must run first. The observers drive the
 * like-count animation, the chat list, a toast footer, the error flag, and dialogs that close the
 * activity. Once the live has started, back presses and title clicks go through a stop dialog. The
 * mute button opens a small beauty menu that toggles beauty or opens a bottom sheet for adjusting
 * it.
 */
package com.almera.dms.view.activity.home.live

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.almera.dms.R
import com.almera.dms.databinding.ActivityLiveBinding
import com.almera.dms.databinding.ActivityLiveItemChatBinding
import com.almera.dms.databinding.DialogLiveBeautyChangeBinding
import com.almera.dms.databinding.PopupLiveShowBeautyMenuBinding
import com.almera.dms.model.response.VideoLiveProductList
import com.almera.dms.model.websocket.live.LiveMessage
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.DrawableUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.view.component.dialog.MessageDialog
import com.almera.dms.view.component.dialog.PromptDialog
import com.almera.dms.viewmodel.live.LiveViewModel
import com.lxj.xpopup.XPopup
import com.lzh.compiler.parceler.annotation.Arg

class LiveActivity : BaseActivity() {

    /**
     * lateinit, so it must be set before initData; it goes to initLive and to each products popup.
     */
    @Arg
    lateinit var videoId: String

    /**
     * Defaults to false when not supplied; it is only forwarded to initLive.
     */
    @Arg
    @JvmField
    var isLivingImmediate: Boolean = false

    private lateinit var viewModel: LiveViewModel
    /**
     * Nullable, and every use goes through safe calls, so a failed bind turns UI updates into
     * no-ops.
     */
    private var binding: ActivityLiveBinding? = null
    private lateinit var chatAdapter: BaseQuickAdapter<LiveMessage.ChatMessage, BaseViewHolder>

    override fun initData() {
        viewModel.initLive(videoId, binding, isLivingImmediate)
        // The !! throws if the field or its value is null. Any count of 1 or more shrinks the like
        // view to half size around its centre over one second, and fillAfter keeps it at half
        // size; 0 or less clears the animation.
        viewModel.getCountField().observe(this, Observer { countField ->
            val count = countField?.get()?.toInt()!!
            if (count >= 1) {
                val scaleAnimation = ScaleAnimation(1F, 0.5F, 1F, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
                scaleAnimation.duration = 1000
                scaleAnimation.fillAfter = true
                binding?.livePanel?.likeCountView?.startAnimation(scaleAnimation)
            } else {
                binding?.livePanel?.likeCountView?.clearAnimation()
            }
        })
        // Only true reacts: a prompt with an empty title says the live has lapsed after not
        // starting for too long, and dismissing it closes the activity.
        viewModel.getLoadingLiveData().observe(this, Observer<Boolean?> {
            if (it == true) {
                val promptDialog = PromptDialog(this@LiveActivity)
                promptDialog.show()
                promptDialog.setPrompt("", R.mipmap.ic_tips, "由于长时间未开始，当前直播已失效")
                promptDialog.setOnDismissListener {
                    finish()
                }
            }
        })
        // The first delivery hands the adapter its own ArrayList copy, so the later in-place clear
        // and addAll change that copy rather than the view model's list. post delays the scroll to
        // the last item until after the new rows are laid out.
        viewModel.getChatMessages().observe(this, Observer<MutableList<LiveMessage.ChatMessage>?> { list ->

            list?.also {
                if (CommonUtils.isListEmptyRaw(chatAdapter.data)) {
                    val values = ArrayList<LiveMessage.ChatMessage>()
                    values.addAll(it)
                    chatAdapter.setNewData(values)
                } else {
                    chatAdapter.data.clear()
                    chatAdapter.data.addAll(it)
                    chatAdapter.notifyDataSetChanged()
                }

                binding?.livePanel?.commentList?.post {
                    binding?.livePanel?.commentList?.scrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        })
        // A non-empty string shows the toast layout as the list footer and nudges the list 21
        // pixels so it stays in view. An empty string removes the footer.
        viewModel.getToastMessage().observe(this, Observer {
            if (CommonUtils.isNotEmptyString(it)) {
                chatAdapter.setFooterView(LayoutInflater.from(this).inflate(R.layout.activity_live_item_toast, null))
                binding?.livePanel?.commentList?.scrollBy(0, 21)
            } else {
                chatAdapter.removeAllFooterView()
            }
        })
        // Only status 3 raises the error flag; any other value, or null, clears it.
        viewModel.getPageStatus().observe(this, Observer { status ->
            if (status != null && 3 == status) {
                viewModel.getIsErrorShown().set(true)
            } else {
                viewModel.getIsErrorShown().set(false)
            }
        })
        // The landscape warning closes the activity from both the confirm button and the close
        // button. Because it can't be cancelled by Back or an outside touch, only those buttons
        // close it.
        viewModel.getLandScapeEvent().observe(this, Observer<Boolean?> {
            if (it == true) {
                MessageDialog.Builder(this)
                        .also {
                            it.negativeButton("确定", object : MessageDialog.OnNegativeClickListener {
                                override fun onClick(dialog: MessageDialog) {
                                    finish()
                                }
                            })
                            it.iconAndTitle(R.mipmap.ic_tips, "横屏直播间需要在中控台开播")
                            it.closeButton(object : MessageDialog.OnPositiveClickListener {
                                override fun onClick(dialog: MessageDialog) {
                                    dialog.dismiss()
                                    finish()
                                }
                            })
                        }.show().also {
                            it.setCancelable(false)
                            it.setCanceledOnTouchOutside(false)
                        }
            }
        })
    }

    override fun initViews() {
        // Binds the content view the base class already set, instead of inflating a new one.
        binding = DataBindingUtil.bind(NavigationUtils.contentView(this))
        viewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
        bindViewModel<LiveViewModel>(viewModel)
        binding?.livePanel?.setOnMuteClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                showBeautyMenu(v)
            }
        })
        // Opens the products popup with the flag false; an outside touch can't close it, but Back
        // can. The cast throws ClassCastException if getProducts returns anything other than an
        // ObservableArrayList.
        binding?.livePanel?.setOnCloseClick(View.OnClickListener {
            val builder = XPopup.Builder(this)
                    .also {
                        it.dismissOnBackPressed(true)
                        it.dismissOnTouchOutside(false)
                    }
            val popupView = LiveImportProductsPopup.create(this, videoId, false, viewModel.isLiveStarted, viewModel.getProducts() as ObservableArrayList<VideoLiveProductList.VideoLiveProduct>)
            builder.asCustom(popupView)
            popupView.show()
        })
        binding?.livePanel?.setOnBackClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                // After the live has started, this opens the same popup with the flag true. Before
                // that, it shares the live instead.
                if (viewModel.isLiveStarted.get()) {
                    val builder = XPopup.Builder(this@LiveActivity)
                            .also {
                                it.dismissOnBackPressed(true)
                            }
                    val popupView = LiveImportProductsPopup.create(this@LiveActivity, videoId, true, viewModel.isLiveStarted, viewModel.getProducts() as ObservableArrayList<VideoLiveProductList.VideoLiveProduct>)
                    builder.asCustom(popupView)
                    popupView.show()
                } else {
                    viewModel.shareLive()
                }
            }
        })
        binding?.livePanel?.setOnTitleClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                showStopDialog()
            }
        })

        // The divider is fully transparent (alpha 00), so it only adds 4dp of space between chat
        // rows.
        binding?.livePanel?.commentList?.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.addItemDecoration(Divider.newBuilder()
                    .also {
                        it.height(DisplayUtils.dp2px(4))
                        it.color(Color.parseColor("#00ffffff"))
                    }
                    .build())
        }
        chatAdapter = object : BaseQuickAdapter<LiveMessage.ChatMessage, BaseViewHolder>(R.layout.activity_live_item_chat) {
            // Rows are recycled, so the text is cleared before the two spans are appended. The
            // name colour cycles by position: with 5 colours, position 7 uses index 2. The message
            // text is always white.
            override fun convert(helper: BaseViewHolder?, item: LiveMessage.ChatMessage?) {
                val binding = DataBindingUtil.bind<ActivityLiveItemChatBinding>(helper?.itemView!!)
                val index = helper.adapterPosition % LiveViewModel.getNameColors().size
                val colorAnXml = LiveViewModel.getNameColors()[index]
                binding?.spanText?.text = ""
                binding?.spanText?.span("${item?.name}:")?.also {
                    it.setForegroundColor(colorAnXml)
                }?.build()
                binding?.spanText?.span(item?.text)?.also {
                    it?.setForegroundColor(Color.WHITE)
                }?.build()
            }
        }
        binding?.livePanel?.commentList?.adapter = chatAdapter
        // Seeds the panel with whatever like count the LiveData holds right now, which may still
        // be null.
        binding?.livePanel?.setLikeCount(viewModel.getCountField().value)
        binding?.viewModel = viewModel

        // This runs only on notched screens whose status bar is taller than 26dp. The extra height
        // plus 3 pixels, converted to dp, goes into the countdown field. At density 3, 26dp is
        // 78px, so a 96px bar gives px2dp(21), about 7.
        if (StatusBarUtil.hasNotch(this)) {
            StatusBarUtil.enableNotchDisplay(this)
            val statusBarHeight = StatusBarUtil.getStatusBarHeight()
            val count = DisplayUtils.dp2px(26)
            if (statusBarHeight > count) {
                viewModel.getCountDown().set(DisplayUtils.px2dp(statusBarHeight - count + 3))
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live
    }

    override fun onBackPressed() {
        // While the live is running, Back asks through the stop dialog instead of leaving
        // directly.
        if (viewModel.isLiveStarted.get()) {
            showStopDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showStopDialog() {
        MessageDialog.Builder(this)
                .also {
                    it.iconAndTitle(R.drawable.ic_dialog_save, "终止直播后本次直播将结束，后续直播必须重新创建新的直播，是否确认终止直播?")
                    // Leaving temporarily calls finishLiveRoom, while ending the live calls
                    // finishLive. The close button only dismisses the dialog, so neither action
                    // runs.
                    it.negativeButton("暂时退出", object : MessageDialog.OnNegativeClickListener {
                        override fun onClick(dialog: MessageDialog) {
                            viewModel.finishLiveRoom()
                            dialog.dismiss()
                        }
                    })
                    it.positiveButton("终止直播", object : MessageDialog.OnPositiveClickListener {
                        override fun onClick(dialog: MessageDialog) {
                            dialog.dismiss()
                            viewModel.finishLive()
                        }
                    })
                    it.closeButton(DismissListener)
                }
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window flags are set before super.onCreate. The screen stays on as long as this
        // activity's window is showing.
        setStatusBarEnabled(false)
        StatusBarUtil.setFullScreen(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    private fun showBeautyMenu(anchor: View) {
        val menuBinding: PopupLiveShowBeautyMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_live_show_beauty_menu, null, false)
        val contentView: View = menuBinding.root
        val width = DisplayUtils.dp2px(69)
        val height = DisplayUtils.dp2px(63)
        // The menu is a fixed 69x63dp popup. The transparent background together with
        // isOutsideTouchable lets a touch outside dismiss it.
        val popupWindow = PopupWindow(contentView, width, height)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        popupWindow.isOutsideTouchable = true

        // The label shows the action the next tap will take, based on the current isAllowed value.
        if (viewModel.isAllowed()) {
            menuBinding.actionText = "关闭美颜"
        } else {
            menuBinding.actionText = "开启美颜"
        }
        menuBinding.actionClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The branch reads the old isAllowed value, and the flip happens only afterwards.
                // Turning beauty off unmutes the camera and resets beauty; turning it on mutes the
                // camera and applies beauty.
                if (viewModel.isAllowed()) {
                    viewModel.setCameraMute(false)
                    viewModel.resetBeauty()//重置美颜
                    popupWindow.dismiss()
                } else {
                    viewModel.setCameraMute(true)
                    viewModel.applyBeauty()
                    popupWindow.dismiss()
                }
                viewModel.setAllowed(!viewModel.isAllowed())
            }
        }
        menuBinding.titleText = "调整美颜"
        menuBinding.titleClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A bottom sheet for adjusting beauty. The image closes it, and the bound click
                // listener applies beauty before closing. executePendingBindings pushes the view
                // model values into the views before the sheet is shown.
                val dialog =  BottomSheetDialog(this@LiveActivity)
                val layoutInflater = LayoutInflater.from(this@LiveActivity)
                val binding: DialogLiveBeautyChangeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_live_beauty_change, null, false)
                dialog.setContentView(binding.root)
                binding.beautyImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog.dismiss()
                    }
                })
                binding.setClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        viewModel.applyBeauty()
                        dialog.dismiss()
                    }
                })
                binding.setViewModel(viewModel)
                binding.executePendingBindings()
                popupWindow.dismiss()
                dialog.show()
                // The attributes are changed after show, when the window exists. A dim amount of 0
                // with FLAG_DIM_BEHIND leaves the background undimmed. The width leaves 16dp on
                // each side: on a 1080px screen at density 3, that is 1080 - 96 = 984px.
                dialog.window?.also {
                    val attr: WindowManager.LayoutParams = it.attributes
                    attr.dimAmount = 0F
                    attr.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) * 2
                    dialog.window?.attributes = attr
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                (binding.root.parent as View)
                        .setBackground(DrawableUtils.createSolidHexCornersDrawable("#cc0B1832", floatArrayOf(12F, 12F, 12F, 12F, 0F, 0F, 0F, 0F)))
                // The parent set just before gets a translucent dark fill with rounded top corners
                // only: the first four radii are the x/y pairs for top-left and top-right. The
                // content itself is then fixed at 185dp tall.
                binding.root.layoutParams.also {
                    it.height = DisplayUtils.dp2px(185)
                    binding.root.layoutParams = it
                }
            }
        }
        // Drops the menu directly below the anchor, aligned to its end edge.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
