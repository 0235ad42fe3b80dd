/*
 * Shows a title-less dialog listing the addresses passed to newInstance, lets the user pick one,
 * and submits the chosen shop_front_id through ApiClient.submitForm. The list travels in the
 * fragment arguments under the key "address". onCreateView binds the ListView, and
 * onActivityCreated, which runs later, fills the adapter and wires the click handler. Tapping an
 * item clears the selection flags, toggles the tapped item, refreshes the list and sends the
 * request. A result in onNext dismisses the dialog, and onDismiss then notifies the optional
 * DismissListener.
 */
package com.almera.dms.view.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almera.dms.R;
import com.almera.dms.model.response.UserCard;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseDialogFragment;
import com.almera.dms.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedAddressDialogFragment extends BaseDialogFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so the bound ListView can only be used
     * between those two callbacks.
     */
    private Unbinder unbinder;

    @BindView(R.id.select_address_list)
    ListView mSelectAddressList;

    /**
     * Optional. While it is null, a dismissal notifies nobody.
     */
    private DismissListener dismissListener;

    /**
     * Use this factory instead of the constructor. The list is stored in the arguments Bundle so
     * it survives re-creation of the fragment, and onActivityCreated reads it back with the same
     * key.
     */
    public static SelectedAddressDialogFragment newInstance(ArrayList<UserCard.Address> addressList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("address", addressList);

        SelectedAddressDialogFragment fragment = new SelectedAddressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The request is registered through addSubscription, and errors go to BaseErrorSubscriber. The
     * dialog closes only when onNext delivers a result, whatever its Boolean value.
     */
    private void selectShopFront(String shop_front_id) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_front_id", shop_front_id);
        addSubscription(ApiClient.getInstance().submitForm(new DelegateSubscriber<Boolean>(new BaseErrorSubscriber<Boolean>(getActivity()) {
            @Override
            public void onNext(Boolean result) {
                SelectedAddressDialogFragment.this.dismiss();
            }
        }), params));
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final AddressAdapter adapter = new AddressAdapter(getActivity());
        mSelectAddressList.setAdapter(adapter);
        // The adapter gets the same list instance that the click handler changes, so
        // notifyDataSetChanged shows the new flags.
        List<UserCard.Address> addressList = getArguments().getParcelableArrayList("address");
        adapter.setData(addressList);
        mSelectAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared before the tapped item is toggled, so an earlier choice is
                // not left set next to the new one.
                for (UserCard.Address address : addressList) {
                    address.setIsSelected(false);
                }
                UserCard.Address address = addressList.get(position);
                address.toggle();
                adapter.notifyDataSetChanged();
                selectShopFront(address.shop_front_id);
            }
        });
        // With three or more addresses, the list height is fixed at 168 dp, converted to pixels
        // for the device density, and the list scrolls instead of growing. Shorter lists keep the
        // height from the layout.
        if (addressList != null && addressList.size() >= 3) {
            ViewGroup.LayoutParams params = mSelectAddressList.getLayoutParams();
            params.height = DisplayUtils.dimens.dpToPx(168);
            mSelectAddressList.setLayoutParams(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog content is set, so this call
        // happens here rather than in a later callback.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_selected_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field once the view is gone. The unbinder throws if it is called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, both after a successful submit and when the user closes the
        // dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
