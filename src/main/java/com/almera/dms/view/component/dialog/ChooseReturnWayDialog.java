/*
 * Bottom sheet that lets the user pick one of two return ways, coded 1 for the original row and 2
 * for the convert row, and reports the pick when the complete button is tapped. The constructor
 * only stores the options. Views are bound in onCreate, which then runs initListeners to set row
 * visibility, resolve the default and draw the highlight. selectedWay is the state shared by the
 * row clicks, the highlight and the final callback.
 */
package com.almera.dms.view.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;

public class ChooseReturnWayDialog extends BottomSheetDialog {
    @BindView(R.id.complete)
    TextView complete;

    @BindView(R.id.choose_original_txt)
    TextView chooseOriginalTxt;
    @BindView(R.id.choose_original_img)
    ImageView chooseOriginalImg;
    @BindView(R.id.choose_original_parent)
    FrameLayout chooseOriginalParent;

    @BindView(R.id.choose_convert_txt)
    TextView chooseConvertTxt;
    @BindView(R.id.choose_convert_img)
    ImageView chooseConvertImg;
    @BindView(R.id.choose_convert_parent)
    FrameLayout chooseConvertParent;

    private final boolean showOriginal;
    private int selectedWay;
    private OnReturnWaySelectedListener listener;

    private Unbinder unbinder;

    /**
     * A defaultWay of -1 means choose automatically; any other value is used as given.
     */
    public ChooseReturnWayDialog(@NonNull Context context, boolean showOriginalReturn, int defaultWay, OnReturnWaySelectedListener listener) {
        super(context, R.style.ReturnWayBottomSheetDialog);

        this.selectedWay = defaultWay;
        this.showOriginal = showOriginalReturn;
        this.listener = listener;

    }

    private void initListeners() {
        if (showOriginal) {
            chooseOriginalParent.setVisibility(View.VISIBLE);
            chooseOriginalParent.setOnClickListener(view -> updateSelection(1));
        } else {
            chooseOriginalParent.setVisibility(View.GONE);
        }

        chooseConvertParent.setOnClickListener(view -> updateSelection(2));

        // Must run after the original row's visibility is set above, because the default depends
        // on it. With showOriginalReturn false and defaultWay -1, the row is GONE, so selectedWay
        // becomes 2.
        initDefaultSelection();
        updateSelection(selectedWay);

        // The dialog closes before the listener is told. With a null listener, the button just
        // closes it.
        complete.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onSelected(selectedWay);
            }
        });
    }

    /**
     * Only 2 selects the convert row. Any other value, including 1, highlights the original row,
     * and the value is stored unchanged.
     */
    private void updateSelection(int way) {
        selectedWay = way;
        if (2 == way) {
            chooseConvertTxt.setSelected(true);
            chooseConvertImg.setVisibility(View.VISIBLE);

            chooseOriginalTxt.setSelected(false);
            chooseOriginalImg.setVisibility(View.GONE);
        } else {
            chooseOriginalTxt.setSelected(true);
            chooseOriginalImg.setVisibility(View.VISIBLE);

            chooseConvertTxt.setSelected(false);
            chooseConvertImg.setVisibility(View.GONE);
        }
    }

    private void initDefaultSelection() {
        if (-1 == selectedWay) {
            if (CommonUtils.isVisible(chooseOriginalParent)) {
                selectedWay = 1;
            } else {
                selectedWay = 2;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_return_way, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        initListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulls the bound views. A second unbind throws, as ChooseReturnWayDialog_ViewBinding
        // shows, so this must run once per bind.
        unbinder.unbind();
    }

    public interface OnReturnWaySelectedListener {
        void onSelected(int way);
    }
}
