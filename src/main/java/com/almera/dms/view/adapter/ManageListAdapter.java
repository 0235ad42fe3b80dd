/*
 * Shows module categories, each with its own four-column grid of ManageAdapter tiles. A tile tap
 * is resolved through HomeModuleEnum by the module's type: web modules open a URL carrying the
 * session, distribution-type modules are blocked for management accounts, and the rest are
 * navigated to by enum name.
 */
package com.almera.dms.view.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.enums.HomeModuleEnum;
import com.almera.dms.model.response.HomeInfo;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.dialog.PromptDialog;

import java.util.List;

public class ManageListAdapter extends BaseQuickAdapter<HomeInfo.ModuleCategory, BaseViewHolder> {

    private Activity activity;
    /**
     * Decides whether the Maker, DISTRIBUTION and CUSTOMER_DISTRIBUTION modules open a prompt
     * instead of navigating.
     */
    private boolean isManagementAccount;

    public ManageListAdapter(Activity activity, boolean isManagementAccount, @Nullable List<HomeInfo.ModuleCategory> data) {
        super(R.layout.item_manage_list, data);
        this.activity = activity;
        this.isManagementAccount = isManagementAccount;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeInfo.ModuleCategory item) {
        View divider = helper.getView(R.id.item_view_divider);
        // Only the row at adapter position 1 gets a -50 dp top margin on its divider. Every other
        // row is set back to 0, since holders are recycled between positions.
        if (helper.getAdapterPosition() == 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) divider.getLayoutParams();
            params.topMargin = DisplayUtils.dimens.toPx(-50);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) divider.getLayoutParams();
            params.topMargin = DisplayUtils.dimens.toPx(0);
        }
        helper.setText(R.id.item_manage_cate_name, item.cate_name);
        RecyclerView recyclerView = helper.getView(R.id.item_manage_recyclerview);
        // A new inner adapter and grid manager are made on each bind, so the grid always matches
        // the bound category's menu.
        BaseQuickAdapter adapter = new ManageAdapter(item.menu);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tap position indexes straight into this category's menu list, which is the
                // inner adapter's data.
                HomeInfo.Module m = item.menu.get(position);
                HomeModuleEnum hme = HomeModuleEnum.toEnumByType(m.type);
                // Types that toEnumByType cannot map are ignored.
                if (hme == null) {
                    return;
                }
                if (hme.equals(HomeModuleEnum.WEB)) {
                    // The current session id is appended as a "sessid" parameter before the page
                    // opens.
                    NavigationUtils.openWebPage(NavigationUtils.appendUrlParams(m.url, "sessid=" + UserSession.getSession(), ""), activity);
                } else if ((hme.equals(HomeModuleEnum.Maker) || hme.equals(HomeModuleEnum.DISTRIBUTION) || hme.equals(HomeModuleEnum.CUSTOMER_DISTRIBUTION)) && isManagementAccount) {
                    // management accounts cannot be certified as distributors
                    PromptDialog promptDialog = new PromptDialog(activity);
                    promptDialog.show();
                    promptDialog.setPrompt("", R.drawable.image_particular, "您的账户为管理账户，无法认证为分销员。");
                } else {
                    // Every other module type navigates by the enum's name.
                    NavigationUtils.navigate(hme.getName(), activity);
                }
            }
        });
    }
}
