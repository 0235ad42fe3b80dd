/*
 * Shows a dialog with a title and a list of strings, and reports the position of the tapped row to
 * a listener. newInstance puts the title and list into the argument bundle. onCreateView inflates
 * and binds the views, then onActivityCreated reads the arguments and fills the list. The listener
 * is a plain field set by the caller and is not stored in the arguments, so a fragment the system
 * recreates has no listener until it is set again.
 */
package com.almera.dms.view.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.view.activity.BaseDialogFragment;
import com.almera.dms.view.adapter.StringListAdapter;
import com.almera.dms.view.adapter.base.DataListAdapter;

import java.util.ArrayList;

public class SelectDialogFragment extends BaseDialogFragment {

    /**
     * Receives the zero-based index into the list that was passed to newInstance.
     */
    public interface DismissListener {
        void dismiss(int position);
    }

    @BindView(R.id.selector_list)
    ListView mGuideList;

    @BindView(R.id.highlight_title)
    TextView mTitle;

    private DismissListener dismissListener;

    /**
     * Title and list go into the arguments rather than into fields, so the framework keeps them
     * when it recreates the fragment.
     */
    public static SelectDialogFragment newInstance(String title, ArrayList<String> list) {
        Bundle args = new Bundle();
        SelectDialogFragment fragment = new SelectDialogFragment();
        args.putString("title", title);
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is only filled when the fragment was built through newInstance; this line
        // depends on that.
        String title = getArguments().getString("title");
        ArrayList<String> list = getArguments().getStringArrayList("list");
        mTitle.setText(title);
        final DataListAdapter<String> adapter = new StringListAdapter(getActivity());
        mGuideList.setAdapter(adapter);
        // The adapter is attached before its data is set, so the list shows the strings as soon as
        // setData hands them over.
        adapter.setData(list);
        mGuideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first and the listener called afterwards. With no
                // listener set, a tap only closes the dialog.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.dismiss(position);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the view is inflated, because window features have to be
        // requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
