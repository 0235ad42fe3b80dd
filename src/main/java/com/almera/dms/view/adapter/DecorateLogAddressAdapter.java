/*
 * Lists decoration sites in rows, each with a "more" button that opens a pop-up action menu. The
 * menu is rebuilt on every tap from the site's status and its can_edit and can_delete flags. The
 * picked item is handled by MenuItemClickListener, which gets this adapter, the same menu list,
 * the site and the row position. The label fields are shared with that listener, which matches
 * titles against them.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.DecorationLogAddressResult;
import com.almera.dms.model.MenuInfo;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.LogAddressFragment;
import com.almera.dms.view.component.MenuPopup;

import java.util.ArrayList;
import java.util.List;

public class DecorateLogAddressAdapter extends BaseQuickAdapter<DecorationLogAddressResult.Decoration, BaseViewHolder> {

    /**
     * Package-visible so MenuItemClickListener and the dialog and network callbacks can reach the
     * activity and the fragment.
     */
    BaseActivity activity;
    LogAddressFragment fragment;

    public DecorateLogAddressAdapter(BaseActivity activity, LogAddressFragment fragment, @Nullable List<DecorationLogAddressResult.Decoration> data) {
        super(R.layout.item_decoration_address, data);
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * The enable/disable item always comes first, then edit if can_edit is 1, then delete if
     * can_delete is 1; for example, status "V" with can_edit 1 and can_delete 0 gives disable and
     * edit. The listener looks items up by tapped index, so this order is what the popup shows.
     */
    private List<MenuInfo> buildMenuItems(DecorationLogAddressResult.Decoration decoration) {
        //名称列表
        List<MenuInfo> menuInfoList = new ArrayList<>();
        // Status "V" gets the disable item, and any other status gets the enable item.
        MenuInfo disableMenuItem;
        //判断是启用还是停用
        if (decoration.status.equals("V")) {
            disableMenuItem = new MenuInfo(disableLabel, "", R.drawable.ic_action_disable);
        } else {
            disableMenuItem = new MenuInfo(enableLabel, "", R.drawable.ic_action_enable);
        }
        //编辑菜单项
        MenuInfo editMenuItem = new MenuInfo(editLabel, "", R.drawable.ic_action_edit);
        //列表项始终添加启用/停用项
        menuInfoList.add(disableMenuItem);

        //判断是否可编辑
        if (decoration.can_edit == 1) {
            //列表添加可编辑项
            menuInfoList.add(editMenuItem);
        }
        //判断是否可删除
        if (decoration.can_delete == 1) {
            //创建删除项
            MenuInfo deleteMenuItem = new MenuInfo(deleteLabel, "", R.drawable.ic_action_delete);
            //列表添加删除项
            menuInfoList.add(deleteMenuItem);
        }
        return menuInfoList;
    }

    private void showMenu(View container, DecorationLogAddressResult.Decoration decoration, int position) {
        //弹出菜单
        MenuPopup menuPopup = new MenuPopup(container.getContext());
        // The same list instance goes to both the popup and the click listener, so a tapped index
        // maps to the item that was displayed.
        List<MenuInfo> MenuInfoList = buildMenuItems(decoration);
        menuPopup.setMenuItems(MenuInfoList);
        menuPopup.show(container);

        //例如删除可弹出提示框，编辑进入编辑界面等
        menuPopup.setOnItemClickListener(new MenuItemClickListener(this, MenuInfoList, decoration, position));
    }

    /**
     * These strings serve as menu titles and also as the keys that MenuItemClickListener compares
     * by reference.
     */
    String editLabel = "编辑";
    String disableLabel = "停用";
    String enableLabel = "启用";
    String deleteLabel = "删除";

    @Override
    protected void convert(final BaseViewHolder holder, final DecorationLogAddressResult.Decoration decoration) {
        TextView estate = holder.getView(R.id.item_address_estate);
        TextView type = holder.getView(R.id.item_address_type);
        TextView address = holder.getView(R.id.item_address_address);
        TextView time = holder.getView(R.id.time);
        final ImageView more = holder.getView(R.id.item_address_more);

        //更多按键监听
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, decoration, holder.getAdapterPosition());
            }
        });

        estate.setText(decoration.estate);
        // Only type "P" shows the type tag, and visibility is set in both branches for recycled
        // rows.
        if (decoration.type.equals("P")) {
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }
        address.setText(decoration.address);
        time.setText(decoration.update_time);
    }

    /**
     * This constructor leaves fragment null, so after a delete DeleteCallback removes the row but
     * skips the empty-view call.
     */
    public DecorateLogAddressAdapter(BaseActivity activity, @Nullable List<DecorationLogAddressResult.Decoration> data) {
        super(R.layout.item_decoration_address, data);
        this.activity = activity;
    }
}
