/*
 * Builds a five-column table row in code: a name column stretched by weight 1, then fixed-width
 * columns for type, share count, valid click count and valid click rate. After construction the
 * row shows header captions in the title color. setContentRank and setContentDetailRank turn the
 * same view into a data row by filling the columns and switching every column to the highlight
 * color. setGuideLabel and setTextSize adjust the captions or the text size afterwards.
 */
package com.almera.dms.view.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.almera.dms.R
import com.almera.dms.model.response.ShareRankList
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils

class ContentRankItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private lateinit var content: TextView
    private lateinit var type: TextView
    private lateinit var shareCount: TextView
    private lateinit var clickCount: TextView
    private lateinit var clickPercent: TextView

    /**
     * Highlight color for data rows, read once in initViews. Header captions use the title color
     * instead.
     */
    private var textColor: Int = 0
    /**
     * 8dp right padding for every column. It is assigned first in initViews because the gravity
     * helpers read it.
     */
    private var itemPadding: Int = 0

    init {
        initViews()
    }

    private fun initViews() {
        itemPadding = DisplayUtils.Dimens.dpToPx(8)
        // Only a 16dp left inset here; each column supplies its own right spacing.
        setPadding(DisplayUtils.Dimens.dpToPx(16), 0, 0, 0)
        gravity = Gravity.CENTER_VERTICAL
        orientation = LinearLayout.HORIZONTAL

        content = TextView(context)
        type = TextView(context)
        shareCount = TextView(context)
        clickCount = TextView(context)
        clickPercent = TextView(context)

        val textColorBlack = resources.getColor(R.color.colorTextTitle)
        textColor = resources.getColor(R.color.color_8AAAFF)
        setItemTextColor(content, textColorBlack)
        setItemTextColor(type, textColorBlack)
        setItemTextColor(shareCount, textColorBlack)
        setItemTextColor(clickCount, textColorBlack)
        setItemTextColor(clickPercent, textColorBlack)

        // Width 0 with weight 1 gives the name column whatever space the fixed columns leave over.
        val contentParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        contentParams.weight = 1f
        addView(content, contentParams)

        // One template is reused, and each addView gets a copy through LayoutParams(params).
        // Changing the width afterwards therefore leaves views already added alone. The widths end
        // up as 40dp for type, 52dp for both counts and 56dp for the rate.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        params.width = DisplayUtils.Dimens.dpToPx(40)
        addView(type, LayoutParams(params))

        params.width = DisplayUtils.Dimens.dpToPx(52)
        addView(shareCount, LayoutParams(params))
        addView(clickCount, LayoutParams(params))

        params.width = DisplayUtils.Dimens.dpToPx(56)
        addView(clickPercent, LayoutParams(params))

        // Every column wraps to at most two lines with an end ellipsis, which fits the two-line
        // captions set below.
        setTextGravityLeftAndSize(content)
        setTextGravityLeftAndSize(type)
        setTextGravityLeftAndSize(shareCount)
        setTextGravityLeftAndSize(clickCount)
        // Only the rate column is aligned right.
        setTextGravityRightAndSize(clickPercent)

        content.text = "内容名称"
        type.text = "类型"
        shareCount.text = "导购\n分享次数"
        clickCount.text = "有效\n点击次数"
        clickPercent.text = "有效\n点击率"

        setBackgroundColor(resources.getColor(R.color.colorWhite))
    }

    private fun setItemTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    private fun setTextGravityLeftAndSize(content: TextView) {
        content.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        content.maxLines = 2
        content.ellipsize = TextUtils.TruncateAt.END
        content.textSize = 14f
        content.setPadding(0, 0, itemPadding, 0)
    }

    private fun setTextGravityRightAndSize(content: TextView) {
        content.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        content.maxLines = 2
        content.ellipsize = TextUtils.TruncateAt.END
        content.textSize = 14f
        content.setPadding(0, 0, itemPadding, 0)
    }

    /**
     * Relabels the first caption and hides the type column with GONE, so the weighted name column
     * takes over its 40dp.
     */
    fun setGuideLabel() {
        content.text = "导购"
        type.visibility = View.GONE
    }

    /**
     * Unlike setContentRank, this leaves the type column's text as it was; only the name, both
     * counts and the rate are filled.
     */
    fun setContentDetailRank(item: ShareRankList.Rank) {
                setBackgroundColor(resources.getColor(R.color.colorWhite))
                content.text = item.name

                shareCount.text = item.share_num
                clickCount.text = item.valid_view_num
                // Valid click rate in percent, "-" when nothing was shared
                val s = if ("0" == item.share_num) {
                    "-"
                } else {
                    // Only the exact string "0" takes the dash branch; every other share value
                    // goes to divideDecimalStrings. Example: 3 valid clicks over 12 shares gives
                    // 0.25, times 100 is 25, shown as formatPrice(25.0) followed by %.
                    val divide = CommonUtils.divideDecimalStrings(item.valid_view_num, item.share_num)
                    CommonUtils.formatPrice(divide * 100) + "%"
                }
                clickPercent.text = s
                // All five columns, type included, switch from the title color to the highlight
                // color, and the view keeps that color from then on.
                setItemTextColor(content, textColor)
                setItemTextColor(type, textColor)
                setItemTextColor(shareCount, textColor)
                setItemTextColor(clickCount, textColor)
                setItemTextColor(clickPercent, textColor)
        }

    /**
     * Fills every column, including type_text, and computes the rate the same way as
     * setContentDetailRank.
     */
    fun setContentRank(item: ShareRankList.Rank) {
            setBackgroundColor(resources.getColor(R.color.colorWhite))
            content.text = item.name
            type.text = item.type_text
            shareCount.text = item.share_num
            clickCount.text = item.valid_view_num
            // Valid click rate in percent, "-" when nothing was shared
            val s = if ("0" == item.share_num) {
                "-"
            } else {
                val divide = CommonUtils.divideDecimalStrings(item.valid_view_num, item.share_num)
                CommonUtils.formatPrice(divide * 100) + "%"
            }
            clickPercent.text = s
            setItemTextColor(content, textColor)
            setItemTextColor(type, textColor)
            setItemTextColor(shareCount, textColor)
            setItemTextColor(clickCount, textColor)
            setItemTextColor(clickPercent, textColor)
    }

    /**
     * Replaces the 14sp set by the gravity helpers on all five columns at once.
     */
    fun setTextSize(size: Float) {
        content.textSize = size
        type.textSize = size
        shareCount.textSize = size
        clickCount.textSize = size
        clickPercent.textSize = size
    }
}
