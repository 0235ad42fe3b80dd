/*
 * Shows a bottom-sheet list of a live video's products, either loaded by the view model or taken
 * from an observable list the caller passes in. onCreate runs initView, which binds the layout,
 * gets the view model and builds the adapter, then bindData, which hands the constructor arguments
 * to the view model's setup and observes its LiveData with the activity as lifecycle owner.
 * initView must run first, since bindData uses the adapter and binding it creates. Some rows flip
 * their item's upload flag in place, the summary text calls addProducts, a successful add
 * dismisses the popup, and detaching calls the view model's onDestroy.
 */
package com.almera.dms.view.activity.home.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.databinding.PopupLiveImportProductsBinding
import com.almera.dms.databinding.PopupLiveImportProductsListItemBinding
import com.almera.dms.model.enums.GoodStatusEnum
import com.almera.dms.model.enums.SkuStatus
import com.almera.dms.model.response.VideoLiveProductList
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.viewmodel.live.LiveImportProductsViewModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * isLiving and productListOb are the caller's own observable instances, so the popup and view
 * model see the caller's later changes to them.
 */
class LiveImportProductsPopup(
        var context: BaseActivity,
        var videoId: String,
        var isImportPage: Boolean,
        var isLiving: ObservableBoolean,
        var productListOb: ObservableArrayList<VideoLiveProductList.VideoLiveProduct>
) : BottomPopupView(context) {

    /**
     * Stays null until initView runs, and every use goes through a safe call.
     */
    private var binding: PopupLiveImportProductsBinding? = null

    /**
     * Set only in initView, so onDetachedFromWindow depends on onCreate having run first.
     */
    lateinit var viewModel: LiveImportProductsViewModel

    private lateinit var adapter: BaseQuickAdapter<VideoLiveProductList.VideoLiveProduct, BaseViewHolder>

    private fun initView() {
        // Looks up the container inside the layout inflated from getImplLayoutId and attaches its
        // generated binding.
        binding = DataBindingUtil.bind(findViewById(R.id.container))
        viewModel = AppUtil.getComponentViewModel(context, LiveImportProductsViewModel::class.java)
        binding?.productList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.productList?.run {
            addItemDecoration(Divider.Builder().apply {
                height(DisplayUtils.dimens.dpFloat(0.5f))
                color(Color.parseColor("#E5E5E5"))
                leftInset(DisplayUtils.dimens.dp(16))
                rightInset(DisplayUtils.dimens.dp(16))
            }.build())
        }
        adapter = object : BaseQuickAdapter<VideoLiveProductList.VideoLiveProduct, BaseViewHolder>(R.layout.popup_live_import_products_list_item) {
            override fun convert(helper: BaseViewHolder?, item: VideoLiveProductList.VideoLiveProduct?) {
                // Recycled row views are bound again on every convert, so each binding value below
                // is reassigned per item.
                val binding = DataBindingUtil.bind<PopupLiveImportProductsListItemBinding>(helper?.itemView!!)
                binding?.available = isImportPage
                // true when the product is off the shelf or its SKU is not valid; such items cannot be toggled
                val available = !(item?.product_status == GoodStatusEnum.SHELVE.status && item?.sku_status == SkuStatus.VALID.status)
                binding?.selected = available
                // Only the exact string "1" counts as highlighted; null or any other value shows
                // as not highlighted.
                binding?.highlighted = item?.upload == "1"
                // The import page shows product_name and pic_url; the other mode shows name and
                // pic_thumb.
                when {
                    isImportPage -> {
                        binding?.subtitle = item?.product_name
                        binding?.imageUrl = item?.pic_url
                    }
                    else -> {
                        binding?.subtitle = item?.name
                        binding?.imageUrl = item?.pic_thumb
                    }
                }
                binding?.name = "￥" + item?.price
                binding?.price = item?.adwords
                // The listener is cleared in the else branch so a recycled view does not keep a
                // toggle from an earlier row.
                when (available) {
                    false -> binding?.root?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            item?.run {
                                // Flips the flag on the item object itself: "1" becomes "0", and
                                // any other value, null included, becomes "1".
                                upload = if (upload == "1") "0" else "1"
                            }
                            // Updates only this row's binding instead of notifying the adapter;
                            // the new flag lives on the item and is shown again on the next
                            // rebind.
                            binding.highlighted = item?.upload == "1"
                        }
                    })
                    else -> binding?.root?.setOnClickListener(null)
                }
            }
        }
        // The adapter shows this view whenever its data is empty.
        val empty = LayoutInflater.from(context).inflate(R.layout.common_loading_empty_view, null)
        val textView = empty.findViewById<TextView>(R.id.text)
        val imageView = empty.findViewById<ImageView>(R.id.image)
        imageView.setImageResource(R.drawable.icon_default_empty)
        textView.text = "尚未添加商品~"
        adapter.emptyView = empty
        binding?.productList?.adapter = adapter
        // The outcome of addProducts comes back through addSuccess, which bindData observes.
        binding?.summaryText?.setOnClickListener {
            viewModel.addProducts()
        }
        binding?.title = viewModel.productCountText
        binding?.setActive(isImportPage)
        binding?.loading = viewModel.hasProducts
    }

    override fun getMaxHeight(): Int {
        return DisplayUtils.dimens.dp(470)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_live_import_products
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        bindData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.onDestroy()
    }

    /**
     * Picks a mode: not living hides the overlay and loads nothing; living on the import page
     * observes productList and loads it; living elsewhere shows productListOb and refreshes on
     * changeFlag.
     */
    fun bindData() {
        viewModel.run {
            setup(isLiving, isImportPage, this@LiveImportProductsPopup.videoId, productListOb)
            // A false value is ignored; dismiss() is called only when the add succeeds.
            addSuccess.observe(context, Observer {
                if (it) {
                    this@LiveImportProductsPopup.dismiss()
                }
            })
            when {
                isLiving.get() -> when {
                    isImportPage -> {
                        productList.observe(context, Observer {
                            adapter.setNewData(it?.video_product)
                            // A null list or null video_product counts as size 0, so the overlay
                            // is hidden.
                            binding?.overlay?.visibility = if ((it?.video_product?.size ?: 0) > 0) View.VISIBLE else View.GONE
                        })
                        loadProducts()
                    }
                    else -> {
                        changeFlag.observe(context, Observer {
                            if (it) {
                                // Rebinds every row from productListOb; a false changeFlag value
                                // does nothing.
                                adapter.notifyDataSetChanged()
                                binding?.overlay?.visibility = if (productListOb.size > 0) View.VISIBLE else View.GONE
                            }
                        })
                        adapter.setNewData(productListOb)
                        // Sets the overlay once at start, because changeFlag only updates it when
                        // it later turns true.
                        binding?.overlay?.visibility = if (productListOb.size > 0) View.VISIBLE else View.GONE
                    }
                }
                else -> {
                    binding?.overlay?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Forwards every argument to the constructor, with importPage becoming isImportPage.
         */
        fun create(context: BaseActivity,
                   videoId: String,
                   importPage: Boolean,
                   isLiving: ObservableBoolean,
                   productListOb: ObservableArrayList<VideoLiveProductList.VideoLiveProduct>) = LiveImportProductsPopup(
                context, videoId, importPage, isLiving, productListOb)
    }
}
