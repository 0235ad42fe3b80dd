/*
 * Lets the user build a list of SKUs for a live video, shown in a three-column grid of tiles. Each
 * tile comes from the view model's buildItems and is either an add tile, which opens the SKU
 * picker, or an SKU tile with a thumbnail and a delete button. initData observes viewModel.skuList
 * and seeds it from the video_id and skuList arguments. Picker results reach the view model
 * through onActivityResult. The toolbar's confirm button hands the current list back to the caller
 * as JSON. The adapter's click handlers read viewModel, so viewModel must be assigned before any
 * tile is tapped.
 */
package com.almera.dms.view.activity.home.live

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.databinding.ActivityLiveAddProductBinding
import com.almera.dms.model.response.SKU
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.view.component.loading.TitleBar
import com.almera.dms.viewmodel.live.LiveAddProductViewModel
import com.lzh.compiler.parceler.annotation.Arg

class LiveAddProductActivity : BaseLoadingActivity() {

    @Arg
    var video_id: String = ""

    @Arg
    var skuList: List<SKU>? = null

    lateinit var viewModel: LiveAddProductViewModel

    private lateinit var adapter:  BaseMultiItemQuickAdapter<LiveAddProductViewModel.ProductItem, BaseViewHolder>

    lateinit var binding: ActivityLiveAddProductBinding

    override fun initContentViews() {
        binding = DataBindingUtil.bind(getContentView())!!
        binding.liveProductAddList.layoutManager = GridLayoutManager(this, 3)
        // The divider colour has zero alpha, so the decoration only adds 9dp by 13dp of empty
        // spacing between tiles.
        binding.liveProductAddList.addItemDecoration(Divider.newBuilder()
                .width(DisplayUtils.Dimens.dpToPx(9))
                .height(DisplayUtils.Dimens.dpToPx(13))
                .color(Color.parseColor("#00ffffff"))
                .build())
        // Each item type maps to its own layout: the add type uses the add-icon layout and the SKU
        // type uses the product layout.
        adapter = object :
            BaseMultiItemQuickAdapter<LiveAddProductViewModel.ProductItem, BaseViewHolder>(null) {

            init {
                addItemType(LiveAddProductViewModel.ProductItem.getAddType(), R.layout.item_live_add_product_add_icon)
                addItemType(LiveAddProductViewModel.ProductItem.getSkuType(), R.layout.item_live_add_product)
            }

            override fun convert(holder: BaseViewHolder?, item: LiveAddProductViewModel.ProductItem?) {
                // The holder's view type picks the binding: SKU tiles get an image and a delete
                // handler, and any other type is bound as the add tile.
                if (holder != null && LiveAddProductViewModel.ProductItem.getSkuType() == holder.itemViewType) {
                    val image = holder.getView<SmartImageView>(R.id.image)
                    image?.setImageUrl(item?.sku?.pic_thumb)
                    // Deleting removes the row at the holder's current adapter position and also
                    // removes the same SKU from skuList.value, but only when that value is a
                    // MutableList. Changing the list in place does not notify LiveData observers,
                    // so the grid is refreshed by hand here.
                    holder.getView<View>(R.id.delete_container)?.setOnClickListener {
                        adapter.remove(holder.adapterPosition)
                        (viewModel.skuList.value as? MutableList<SKU>)?.remove(item?.sku)
                        adapter.notifyDataSetChanged()
                    }
                } else if (holder != null) {
                    holder.getView<View>(R.id.add_container)?.setOnClickListener {
                        viewModel.openSkuPicker()
                    }
                }
            }

        }
        binding.liveProductAddList.adapter = adapter
        // Load-more is turned off when no video_id was passed in.
        if (CommonUtils.isEmptyString(video_id)) {
            adapter.setEnableLoadMore(false)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_live_add_product
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.toolbar_main
    }

    override fun onLoadingLayoutReady() {
        // Confirming serializes viewModel.skuList.value to JSON under selectSkusKey and returns it
        // with RESULT_OK, so the calling screen reads the selection in its own onActivityResult.
        loadingHelper.setRightText("添加商品", "确定", object : TitleBar.OnMenuClickListener {
            override fun onMenuClick() {
                val intent = Intent()
                intent.putExtra(DmsConstants.accessor.selectSkusKey, CommonUtils.toJson(viewModel.skuList.value))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }


    override fun initData() {
        viewModel = bindViewModel(ViewModelProvider(this).get(LiveAddProductViewModel::class.java))

        // Every emission hides the loading state and replaces all adapter data with a fresh
        // buildItems() list, rather than updating single rows.
        viewModel.skuList.observe(this, Observer {
            showContent()
            adapter.setNewData(viewModel.buildItems())
        })
        // This is called after the observer is registered, so the first list produced from the
        // arguments is rendered.
        viewModel.updateSkus(video_id, skuList)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on without checking requestCode or resultCode here.
        viewModel.handleSkuPickerResult(requestCode, resultCode, data)
    }

    override fun onActivityResultOk() {
    }

}
