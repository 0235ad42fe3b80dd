/*
 * Shows a dialog with a title and a list of strings, both taken from the fragment arguments, and
 * reports the clicked row's position to one listener. newInstance stores the title and list in the
 * arguments, onCreateView inflates and binds the layout, and onActivityCreated fills the views and
 * sets up the click handling. The listener is kept only in a field, not in the arguments.
 */
package com.almera.dms.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.adapter.StringListAdapter;
import com.almera.dms.ui.BaseDialogFragment;

import java.util.ArrayList;

public class SelectDialogFragment extends BaseDialogFragment {
    @BindView(R.id.guide_list)
    ListView mGuideList;
    @BindView(R.id.select_title)
    TextView mTitle;

    /**
     * Read only when a row is clicked, so setting it after show() still works; if it is null, a
     * click just closes the dialog.
     */
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * The list is stored under "list", so positions reported later index this same list.
     */
    public static SelectDialogFragment newInstance(String title, ArrayList<String> list) {
        Bundle args = new Bundle();
        SelectDialogFragment fragment = new SelectDialogFragment();
        args.putString("title", title);
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = getArguments().getString("title");
        ArrayList<String> list = getArguments().getStringArrayList("list");
        mTitle.setText(title);
        StringListAdapter adapter = new StringListAdapter(getActivity());
        mGuideList.setAdapter(adapter);
        adapter.setData(list);
        mGuideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, so the callback may open another
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar, since the layout supplies its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
