/*
 * Shows a refreshable list of live-stream activities and routes each item's actions to
 * LiveListViewModel. initContentViews builds the views and a list adapter whose convert step picks
 * button text, style and click action from each item's status. initData then obtains the view
 * model, observes its list and message data, and registers with EventBus. Refreshes run on every
 * resume and on swipe, and the view model's page state decides whether results replace or extend
 * the list. Create and edit open a web page with the view model's rooms as URL-encoded JSON, and
 * the permission callback either reports a missing grant or calls startLive.
 */
package com.almera.dms.view.activity.home.live

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.databinding.ActivityLiveListBinding
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.eventbus.FinishLiveListActivityEB
import com.almera.dms.model.response.VideoLiveList
import com.almera.dms.utils.ClickUtil
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.DrawableUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.BottomButton
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.view.component.dialog.MessageDialog
import com.almera.dms.viewmodel.live.LiveListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own swipe-to-refresh listener, so pulling down and resuming both go through
 * onRefresh.
 */
class LiveListActivity : BaseLoadingActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Content layout for the base class; initContentViews binds getContentView() to
     * ActivityLiveListBinding, so the two must match.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_live_list
    }

    /**
     * Extra layout handed to the base class alongside the content, here the main toolbar layout.
     */
    override fun getExtraLayoutId(): Int {
        return R.layout.toolbar_main
    }

    /**
     * Set in initContentViews; the observers registered in initData use it, so they rely on that
     * method having run first.
     */
    private lateinit var binding: ActivityLiveListBinding

    private lateinit var viewModel: LiveListViewModel

    /**
     * Built in initContentViews; holds the items of all loaded pages and is fed by the
     * liveListData observer.
     */
    private lateinit var adapter: BaseQuickAdapter<VideoLiveList.VideoLiveItem, BaseViewHolder>

    override fun onLoadingLayoutReady() {

    }

    @SuppressLint("SetTextI18n")
    override fun initContentViews() {
        // The !! makes a failed bind throw at once rather than on the first later use of binding.
        binding = DataBindingUtil.bind(getContentView())!!
        loadingHelper.setTitle("直播活动")
        binding.refreshLayout.setColorSchemeResources(R.color.main_color)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.bottomButton.setText("创建直播")
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // A fully transparent 12 dp divider works only as vertical spacing between rows.
        val builder: Divider.Builder = Divider.Builder()
        builder.height(DisplayUtils.Dimens.dp2px(12))
        builder.color(Color.parseColor("#00ffffff"))
        binding.recyclerView.addItemDecoration(builder.build())
        adapter =
            object : BaseQuickAdapter<VideoLiveList.VideoLiveItem, BaseViewHolder>(R.layout.item_wrap_live) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: BaseViewHolder?, item: VideoLiveList.VideoLiveItem?) {
                    helper?.setText(R.id.title, item?.name)
                    if (helper != null) {
                        // begin_time is parsed to a Calendar and shown at minute precision through
                        // its millisecond value.
                        val calendar = DateUtil.parseDateTime(item?.begin_time)
                        helper.setText(R.id.time, DateUtil.formatMinute(calendar.timeInMillis))
                    }
                    helper?.setText(R.id.room_id, item?.room_id)

                    val btn = helper?.getView<TextView>(R.id.live_btn)
                    val more = helper?.getView<FrameLayout>(R.id.more)
                    // Button text and action depend on the live status: "V" start, "O" continue, "E" ended
                    when (item?.status) {
                        "V" -> {
                            more?.visibility = View.VISIBLE
                            more?.setOnClickListener {
                                // The popup is rebuilt on each tap; positions 0 and 1 in the click
                                // handler match the edit and delete entries in the order they are
                                // added.
                                val menus = MenuPopup(this@LiveListActivity)
                                val menuInfo: ArrayList<MenuInfo?> = ArrayList<MenuInfo?>()
                                menuInfo.add(MenuInfo("编辑", "", R.drawable.live_edit_ic))
                                menuInfo.add(
                                    MenuInfo(
                                        "删除",
                                        "",
                                        R.drawable.attribute_del_ic
                                    )
                                )
                                menus.setShowIcon(true)
                                menus.setMenus(menuInfo)
                                menus.show(more)
                                menus.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
                                    override fun onItemClick(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        if (position == 0) {
                                            // Reuses the create page with video_id appended; for
                                            // video_id 42 the URL ends with ?rooms=<encoded
                                            // JSON>&video_id=42.
                                            NavigationUtils.openUrl(
                                                DmsConstants.accessor.liveCreateUrl +
                                                        "?rooms=" + NavigationUtils
                                                    .urlEncode(CommonUtils .toJson(
                                                        viewModel.rooms
                                                    )) + "&video_id=" + item?.video_id,
                                                this@LiveListActivity
                                            )
                                        } else if (1 == position) {
                                            val builder: MessageDialog.Builder =
                                                MessageDialog.Builder(this@LiveListActivity)
                                            builder.iconAndTitle(R.drawable.att_dlog_del_ic, "确认删除该项？")
                                            // The confirming action sits in the negative slot and
                                            // performs the delete, while the positive slot only
                                            // closes the dialog through CancelListener.
                                            builder.negativeButton("确定", object :
                                                MessageDialog.OnNegativeClickListener {
                                                override fun onClick(dialog: MessageDialog?) {
                                                    // Deletion is handed to the view model; the !!
                                                    // throws if the item has no video_id.
                                                    viewModel.deleteVideo(item?.video_id!!)
                                                    builder.dismiss()
                                                }
                                            })
                                            builder.positiveButton("取消", CancelListener(builder))
                                            builder.show()
                                        }
                                    }
                                })
                            }
                            btn?.setText("开启直播")
                            btn?.setBackground(resources.getDrawable(R.drawable.ic_login_but))
                            btn?.setOnClickListener {
                                // The tap reaches the view model only when ClickUtil.canClick()
                                // allows it; the second argument is false here and true for status
                                // O.
                                if (ClickUtil.canClick()) {
                                    viewModel.setLiveArgs(item?.video_id, false)
                                }
                            }
                        }
                        "O" -> {
                            more?.visibility = View.GONE
                            btn?.setText("继续直播")
                            btn?.setBackground(resources.getDrawable(R.drawable.ic_login_but))
                            btn?.setOnClickListener {
                                if (ClickUtil.canClick()) {
                                    viewModel.setLiveArgs(item?.video_id, true)
                                }
                            }
                        }
                        "E" -> {
                            more?.visibility = View.GONE
                            btn?.setText("直播结束")
                            btn?.setBackground(
                                DrawableUtils.createSolidResDrawable(
                                    R.color.main_color_light,
                                    2f
                                )
                            )
                            // Clearing the listener keeps a recycled button from firing an action
                            // bound for an earlier item.
                            btn?.setOnClickListener(null)
                        }
                        else -> {
                            more?.visibility = View.GONE
                            btn?.visibility = View.GONE
                            btn?.setOnClickListener(null)
                        }
                    }
                }
            }
        // Shown by the adapter in place of rows whenever it holds no items.
        val empty: View = LayoutInflater.from(this).inflate(R.layout.empty_item, null)
        val emptyTxt: TextView = empty.findViewById(R.id.text)
        emptyTxt.setText("当前无直播活动")
        adapter.setEmptyView(empty)
        binding.recyclerView.adapter = adapter
        // Opens the create page with only the rooms parameter, unlike the edit menu entry, which
        // also passes video_id.
        binding.bottomButton.setOnClickListener(object : BottomButton.ClickListener{
            override fun onClick(view: View?) {
                NavigationUtils.openUrl(
                    DmsConstants.accessor.liveCreateUrl + "?rooms=" +
                            NavigationUtils.urlEncode(CommonUtils .toJson(viewModel.rooms)),
                    this@LiveListActivity
                )
            }
        })
    }

    override fun onActivityResultOk() {

    }

    /**
     * Delivered by EventBus while the activity is registered, between initData and onDestroy; the
     * activity closes only when the event reports a change.
     */
    @Subscribe
    fun finishOnEvent(eb: FinishLiveListActivityEB) {
        if (eb.isChange){
            finish()
        }
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; finishOnEvent receives events only while
        // registered.
        EventBus.getDefault().register(this)
        val model = ViewModelProvider(this)[LiveListViewModel::class.java]
        bindViewModel<LiveListViewModel>(model)
        viewModel = model
        viewModel.liveListData.observe(this, Observer {
            showContent()
            // The view model's paging state picks the mode: on the first page the spinner stops
            // and the list is replaced, while later pages are appended and the load-more state is
            // marked complete.
            val firstPage = viewModel.isFirstPage()
            if (firstPage) {
                binding.refreshLayout.isRefreshing = false
                adapter.setNewData(it?.video)
            } else {
                adapter.addData(it?.video!!)
                adapter.loadMoreComplete()
            }
        })
        // Each message emitted by the view model is shown as a long toast.
        viewModel.message.observe(this, Observer {
            ToastUtil.showLongToast(this, it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
       viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Triggers a refresh every time the screen comes to the foreground, including its first
        // start, so changes made elsewhere appear without a swipe.
        onRefresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code DmsConstants.accessor.requestCodeThree is handled; index 0 is
        // checked as the camera grant and index 1 as the microphone grant, matching the messages
        // set below.
        if (grantResults.isNotEmpty() && requestCode == DmsConstants.accessor.requestCodeThree){
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // On a denial the view model gets a message and setLiveArgs(null, null), and the
                // early return skips startLive.
                viewModel.messages.value = "请授予APP使用相机权限"
                viewModel.setLiveArgs(null, null)
                return
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED){
                viewModel.messages.value = "请授予APP使用麦克风权限"
                viewModel.setLiveArgs(null, null)
                return
            }
            // Reached only when both checked grants succeeded.
            viewModel.startLive()
        }
    }
}
