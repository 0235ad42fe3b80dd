/*
 * Backs a screen for choosing which products to add to a live video. setup must run first: it sets
 * the lateinit videoId and productListOb, attaches a change callback to that list, and sets the
 * initial count text and hasProducts. After setup, loadProducts fetches the video's products into
 * productList. addProducts sends the SKU ids of the products flagged for upload and reports the
 * outcome through addSuccess. onDestroy detaches the callback from the list that setup attached it
 * to.
 */
package com.almera.dms.viewmodel.live

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.almera.dms.model.response.VideoLiveProductList
import com.almera.dms.model.response.VideoLiveProductList.VideoLiveProduct
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.viewmodel.base.BaseViewModel

@Suppress("EXPERIMENTAL_API_USAGE")
class LiveImportProductsViewModel(application: Application) : BaseViewModel(application) {
    lateinit var videoId: String
    val productCountText = ObservableField<String>()
    val hasProducts = ObservableBoolean(true)
    private var livingImmediate = false
    /**
     * Set only by setup and watched through listChangedCallback; onDestroy reads it, so calling
     * onDestroy before setup fails on the uninitialised lateinit.
     */
    private lateinit var productListOb: ObservableArrayList<VideoLiveProduct>

    val changeFlag = MutableLiveData<Boolean>()
    val productList = MutableLiveData<VideoLiveProductList>()
    val addSuccess = MutableLiveData<Boolean>()

    /**
     * Every kind of list change goes to onChanged, which raises changeFlag and recounts from
     * productListOb rather than from sender, so the text tracks the list bound in setup even when
     * sender is null.
     */
    private val listChangedCallback =
        object : ObservableList.OnListChangedCallback<ObservableArrayList<VideoLiveProduct>>() {
            override fun onChanged(sender: ObservableArrayList<VideoLiveProduct>?) {
                changeFlag.value = true
                productCountText.set("全部商品 ${productListOb.size}")
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<VideoLiveProduct>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<VideoLiveProduct>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<VideoLiveProduct>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<VideoLiveProduct>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }
        }

    // Comma-separated SKU ids of the products whose upload flag is "1"
    fun getSelectedSkuIds(): String {
        val buffer = StringBuilder()
        productList.value?.video_product?.forEach {
            if ("1" == it.upload) {
                buffer.append(it.sku_id).append(",")
            }
        }
        // Each id is followed by a comma, so the last one is trimmed; e.g. upload flags "1", "0",
        // "1" on SKU ids 11, 12, 13 build "11,13," and return "11,13", while no flagged products
        // give an empty string.
        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        return buffer.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the list passed to setup would keep calling back into this ViewModel after
        // it is destroyed.
        productListOb.removeOnListChangedCallback(listChangedCallback)
    }

    fun loadProducts() {
        addSubscription(
            ApiClient.getInstance().getVideoLiveProducts(
                DelegateSubscriber(object :
                    BaseErrorSubscriber<VideoLiveProductList>(activity) {
                    override fun onNext(t: VideoLiveProductList?) {
                        // The response is stored before updateHasProducts runs, because that
                        // method reads productList.value.
                        productList.value = t
                        updateHasProducts()
                    }
                }),
                videoId,
                "",
                ""
            )
        )
    }

    fun addProducts() {
        val skuIds = getSelectedSkuIds()
        // With nothing selected, no request is made and addSuccess becomes true at once, so
        // observers handle an empty selection the same way as a completed add.
        if (CommonUtils.isNotEmptyString(skuIds)) {
            addSubscription(
                ApiClient.getInstance().saveSetting(
                    DelegateSubscriber(object : BaseErrorSubscriber<Boolean>(activity) {
                        override fun onNext(t: Boolean?) {
                            addSuccess.value = t
                            messages.value = "添加商品成功"
                        }
                    }),
                    videoId,
                    skuIds
                )
            )
        } else {
            addSuccess.value = true
        }
    }

    fun setup(
        isLiving: ObservableBoolean,
        livingImmediate: Boolean,
        videoId: String,
        productListOb: ObservableArrayList<VideoLiveProduct>
    ) {
        this.livingImmediate = livingImmediate
        this.videoId = videoId
        this.productListOb = productListOb
        // Clears any earlier response, so updateHasProducts below sees no products and sets
        // hasProducts false until loadProducts delivers data.
        productList.value = null
        productListOb.addOnListChangedCallback(listChangedCallback)
        addSuccess.value = false
        // When not living, the count shows 0 regardless of the list; when living, immediate mode
        // shows a fixed label, and otherwise it shows the current size of productListOb.
        if (!isLiving.get()) {
            productCountText.set("全部商品 0")
        } else {
            productCountText.set(if (livingImmediate) "待播商品库" else "全部商品 ${productListOb.size}")
        }
        updateHasProducts()
    }

    fun updateHasProducts() {
        // Example: livingImmediate true with three loaded products gives true; no response, an
        // empty list, or livingImmediate false each give false.
        if (livingImmediate) {
            val list = productList.value?.video_product?.size
            if (list != null && list > 0) {
                hasProducts.set(true)
            } else {
                hasProducts.set(false)
            }
        } else {
            hasProducts.set(false)
        }
    }
}
