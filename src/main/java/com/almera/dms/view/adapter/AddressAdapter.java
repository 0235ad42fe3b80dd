/*
 * Renders each address in one text view. The selected address gets a bold 12sp "(当前地址) " label
 * followed by the address at 14sp in the blue colour. Every other address is plain 14sp text in
 * dark grey. Slot 0 is the view cached from the single id in getViewIds.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.almera.dms.R;
import com.almera.dms.model.response.UserCard;
import com.almera.dms.view.adapter.base.DataListAdapter;
import com.almera.dms.view.component.SpanTextView;

public class AddressAdapter extends DataListAdapter<UserCard.Address> {

    public AddressAdapter(Context context) {
        super(context, R.layout.item_address);
    }

    @Override
    protected void bindItem(int position, UserCard.Address item) {
        SpanTextView businessState = findView(0, SpanTextView.class);
        if (item.isSelected()) {
            // Cleared first because a reused row may still show the text of the item it last
            // displayed.
            businessState.setText("");
            businessState.setTextColor(businessState.getContext().getResources().getColor(R.color.blue));
            SpanTextView.SpanBuilder spanBuilder = businessState.span("(当前地址) ");
            spanBuilder.setAbsoluteSize(12, true);
            spanBuilder.setStyle(Typeface.BOLD);
            spanBuilder.build();
            SpanTextView.SpanBuilder spanBuilder1 = businessState.span(item.address);
            spanBuilder1.setAbsoluteSize(14, true);
            spanBuilder1.setStyle(Typeface.SERIF.getStyle());
            spanBuilder1.build();
        } else {
            // Both branches set the colour because rows are recycled. Without this line, a reused
            // row could keep the blue of a selected address.
            businessState.setText(item.address);
            businessState.setTextSize(14);
            businessState.setTextColor(businessState.getContext().getResources().getColor(R.color.dark_gray));
        }
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.tv_address};
    }
}
