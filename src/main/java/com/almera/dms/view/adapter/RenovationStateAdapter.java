/*
 * Draws a horizontal phase timeline in which each Check gets an equal share of the screen width, a
 * dot and two connector segments. currentPosition colors the connectors up to the current phase,
 * and selectedPosition enlarges and highlights one dot. A tap moves selectedPosition, tells the
 * listener and redraws every row.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.DrawableUtils;

import java.util.List;

public class RenovationStateAdapter extends BaseQuickAdapter<DesignDetail.Check, BaseViewHolder> {
    /**
     * Index of the highlighted phase, changed by taps and by setPosition.
     */
    private int selectedPosition = 0;
    /**
     * Index up to which connectors are colored, changed only by setPosition.
     */
    private int currentPosition = 0;

    private OnStateSelectedListener listener;

    public RenovationStateAdapter(@Nullable List<DesignDetail.Check> data) {
        super(R.layout.item_renovation_phase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DesignDetail.Check item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // E.g. a 1080px screen at 3x density with four phases gives (1080 - 96) / 4 = 246px per
        // item. An empty list never reaches this, since convert then never runs.
        params.width = (DisplayUtils.Dimens.screenWidth() - DisplayUtils.Dimens.dp(32)) / getData().size();
        View line1 = helper.itemView.findViewById(R.id.view_dot_1);
        View line2 = helper.itemView.findViewById(R.id.view_dot_2);
        ImageView ivDot = helper.itemView.findViewById(R.id.iv_dot);
        TextView tvDesc = helper.itemView.findViewById(R.id.tv_phase_name);
        // The first item hides its left segment and the last hides its right, so the line ends at
        // the outer dots; a one-item list takes the first branch.
        if (helper.getAdapterPosition() == 0) {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams) ivDot.getLayoutParams();
        // Resets to the normal 8dp dot with 4dp margins, undoing an enlarged dot on a recycled
        // row; 8 + 4 + 4 matches the selected 16dp dot with no margins, so the width does not
        // shift.
        dotParams.leftMargin = DisplayUtils.Dimens.dp(4);
        dotParams.rightMargin = DisplayUtils.Dimens.dp(4);
        dotParams.width = DisplayUtils.Dimens.dp(8);
        dotParams.height = DisplayUtils.Dimens.dp(8);
        ivDot.setLayoutParams(dotParams);

        tvDesc.setText(item.phase_type_name);
        tvDesc.setTextColor(Color.parseColor("#888888"));
        if (CommonUtils.isNotEmptyString(item.status) && item.status.equals("P")) {
            ivDot.setImageDrawable(DrawableUtils.createSolidHexDrawable("#91B3F2", 4.0F));
        } else {
            ivDot.setImageDrawable(DrawableUtils.createSolidHexDrawable("#E5E5E5", 4.0F));
        }
        Log.d("thisIndexthisIndex", currentPosition + "");
        // Earlier items get both segments in #91B3F2, the current phase only its left segment, and
        // later items neither.
        if (helper.getAdapterPosition() < currentPosition) {
            line1.setBackgroundColor(Color.parseColor("#91B3F2"));
            line2.setBackgroundColor(Color.parseColor("#91B3F2"));
        } else if (helper.getAdapterPosition() == currentPosition) {
            line1.setBackgroundColor(Color.parseColor("#91B3F2"));
            line2.setBackgroundColor(Color.parseColor("#E5E5E5"));
        } else {
            line1.setBackgroundColor(Color.parseColor("#E5E5E5"));
            line2.setBackgroundColor(Color.parseColor("#E5E5E5"));
        }
        if (selectedPosition == helper.getAdapterPosition()) {
            dotParams = (LinearLayout.LayoutParams) ivDot.getLayoutParams();
            dotParams.leftMargin = 0;
            dotParams.rightMargin = 0;
            dotParams.width = DisplayUtils.Dimens.dp(16);
            dotParams.height = DisplayUtils.Dimens.dp(16);
            ivDot.setLayoutParams(dotParams);
            ivDot.setImageResource(R.drawable.ic_dot_renovation_checked);
            tvDesc.setTextColor(Color.parseColor("#91B3F2"));
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, then notifyDataSetChanged rebinds all rows so
                // the old highlight is cleared and the new one drawn.
                selectedPosition = helper.getAdapterPosition();
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnStateSelectedListener(OnStateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list; the new positions show on the next bind.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
        this.currentPosition = position;
    }


    public interface OnStateSelectedListener {
        void onItemSelected(DesignDetail.Check item);
    }
}
