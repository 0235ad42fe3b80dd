/*
 * Shows a themed dialog with an optional title, a vertical list of Filter items and two text
 * buttons, and a nested builder assembles it. Callers set the items, title and buttons on the
 * builder, call create(), and show the returned dialog. Tapping a list row goes through the
 * adapter's listener, which stores that filter in the builder. The choice is therefore read back
 * from the builder with getSelectedFilter, typically inside the positive listener. The buttons
 * only pass the tap on to the caller's listeners and leave dismissing to them.
 */
package com.almera.dms.view.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;

import com.almera.dms.model.Supply.Filter;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.adapter.DialogSelectAdapter;

import java.util.List;

public class FilterSelectDialog extends Dialog {
    public FilterSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class FilterSelectDialogBuilder {
        private Context context;
        private String title;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private List<Filter> items;
        /**
         * Holds the last filter reported by the adapter; it is null until a row is picked, and
         * create() never resets it, so it carries over between dialogs built from the same
         * builder.
         */
        private Filter selectedFilter;

        public FilterSelectDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Inflates a fresh layout and builds a new dialog on every call, so settings changed on
         * the builder afterwards only affect dialogs created later.
         */
        public FilterSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FilterSelectDialog dialog = new FilterSelectDialog(context, R.style.DesignDialog);
            View layout = inflater.inflate(R.layout.dialog_select, null);
            TextView title_tv = layout.findViewById(R.id.title);
            RecyclerView list = layout.findViewById(R.id.list);
            list.setLayoutManager(new LinearLayoutManager(context));
            // With no items set, the list gets no adapter and shows nothing.
            if (items != null) {
                DialogSelectAdapter adapter = new DialogSelectAdapter(items);
                list.setAdapter(adapter);
                adapter.setListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
                    @Override
                    public void onFilterSelected(Filter filter) {
                        selectedFilter = filter;
                    }
                });
            }
            TextView negativeButton = layout.findViewById(R.id.negative_button);
            TextView positiveButton = layout.findViewById(R.id.positive_button);
            // A null title sets the title view to GONE, so it takes no space.
            if (title != null) {
                title_tv.setText(title);
            } else {
                title_tv.setVisibility(View.GONE);
            }

            if (negativeText != null) {
                negativeButton.setText(negativeText);
            }
            // Both button listeners must be set before the buttons are tapped, because each click
            // calls its listener directly with this dialog and the matching BUTTON_ constant.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Read this after the user has tapped a row, since the dialog itself keeps no selection.
         */
        public Filter getSelectedFilter() {
            return selectedFilter;
        }

        public FilterSelectDialogBuilder setItems(List<Filter> items) {
            this.items = items;
            return this;
        }

        public FilterSelectDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public FilterSelectDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public FilterSelectDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
