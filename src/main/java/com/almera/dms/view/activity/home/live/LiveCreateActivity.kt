/*
 * A form for creating a live broadcast. The rooms string and an optional video_id are passed to
 * viewModel.setup, and the layout binds to the view model. The start-time field opens a
 * minute-precision date picker that rejects past times. The room field opens an options picker
 * over viewModel.rooms and records the choice in selectedRoom. After the camera and microphone
 * permission request, the live preview opens only if both are granted.
 */
package com.almera.dms.view.activity.home.live

import android.content.Intent
import android.content.pm.PackageManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.databinding.ActivityLiveCreateBinding
import com.almera.dms.model.response.VideoLiveList
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.viewmodel.live.LiveCreateViewModel
import com.lzh.compiler.parceler.annotation.Arg
import java.util.Calendar

class LiveCreateActivity : BaseLoadingActivity() {

    @Arg
    var video_id: String? = null

    @Arg
    lateinit var rooms: String

    private lateinit var viewModel: LiveCreateViewModel

    private lateinit var binding: ActivityLiveCreateBinding

    override fun initContentViews() {
        showContent()
        binding = DataBindingUtil.bind(getContentView())!!

        binding.packDetailFirst.editText.setOnClickListener {
            NavigationUtils.hideSoftInput(this)
            val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                val selectTime = Calendar.getInstance()
                selectTime.time = date
                selectTime.set(Calendar.SECOND, 0)
                selectTime.set(Calendar.MILLISECOND, 0)
                val now = Calendar.getInstance()
                now.set(Calendar.SECOND, 0)
                now.set(Calendar.MILLISECOND, 0)
                if (selectTime.compareTo(now) < 0) {
                    ToastUtil.showLongToastDefault("开始时间不能早于当前时间")
                    return@OnTimeSelectListener
                }

                binding.packDetailFirst.editText.setText(DateUtil.formatMinute(date.time))

            })
            // The flags show year, month, day, hour and minute, and hide seconds.
            pvTime.setType(booleanArrayOf(true, true, true, true, true, false))
            val build = pvTime.build()
            // The picker opens at the time currently held in beginTimeField, parsed with minute
            // precision.
            build.setDate(DateUtil.parseMinute(viewModel.beginTimeField.get()))
            build.show()
        }

        binding.packDetailThird.editText.setOnClickListener {
            NavigationUtils.hideSoftInput(this)
            val build = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                if (options1 < viewModel.rooms!!.size) {
                    val roomTemp = viewModel.rooms?.get(options1)
                    binding.packDetailThird.editText.setText(roomTemp?.name)
                    viewModel.selectedRoom = roomTemp
                }
            }).build<VideoLiveList.VideoLiveRoom>()
            build.setPicker(viewModel.rooms?.toList())
            build.show()
        }
    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("创建直播")
    }

    override fun initData() {
        viewModel = bindViewModel(ViewModelProvider(this).get(LiveCreateViewModel::class.java))
        binding.viewModel = viewModel
        // binding.viewModel is set first so the form is bound before setup fills in the view
        // model's fields.
        viewModel.setup(rooms, video_id)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_live_create
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.toolbar_main
    }

    override fun onActivityResultOk() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleSkuPickerResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Index 0 is treated as the camera grant and index 1 as the microphone grant, so the
        // request for requestCodeThree must list them in that order. Either denial posts a message
        // and closes the screen, and only when both are granted does the live preview open.
        if (grantResults.isNotEmpty() && requestCode == DmsConstants.accessor.requestCodeThree) {
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                viewModel.messages.value = "请授予APP使用相机权限"
                finish()
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                viewModel.messages.value = "请授予APP使用麦克风权限"
                finish()
            } else {
                viewModel.openLivePreview()
            }
        }
    }

}
