/*
 * Abstract base for distribution pages that requires subclasses to accept a search keyword and
 * reload their data.
 */
package com.almera.dms.view.activity.home.customer_distribution

import com.almera.dms.view.activity.BaseLoadingFragment

abstract class CustomerDistributionFragment : BaseLoadingFragment() {
    abstract fun setKeyword(keyword: String?)

    abstract fun refreshData()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
