/*
 * Fetches material library pages and posts each response to materialLiveData. setPageType stores
 * which of two endpoints to use and starts the first load. refresh calls the inherited resetPage
 * before loading again. Each successful response sets totalPages, drops the items whose pic is
 * empty, is posted, and then calls nextPage, so repeated requestMaterialList calls move forward
 * through the pages.
 */
package com.almera.dms.viewmodel.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.almera.dms.model.response.MaterialLibraryList
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.home.MaterialLibraryFragment
import com.almera.dms.viewmodel.base.BaseViewModel

class MaterialLibraryViewModel(application: Application) : BaseViewModel(application) {

    private var pageType: String? = null

    val materialLiveData = MutableLiveData<MaterialLibraryList>()

    /**
     * Setting the type also sends a request, so call this before any other load or the endpoint
     * choice below will not see the type.
     */
    fun setPageType(pageType: String) {
        this.pageType = pageType
        requestMaterialList()
    }

    fun refresh() {
        resetPage()
        requestMaterialList()
    }

    fun requestMaterialList() {
        val subscriber = object : BaseErrorSubscriber<MaterialLibraryList>(activity) {
            override fun onNext(data: MaterialLibraryList?) {
                totalPages = data?.total_page!!

                // 去掉没有图片的素材
                if (CommonUtils.isListNotEmptyRaw(data!!.material)) {
                    // Removing through the iterator rather than the list keeps the loop valid
                    // while the list shrinks in place.
                    val it = data.material.iterator()
                    while (it.hasNext()) {
                        if (CommonUtils.isEmptyString(it.next().pic)) {
                            it.remove()
                        }
                    }
                }

                materialLiveData.value = data
                nextPage()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }

        // Only a pageType equal to the fragment's library tag uses getMaterialLibrary. Any other
        // value, including a type that was never set, goes to getMaterialLibraryPage, and both
        // calls pass the current page and an empty string.
        if (MaterialLibraryFragment.getLibraryTag() == pageType) {
            addSubscription(ApiClient.getInstance().getMaterialLibrary(
                    ProgressSubscriber<MaterialLibraryList>(activity, subscriber), page, ""))
        } else {
            addSubscription(ApiClient.getInstance().getMaterialLibraryPage(
                    ProgressSubscriber<MaterialLibraryList>(activity, subscriber), page, ""))
        }
    }
}
