/*
 * Holds the SKUs chosen for a live broadcast and turns them into list rows. openSkuPicker launches
 * the picker with the current selection under requestCodeTwo. handleSkuPickerResult accepts only
 * that code with RESULT_OK and parses the returned JSON into skuList through
 * AddProductSkuListToken. updateSkus can also replace skuList directly. buildItems reads skuList
 * when called, so it reflects whichever selection was stored last.
 */
package com.almera.dms.viewmodel.live

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.almera.dms.DmsConstants
import com.almera.dms.model.response.SKU
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.viewmodel.base.BaseViewModel

class LiveAddProductViewModel(application: Application) : BaseViewModel(application) {
    val skuList = MutableLiveData<List<SKU>?>()

    class ProductItem(override val itemType: Int, val sku: SKU?): MultiItemEntity {
        companion object {
            private const val TYPE_ADD = 1
            private const val TYPE_SKU = 2

            @JvmStatic
            fun getAddType() = TYPE_ADD
            @JvmStatic
            fun getSkuType() = TYPE_SKU
        }
    }

    /**
     * The first row is always an add row with a null sku, followed by one SKU row per item in
     * order; a null skuList yields only the add row.
     */
    fun buildItems() = mutableListOf<ProductItem>().apply {
        add(ProductItem(ProductItem.getAddType(), null))
        skuList.value?.forEach { add(ProductItem(ProductItem.getSkuType(), it)) }
    }

    /**
     * Replaces the selection wholesale; passing null clears it, leaving buildItems with just the
     * add row.
     */
    fun updateSkus(@Suppress("UNUSED_PARAMETER") videoId: String, skus: List<SKU>?) {
        skuList.value = skus
    }

    fun handleSkuPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (DmsConstants.accessor.requestCodeTwo == requestCode && Activity.RESULT_OK == resultCode) {
            val skus = CommonUtils.fromJsonList<SKU>(data?.getStringExtra(DmsConstants.accessor.selectSkusKey), AddProductSkuListToken().type)
            skuList.value = skus
        }
    }

    fun openSkuPicker() {
        NavigationUtils.startSkuPicker(activity, false, "添加商品", skuList.value, DmsConstants.accessor.requestCodeTwo)
    }
}
