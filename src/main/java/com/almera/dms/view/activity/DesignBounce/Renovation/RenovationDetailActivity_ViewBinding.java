/*
 * Connects a renovation detail screen's layout to its activity. The constructor finds each
 * required view in the given root by resource id, checks its type, and stores it in a matching
 * field of the activity, so the activity can use those views once the constructor returns.
 * Fourteen of the views also get a debounced click listener that sends every tap to the activity's
 * single onViewClicked method, and this object keeps its own reference to each of those views.
 * unbind undoes this in a fixed order: it clears the activity's fields first, then detaches the
 * listeners through the kept references, and it refuses to run a second time.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the binding between one activity instance and one view tree. The Unbinder interface lets
 * the owner release it through unbind without knowing the concrete type.
 */
public class RenovationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind treats null here as its sign that the
   * bindings are already released.
   */
  private RenovationDetailActivity target;

  /**
   * Each of the fourteen private View fields mirrors a clickable view that is also stored on the
   * activity. They are needed because unbind nulls the activity's fields before it removes
   * listeners, so the listeners can only be reached through these copies.
   */
  private View viewItemInformation;

  private View viewItemAccessory;

  private View viewHousingInformation;

  private View viewToChangePayment;

  private View viewToAuditLogging;

  private View viewToAllRequest;

  private View viewToAddRequest;

  private View viewWorkState;

  private View viewProjectPriceNo;

  private View viewProjectPriceYes;

  private View viewDesignerPhone;

  private View viewManagerPhone;

  private View viewPdLeaderEdit;

  private View viewSureLeaderEdit;

  /**
   * Must run on the main thread, because it attaches listeners to views. source is the root to
   * search, and every id below must exist in it. If one is missing, binding stops with an
   * exception at that id and the fields after it stay unset.
   */
  @UiThread
  public RenovationDetailActivity_ViewBinding(RenovationDetailActivity target, View source) {
    // Stored before any lookup. If a lookup below throws, though, the caller never receives this
    // object and so cannot unbind it.
    this.target = target;

    // Scratch slot reused by every clickable binding. It receives the found view inside the
    // assignment expression, so the same instance can be both cast and remembered.
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not a
    // LinearLayout. The quoted description only feeds those error messages. If the widget type in
    // the layout changes, the class argument here must change too.
    target.itemInformation = Utils.castView(view = Utils.findRequiredView(source, R.id.item_information, "field 'itemInformation' and method 'onViewClicked'"), R.id.item_information, "field 'itemInformation'", LinearLayout.class);
    // Must be copied at once, because the next clickable binding overwrites view.
    viewItemInformation = view;
    // The debounced listener drops repeated taps that arrive before the first tap has been
    // handled, so a quick double tap triggers the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter, not the field, so nulling the field in unbind does not
        // cut this link; only removing the listener does. Every clickable view calls this same
        // method, and the view passed in is the one tapped, which is what tells the taps apart.
        target.onViewClicked(v);
      }
    });
    // Non-clickable bindings use findRequiredViewAsType, which does the lookup and the type check
    // in one call. No reference is kept here, so unbind only has to null the activity field.
    target.itemInformationLayout = Utils.findRequiredViewAsType(source, R.id.item_information_layout, "field 'itemInformationLayout'", LinearLayout.class);
    target.itemAccessory = Utils.castView(view = Utils.findRequiredView(source, R.id.item_accessory, "field 'itemAccessory' and method 'onViewClicked'"), R.id.item_accessory, "field 'itemAccessory'", LinearLayout.class);
    viewItemAccessory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemAccessoryLayout = Utils.findRequiredViewAsType(source, R.id.item_accessory_layout, "field 'itemAccessoryLayout'", LinearLayout.class);
    // Same clickable pattern as itemInformation: look up, cast, remember in a private field, then
    // attach the forwarding listener.
    target.housingInformation = Utils.castView(view = Utils.findRequiredView(source, R.id.housing_information, "field 'housingInformation' and method 'onViewClicked'"), R.id.housing_information, "field 'housingInformation'", LinearLayout.class);
    viewHousingInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.housingInformationLayout = Utils.findRequiredViewAsType(source, R.id.housing_information_layout, "field 'housingInformationLayout'", LinearLayout.class);
    target.itemInformationUp = Utils.findRequiredViewAsType(source, R.id.item_information_up, "field 'itemInformationUp'", TextView.class);
    target.itemAccessoryUp = Utils.findRequiredViewAsType(source, R.id.item_accessory_up, "field 'itemAccessoryUp'", TextView.class);
    target.housingInformationUp = Utils.findRequiredViewAsType(source, R.id.housing_information_up, "field 'housingInformationUp'", TextView.class);
    // Nothing here sets an adapter or layout manager on these lists. This only stores the widgets.
    target.contractList = Utils.findRequiredViewAsType(source, R.id.contract_list, "field 'contractList'", RecyclerView.class);
    target.designSchemeList = Utils.findRequiredViewAsType(source, R.id.design_scheme_list, "field 'designSchemeList'", RecyclerView.class);
    target.houseTypeList = Utils.findRequiredViewAsType(source, R.id.house_type_list, "field 'houseTypeList'", RecyclerView.class);
    // toChangePayment, toAuditLogging, toAllRequest and toAddRequest each follow the clickable
    // pattern, each with its own kept reference that unbind later uses to remove the listener.
    target.toChangePayment = Utils.castView(view = Utils.findRequiredView(source, R.id.to_change_payment, "field 'toChangePayment' and method 'onViewClicked'"), R.id.to_change_payment, "field 'toChangePayment'", TextView.class);
    viewToChangePayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toAuditLogging = Utils.castView(view = Utils.findRequiredView(source, R.id.to_audit_logging, "field 'toAuditLogging' and method 'onViewClicked'"), R.id.to_audit_logging, "field 'toAuditLogging'", TextView.class);
    viewToAuditLogging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toAllRequest = Utils.castView(view = Utils.findRequiredView(source, R.id.to_all_request, "field 'toAllRequest' and method 'onViewClicked'"), R.id.to_all_request, "field 'toAllRequest'", TextView.class);
    viewToAllRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toAddRequest = Utils.castView(view = Utils.findRequiredView(source, R.id.to_add_request, "field 'toAddRequest' and method 'onViewClicked'"), R.id.to_add_request, "field 'toAddRequest'", TextView.class);
    viewToAddRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This run of plain lookups gives the activity views it can read or update, but taps on them
    // are not reported through this binding.
    target.designerName = Utils.findRequiredViewAsType(source, R.id.designer_name, "field 'designerName'", TextView.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'managerName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userContact = Utils.findRequiredViewAsType(source, R.id.user_contact, "field 'userContact'", TextView.class);
    target.decorationType = Utils.findRequiredViewAsType(source, R.id.decoration_type, "field 'decorationType'", TextView.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTime'", TextView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.recordRemark = Utils.findRequiredViewAsType(source, R.id.record_remark, "field 'recordRemark'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.decorateAddress = Utils.findRequiredViewAsType(source, R.id.decorate_address, "field 'decorateAddress'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.receiveTimeText = Utils.findRequiredViewAsType(source, R.id.receive_time_text, "field 'receiveTimeText'", TextView.class);
    target.receiveTimeState = Utils.findRequiredViewAsType(source, R.id.receive_time_state, "field 'receiveTimeState'", TextView.class);
    target.receiveTimeLayout = Utils.findRequiredViewAsType(source, R.id.receive_time_layout, "field 'receiveTimeLayout'", LinearLayout.class);
    target.alreadyAmountPay = Utils.findRequiredViewAsType(source, R.id.already_amount_pay, "field 'alreadyAmountPay'", TextView.class);
    target.noAmountPay = Utils.findRequiredViewAsType(source, R.id.no_amount_pay, "field 'noAmountPay'", TextView.class);
    target.contractTitle = Utils.findRequiredViewAsType(source, R.id.contract_title, "field 'contractTitle'", TextView.class);
    target.designSchemeTitle = Utils.findRequiredViewAsType(source, R.id.design_scheme_title, "field 'designSchemeTitle'", TextView.class);
    target.houseTypeTitle = Utils.findRequiredViewAsType(source, R.id.house_type_title, "field 'houseTypeTitle'", TextView.class);
    // The list fields here are plain lookups like the ones above. Only the views bound through
    // castView with a listener reach onViewClicked.
    target.stateList = Utils.findRequiredViewAsType(source, R.id.state_list, "field 'stateList'", RecyclerView.class);
    target.increase_decrease_list = Utils.findRequiredViewAsType(source, R.id.increase_decrease_list, "field 'increase_decrease_list'", RecyclerView.class);
    target.increase_decrease_layout = Utils.findRequiredViewAsType(source, R.id.increase_decrease_layout, "field 'increase_decrease_layout'", LinearLayout.class);
    target.base_hint_layout1 = Utils.findRequiredViewAsType(source, R.id.base_hint_layout1, "field 'base_hint_layout1'", LinearLayout.class);
    target.base_hint_layout2 = Utils.findRequiredViewAsType(source, R.id.base_hint_layout2, "field 'base_hint_layout2'", LinearLayout.class);
    target.other_layout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'other_layout'", LinearLayout.class);
    target.do_sure_layout = Utils.findRequiredViewAsType(source, R.id.do_sure_layout, "field 'do_sure_layout'", LinearLayout.class);
    target.project_price = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'project_price'", TextView.class);
    // Some containers are typed RelativeLayout and others LinearLayout. The activity's field type
    // must accept the class given here, and the view in the layout must be of that class, or
    // binding fails.
    target.manager_price_manager = Utils.findRequiredViewAsType(source, R.id.manager_price_manager, "field 'manager_price_manager'", RelativeLayout.class);
    target.manager_price = Utils.findRequiredViewAsType(source, R.id.manager_price, "field 'manager_price'", TextView.class);
    target.manager_layout = Utils.findRequiredViewAsType(source, R.id.manager_layout, "field 'manager_layout'", RelativeLayout.class);
    target.payList = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payList'", RecyclerView.class);
    target.paymentRequestList = Utils.findRequiredViewAsType(source, R.id.payment_request_list, "field 'paymentRequestList'", RecyclerView.class);
    target.pdf_list = Utils.findRequiredViewAsType(source, R.id.pdf_list, "field 'pdf_list'", RecyclerView.class);
    // The id is passed to both the lookup and the cast. The two must stay identical, or
    // the cast error would report a different id from the one searched.
    target.work_state = Utils.castView(view = Utils.findRequiredView(source, R.id.change_work_state, "field 'work_state' and method 'onViewClicked'"), R.id.change_work_state, "field 'work_state'", TextView.class);
    // The kept field and the activity field work_state are bound to the id change_work_state.
    // Field name and id differ, so when tracing this button, search by the id.
    viewWorkState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.no_check_material = Utils.findRequiredViewAsType(source, R.id.no_check_material, "field 'no_check_material'", TextView.class);
    target.check_material = Utils.findRequiredViewAsType(source, R.id.check_material, "field 'check_material'", TextView.class);
    // project_price_no and project_price_yes are two separate clickable views that both reach
    // onViewClicked. The receiving method sees which one was tapped from the view it is given.
    target.project_price_no = Utils.castView(view = Utils.findRequiredView(source, R.id.project_price_no, "field 'project_price_no' and method 'onViewClicked'"), R.id.project_price_no, "field 'project_price_no'", TextView.class);
    viewProjectPriceNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.project_price_yes = Utils.castView(view = Utils.findRequiredView(source, R.id.project_price_yes, "field 'project_price_yes' and method 'onViewClicked'"), R.id.project_price_yes, "field 'project_price_yes'", TextView.class);
    viewProjectPriceYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // designer_phone and manager_phone are ImageViews, unlike the TextView buttons. If the layout
    // switches them to another widget type, the class argument here must be updated.
    target.designer_phone = Utils.castView(view = Utils.findRequiredView(source, R.id.designer_phone, "field 'designer_phone' and method 'onViewClicked'"), R.id.designer_phone, "field 'designer_phone'", ImageView.class);
    viewDesignerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.to_audit_layout = Utils.findRequiredViewAsType(source, R.id.to_audit_layout, "field 'to_audit_layout'", LinearLayout.class);
    target.to_all_layout = Utils.findRequiredViewAsType(source, R.id.to_all_layout, "field 'to_all_layout'", LinearLayout.class);
    target.record_remark_layout = Utils.findRequiredViewAsType(source, R.id.record_remark_layout, "field 'record_remark_layout'", RelativeLayout.class);
    target.price_name = Utils.findRequiredViewAsType(source, R.id.price_name, "field 'price_name'", TextView.class);
    target.material_layout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'material_layout'", LinearLayout.class);
    target.designer_layout = Utils.findRequiredViewAsType(source, R.id.designer_layout, "field 'designer_layout'", RelativeLayout.class);
    // Same clickable pattern. The kept reference viewManagerPhone is what unbind later uses to
    // detach this listener.
    target.manager_phone = Utils.castView(view = Utils.findRequiredView(source, R.id.manager_phone, "field 'manager_phone' and method 'onViewClicked'"), R.id.manager_phone, "field 'manager_phone'", ImageView.class);
    viewManagerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound under exactly the id phast_type_layout. The field name and the id spelling must match
    // the layout resource as they stand.
    target.phast_type_layout = Utils.findRequiredViewAsType(source, R.id.phast_type_layout, "field 'phast_type_layout'", LinearLayout.class);
    target.phase_status_layout = Utils.findRequiredViewAsType(source, R.id.phase_status_layout, "field 'phase_status_layout'", LinearLayout.class);
    target.designer_price_layout = Utils.findRequiredViewAsType(source, R.id.designer_price_layout, "field 'designer_price_layout'", RelativeLayout.class);
    target.designer_price_text = Utils.findRequiredViewAsType(source, R.id.designer_price_text, "field 'designer_price_text'", TextView.class);
    target.do_sure_title = Utils.findRequiredViewAsType(source, R.id.do_sure_title, "field 'do_sure_title'", TextView.class);
    target.do_sure_name = Utils.findRequiredViewAsType(source, R.id.do_sure_name, "field 'do_sure_name'", TextView.class);
    target.do_sure_tip1 = Utils.findRequiredViewAsType(source, R.id.do_sure_tip1, "field 'do_sure_tip1'", TextView.class);
    target.do_sure_tip2 = Utils.findRequiredViewAsType(source, R.id.do_sure_tip2, "field 'do_sure_tip2'", TextView.class);
    target.manager_name_show_layout = Utils.findRequiredViewAsType(source, R.id.manager_name_show_layout, "field 'manager_name_show_layout'", RelativeLayout.class);
    target.manager_name_show = Utils.findRequiredViewAsType(source, R.id.manager_name_show, "field 'manager_name_show'", TextView.class);
    target.leader_layout = Utils.findRequiredViewAsType(source, R.id.leader_layout, "field 'leader_layout'", LinearLayout.class);
    target.leader_name = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'leader_name'", TextView.class);
    target.pd_leader_layout = Utils.findRequiredViewAsType(source, R.id.pd_leader_layout, "field 'pd_leader_layout'", LinearLayout.class);
    target.pd_leader_desc = Utils.findRequiredViewAsType(source, R.id.pd_leader_desc, "field 'pd_leader_desc'", TextView.class);
    target.pd_leader_name = Utils.findRequiredViewAsType(source, R.id.pd_leader_name, "field 'pd_leader_name'", TextView.class);
    // pd_leader_edit and sure_leader_edit are the last two clickable bindings, both TextViews.
    // Their kept references are cleared at the end of unbind.
    target.pd_leader_edit = Utils.castView(view = Utils.findRequiredView(source, R.id.pd_leader_edit, "field 'pd_leader_edit' and method 'onViewClicked'"), R.id.pd_leader_edit, "field 'pd_leader_edit'", TextView.class);
    viewPdLeaderEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sure_leader_desc = Utils.findRequiredViewAsType(source, R.id.sure_leader_desc, "field 'sure_leader_desc'", TextView.class);
    target.sure_leader_name = Utils.findRequiredViewAsType(source, R.id.sure_leader_name, "field 'sure_leader_name'", TextView.class);
    target.sure_leader_edit = Utils.castView(view = Utils.findRequiredView(source, R.id.sure_leader_edit, "field 'sure_leader_edit' and method 'onViewClicked'"), R.id.sure_leader_edit, "field 'sure_leader_edit'", TextView.class);
    viewSureLeaderEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the remaining pairs binds a RelativeLayout and a TextView. None is clickable, so
    // unbind only nulls them.
    target.tj_layout = Utils.findRequiredViewAsType(source, R.id.tj_layout, "field 'tj_layout'", RelativeLayout.class);
    target.tj_desc = Utils.findRequiredViewAsType(source, R.id.tj_desc, "field 'tj_desc'", TextView.class);
    target.ys_layout = Utils.findRequiredViewAsType(source, R.id.ys_layout, "field 'ys_layout'", RelativeLayout.class);
    target.ys_desc = Utils.findRequiredViewAsType(source, R.id.ys_desc, "field 'ys_desc'", TextView.class);
    target.supply_layout = Utils.findRequiredViewAsType(source, R.id.supply_layout, "field 'supply_layout'", RelativeLayout.class);
    target.supply_desc = Utils.findRequiredViewAsType(source, R.id.supply_desc, "field 'supply_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target field can be nulled first, while the activity's fields stay
    // reachable through this local.
    RenovationDetailActivity renovationDetailActivity = target;
    // A null target means unbind has already run on this object.
    if (renovationDetailActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Cleared before the field resets, so any later call fails the check above.
    target = null;
    // Each activity field set in the constructor is reset here, in the same order. A field added
    // to the constructor needs a matching line here, or the activity keeps holding that view after
    // unbind.
    renovationDetailActivity.itemInformation = null;
    renovationDetailActivity.itemInformationLayout = null;
    renovationDetailActivity.itemAccessory = null;
    renovationDetailActivity.itemAccessoryLayout = null;
    renovationDetailActivity.housingInformation = null;
    renovationDetailActivity.housingInformationLayout = null;
    renovationDetailActivity.itemInformationUp = null;
    renovationDetailActivity.itemAccessoryUp = null;
    renovationDetailActivity.housingInformationUp = null;
    renovationDetailActivity.contractList = null;
    renovationDetailActivity.designSchemeList = null;
    renovationDetailActivity.houseTypeList = null;
    renovationDetailActivity.toChangePayment = null;
    renovationDetailActivity.toAuditLogging = null;
    renovationDetailActivity.toAllRequest = null;
    renovationDetailActivity.toAddRequest = null;
    renovationDetailActivity.designerName = null;
    renovationDetailActivity.managerName = null;
    renovationDetailActivity.userName = null;
    renovationDetailActivity.userPhone = null;
    renovationDetailActivity.userContact = null;
    renovationDetailActivity.decorationType = null;
    renovationDetailActivity.signTime = null;
    renovationDetailActivity.codeText = null;
    renovationDetailActivity.priceText = null;
    renovationDetailActivity.recordRemark = null;
    renovationDetailActivity.remarkText = null;
    renovationDetailActivity.decorateAddress = null;
    renovationDetailActivity.houseArea = null;
    renovationDetailActivity.houseType = null;
    renovationDetailActivity.receiveTimeText = null;
    renovationDetailActivity.receiveTimeState = null;
    renovationDetailActivity.receiveTimeLayout = null;
    renovationDetailActivity.alreadyAmountPay = null;
    renovationDetailActivity.noAmountPay = null;
    renovationDetailActivity.contractTitle = null;
    renovationDetailActivity.designSchemeTitle = null;
    renovationDetailActivity.houseTypeTitle = null;
    renovationDetailActivity.stateList = null;
    renovationDetailActivity.increase_decrease_list = null;
    renovationDetailActivity.increase_decrease_layout = null;
    renovationDetailActivity.base_hint_layout1 = null;
    renovationDetailActivity.base_hint_layout2 = null;
    renovationDetailActivity.other_layout = null;
    renovationDetailActivity.do_sure_layout = null;
    renovationDetailActivity.project_price = null;
    renovationDetailActivity.manager_price_manager = null;
    renovationDetailActivity.manager_price = null;
    renovationDetailActivity.manager_layout = null;
    renovationDetailActivity.payList = null;
    renovationDetailActivity.paymentRequestList = null;
    renovationDetailActivity.pdf_list = null;
    renovationDetailActivity.work_state = null;
    renovationDetailActivity.no_check_material = null;
    renovationDetailActivity.check_material = null;
    renovationDetailActivity.project_price_no = null;
    renovationDetailActivity.project_price_yes = null;
    renovationDetailActivity.designer_phone = null;
    renovationDetailActivity.to_audit_layout = null;
    renovationDetailActivity.to_all_layout = null;
    renovationDetailActivity.record_remark_layout = null;
    renovationDetailActivity.price_name = null;
    renovationDetailActivity.material_layout = null;
    renovationDetailActivity.designer_layout = null;
    renovationDetailActivity.manager_phone = null;
    renovationDetailActivity.phast_type_layout = null;
    renovationDetailActivity.phase_status_layout = null;
    renovationDetailActivity.designer_price_layout = null;
    renovationDetailActivity.designer_price_text = null;
    renovationDetailActivity.do_sure_title = null;
    renovationDetailActivity.do_sure_name = null;
    renovationDetailActivity.do_sure_tip1 = null;
    renovationDetailActivity.do_sure_tip2 = null;
    renovationDetailActivity.manager_name_show_layout = null;
    renovationDetailActivity.manager_name_show = null;
    renovationDetailActivity.leader_layout = null;
    renovationDetailActivity.leader_name = null;
    renovationDetailActivity.pd_leader_layout = null;
    renovationDetailActivity.pd_leader_desc = null;
    renovationDetailActivity.pd_leader_name = null;
    renovationDetailActivity.pd_leader_edit = null;
    renovationDetailActivity.sure_leader_desc = null;
    renovationDetailActivity.sure_leader_name = null;
    renovationDetailActivity.sure_leader_edit = null;
    renovationDetailActivity.tj_layout = null;
    renovationDetailActivity.tj_desc = null;
    renovationDetailActivity.ys_layout = null;
    renovationDetailActivity.ys_desc = null;
    renovationDetailActivity.supply_layout = null;
    renovationDetailActivity.supply_desc = null;
    // Listeners are removed through the kept references, because the activity fields are already
    // null at this point. Removing them drops the anonymous listeners, which hold the activity, so
    // a later tap on these views no longer reaches onViewClicked.
    viewItemInformation.setOnClickListener(null);
    viewItemInformation = null;
    viewItemAccessory.setOnClickListener(null);
    viewItemAccessory = null;
    viewHousingInformation.setOnClickListener(null);
    viewHousingInformation = null;
    viewToChangePayment.setOnClickListener(null);
    viewToChangePayment = null;
    viewToAuditLogging.setOnClickListener(null);
    viewToAuditLogging = null;
    viewToAllRequest.setOnClickListener(null);
    viewToAllRequest = null;
    viewToAddRequest.setOnClickListener(null);
    viewToAddRequest = null;
    // The kept reference for the view with id change_work_state, bound to the activity as
    // work_state.
    viewWorkState.setOnClickListener(null);
    viewWorkState = null;
    viewProjectPriceNo.setOnClickListener(null);
    viewProjectPriceNo = null;
    viewProjectPriceYes.setOnClickListener(null);
    viewProjectPriceYes = null;
    viewDesignerPhone.setOnClickListener(null);
    viewDesignerPhone = null;
    viewManagerPhone.setOnClickListener(null);
    viewManagerPhone = null;
    viewPdLeaderEdit.setOnClickListener(null);
    viewPdLeaderEdit = null;
    viewSureLeaderEdit.setOnClickListener(null);
    // Each kept field is nulled only after its listener is removed, because the removal reads it.
    // After this line the binding holds no view or activity reference.
    viewSureLeaderEdit = null;
  }
}
