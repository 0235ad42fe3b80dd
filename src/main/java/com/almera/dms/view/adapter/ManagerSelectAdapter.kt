/*
 * Binds one row of a manager picker: a check icon that follows the wrapper's own isSelect flag,
 * and the manager's name. When the id given to setSelectedId matches the row's manager_id, the
 * name gets a small silver prefix label and then the 14sp highlighted name.
 */
package com.almera.dms.view.adapter

import android.content.Context

import com.almera.dms.R
import com.almera.dms.model.Wrapper
import com.almera.dms.model.response.Customer
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.adapter.BaseArrayAdapter
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.view.component.SpanTextView

class ManagerSelectAdapter(context: Context) :
    BaseArrayAdapter<Wrapper<Customer.Manager>>(context, R.layout.item_store_select) {
    /**
     * An empty value means no row is marked as the current manager.
     */
    private var selectedId: String = ""

    override fun viewIds(): IntArray = intArrayOf(R.id.setting_address_select, R.id.setting_address_area, R.id.setting_address_area2)

    /**
     * Only stores the id, which bindItem reads at bind time, so rows already on screen change
     * their label only when they are bound again.
     */
    fun setSelectedId(selectId: String) {
        selectedId = selectId
    }

    override fun bindItem(position: Int, item: Wrapper<Customer.Manager>) {
        val mIv = findView(1, SmartImageView::class.java)
        // The icon depends on isSelect alone, not on selectedId, so a row can be checked without
        // being the current manager.
        if (item.isSelect) {
            mIv.setImageResource(R.drawable.ic_checked)
        } else {
            mIv.setImageResource(R.drawable.ic_uncheck)
        }
        val address = item.data
        val name: SpanTextView = findView(2, SpanTextView::class.java)
        // Mark the manager that is currently assigned
        if (CommonUtils.isNotEmptyString(selectedId) && selectedId == address.manager_id) {
            name.text = "(当前导购) "
            name.textSize = 12f
            name.setTextColor(name.resources.getColor(R.color.colorSilver))
            name.span(address.name).apply {
                setAbsoluteSize(14, true)
                setForegroundColor(name.resources.getColor(R.color.color_8AAAFF))
                build()
            }
        } else {
            // Size and color are set here too, so a reused view drops the 12sp silver styling from
            // the marked branch.
            name.text = address.name
            name.textSize = 14f
            name.setTextColor(name.resources.getColor(R.color.color_8AAAFF))
        }
    }
}
