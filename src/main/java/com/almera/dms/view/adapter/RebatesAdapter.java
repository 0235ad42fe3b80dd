/*
 * Shows rebate price rows, each with a price, a ratio and a remark, in one of two layouts chosen
 * by editable. Each row has a header that collapses its content. Read-only rows show formatted
 * values. Editable rows write price and remark edits straight back into the row objects through
 * text watchers, can be deleted, and pick their ratio from ratioOptions in a wheel picker that
 * rejects a ratio another row already uses. Each edit, deletion or accepted ratio notifies the
 * OnRatioChangeListener, if one is set.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.GetChainOrder;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DecimalInputFilter;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.CreateInputLayout;

import java.util.ArrayList;
import java.util.List;

public class RebatesAdapter extends BaseQuickAdapter<GetChainOrder.RebatePriceDetail, BaseViewHolder> {

    /**
     * Fixed by the constructor; it picks both the layout and which branch of convert runs.
     */
    private boolean editable = true;
    private BaseLoadingActivity activity;
    /**
     * Optional; called after each price, remark or ratio change and after a row is deleted.
     */
    private OnRatioChangeListener changeListener;
    /**
     * Ratio values without the percent sign; the picker adds "%" for display and stores the bare
     * value in the row.
     */
    private List<String> ratioOptions = new ArrayList<>();
    /**
     * The most recently built picker, kept in a field so the selection and button callbacks can
     * dismiss it or submit its selection.
     */
    private OptionsPickerView pickerView;

    public RebatesAdapter(BaseLoadingActivity activity, @Nullable List<GetChainOrder.RebatePriceDetail> data, boolean editable) {
        super(editable ? R.layout.item_rebates : R.layout.item_rebates2, data);
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetChainOrder.RebatePriceDetail item) {
        LinearLayout llExpand = helper.itemView.findViewById(R.id.ll_expand);
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        final LinearLayout llContent = helper.itemView.findViewById(R.id.ll_content);
        final ImageView ivArrow = helper.itemView.findViewById(R.id.iv_arrow);
        // Row label numbered from 1 by adapter position.
        tvName.setText("可返点销售金额" + (helper.getAdapterPosition() + 1));
        // The divider under the last row shows only in read-only mode; every other row always
        // shows it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            if (!editable) {
                helper.itemView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
            } else {
                helper.itemView.findViewById(R.id.v_line).setVisibility(View.GONE);
            }
        } else {
            helper.itemView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
        }
        // Tapping the header toggles the content section and flips the arrow; this state lives
        // only in the views, not in the row data.
        llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llContent.getVisibility() == View.VISIBLE) {
                    llContent.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.ic_expand_down);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.ic_expand_up);
                }
            }
        });
        if (!editable) {
            // The price is shown formatted with 元; a price that fails to parse shows blank, and an
            // empty one shows 0.0元.
            if (CommonUtils.isNotEmptyString(item.price)) {
                try {
                    helper.setText(R.id.et_price, CommonUtils.formatPrice(Double.parseDouble(item.price)) + "元");
                } catch (Exception e) {
                    helper.setText(R.id.et_price, "");
                }
            } else {
                helper.setText(R.id.et_price, "0.0元");
            }
            // The stored ratio has no percent sign, so one is appended.
            helper.setText(R.id.tv_ratio, item.ratio + "%");
            helper.setText(R.id.et_remark, "" + item.remark);
        } else {
            EditText etPrice = helper.itemView.findViewById(R.id.et_price);
            etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(etPrice)});
            final CreateInputLayout ratioInput = helper.itemView.findViewById(R.id.ratio_input);
            EditText etRemark = helper.itemView.findViewById(R.id.et_remark);
            RelativeLayout rlRemove = helper.itemView.findViewById(R.id.rl_remove);
            TextView tvDelete = helper.itemView.findViewById(R.id.tv_delete);
            etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(etPrice)});
            // Null fields show as empty text; the ratio gets its percent sign added for display
            // only.
            helper.setText(R.id.et_price, item.price == null ? "" : "" + item.price);
            ratioInput.setText(item.ratio == null ? "" : item.ratio + "%");
            helper.setText(R.id.et_remark, item.remark == null ? "" : "" + item.remark);
            // The remove control is hidden when only one row exists, so the list cannot be emptied
            // from here.
            if (getData().size() == 1) {
                rlRemove.setVisibility(View.GONE);
            } else {
                rlRemove.setVisibility(View.VISIBLE);
            }
            // Writes each change into the row at the holder's current position and notifies the
            // listener; the raw text is stored, limited only by what passes DecimalInputFilter.
            etPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    getData().get(helper.getAdapterPosition()).price = s.toString();
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Same write-back for the remark.
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    getData().get(helper.getAdapterPosition()).remark = s.toString();
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and skipped when negative, meaning the
                    // row is no longer bound. The full rebind after removal recomputes the row
                    // labels and the remove control's visibility.
                    int position = helper.getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    getData().remove(position);
                    notifyDataSetChanged();
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                }
            });
            ratioInput.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getAdapterPosition() < 0) {
                        return;
                    }
                    // Without loaded options the picker is not opened; a toast reports that no
                    // ratios were obtained.
                    if (ratioOptions.size() == 0) {
                        ToastUtil.showToastDefault("未获取到返点比例");
                        return;
                    }
                    // Hides the soft keyboard before opening the picker.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    showRatioPicker(ratioInput, helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Builds a new picker over the percent-labelled options for one row; position is fixed when
     * the picker opens.
     */
    private void showRatioPicker(final CreateInputLayout ratioInput, final int position) {
        final List<String> ratioList = new ArrayList<>();
        for (int i = 0; i < ratioOptions.size(); i++) {
            ratioList.add(ratioOptions.get(i) + "%");
        }
        OptionsPickerBuilder _builder = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                pickerView.dismiss();
                // Reselecting the row's current ratio changes nothing and skips the listener.
                if (CommonUtils.isNotEmptyString(getData().get(position).ratio) && getData().get(position).ratio.equals(ratioOptions.get(options1))) {
                    return;
                }
                // each ratio may only be used by one detail row
                boolean isExtra = false;
                // Example: rows with ratios "5" and empty, and options ["5", "10"]. Choosing 5 on
                // the second row matches the first row, so the toast shows and nothing changes.
                // Choosing 10 finds no match, so the second row's ratio becomes "10" and the field
                // shows 10%.
                for (int i = 0; i < getData().size(); i++) {
                    if (CommonUtils.isNotEmptyString(getData().get(i).ratio) && getData().get(i).ratio.equals(ratioOptions.get(options1))) {
                        isExtra = true;
                    }
                }
                if (isExtra) {
                    ToastUtil.showToastDefault("相同返点比例的返点金额明细只可设置一条");
                    return;
                }
                ratioInput.setText(ratioOptions.get(options1) + "%");
                getData().get(position).ratio = ratioOptions.get(options1);
                if (changeListener != null) {
                    changeListener.onChanged();
                }
                pickerView.dismiss();
            }
        });
        // Uses a custom layout with its own buttons: cancel only dismisses, and confirm calls
        // returnData, which delivers the current selection to onOptionsSelect above.
        _builder.setLayoutRes(R.layout.view_custom_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = v.findViewById(R.id.tv_cancel);
                TextView confirm = v.findViewById(R.id.tv_confirm);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.returnData();
                    }
                });
            }
        });
        // Wheel styling: text size 16, line spacing 2.5, three visible items and a white divider.
        _builder.setContentTextSize(16);
        _builder.setLineSpacingMultiplier(2.5f);
        _builder.setItemVisibleCount(3);
        _builder.setDividerColor(Color.parseColor("#FFFFFF"));
        pickerView = _builder.build();
        pickerView.setPicker(ratioList);
        pickerView.show();
    }

    public void setChangeListener(OnRatioChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Expects bare values without a percent sign; an empty list makes the ratio button show a
     * toast instead of the picker.
     */
    public void setRatioOptions(List<String> ratioOptions) {
        this.ratioOptions = ratioOptions;
    }

    /**
     * Carries no details; it only signals that some row's price, remark or ratio changed or that a
     * row was deleted.
     */
    public interface OnRatioChangeListener {
        void onChanged();
    }
}
