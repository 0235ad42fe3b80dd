/*
 * Lists cash and payment orders, choosing the icon from the pay type. Which amount and which order
 * number are shown depends on the mode string given at construction.
 */
package com.almera.dms.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.PayType;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.utils.CommonUtils;

public class CashOrderAdapter extends BaseQuickAdapter<CashOrder, BaseViewHolder> {

	/**
	 * Compared against the UMS tag from DmsConstants to choose the amount field and order-number
	 * rule.
	 */
	private String mode;

	public CashOrderAdapter(String mode) {
		super(R.layout.adapter_cash_order);
		this.mode = mode;
	}

	@Override
	protected void convert(BaseViewHolder helper, CashOrder item) {
		ImageView imageView = helper.getView(R.id.image_pay_type);
		TextView order_num = helper.getView(R.id.text_order_num);
		TextView pay_time = helper.getView(R.id.text_pay_time);
		TextView text_cash_price = helper.getView(R.id.text_cash_price);
		// The pay type code is mapped to an enum and then to an icon. Unlisted types hit default
		// and leave whatever icon the recycled view already had.
		switch (PayType.Companion.toEnumByType(item.pay_type)) {
			case QR:
				imageView.setImageResource(R.mipmap.icon_qr);
				break;
			case ALIPAY:
				imageView.setImageResource(R.mipmap.icon_alipay);
				break;
			case CASH:
				imageView.setImageResource(R.mipmap.icon_cash);
				break;
			case WECHAT:
				imageView.setImageResource(R.mipmap.icon_wechat);
				break;
			case CARD:
				imageView.setImageResource(R.mipmap.icon_card);
				break;
			case APP:
				imageView.setImageResource(R.mipmap.icon_app);
				break;
			case POS:
				imageView.setImageResource(R.mipmap.pos_order);
				break;
			case DECORATION_LOAN:
				imageView.setImageResource(R.mipmap.bank_loan_pic);
				break;
			case CARD_INSTALLMENT:
				imageView.setImageResource(R.mipmap.bank_card_installment_pic);
				break;
			default:
				break;
		}
		pay_time.setText(item.pay_time);
		// In UMS mode the row shows money, and the paper order number is used when paper_order_id
		// is non-empty or the order is a POS order. For example, a non-POS order with
		// paper_order_id P1 shows the paper-order label and P1. In any other mode the row shows
		// payment, and only POS orders use the paper number.
		if (DmsConstants.accessor.getUmsTag().equals(mode)) {
			text_cash_price.setText(item.money);
			boolean isPaperOrder = CommonUtils.isNotEmptyString(item.paper_order_id) || item.isPosOrder();
			order_num.setText((isPaperOrder ? "订货单号:" : "APP订单:") + (isPaperOrder ? item.paper_order_id : item.order_id));
		} else {
			order_num.setText((item.isPosOrder() ? "订货单号:" : "APP订单:") + (item.isPosOrder() ? item.paper_order_id : item.order_id));
			text_cash_price.setText(item.payment);
		}
	}
}
