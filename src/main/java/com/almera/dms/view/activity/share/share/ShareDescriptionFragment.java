/*
 * Lets the user edit a share's description, up to 100 characters, in a title-less dialog hosted by
 * ShareActivity. onCreate takes the Share from the host, onActivityCreated prefills the input, and
 * setDescription writes the text back only when confirm is pressed. The confirmed flag decides
 * what onDismiss does. A confirmed edit asks ShareActivity to add its share fragment, and any
 * other dismissal posts message 1 through a BaseHandler, so handleMethod finishes the activity 50
 * ms later. With no Share at all, the dialog closes and the host goes back at once.
 */
package com.almera.dms.view.activity.share.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almera.dms.R;
import com.almera.dms.model.HandleMethod;
import com.almera.dms.model.Share;
import com.almera.dms.utils.BaseHandler;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;

public class ShareDescriptionFragment extends DialogFragment implements HandleMethod {
    @BindView(R.id.share_desc_cancel)
    TextView mShareDescCancel;
    @BindView(R.id.share_desc_confirm)
    TextView mShareDescConfirm;
    @BindView(R.id.share_desc_count)
    TextView mShareDescCount;
    @BindView(R.id.share_desc_input)
    EditText mShareDescInput;

    private Unbinder unbinder;

    /**
     * Set in onAttach and used to finish the host or send it back.
     */
    private Activity activity;

    /**
     * Created in onActivityCreated. Until then, a dismissal posts no message.
     */
    private BaseHandler<ShareDescriptionFragment> handler;

    /**
     * Only the confirm button sets this. Cancel, back press or a touch outside leave it false, and
     * each of those leads to finishing the activity.
     */
    private boolean confirmed;

    /**
     * Stays null when the host is not a ShareActivity, and then onActivityCreated exits early.
     */
    private Share share;

    public static ShareDescriptionFragment newInstance() {
        return new ShareDescriptionFragment();
    }

    /**
     * Display the soft keyboard.
     */
    public void showKeyboard(EditText editext) {
        // A null input is ignored. The input is made focusable and given focus before
        // showSoftInput, so the keyboard has a target.
        if (editext != null) {
            editext.setFocusable(true);
            editext.setFocusableInTouchMode(true);
            editext.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editext, 1);
        }
    }

    @Override
    public void handleMethod(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a Share there is nothing to edit. The dialog closes, the host handles a back
        // press, and the return skips the listeners below, which use share.
        if (share == null) {
            dismiss();
            activity.onBackPressed();
            return;
        }
        // The keyboard is requested only once the dialog is showing, when the input can take
        // focus.
        getDialog().setOnShowListener(dialog -> showKeyboard(mShareDescInput));
        mShareDescCount.setText("0/100");
        mShareDescCancel.setOnClickListener(view -> {
            dismiss();
            activity.onBackPressed();
        });
        // An existing name fills the input with the cursor at its end, and the counter shows its
        // length. For example, a 12-character name shows 12/100, and an empty name leaves 0/100.
        String shareDescription = share.getName();
        if (CommonUtils.isNotEmptyString(shareDescription)) {
            mShareDescInput.setText(shareDescription);
            mShareDescInput.setSelection(shareDescription.length());

            mShareDescCount.setText(shareDescription.length() + "/100");
        }
        // Limits later edits to 100 characters, in step with the /100 counter.
        mShareDescInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mShareDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so typing, deleting or pasting keeps the counter equal
                // to the current length.
                mShareDescCount.setText(s.length() + "/100");
            }
        });
        // The flag is set before dismiss so that onDismiss sees it and takes the confirmed branch.
        mShareDescConfirm.setOnClickListener(view -> {
            confirmed = true;
            share.setDescription(mShareDescInput.getText().toString());
            dismiss();
        });

        // The handler is registered with the host activity's lifecycle, not with this fragment's.
        handler = new BaseHandler<>(this);
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(handler);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so activity is set. Any other kind of host leaves share null.
        if (activity instanceof ShareActivity) {
            share = ((ShareActivity) activity).getShareData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.h_share_desc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A confirmed edit hands control to ShareActivity. Any other dismissal finishes the host
        // 50 ms later, but only once the handler exists.
        if (confirmed) {
            if (getActivity() instanceof ShareActivity) {
                ((ShareActivity) getActivity()).addShareFragment();
            }
        } else if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, it takes the full screen width and a fixed height of 356
        // dp.
        getDialog().getWindow().setLayout(DisplayUtils.dimens.getScreenWidth(),
                DisplayUtils.dimens.dpToPx(356));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
