/*
 * Acts on the item picked from a site's action menu by matching its title against the adapter's
 * labels. Edit starts AddLogAddressActivity for the site's project_id with request code 1, and
 * enable or disable sends the ApiClient removeCart request, answered by ToggleCallback. Delete
 * first shows a confirmation dialog, whose confirm button runs DeleteConfirmListener. The adapter,
 * site and position are kept in fields so those later callbacks can reach them.
 */
package com.almera.dms.view.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.almera.dms.model.DecorateLog.DecorationLogAddressResult;
import com.almera.dms.model.MenuInfo;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.AddLogAddressActivity;
import com.almera.dms.view.component.MenuPopup;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.util.List;

class MenuItemClickListener implements MenuPopup.OnMenuItemClickListener {
    final DecorateLogAddressAdapter adapter;
    final List menuItems;
    final DecorationLogAddressResult.Decoration decoration;
    /**
     * Captured when the menu opened; DeleteCallback later removes this index, which assumes the
     * list has not shifted since then.
     */
    final int position;

    MenuItemClickListener(DecorateLogAddressAdapter adapter, List menuItems,
                          DecorationLogAddressResult.Decoration decoration, int position) {
        this.adapter = adapter;
        this.menuItems = menuItems;
        this.decoration = decoration;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        MenuInfo menuItem = (MenuInfo) menuItems.get(pos);
        // Titles are compared with ==, so a match needs getMenuTitle to return the very String
        // object the adapter passed in; an equal but distinct string matches no branch, and the
        // tap then does nothing.
        if (adapter.editLabel == menuItem.getMenuTitle()) {
            adapter.activity.startActivityForResult(AddLogAddressActivity.createIntent(adapter.activity, decoration.project_id), 1);
        } else if (adapter.disableLabel == menuItem.getMenuTitle() || adapter.enableLabel == menuItem.getMenuTitle()) {
            adapter.activity.addSubscription(
                    ApiClient.getInstance().removeCart(
                            new DelegateSubscriber<>(
                                    new ToggleCallback(this)),
                            decoration.project_id));
        } else if (adapter.deleteLabel == menuItem.getMenuTitle()) {
            IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(adapter.activity);
            builder.setTitle("确认要删除该施工工地吗？");
            builder.setPositiveButton("确认", new DeleteConfirmListener(this));
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
