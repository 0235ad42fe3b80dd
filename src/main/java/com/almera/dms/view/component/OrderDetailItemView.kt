/*
 * Builds one card of an order detail screen entirely in code. The constructor inflates a title
 * layout into this vertical LinearLayout, and a bind method then sets the title and appends rows
 * for one section of an Order. The bind methods share a small set of row builders: plain, bold,
 * link, framed label/value, table cells and dividers. Most builders skip values that
 * CommonUtils.isZeroAmount accepts and return null, so callers null-check before decorating a row.
 * Rows are only appended and never cleared, so binding the same view twice duplicates its rows.
 * Remark toggles, image previews and the copy, phone and URL clicks are wired as the rows are
 * built.
 */
package com.almera.dms.view.component

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import butterknife.BindView
import butterknife.ButterKnife
import com.almera.dms.DmsConstants
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.model.enums.OrderTypeEnum
import com.almera.dms.model.response.Order
import com.almera.dms.model.response.Prod
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.Dimens
import com.almera.dms.utils.NavigationUtils

class OrderDetailItemView : LinearLayout {
    private lateinit var mTitle: TextView
    /**
     * Hint colour, loaded once per instance. It is the value colour for most rows, for the
     * non-bold text cells and for the remark values.
     */
    private val mRemarkColor: Int

    /**
     * Both constructors must assign mRemarkColor before initView, so the val is set exactly once
     * and is ready before any bind call.
     */
    constructor(context: Context) : super(context) {
        mRemarkColor = resources.getColor(R.color.textHint)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mRemarkColor = resources.getColor(R.color.textHint)
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        // Inflating with this as root attaches the layout's children to this view. The title
        // therefore comes first, and every row added later stacks below it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_single_detail, this)
        mTitle = inflate.findViewById<View>(R.id.tx_order_detail_item) as TextView
        setBackgroundResource(R.color.windowBgColor)
        // The view sets its own layoutParams with a 12 dp top margin, which spaces consecutive
        // cards apart. bindProducts later replaces the side padding set here.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val topPadding = Dimens.dp(12)
        val sidePadding = Dimens.dp(16)
        lp.topMargin = topPadding
        layoutParams = lp
        setPadding(sidePadding, topPadding, sidePadding, topPadding)
    }

    /**
     * Builds a new object on every read, so each bind method gets its own instance. All rows in
     * one bind share that one object, so addProdList's margin change stays inside bindProducts.
     */
    private val textLayoutParams: LinearLayout.LayoutParams
        get() {
            val lp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.topMargin = Dimens.dp(12)
            return lp
        }

    private fun addDivider() {
        val divider = View(context)
        divider.setBackgroundResource(R.color.divider)
        val dividerParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dp(0.3f))
        dividerParams.setMargins(0, Dimens.dp(12), 0, 0)
        addView(divider, dividerParams)
    }

    /**
     * Held on the view, so the remark toggle in addStatementDetail carries its state across calls,
     * and every table it builds shares that state.
     */
    private var expandedStatement = false
    /**
     * Builds a three-column table: a bold header row (time, refunder, amount) and one value row
     * from returnInfo, with weights set to 0.75, 1 and 1. When the remark is non-empty, the amount
     * cell gets an arrow and toggles a remark row.
     */
    private fun addStatementDetail(returnInfo: Order.DecorationReturnInfo) {
        val parentContainer = LinearLayout(context)
        parentContainer.orientation = VERTICAL

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = HORIZONTAL

        var lp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
        lp.setMargins(0, Dimens.dp(12), 0, 0)

        lp.weight = 0.75f
        addTextCell(true, "时间", linearLayout, lp)

        lp.weight = 1f
        addTextCell(true, "退款人", linearLayout, lp)

        lp.weight = 1f
        addTextCell(true, "金额(元)", linearLayout, lp)

        parentContainer.addView(linearLayout)

        val gridRow = LinearLayout(context)
        gridRow.orientation = HORIZONTAL

        lp.weight = 0.75f
        addTextCell(false, returnInfo.add_time, gridRow, lp)

        lp.weight = 1f
        addTextCell(false, returnInfo.name, gridRow, lp)

        lp.weight = 1f
        val moneyCell: TextView = addTextCell(false, returnInfo.getMoney(), gridRow, lp)

        // With an empty remark, the amount cell gets no arrow and no click listener.
        if (CommonUtils.isNotEmptyString(returnInfo.remark)) {
            moneyCell.setCompoundDrawablesWithIntrinsicBounds(0, 0, pickArrowIconRes(expandedStatement), 0)
            moneyCell.compoundDrawablePadding = Dimens.dp(8)

            val remarkRow = LinearLayout(context)
            remarkRow.orientation = HORIZONTAL

            val remarkLabel = TextView(context)
            remarkLabel.text = "备注 : "
            remarkLabel.setTextColor(resources.getColor(R.color.textContent))
            remarkLabel.textSize = 14f
            remarkRow.addView(remarkLabel)

            val remarkValue = TextView(context)
            remarkValue.text = returnInfo.remark
            remarkValue.setTextColor(mRemarkColor)
            remarkValue.textSize = 14f
            remarkRow.addView(remarkValue)

            val remarkLp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            remarkLp.topMargin = Dimens.dp(8)

            // removeView before addView keeps the row from being attached twice, because adding a
            // child that already has a parent throws. Collapsing just detaches the row.
            moneyCell.setOnClickListener {
                expandedStatement = !expandedStatement
                moneyCell.setCompoundDrawablesWithIntrinsicBounds(0, 0, pickArrowIconRes(expandedStatement), 0)
                if (expandedStatement) {
                    parentContainer.removeView(remarkRow)
                    parentContainer.addView(remarkRow, remarkLp)
                } else {
                    parentContainer.removeView(remarkRow)
                }
            }
        }

        // gridRow is added before any click can happen, so an expanded remark row always lands
        // below the value row.
        parentContainer.addView(gridRow)
        addView(parentContainer)
    }

    /**
     * Appends one TextView cell to parent with the given params and returns it. Bold cells use the
     * content colour and the bold typeface; other cells use the hint colour and the normal
     * typeface.
     */
    private fun addTextCell(bold: Boolean, text: String, parent: LinearLayout,
                    cellLayoutParams: LinearLayout.LayoutParams): TextView {
        val cell = TextView(context)
        cell.setTextColor(if (bold) resources.getColor(R.color.textContent) else mRemarkColor)
        cell.text = text
        cell.textSize = 14f
        cell.gravity = Gravity.LEFT
        cell.setTypeface(if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        parent.addView(cell, cellLayoutParams)
        return cell
    }

    private var expandedReturn = false
    /**
     * Appends one statement entry to this view as its own block: a two-column row of time and
     * amount with equal weights. When the remark is non-empty, a tap on the amount toggles a
     * remark row under it.
     */
    private fun addReturnInfo(returnInfo: Order.DecorationReturnInfo) {
        val parent = LinearLayout(context)
        parent.orientation = VERTICAL

        val dataContainer = LinearLayout(context)
        dataContainer.orientation = HORIZONTAL

        val lp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        lp.topMargin = Dimens.dp(12)

        addTextCell(false, returnInfo.add_time, dataContainer, lp)
        val amountText = addTextCell(false, returnInfo.getMoney(), dataContainer, lp)

        parent.addView(dataContainer)
        addView(parent)

        // The block is already attached before the remark wiring, so the toggle adds and removes
        // remarkRow on a live parent.
        if (CommonUtils.isNotEmptyString(returnInfo.remark)) {
            amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, pickArrowIconRes(expandedReturn), 0)
            amountText.compoundDrawablePadding = Dimens.dp(10)

            val remarkRow = LinearLayout(context)
            remarkRow.orientation = HORIZONTAL

            val remarkLabel = TextView(context)
            remarkLabel.text = "备注 : "
            remarkLabel.setTextColor(resources.getColor(R.color.textContent))
            remarkLabel.textSize = 14f
            remarkRow.addView(remarkLabel)

            val remarkValue = TextView(context)
            remarkValue.text = returnInfo.remark
            remarkValue.setTextColor(mRemarkColor)
            remarkValue.textSize = 14f
            remarkRow.addView(remarkValue)

            val remarkLp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            remarkLp.topMargin = Dimens.dp(9)

            // Each row that addReturnInfo builds keeps its own toggle state, starting from
            // expandedReturn.
            var rowExpanded = expandedReturn
            amountText.setOnClickListener { v: View? ->
                rowExpanded = !rowExpanded
                amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, pickArrowIconRes(rowExpanded), 0)
                if (rowExpanded) {
                    parent.removeView(remarkRow)
                    parent.addView(remarkRow, remarkLp)
                } else {
                    parent.removeView(remarkRow)
                }
            }
        }
    }

    /**
     * Holds the five image slots of order_remark_img_list_item. The init block binds them at once,
     * so they can be read right after construction.
     */
    class ImgRemarkViewHolder(view: View) {
        @BindView(R.id.order_remark_img1)
        lateinit var mOrderRemarkImg1: ShapeImageView

        @BindView(R.id.order_remark_img2)
        lateinit var mOrderRemarkImg2: ShapeImageView

        @BindView(R.id.order_remark_img3)
        lateinit var mOrderRemarkImg3: ShapeImageView

        @BindView(R.id.order_remark_img4)
        lateinit var mOrderRemarkImg4: ShapeImageView

        @BindView(R.id.order_remark_img5)
        lateinit var mOrderRemarkImg5: ShapeImageView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Shows up to MAX_IMG_COUNT attachment thumbnails in one inflated row and adds that row with
     * lp. Nothing is added when CommonUtils.isListEmpty accepts the list. Attachments past the
     * fifth are not shown.
     */
    private fun addAttachImages(lp: LinearLayout.LayoutParams, attachList: List<Order.AttachBean>?) {
        if (CommonUtils.isListEmpty(attachList)) {
            return
        }

        val displayWidth = Dimens.screenWidth()

        val view = LayoutInflater.from(context).inflate(R.layout.order_remark_img_list_item, null)
        val viewHolder = ImgRemarkViewHolder(view)

        val remarkImg = arrayOf(viewHolder.mOrderRemarkImg1, viewHolder.mOrderRemarkImg2, viewHolder.mOrderRemarkImg3, viewHolder.mOrderRemarkImg4, viewHolder.mOrderRemarkImg5)

        // Each image is a square, a quarter of the width left after 158 dp of fixed space. For
        // example, if dp(158) is 474 px on a 1080 px-wide screen, each side is (1080 - 474) / 4 =
        // 151 px.
        val imgWidth = (displayWidth - Dimens.dp(142 + 16)) / 4
        val params = LinearLayout.LayoutParams(imgWidth, imgWidth)
        params.leftMargin = Dimens.dp(8)

        if (attachList != null) {
            val imgLength = attachList.size
            // picList fills as the loop runs. The click handlers read it only when tapped, and by
            // then it holds the full-size URL of every shown image, in order.
            val picList: MutableList<String?> = ArrayList(MAX_IMG_COUNT)

            for (i in 0 until MAX_IMG_COUNT) {
                if (i < imgLength) {
                    remarkImg[i].setImageUrl(attachList[i].pic_thumb)
                    remarkImg[i].visibility = View.VISIBLE
                    picList.add(attachList[i].pic)

                    val j = i
                    // Each handler passes its own image's full URL together with the shared list
                    // to the preview.
                    remarkImg[i].setOnClickListener { v: View? -> NavigationUtils.previewImages(attachList[j].pic, picList, context) }

                    // Only the fifth slot (index 4) sets the 8 dp top margin. The same params
                    // object is assigned to every shown image, so all of them carry that margin.
                    if (i == MAX_IMG_COUNT - 1) {
                        params.topMargin = Dimens.dp(8)
                    }
                    remarkImg[i].layoutParams = params
                } else {
                    // Slots beyond the attachment count are set to GONE, so they take no space in
                    // the row.
                    remarkImg[i].visibility = View.GONE
                }
            }
        }

        addView(view, lp)
    }

    /**
     * The phone row is a link in the primary colour that dials order.user_phone on tap. When the
     * phone is empty the row is not created and no listener is set. The remark row and the
     * attachment images follow it.
     */
    fun bindBuyerInfo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams
        val phoneRow = addResourceLinkRow(R.string.buyer_phone, order.user_phone, resources.getColor(R.color.colorPrimary), lp)
        if (phoneRow != null) {
            phoneRow.setOnClickListener { v: View? -> CommonUtils.callPhone(context, order.user_phone) }
        }
        addResourceRow(R.string.order_remark, order.remark, textColor, lp)
        addAttachImages(lp, order.attach)
    }

    /**
     * Each memo becomes a header row (admin name and time, 18 dp tall, weights 0.7 and 0.3)
     * followed by an untitled remark row. Dividers go only between memos, so three memos get two
     * dividers.
     */
    fun bindMemo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams
        // nameLp and timeLp are shared by every header row; only their weights are set inside the
        // loop.
        val nameLp = LinearLayout.LayoutParams(0, Dimens.dp(18))
        val timeLp = LinearLayout.LayoutParams(0, Dimens.dp(18))
        if (CommonUtils.isListNotEmpty(order.memo)) {
            val memoCount = order.memo.size
            for (i in order.memo.indices) {
                val memo = order.memo[i]
                val memoRow = LinearLayout(context)
                memoRow.orientation = HORIZONTAL

                val adminName = TextView(context)
                adminName.text = memo.admin_name
                adminName.setTextColor(resources.getColor(R.color.textContent))
                adminName.textSize = 14f
                // A long admin name is cut to one line with an ellipsis, so it stays within its
                // 0.7 share and leaves the time its share.
                adminName.maxLines = 1
                adminName.ellipsize = TextUtils.TruncateAt.END
                adminName.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                nameLp.weight = 0.7f
                memoRow.addView(adminName, nameLp)

                val addTime = TextView(context)
                addTime.text = memo.add_time
                addTime.setTextColor(resources.getColor(R.color.textHint))
                addTime.textSize = 14f
                addTime.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                timeLp.weight = 0.3f
                memoRow.addView(addTime, timeLp)

                addView(memoRow, lp)
                // With an empty title, the remark text sits alone at the right end of its row. The
                // row is skipped when isZeroAmount accepts the remark.
                addRow("", memo.remark, textColor, lp)
                if (i < memoCount - 1) {
                    addDivider()
                }
            }
        }
    }

    /**
     * Skips the row and returns null when CommonUtils.isZeroAmount accepts valueStr. Callers use
     * the null to tell that no row exists.
     */
    fun addRow(titleStr: String, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams): LinearLayout? = if (CommonUtils.isZeroAmount(valueStr)) null else addPlainRow(titleStr, valueStr, textColor, lp)

    /**
     * Always adds the row: the title at the left, then a zero-width spacer of weight 1 that takes
     * the rest of the width, then the value, which ends up at the right edge. With a null lp, the
     * row keeps the defaults that addView gives it.
     */
    fun addPlainRow(titleStr: String, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams?): LinearLayout {
        val linearLayout = LinearLayout(context)
        val weightSpace = View(context)
        val weightLp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        weightSpace.layoutParams = weightLp
        val title = TextView(context)
        title.text = titleStr
        title.setTextColor(resources.getColor(R.color.textContent))
        title.textSize = 14f
        linearLayout.addView(title)
        linearLayout.addView(weightSpace)
        val value = TextView(context)
        value.text = valueStr
        value.setTextColor(textColor)
        value.textSize = 14f
        linearLayout.addView(value)
        if (lp != null) {
            linearLayout.layoutParams = lp
        }
        addView(linearLayout)
        return linearLayout
    }

    /**
     * Resolves the title string and defers to addRow, keeping its null return for zero amounts.
     */
    fun addResourceRow(@StringRes titleResId: Int, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams): LinearLayout? = addRow(context.resources.getString(titleResId), valueStr, textColor, lp)

    /**
     * Framed row used in the price card. addLabelValueRow adds the ¥ prefix to the value.
     */
    private fun addResourceAmountRow(titleResId: Int, valueStr: String?): FrameLayout {
        val titleStr = resources.getString(titleResId)
        return addLabelValueRow(titleStr, valueStr)
    }

    fun addBoldResourceRow(bold: Boolean, @StringRes titleResId: Int, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams): LinearLayout? = addOptionalRow(bold, context.resources.getString(titleResId), valueStr, textColor, lp)

    /**
     * Same zero-amount skip as addRow, but the row is built by addStyledRow.
     */
    fun addOptionalRow(bold: Boolean, titleStr: String, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams): LinearLayout? = if (CommonUtils.isZeroAmount(valueStr)) null else addStyledRow(bold, titleStr, valueStr, textColor, lp)

    /**
     * Same layout as addPlainRow. When bold is true, the title uses the app-wide typeface from
     * MyApp instead of the default.
     */
    fun addStyledRow(bold: Boolean, titleStr: String, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams?): LinearLayout {
        val linearLayout = LinearLayout(context)
        val weightSpace = View(context)
        val weightLp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        weightSpace.layoutParams = weightLp
        val title = TextView(context)
        title.text = titleStr
        title.setTextColor(resources.getColor(R.color.textContent))
        title.setTypeface(if (bold) MyApp.getInstance().getTypeface() else Typeface.DEFAULT)
        title.textSize = 14f
        linearLayout.addView(title)
        linearLayout.addView(weightSpace)
        val value = TextView(context)
        value.text = valueStr
        value.setTextColor(textColor)
        value.textSize = 14f
        linearLayout.addView(value)
        if (lp != null) {
            linearLayout.layoutParams = lp
        }
        addView(linearLayout)
        return linearLayout
    }

    /**
     * Title and value overlap in a FrameLayout. FrameLayout's default child params fill the width,
     * so right gravity puts the value text at the right edge. The value always gets a ¥ prefix,
     * and the frame uses 12 dp top padding instead of a margin.
     */
    private fun addLabelValueRow(titleStr: String, valueStr: String?): FrameLayout {
        val frame = FrameLayout(context)
        val title = TextView(context)
        title.text = titleStr
        title.setTextColor(resources.getColor(R.color.textContent))
        title.textSize = 14f
        frame.addView(title)
        val value = TextView(context)
        value.text = "¥$valueStr"
        value.gravity = Gravity.RIGHT
        value.setTextColor(resources.getColor(R.color.textContent))
        value.textSize = 14f
        frame.addView(value)
        frame.setPadding(0, Dimens.dp(12), 0, 0)
        addView(frame)
        return frame
    }

    /**
     * Unlike addRow, this returns null only for an empty value, not for zero amounts. The value is
     * drawn as a 14 dp span in textColor, so the link colour comes from the caller rather than
     * from the view's text colour.
     */
    private fun addLinkRow(titleStr: String, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams?): LinearLayout? {
        if (CommonUtils.isEmptyString(valueStr)) {
            return null
        }
        val linearLayout = LinearLayout(context)
        val weightSpace = View(context)
        val weightLp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        weightSpace.layoutParams = weightLp
        val title = TextView(context)
        title.text = titleStr
        title.setTextColor(resources.getColor(R.color.textContent))
        title.textSize = 14f
        linearLayout.addView(title)
        linearLayout.addView(weightSpace)
        val value = SpanTextView(context)
        value.setTextColor(resources.getColor(R.color.textContent))
        val span = value.span(valueStr)
        span.setAbsoluteSize(14, true)
        span.setForegroundColor(textColor)
        span.build()
        linearLayout.addView(value)
        if (lp != null) {
            addView(linearLayout, lp)
        } else {
            addView(linearLayout)
        }
        return linearLayout
    }

    private fun addResourceLinkRow(@StringRes titleResId: Int, valueStr: String?, textColor: Int, lp: LinearLayout.LayoutParams): LinearLayout? = addLinkRow(resources.getString(titleResId), valueStr, textColor, lp)

    /**
     * Up arrow while a remark row is shown, down arrow while it is hidden.
     */
    private fun pickArrowIconRes(expanded: Boolean): Int = if (expanded) R.drawable.ic_arrow_up_gray else R.drawable.icon_arrow_down_gray

    /**
     * Clears the card's side padding so product views run edge to edge, and pads the title
     * instead.
     */
    fun bindProducts(title: String, order: Order) {
        setPadding(0, Dimens.dp(12), 0, Dimens.dp(12))
        mTitle.text = title
        mTitle.setPadding(Dimens.dp(16), 0, Dimens.dp(12), 0)
        addProdList(mRemarkColor, textLayoutParams, order.prod)
    }

    /**
     * For each product, adds in this order: a SKU row, a return status at the right of that row
     * when present, the product view, and a product code row tinted like the product view. A null
     * list adds nothing.
     */
    private fun addProdList(textColor: Int, lp: LinearLayout.LayoutParams, prodList: List<Prod>?) {
        if (prodList != null) {
            val prodRowLp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // lp is the fresh object from textLayoutParams, so dropping its top margin here
            // affects only these product rows.
            lp.setMargins(0, Dimens.dp(0), 0, 0)
            for (prod in prodList) {
                var row = addResourceRow(R.string.order_product_sku, prod.sku_id, textColor, lp)
                if (row != null) {
                    row.setPadding(Dimens.dp(16), Dimens.dp(12), Dimens.dp(16), Dimens.dp(6))
                }
                // The status and its click to the return detail page are added only when the SKU
                // row exists and the status is non-empty. The URL passes prod.return_id as the
                // returnId query parameter.
                if (row != null && CommonUtils.isNotEmptyString(prod.return_status)) {
                    val status = TextView(context)
                    status.text = prod.return_status
                    status.gravity = Gravity.RIGHT
                    status.setTextColor(14)
                    status.setTextColor(resources.getColor(R.color.colorAccent))
                    val statusLp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    statusLp.gravity = Gravity.RIGHT
                    row.addView(status, statusLp)
                    row.setOnClickListener { NavigationUtils.openUrl(DmsConstants.returnDetailUrl + "?returnId=" + prod.return_id, context) }
                }
                val goodView = OrderDetailGoodView(context)
                goodView.setGood(prod)
                goodView.setBackgroundResource(R.color.windowColor)
                goodView.setPadding(Dimens.dp(16), 0, Dimens.dp(16), Dimens.dp(12))
                addView(goodView, prodRowLp)
                // The code row reuses row. When the code is skipped there is no row, so nothing is
                // tinted or padded.
                row = addResourceRow(R.string.order_product_code, prod.code, textColor, lp)
                if (row != null) {
                    row.setBackgroundResource(R.color.windowColor)
                }
                if (row != null) {
                    row.setPadding(Dimens.dp(16), 0, Dimens.dp(16), Dimens.dp(12))
                }
            }
        }
    }

    /**
     * Six delivery rows in fixed order; any value that isZeroAmount accepts is left out.
     */
    fun bindDeliveryInfo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams
        addResourceRow(R.string.deliver_type, order.deliver_type, textColor, lp)
        addResourceRow(R.string.deliver_time, order.deliver_time, textColor, lp)
        addResourceRow(R.string.sender, order.sender, textColor, lp)
        addResourceRow(R.string.sender_phone, order.sender_phone, textColor, lp)
        addResourceRow(R.string.express_company, order.express_name, textColor, lp)
        addResourceRow(R.string.express_no, order.express_no, textColor, lp)
    }

    fun bindOrderInfo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams

        // A QUICK order flagged as decoration gets a fixed decoration-order label, and any other
        // type uses its enum name. The whole row is skipped when isOrderTypeShown rejects the
        // type.
        if (NavigationUtils.isOrderTypeShown(order.type)) {
            // 判断是否装修订单
            val orderType: String =
                if (OrderTypeEnum.QUICK.status == order.type && order.isDecoration) {
                    "整装订单"
                } else {
                    OrderTypeEnum.toEnumByType(order.type).getName()
                }
            addResourceRow(R.string.order_type, orderType, textColor, lp)
        }

        // The copy label is built in every case, but it is attached, with a click that copies
        // order_id, only when the id row exists.
        val addOrderId = addResourceRow(R.string.order_id, order.order_id, textColor, lp)
        val addCopy = TextView(context)
        addCopy.text = "  复制"
        addCopy.gravity = Gravity.RIGHT
        addCopy.setTextColor(14)
        addCopy.setTextColor(resources.getColor(R.color.colorPrimary))
        if (addOrderId != null) {
            addOrderId.addView(addCopy)
            addOrderId.setOnClickListener { v: View? -> NavigationUtils.copyToClipboard(order.order_id, "复制成功") }
        }
        // The elvis operator applies only to the else branch. Rush orders use lighting_name as it
        // is, and other orders use expo_name or an empty string.
        val eventName: String = if (OrderTypeEnum.RUSH_ORDER.status == order.type) order.lighting_name else order.expo_name ?: ""

        // Booking orders get no sales row. For other orders, an empty sales value is shown as a
        // fixed placeholder.
        if (OrderTypeEnum.BOOKING.status != order.type) {
            addResourceRow(R.string.order_sales, if (CommonUtils.isNotEmptyString(order.sales)) order.sales else "无", textColor, lp)
        }

        addResourceRow(R.string.event_name, eventName, textColor, lp)
        addResourceRow(R.string.order_add_time, order.add_time, textColor, lp)
        addResourceRow(R.string.order_cancel_time, order.cancel_time, textColor, lp)

        // Return status goes through addLinkRow, so it is drawn in the price red and skipped only
        // when empty. A tap opens the return detail page for order.return_id.
        val retStatusView = addLinkRow(
            "退换货状态 : ", order.return_status,
            resources.getColor(R.color.colorPriceRed), lp
        )
        if (retStatusView != null) {
            retStatusView.setOnClickListener { v: View? -> NavigationUtils.openUrl(DmsConstants.returnDetailUrl + "?returnId=" + order.return_id, context) }
        }
        addResourceRow(R.string.order_return_apply, order.return_apply, textColor, lp)

        // Every payment entry is preceded by a divider. For booking orders, entry 0 is the deposit
        // and entry 1 is the second payment, each with its own time label. Every other entry,
        // including every entry of other order types, uses the generic rows plus the transaction
        // id. For example, a booking order with three entries renders index 2 in the generic form.
        for (i in order.pay_info.indices) {
            addDivider()
            val payInfo = order.pay_info[i]
            if (i == 0 && OrderTypeEnum.BOOKING.status == order.type) {
                addRow("定金支付时间 :\t", order.pay_info[i].pay_time, textColor, lp)
                val jmCoin = order.pay_info[i].getJmtcoin()
                addRow("星禾币 :\t", jmCoin, textColor, lp)
                // The amount uses addPlainRow, so it is shown even when zero, with a ¥ prefix
                // added here.
                addPlainRow(payInfo.pay_type + " :\t", "¥" + payInfo.getPayMoney(), textColor, lp)
            } else if (i == 1 && OrderTypeEnum.BOOKING.status == order.type) {
                addRow("升值支付时间 :\t", order.pay_info[i].pay_time, textColor, lp)
                val jmCoin = order.pay_info[i].getJmtcoin()
                addRow("星禾币 :\t", jmCoin, textColor, lp)
                addPlainRow(payInfo.pay_type + " :\t", "¥" + payInfo.getPayMoney(), textColor, lp)
            } else {
                addResourceRow(R.string.order_pay_time, payInfo.pay_time, textColor, lp)
                addRow("星禾币 :\t", payInfo.getJmtcoin(), textColor, lp)
                addPlainRow(payInfo.pay_type + " :\t", "¥" + payInfo.getPayMoney(), textColor, lp)
                addRow("交易流水号 :\t", payInfo.pay_id, textColor, lp)
            }
        }
    }

    /**
     * Amount rows are framed label/value rows. When order.jmtcoin is non-empty, a coin note is
     * appended to the booking payment amount and to the pending and paid amounts.
     */
    fun bindPriceInfo(title: String, order: Order) {
        mTitle.text = title
        val jmCoinRmbStr = if (CommonUtils.isNotEmptyString(order.jmtcoin)) "(含星禾币" + order.getJmtcoin() + ")" else ""
        // Deposit used for the pre-order discount. If both deposit amounts are non-zero, the paid
        // amount, checked later, wins.
        var preOrderDepositPaid = ""

        if (OrderTypeEnum.BOOKING.status == order.type) {
            addResourceAmountRow(R.string.order_default_total_money_word, order.getPrice())
            addLabelValueRow("付款金额 \t", order.getPrice() + jmCoinRmbStr)
        } else {
            addResourceAmountRow(R.string.order_total_money, order.getPrice())
        }

        if (!CommonUtils.isZeroAmount(order.getBooking())) {
            addResourceAmountRow(R.string.order_booking, order.getBooking())
        }

        if (!CommonUtils.isZeroAmount(order.getPresale_pending_payment1())) {
            addLabelValueRow("定金待付 \t", order.getPresale_pending_payment1())
            preOrderDepositPaid = order.getPresale_pending_payment1()
        }

        if (!CommonUtils.isZeroAmount(order.getPresale_paid1())) {
            addLabelValueRow("定金已付 \t", order.getPresale_paid1())
            preOrderDepositPaid = order.getPresale_paid1()
        }

        if (!CommonUtils.isZeroAmount(order.getPresale_pending_payment2())) {
            addLabelValueRow("尾款待付 \t", order.getPresale_pending_payment2())
        }

        if (!CommonUtils.isZeroAmount(order.getPresale_paid2())) {
            addLabelValueRow("尾款已付 \t", order.getPresale_paid2())
        }

        // Shop and platform discounts are summed as decimal strings. For PRE_ORDER, the shown
        // discount is deduction minus deposit plus that sum; for example, deduction 100, deposit
        // 20 and discounts of 5 give 85.
        val total = CommonUtils.addDecimalStrings(order.getShopDiscount(), order.getPlatDiscount())
        val discountStr: String

        if (OrderTypeEnum.PRE_ORDER.status == order.type) {
            val temp = CommonUtils.addDecimals(
                CommonUtils.subtractDecimals(order.deduction, preOrderDepositPaid), total
            )
            discountStr = CommonUtils.formatPrice(temp)
            NavigationUtils.trimZeroAndDot(discountStr)
        } else {
            discountStr = CommonUtils.formatPrice(total)
            NavigationUtils.trimZeroAndDot(discountStr)
        }

        if (!CommonUtils.isZeroAmount(discountStr)) {
            addResourceAmountRow(R.string.order_discount, discountStr)
        }

        if (!CommonUtils.isZeroAmount(order.getPending_payment())) {
            addLabelValueRow("待付金额 \t", order.getPending_payment() + jmCoinRmbStr)
        }

        // Unlike the other amounts, this one is tested only for being non-empty, so a zero paid
        // amount is still shown.
        if (CommonUtils.isNotEmptyString(order.getPaid())) {
            addLabelValueRow("付款金额 \t", order.getPaid() + jmCoinRmbStr)
        }

        if (OrderTypeEnum.BOOKING.status == order.type) {
            if (!CommonUtils.isZeroAmount(order.getDeduction())) {
                addLabelValueRow("可抵扣金额 \t", order.getDeduction())
            }
        }

        // Statement section: a divider, a bold 16 sp heading and a header row of time and amount.
        // Then addReturnInfo appends one block per statement entry straight to this view, below
        // the header.
        if (order.statement_list != null && order.statement_list.size > 0) {
            addDivider()
            val statementTitle = TextView(context)
            statementTitle.text = "结算明细"
            statementTitle.setPadding(0, Dimens.dp(12), 0, 0)
            statementTitle.setTextColor(statementTitle.resources.getColor(R.color.textContent))
            statementTitle.setTypeface(Typeface.DEFAULT_BOLD)
            statementTitle.textSize = 16f
            addView(statementTitle)

            val parentContainer = LinearLayout(context)
            parentContainer.orientation = VERTICAL

            val linearLayout = LinearLayout(context)
            linearLayout.orientation = HORIZONTAL

            val lp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            lp.topMargin = Dimens.dp(12)

            addTextCell(true, "时间", linearLayout, lp)
            addTextCell(true, "金额(元)", linearLayout, lp)

            parentContainer.addView(linearLayout)
            addView(parentContainer)

            for (i in order.statement_list.indices) {
                addReturnInfo(order.statement_list[i])
            }
        }
    }

    /**
     * Shows order.decoration_return_info as one three-column statement table. Its remark toggle
     * state is kept in expandedStatement.
     */
    fun bindStatement(title: String, order: Order) {
        mTitle.text = title
        val returnInfo = order.decoration_return_info
        addStatementDetail(returnInfo)
    }

    /**
     * Three verification rows, each skipped when isZeroAmount accepts its value.
     */
    fun bindVerifyInfo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams
        addResourceRow(R.string.used_order, order.used_order_id, textColor, lp)
        addResourceRow(R.string.verifier, order.verify, textColor, lp)
        addResourceRow(R.string.verify_time, order.verify_time, textColor, lp)
    }

    /**
     * Decoration details in fixed order; the code, status, order id and install item rows use
     * addBoldResourceRow. The order id row gets the same copy label and click as in bindOrderInfo.
     */
    fun bindDecorationInfo(title: String, order: Order) {
        mTitle.text = title
        val textColor = mRemarkColor
        val lp = textLayoutParams

        val decorationInfo = order.decoration
        addResourceRow(R.string.contacts, decorationInfo.user_name, textColor, lp)
        addResourceRow(R.string.contacts_phone, decorationInfo.user_phone, textColor, lp)
        addResourceRow(R.string.decoration_user_contact, decorationInfo.user_contact, textColor, lp)
        addResourceRow(R.string.decoration_type_name, decorationInfo.decoration_type_name, textColor, lp)
        addResourceRow(R.string.decoration_admin_name, decorationInfo.admin_name, textColor, lp)
        addResourceRow(R.string.decoration_manager_name, decorationInfo.manager_name, textColor, lp)
        addResourceRow(R.string.decoration_address, decorationInfo.address, textColor, lp)
        // The unit is appended before the zero-amount check, so that check sees the value with its
        // suffix.
        addResourceRow(R.string.decoration_house_area, decorationInfo.house_area + "m²", textColor, lp)
        addResourceRow(R.string.decoration_house_type_name, decorationInfo.house_type_name, textColor, lp)
        addBoldResourceRow(true, R.string.decoration_code, decorationInfo.code, textColor, lp)
        addBoldResourceRow(true, R.string.decoration_status_name, decorationInfo.status_name, textColor, lp)

        val addOrderId = addBoldResourceRow(true, R.string.order_id, order.order_id, textColor, lp)
        val addCopy = TextView(context)
        addCopy.text = "  复制"
        addCopy.gravity = Gravity.RIGHT
        addCopy.setTextColor(14)
        addCopy.setTextColor(resources.getColor(R.color.colorPrimary))
        if (addOrderId != null) {
            addOrderId.addView(addCopy)
            addOrderId.setOnClickListener { v: View? -> NavigationUtils.copyToClipboard(order.order_id, "复制成功") }
        }

        // The value here is a fixed label, not order data.
        addBoldResourceRow(true, R.string.order_decoration_install_item, "装修项目", textColor, lp)
    }

    companion object {
        /**
         * Matches the five image slots in ImgRemarkViewHolder; addAttachImages indexes remarkImg
         * up to this count.
         */
        private const val MAX_IMG_COUNT = 5
    }
}
