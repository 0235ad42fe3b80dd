/*
 * Dialog that lets the user edit the description of the share held by ShareStyle3Activity before
 * the share options appear. onAttach stores the host, onCreate takes the share from it, and
 * onActivityCreated wires the views, so those callbacks depend on that order. Confirming writes
 * the edited text into the share and dismisses. onDismiss then asks the host to show the style
 * fragment. If the edit was not confirmed and the handler exists, onDismiss instead posts a
 * delayed message that finishes the host activity.
 */
package com.almera.dms.view.activity.share.share_style_3;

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

public class ShareStyle3DescriptionFragment extends DialogFragment implements HandleMethod {

    @BindView(R.id.share_desc_cancel)
    TextView mShareDescCancel;
    @BindView(R.id.share_desc_confirm)
    TextView mShareDescConfirm;
    @BindView(R.id.share_desc_input)
    EditText mShareDescInput;
    @BindView(R.id.share_desc_count)
    TextView mShareDescCount;

    private Unbinder unbinder;
    private BaseHandler<ShareStyle3DescriptionFragment> handler;

    private Activity hostActivity;
    private Share share;

    /**
     * Set only by the confirm button; onDismiss reads it to choose between continuing to the style
     * fragment and finishing the host.
     */
    private boolean confirmed;

    public static ShareStyle3DescriptionFragment newInstance() {
        ShareStyle3DescriptionFragment fragment = new ShareStyle3DescriptionFragment();
        return fragment;
    }

    /**
     * Makes the field focusable, focuses it and asks for the soft keyboard; the flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    public void focusAndShowKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                    showSoftInput(editText, 1);
        }
    }

    @Override
    public void handleMethod(Message message) {
        // Message 1 is the one onDismiss posts after an unconfirmed dismissal; it closes the host
        // activity.
        if (message.what == 1) {
            hostActivity.finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null share arises when the host is not a ShareStyle3Activity or returned no share. In
        // that case, the dialog closes and the host goes back without binding any listeners or
        // creating the handler.
        if (share == null) {
            this.dismiss();
            hostActivity.onBackPressed();
            return;
        }
        getDialog().setOnShowListener(dialog -> focusAndShowKeyboard(mShareDescInput));
        mShareDescCount.setText("0/100");
        mShareDescCancel.setOnClickListener(v -> {
            ShareStyle3DescriptionFragment.this.dismiss();
            hostActivity.onBackPressed();
        });
        // The share's name seeds the input, with the cursor placed at its end, and the counter
        // shows its length; for example, a 12-character name shows 12/100.
        String shareDesc = share.getName();
        if (CommonUtils.isNotEmptyString(shareDesc)) {
            mShareDescInput.setText(shareDesc);
            mShareDescInput.setSelection(shareDesc.length());
            mShareDescCount.setText(shareDesc.length() + "/100");
        }
        // Input is capped at 100 characters to match the counter. The filter is added after the
        // name has been set, so a longer name set above is not shortened by it.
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
                // Recomputed after every edit; for example, deleting one character from a full
                // field turns 100/100 into 99/100.
                mShareDescCount.setText(s.length() + "/100");
            }
        });
        mShareDescConfirm.setOnClickListener(v -> {
            confirmed = true;
            share.setDescription(mShareDescInput.getText().toString());
            ShareStyle3DescriptionFragment.this.dismiss();
        });
        handler = new BaseHandler<>(this);
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(handler);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other context makes this cast throw.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a ShareStyle3Activity host supplies a share; any other host leaves share null,
        // which onActivityCreated treats as a reason to close.
        if (hostActivity instanceof ShareStyle3Activity) {
            share = ((ShareStyle3Activity) hostActivity).getShareInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, and that happens
        // only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_desc, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A confirmed edit continues to the share options. Any other dismissal finishes the host
        // 50 ms later through message 1, unless onActivityCreated returned before creating the
        // handler.
        if (confirmed) {
            if (getActivity() instanceof ShareStyle3Activity) {
                ((ShareStyle3Activity) getActivity()).showStyleFragment();
            }
        } else if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 50L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog window to the full screen width and a fixed height of 356 dp.
        getDialog().getWindow().setLayout(DisplayUtils.Companion.getScreenWidth(), DisplayUtils.Companion.dpToPx(356));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
