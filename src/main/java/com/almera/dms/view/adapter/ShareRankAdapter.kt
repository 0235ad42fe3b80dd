/*
 * Binds ranking rows for a quick-adapter list. The adapter position sets the badge, the portrait
 * and frame sizes, and the rank number's color. The type passed to the constructor decides which
 * counts the three text views show. Pixel sizes are converted from dp once, when the adapter is
 * built, and reused on every bind.
 */
package com.almera.dms.view.adapter

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.model.response.ShareRankList
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.component.ShapeImageView
import com.almera.dms.view.component.SpanTextView

class ShareRankAdapter(
    private val type: String
) : BaseQuickAdapter<ShareRankList.Rank, BaseViewHolder>(R.layout.item_rank) {

    /**
     * Portrait edge in px: 44dp for positions 1 to 3 and 36dp for the rest. The frame around the
     * portrait also uses the 36dp value for the rest.
     */
    private val topRankSize: Int = DisplayUtils.Dimens.dpToPx(44)
    private val normalSize: Int = DisplayUtils.Dimens.dpToPx(36)

    /**
     * Frame around a top-three portrait, 56 by 52dp. This leaves 12dp of width and 8dp of height
     * beyond the 44dp image.
     */
    private val imgLayoutWidth: Int = DisplayUtils.Dimens.dpToPx(56)
    private val imgLayoutHeight: Int = DisplayUtils.Dimens.dpToPx(52)

    override fun convert(helper: BaseViewHolder, item: ShareRankList.Rank) {
        val position: TextView = helper.getView(R.id.rank_number)
        val image: ShapeImageView = helper.getView(R.id.rank_portrait)
        val title: TextView = helper.getView(R.id.rank_title)

        val share: SpanTextView = helper.getView(R.id.rank_share_count)
        val shareClick: SpanTextView = helper.getView(R.id.rank_total_click)
        val effectiveClick: SpanTextView = helper.getView(R.id.rank_valid_click)

        val resources: Resources = helper.itemView.resources
        val color = resources.getColor(R.color.color_8AAAFF)

        val badge: ImageView = helper.getView(R.id.rank_top_label)
        val imgLayout = helper.getView<FrameLayout>(R.id.rank_layout)
        // Both casts assume the portrait sits directly in a FrameLayout in item_rank. Any other
        // parent would make them throw ClassCastException.
        val imgParams = image.layoutParams as FrameLayout.LayoutParams
        val lp = imgLayout.layoutParams
        // The first three places get a badge and a larger portrait
        when (helper.adapterPosition) {
            1 -> {
                badge.visibility = View.VISIBLE
                badge.setImageResource(R.drawable.ic_top2)
                image.setImageUrlWithSize(item.face, topRankSize, topRankSize)
                imgParams.height = topRankSize
                imgParams.width = topRankSize
                imgParams.rightMargin = DisplayUtils.Dimens.dpToPx(2)
                lp.width = imgLayoutWidth
                lp.height = imgLayoutHeight
            }
            2 -> {
                badge.visibility = View.VISIBLE
                badge.setImageResource(R.drawable.ic_top3)
                image.setImageUrlWithSize(item.face, topRankSize, topRankSize)
                imgParams.height = topRankSize
                imgParams.width = topRankSize
                imgParams.rightMargin = DisplayUtils.Dimens.dpToPx(2)
                imgLayout.visibility = View.VISIBLE
                lp.width = imgLayoutWidth
                lp.height = imgLayoutHeight
            }
            3 -> {
                badge.visibility = View.VISIBLE
                badge.setImageResource(R.drawable.ic_top4)
                image.setImageUrlWithSize(item.face, topRankSize, topRankSize)
                imgParams.height = topRankSize
                imgParams.width = topRankSize
                imgParams.rightMargin = DisplayUtils.Dimens.dpToPx(2)
                imgLayout.visibility = View.VISIBLE
                lp.width = imgLayoutWidth
                lp.height = imgLayoutHeight
            }
            else -> {
                // Setting the badge to GONE and resetting the margin to 0 and the frame to 36dp
                // restyles a view that was last bound at a top-three position.
                badge.visibility = View.GONE
                image.setImageUrlWithSize(item.face, normalSize, normalSize)
                imgParams.width = normalSize
                imgParams.height = normalSize
                imgParams.rightMargin = 0
                lp.width = normalSize
                lp.height = normalSize
            }
        }
        title.text = item.name
        // With type "flow" only the middle view shows a value, the enroll count. The other two are
        // emptied so that a recycled row drops the counts from the other mode.
        if ("flow" == type) {
            share.text = ""

            // The two full-width spaces pad this four-character label to the width of the
            // six-character label this view shows in the other mode.
            shareClick.text = "　　引流人数: "
            shareClick.setSingleLine()
            shareClick.span(item.enroll_num).apply {
                setForegroundColor(color)
                build()
            }

            effectiveClick.text = ""
        } else {
            // The same padding brings this four-character label to the width of the six-character
            // labels below it.
            share.text = "　　分享次数: "
            share.span(item.share_num).apply {
                setForegroundColor(color)
                build()
            }

            shareClick.text = "分享点击次数: "
            shareClick.span(item.view_num).apply {
                setForegroundColor(color)
                build()
            }

            effectiveClick.text = "有效点击次数: "
            effectiveClick.span(item.valid_view_num).apply {
                setForegroundColor(color)
                build()
            }
        }

        helper.itemView.setBackgroundResource(R.color.colorItemBackground)
        // The rank shown is the adapter position itself, so one index drives the badge, the
        // portrait size and this number.
        position.text = helper.adapterPosition.toString()
        // Positions 1, 2 and 3 get gold, silver and bronze. Every other position, including 0,
        // uses the highlight color that the counts also use.
        when (helper.adapterPosition) {
            1 -> position.setTextColor(helper.itemView.resources.getColor(R.color.colorGold))
            2 -> position.setTextColor(helper.itemView.resources.getColor(R.color.colorSilver))
            3 -> position.setTextColor(helper.itemView.resources.getColor(R.color.colorBronze))
            else -> position.setTextColor(helper.itemView.resources.getColor(R.color.color_8AAAFF))
        }
    }
}
