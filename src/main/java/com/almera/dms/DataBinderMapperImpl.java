/*
 * Connects Android layout resources to their data binding classes. getDataBinder turns an R.layout
 * id into a private slot number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag equals "layout/<layout name>_0" and constructs the matching BindingImpl. getLayoutId
 * goes the other way, from a tag string to the R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding-variable ids from InnerBrLookup, and collectDependencies
 * supplies one further mapper. The slot constants, both layout tables and the switch cases must
 * all list the same 26 layouts under the same names and tags.
 */
package com.almera.dms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.databinding.ActivityBaseListNoMoreDataBindingImpl;
import com.almera.dms.databinding.ActivityCustomerDistributionRewardWithdrawApplyBindingImpl;
import com.almera.dms.databinding.ActivityLiveAddProductBindingImpl;
import com.almera.dms.databinding.ActivityLiveBindingImpl;
import com.almera.dms.databinding.ActivityLiveChatMessageFootWebsocketStatusBindingImpl;
import com.almera.dms.databinding.ActivityLiveCreateBindingImpl;
import com.almera.dms.databinding.ActivityLiveItemChatBindingImpl;
import com.almera.dms.databinding.ActivityLiveListBindingImpl;
import com.almera.dms.databinding.ActivityLivePanelBindingImpl;
import com.almera.dms.databinding.ActivityLiveStatusBindingImpl;
import com.almera.dms.databinding.ActivityMarketingCampaignExamineDetailBindingImpl;
import com.almera.dms.databinding.ActivityMaterialLibraryBindingImpl;
import com.almera.dms.databinding.ActivityShareFissionBindingImpl;
import com.almera.dms.databinding.ActivityShareFissionContentItemBindingImpl;
import com.almera.dms.databinding.ActivityShareFissionFooterIndicateBindingImpl;
import com.almera.dms.databinding.ActivitySharePoster2BindingImpl;
import com.almera.dms.databinding.ActivityVerificationCodeBindingImpl;
import com.almera.dms.databinding.CommonLinkScrollViewBindingImpl;
import com.almera.dms.databinding.DialogLiveBeautyChangeBindingImpl;
import com.almera.dms.databinding.FragmentMaterialLibraryBindingImpl;
import com.almera.dms.databinding.LayoutListEmptyBindingImpl;
import com.almera.dms.databinding.LayoutPackDetailItemBindingImpl;
import com.almera.dms.databinding.LayoutProgressWithDotBindingImpl;
import com.almera.dms.databinding.PopupLiveImportProductsBindingImpl;
import com.almera.dms.databinding.PopupLiveImportProductsListItemBindingImpl;
import com.almera.dms.databinding.PopupLiveShowBeautyMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private slot numbers, one per bound layout, used only inside this mapper to pick a switch
     * case. They start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
     * stays free to mean "not one of these layouts" in the > 0 tests below. A new layout needs an
     * unused number here plus matching entries in both lookup tables and the switch.
     */
    private static final int LAYOUT_ACTIVITYBASELISTNOMOREDATA = 1;
    private static final int LAYOUT_ACTIVITYCUSTOMERDISTRIBUTIONREWARDWITHDRAWAPPLY = 2;
    private static final int LAYOUT_ACTIVITYLIVE = 3;
    private static final int LAYOUT_ACTIVITYLIVEADDPRODUCT = 4;
    private static final int LAYOUT_ACTIVITYLIVECHATMESSAGEFOOTWEBSOCKETSTATUS = 5;
    private static final int LAYOUT_ACTIVITYLIVECREATE = 6;
    private static final int LAYOUT_ACTIVITYLIVEITEMCHAT = 7;
    private static final int LAYOUT_ACTIVITYLIVELIST = 8;
    private static final int LAYOUT_ACTIVITYLIVEPANEL = 9;
    private static final int LAYOUT_ACTIVITYLIVESTATUS = 10;
    private static final int LAYOUT_ACTIVITYMARKETINGCAMPAIGNEXAMINEDETAIL = 11;
    private static final int LAYOUT_ACTIVITYMATERIALLIBRARY = 12;
    private static final int LAYOUT_ACTIVITYSHAREFISSION = 13;
    private static final int LAYOUT_ACTIVITYSHAREFISSIONCONTENTITEM = 14;
    private static final int LAYOUT_ACTIVITYSHAREFISSIONFOOTERINDICATE = 15;
    private static final int LAYOUT_ACTIVITYSHAREPOSTER2 = 16;
    private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 17;
    private static final int LAYOUT_COMMONLINKSCROLLVIEW = 18;
    private static final int LAYOUT_DIALOGLIVEBEAUTYCHANGE = 19;
    private static final int LAYOUT_FRAGMENTMATERIALLIBRARY = 20;
    private static final int LAYOUT_LAYOUTLISTEMPTY = 21;
    private static final int LAYOUT_LAYOUTPACKDETAILITEM = 22;
    private static final int LAYOUT_LAYOUTPROGRESSWITHDOT = 23;
    private static final int LAYOUT_POPUPLIVEIMPORTPRODUCTS = 24;
    private static final int LAYOUT_POPUPLIVEIMPORTPRODUCTSLISTITEM = 25;
    /**
     * The highest slot, 26, equals the number of layouts, and the capacities of both layout tables
     * are sized to that same count.
     */
    private static final int LAYOUT_POPUPLIVESHOWBEAUTYMENU = 26;

    /**
     * Maps R.layout resource ids, which are large, non-contiguous integers, to the small slot
     * numbers above. An initial capacity of 26 holds every entry without growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    static {
        // Filled once when the class is initialised, before any getDataBinder call can run. A
        // layout missing here gets slot 0, and getDataBinder then returns null for it instead of
        // throwing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list_no_more_data, LAYOUT_ACTIVITYBASELISTNOMOREDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_distribution_reward_withdraw_apply, LAYOUT_ACTIVITYCUSTOMERDISTRIBUTIONREWARDWITHDRAWAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_add_product, LAYOUT_ACTIVITYLIVEADDPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_chat_message_foot_websocket_status, LAYOUT_ACTIVITYLIVECHATMESSAGEFOOTWEBSOCKETSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_create, LAYOUT_ACTIVITYLIVECREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_item_chat, LAYOUT_ACTIVITYLIVEITEMCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_list, LAYOUT_ACTIVITYLIVELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_panel, LAYOUT_ACTIVITYLIVEPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_status, LAYOUT_ACTIVITYLIVESTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketing_campaign_examine_detail, LAYOUT_ACTIVITYMARKETINGCAMPAIGNEXAMINEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_material_library, LAYOUT_ACTIVITYMATERIALLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_fission, LAYOUT_ACTIVITYSHAREFISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_fission_content_item, LAYOUT_ACTIVITYSHAREFISSIONCONTENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_fission_footer_indicate, LAYOUT_ACTIVITYSHAREFISSIONFOOTERINDICATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_poster2, LAYOUT_ACTIVITYSHAREPOSTER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_link_scroll_view, LAYOUT_COMMONLINKSCROLLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_beauty_change, LAYOUT_DIALOGLIVEBEAUTYCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_library, LAYOUT_FRAGMENTMATERIALLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty, LAYOUT_LAYOUTLISTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pack_detail_item, LAYOUT_LAYOUTPACKDETAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_with_dot, LAYOUT_LAYOUTPROGRESSWITHDOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_import_products, LAYOUT_POPUPLIVEIMPORTPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_import_products_list_item, LAYOUT_POPUPLIVEIMPORTPRODUCTSLISTITEM);
        // Last of the 26 entries. Each slot from 1 to 26 is used by exactly one layout, so every
        // registered id reaches exactly one case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_show_beauty_menu, LAYOUT_POPUPLIVESHOWBEAUTYMENU);
    }

    /**
     * Builds the binding for a layout inflated with a single root view. Worked case:
     * R.layout.activity_live maps to slot 3, and the switch picks LAYOUT_ACTIVITYLIVE. If the
     * root's tag is the string "layout/activity_live_0", a new ActivityLiveBindingImpl is
     * returned. Every slot from 1 to 26 has a case that either returns or throws, so a registered
     * layout never yields null; only an id absent from the lookup does.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Yields 0 for an unregistered id, which skips the whole block and leads to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag is read once, before the switch, so a missing tag fails the same way
            // for every registered layout.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag is rejected with a plain RuntimeException. This is kept separate from
                // the per-layout IllegalArgumentException thrown when a tag is present but wrong.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with that layout's expected string and then either
            // constructs the binding or throws. No case falls through to the next one.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBASELISTNOMOREDATA: {
                    // equals is called on the literal, so the comparison works for any tag object.
                    // A tag that is not a String, or that carries a different layout name or
                    // suffix, fails the check. The trailing _0 must match the key used for the
                    // same layout in InnerLayoutIdLookup.
                    if ("layout/activity_base_list_no_more_data_0".equals(tag)) {
                        return new ActivityBaseListNoMoreDataBindingImpl(component, view);
                    }
                    // Throwing here instead of returning null means a view tagged for another
                    // layout is never bound with this layout's class. The message includes the tag
                    // that actually arrived.
                    throw new IllegalArgumentException("The tag for activity_base_list_no_more_data is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCUSTOMERDISTRIBUTIONREWARDWITHDRAWAPPLY: {
                    if ("layout/activity_customer_distribution_reward_withdraw_apply_0".equals(tag)) {
                        return new ActivityCustomerDistributionRewardWithdrawApplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_customer_distribution_reward_withdraw_apply is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVE: {
                    if ("layout/activity_live_0".equals(tag)) {
                        return new ActivityLiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVEADDPRODUCT: {
                    if ("layout/activity_live_add_product_0".equals(tag)) {
                        return new ActivityLiveAddProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_add_product is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVECHATMESSAGEFOOTWEBSOCKETSTATUS: {
                    if ("layout/activity_live_chat_message_foot_websocket_status_0".equals(tag)) {
                        return new ActivityLiveChatMessageFootWebsocketStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_chat_message_foot_websocket_status is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVECREATE: {
                    if ("layout/activity_live_create_0".equals(tag)) {
                        return new ActivityLiveCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_create is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVEITEMCHAT: {
                    if ("layout/activity_live_item_chat_0".equals(tag)) {
                        return new ActivityLiveItemChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_item_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVELIST: {
                    if ("layout/activity_live_list_0".equals(tag)) {
                        return new ActivityLiveListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVEPANEL: {
                    if ("layout/activity_live_panel_0".equals(tag)) {
                        return new ActivityLivePanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVESTATUS: {
                    if ("layout/activity_live_status_0".equals(tag)) {
                        return new ActivityLiveStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_status is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMARKETINGCAMPAIGNEXAMINEDETAIL: {
                    if ("layout/activity_marketing_campaign_examine_detail_0".equals(tag)) {
                        return new ActivityMarketingCampaignExamineDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_marketing_campaign_examine_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMATERIALLIBRARY: {
                    if ("layout/activity_material_library_0".equals(tag)) {
                        return new ActivityMaterialLibraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_material_library is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHAREFISSION: {
                    if ("layout/activity_share_fission_0".equals(tag)) {
                        return new ActivityShareFissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_fission is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHAREFISSIONCONTENTITEM: {
                    if ("layout/activity_share_fission_content_item_0".equals(tag)) {
                        return new ActivityShareFissionContentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_fission_content_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHAREFISSIONFOOTERINDICATE: {
                    if ("layout/activity_share_fission_footer_indicate_0".equals(tag)) {
                        return new ActivityShareFissionFooterIndicateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_fission_footer_indicate is invalid. Received: " + tag);
                }
                // The 2 belongs to the layout name itself, so the expected tag is that name plus
                // the usual suffix: activity_share_poster2_0.
                case  LAYOUT_ACTIVITYSHAREPOSTER2: {
                    if ("layout/activity_share_poster2_0".equals(tag)) {
                        return new ActivitySharePoster2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_poster2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFICATIONCODE: {
                    if ("layout/activity_verification_code_0".equals(tag)) {
                        return new ActivityVerificationCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
                }
                // Layouts of every kind (screen, common, dialog, fragment, plain layout, popup)
                // follow the same tag rule and share this one switch.
                case  LAYOUT_COMMONLINKSCROLLVIEW: {
                    if ("layout/common_link_scroll_view_0".equals(tag)) {
                        return new CommonLinkScrollViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for common_link_scroll_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLIVEBEAUTYCHANGE: {
                    if ("layout/dialog_live_beauty_change_0".equals(tag)) {
                        return new DialogLiveBeautyChangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_beauty_change is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMATERIALLIBRARY: {
                    if ("layout/fragment_material_library_0".equals(tag)) {
                        return new FragmentMaterialLibraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_material_library is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLISTEMPTY: {
                    if ("layout/layout_list_empty_0".equals(tag)) {
                        return new LayoutListEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_list_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPACKDETAILITEM: {
                    if ("layout/layout_pack_detail_item_0".equals(tag)) {
                        return new LayoutPackDetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_pack_detail_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROGRESSWITHDOT: {
                    if ("layout/layout_progress_with_dot_0".equals(tag)) {
                        return new LayoutProgressWithDotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_progress_with_dot is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUPLIVEIMPORTPRODUCTS: {
                    if ("layout/popup_live_import_products_0".equals(tag)) {
                        return new PopupLiveImportProductsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_live_import_products is invalid. Received: " + tag);
                }
                // The list-item layout has its own slot and its own tag, separate from
                // popup_live_import_products above, even though one name begins with the other.
                case  LAYOUT_POPUPLIVEIMPORTPRODUCTSLISTITEM: {
                    if ("layout/popup_live_import_products_list_item_0".equals(tag)) {
                        return new PopupLiveImportProductsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_live_import_products_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUPLIVESHOWBEAUTYMENU: {
                    if ("layout/popup_live_show_beauty_menu_0".equals(tag)) {
                        return new PopupLiveShowBeautyMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_live_show_beauty_menu is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId has no slot, since every case above returns or throws.
        // Callers get null, not an exception, for layouts this mapper does not handle.
        return null;
    }

    /**
     * Variant for an inflation that produced several root views. It shares the slot lookup and the
     * null-tag check with the single-view method. Its switch has no cases, so any input that
     * passes the tag check ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; tags on the other root views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        // Every path through this method that does not throw ends here with null.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag string to its R.layout id. A null tag and an unknown tag
     * both give 0, so callers test for 0 rather than catch an exception. For example,
     * "layout/activity_live_0" gives R.layout.activity_live, while "layout/activity_live" without
     * the suffix gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, because unboxing a missing map value would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a binding-variable id in InnerBrLookup: 59 gives "viewModel" and 0
     * gives "_all". An id outside 0 to 59 gives null, since SparseArray.get returns null for
     * absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a fresh one-element list on each call, holding the data binding library's
     * base-adapters mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Held in a nested class so the 60-entry table is built only the first time sKeys is touched.
     * Java initialises a nested class on its first use, not together with the outer class.
     */
    private static class InnerBrLookup {
        /**
         * The keys run from 0 to 59 with no gaps, so a capacity of 60 fits all of them.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(60);

        static {
            // Id 0 holds "_all". Ids 1 to 59 run through the variable names in alphabetical order,
            // one id per name.
            sKeys.put(0, "_all");
            sKeys.put(1, "activityDetail");
            sKeys.put(2, "errorStatusVisible");
            sKeys.put(3, "firstItemText");
            sKeys.put(4, "fiveCountDownNum");
            sKeys.put(5, "isImportPage");
            sKeys.put(6, "isInputVisible");
            sKeys.put(7, "isLived");
            sKeys.put(8, "isNotOn");
            sKeys.put(9, "isSelect");
            sKeys.put(10, "isSureVisible");
            sKeys.put(11, "itemViewHint");
            sKeys.put(12, "itemViewHintColor");
            sKeys.put(13, "itemViewInputClick");
            sKeys.put(14, "itemViewInputFilters");
            sKeys.put(15, "itemViewInputMarginLeft");
            sKeys.put(16, "itemViewInputNotEditable");
            sKeys.put(17, "itemViewInputText");
            sKeys.put(18, "itemViewKey");
            sKeys.put(19, "itemViewNextClick");
            sKeys.put(20, "itemViewShowLargeInput");
            sKeys.put(21, "itemViewShowMask");
            sKeys.put(22, "itemViewShowNext");
            sKeys.put(23, "likeNum");
            sKeys.put(24, "linkScrollContentMarginStartDP");
            sKeys.put(25, "linkScrollIndicateWidthDP");
            sKeys.put(26, "linkScrollShadowMarginBottomDP");
            sKeys.put(27, "listEmptyStr");
            sKeys.put(28, "liveId");
            sKeys.put(29, "liveSlogan");
            // SparseArray.put replaces any existing value, so reusing an id here would keep only
            // the later name for it.
            sKeys.put(30, "marginStartDP");
            sKeys.put(31, "marginTop");
            sKeys.put(32, "onBackClick");
            sKeys.put(33, "onBeautyMenuClick");
            sKeys.put(34, "onBeginLiveClick");
            sKeys.put(35, "onCloseClick");
            sKeys.put(36, "onFirstItemClick");
            sKeys.put(37, "onLiveBeautyChangeSureClick");
            sKeys.put(38, "onProductClick");
            sKeys.put(39, "onSecondItemClick");
            sKeys.put(40, "onShareOrImportClick");
            sKeys.put(41, "onSwitchCameraClick");
            sKeys.put(42, "personNum");
            sKeys.put(43, "productImg");
            sKeys.put(44, "productNum");
            sKeys.put(45, "productPrice");
            sKeys.put(46, "productSubTitle");
            sKeys.put(47, "productTitle");
            sKeys.put(48, "progress");
            sKeys.put(49, "secondItemText");
            sKeys.put(50, "shareFissionContentMarginStart");
            sKeys.put(51, "shareFissionContentWidth");
            sKeys.put(52, "shareFissionTypeMarginStart");
            sKeys.put(53, "shareFissionTypeWidth");
            sKeys.put(54, "sharePosterClick");
            sKeys.put(55, "statusData");
            sKeys.put(56, "textColor");
            sKeys.put(57, "timeStr");
            sKeys.put(58, "titleStr");
            sKeys.put(59, "viewModel");
        }
    }

    /**
     * Tag-to-layout table used by getLayoutId, also initialised only on first use. Its keys must
     * be the same strings getDataBinder compares against. A renamed layout needs both places
     * changed, or the two methods would disagree.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds one entry per layout, 26 in all. HashMap.put replaces on a duplicate key, so two
         * layouts sharing a tag string would leave only the later one.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

        static {
            // Worked entry: the tag "layout/activity_base_list_no_more_data_0" resolves to
            // R.layout.activity_base_list_no_more_data, which INTERNAL_LAYOUT_ID_LOOKUP then maps
            // to slot 1.
            sKeys.put("layout/activity_base_list_no_more_data_0", R.layout.activity_base_list_no_more_data);
            sKeys.put("layout/activity_customer_distribution_reward_withdraw_apply_0", R.layout.activity_customer_distribution_reward_withdraw_apply);
            sKeys.put("layout/activity_live_0", R.layout.activity_live);
            sKeys.put("layout/activity_live_add_product_0", R.layout.activity_live_add_product);
            sKeys.put("layout/activity_live_chat_message_foot_websocket_status_0", R.layout.activity_live_chat_message_foot_websocket_status);
            sKeys.put("layout/activity_live_create_0", R.layout.activity_live_create);
            sKeys.put("layout/activity_live_item_chat_0", R.layout.activity_live_item_chat);
            sKeys.put("layout/activity_live_list_0", R.layout.activity_live_list);
            sKeys.put("layout/activity_live_panel_0", R.layout.activity_live_panel);
            sKeys.put("layout/activity_live_status_0", R.layout.activity_live_status);
            sKeys.put("layout/activity_marketing_campaign_examine_detail_0", R.layout.activity_marketing_campaign_examine_detail);
            sKeys.put("layout/activity_material_library_0", R.layout.activity_material_library);
            sKeys.put("layout/activity_share_fission_0", R.layout.activity_share_fission);
            sKeys.put("layout/activity_share_fission_content_item_0", R.layout.activity_share_fission_content_item);
            sKeys.put("layout/activity_share_fission_footer_indicate_0", R.layout.activity_share_fission_footer_indicate);
            sKeys.put("layout/activity_share_poster2_0", R.layout.activity_share_poster2);
            sKeys.put("layout/activity_verification_code_0", R.layout.activity_verification_code);
            sKeys.put("layout/common_link_scroll_view_0", R.layout.common_link_scroll_view);
            sKeys.put("layout/dialog_live_beauty_change_0", R.layout.dialog_live_beauty_change);
            sKeys.put("layout/fragment_material_library_0", R.layout.fragment_material_library);
            sKeys.put("layout/layout_list_empty_0", R.layout.layout_list_empty);
            sKeys.put("layout/layout_pack_detail_item_0", R.layout.layout_pack_detail_item);
            sKeys.put("layout/layout_progress_with_dot_0", R.layout.layout_progress_with_dot);
            sKeys.put("layout/popup_live_import_products_0", R.layout.popup_live_import_products);
            sKeys.put("layout/popup_live_import_products_list_item_0", R.layout.popup_live_import_products_list_item);
            // The last entry is the layout that has the highest slot, 26, so both tables list the
            // layouts in the same order.
            sKeys.put("layout/popup_live_show_beauty_menu_0", R.layout.popup_live_show_beauty_menu);
        }
    }
}
