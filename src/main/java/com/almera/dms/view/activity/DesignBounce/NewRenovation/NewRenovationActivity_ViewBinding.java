/*
 * Looks up each view the renovation form screen needs from a root view and stores it in the
 * matching field of a NewRenovationActivity, then clears those same fields on unbind. The
 * constructor does every lookup at once. Utils.findRequiredViewAsType fails with an error naming
 * the field if an id is absent or the view has another class, so a layout change shows up at bind
 * time rather than as a later null. unbind may run once per instance, and afterwards the
 * activity's view fields are null.
 */
package com.almera.dms.view.activity.DesignBounce.NewRenovation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.CreateInputLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this instance keeps it and calls unbind
 * when the activity's views go away.
 */
public class NewRenovationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind nulls it, which is how a
     * repeated unbind is detected.
     */
    private NewRenovationActivity target;

    /**
     * Must run on the UI thread. source is the view tree that holds every id below, and each
     * string argument only names the field in the error raised when a view is missing or of the
     * wrong class.
     */
    @UiThread
    public NewRenovationActivity_ViewBinding(NewRenovationActivity target, View source) {
        this.target = target;

        target.renovation_submit = Utils.findRequiredViewAsType(source, R.id.renovation_submit, "field 'renovation_submit'", TextView.class);
        target.buttonLin = Utils.findRequiredViewAsType(source, R.id.buttonLin, "field 'buttonLin'", LinearLayout.class);
        target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.userNameLayout, "field 'userNameLayout'", CreateInputLayout.class);
        target.user_contact = Utils.findRequiredViewAsType(source, R.id.user_contact, "field 'user_contact'", CreateInputLayout.class);
        target.userPhoneLayout = Utils.findRequiredViewAsType(source, R.id.userPhoneLayout, "field 'userPhoneLayout'", CreateInputLayout.class);
        // The field name and the layout id differ here: decorationTypeLayout is filled from
        // R.id.editLayout. Renaming either side means updating this lookup.
        target.decorationTypeLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'decorationTypeLayout'", CreateInputLayout.class);
        target.manageIdLayout = Utils.findRequiredViewAsType(source, R.id.manageIdLayout, "field 'manageIdLayout'", CreateInputLayout.class);
        target.estateEdit = Utils.findRequiredViewAsType(source, R.id.estateEdit, "field 'estateEdit'", EditText.class);
        target.blockEdit = Utils.findRequiredViewAsType(source, R.id.blockEdit, "field 'blockEdit'", EditText.class);
        target.cellEdit = Utils.findRequiredViewAsType(source, R.id.cellEdit, "field 'cellEdit'", EditText.class);
        target.roomEdit = Utils.findRequiredViewAsType(source, R.id.roomEdit, "field 'roomEdit'", EditText.class);
        target.houseAreaEdit = Utils.findRequiredViewAsType(source, R.id.houseAreaEdit, "field 'houseAreaEdit'", EditText.class);
        target.houseTypeLayout = Utils.findRequiredViewAsType(source, R.id.houseTypeLayout, "field 'houseTypeLayout'", CreateInputLayout.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
        // contractPriceDesc is looked up as an ImageView. Changing that element's class in the
        // layout requires changing the type here and the field's declared type together.
        target.contractPriceDesc = Utils.findRequiredViewAsType(source, R.id.contract_price_desc, "field 'contractPriceDesc'", ImageView.class);
        target.contractTimeLayout = Utils.findRequiredViewAsType(source, R.id.contractTimeLayout, "field 'contractTimeLayout'", CreateInputLayout.class);
        target.designer_name = Utils.findRequiredViewAsType(source, R.id.designer_name, "field 'designer_name'", CreateInputLayout.class);
        target.principal_layout = Utils.findRequiredViewAsType(source, R.id.principal_layout, "field 'principal_layout'", CreateInputLayout.class);
        target.paymentPlan = Utils.findRequiredViewAsType(source, R.id.paymentPlan, "field 'paymentPlan'", RecyclerView.class);
        target.recordRemarkEdit = Utils.findRequiredViewAsType(source, R.id.recordRemarkEdit, "field 'recordRemarkEdit'", EditText.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", EditText.class);
        target.tabShadow = Utils.findRequiredViewAsType(source, R.id.tabShadow, "field 'tabShadow'", ImageView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
        target.project_result_layout = Utils.findRequiredViewAsType(source, R.id.project_result_layout, "field 'project_result_layout'", LinearLayout.class);
        target.project_result = Utils.findRequiredViewAsType(source, R.id.project_result, "field 'project_result'", TextView.class);
        target.project_price = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'project_price'", EditText.class);
        target.designer_layout = Utils.findRequiredViewAsType(source, R.id.designer_layout, "field 'designer_layout'", LinearLayout.class);
        target.record_remark_layout = Utils.findRequiredViewAsType(source, R.id.record_remark_layout, "field 'record_remark_layout'", RelativeLayout.class);
        target.project_price_layout = Utils.findRequiredViewAsType(source, R.id.project_price_layout, "field 'project_price_layout'", LinearLayout.class);
        target.project_price_text = Utils.findRequiredViewAsType(source, R.id.project_price_text, "field 'project_price_text'", TextView.class);
        target.project_price_tip = Utils.findRequiredViewAsType(source, R.id.project_price_tip, "field 'project_price_tip'", TextView.class);
        target.project_price_red = Utils.findRequiredViewAsType(source, R.id.project_price_red, "field 'project_price_red'", TextView.class);
        target.contract_desc = Utils.findRequiredViewAsType(source, R.id.contract_desc, "field 'contract_desc'", TextView.class);
        target.design_shop_layout = Utils.findRequiredViewAsType(source, R.id.design_shop_layout, "field 'design_shop_layout'", CreateInputLayout.class);
        target.contract_back = Utils.findRequiredViewAsType(source, R.id.contract_back, "field 'contract_back'", CreateInputLayout.class);
        // Uses findRequiredView with no class, so manage_id_layout_line receives a plain View and
        // any view type in the layout is accepted. The id is manageIdLayoutLine, while the field
        // uses underscores.
        target.manage_id_layout_line = Utils.findRequiredView(source, R.id.manageIdLayoutLine, "field 'manage_id_layout_line'");
        target.supply_back_layout = Utils.findRequiredViewAsType(source, R.id.supply_back_layout, "field 'supply_back_layout'", LinearLayout.class);
    }

    /**
     * CallSuper makes any subclass that overrides this still call it, so these fields still get
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copies the field to a local before nulling it, so the rest of the method can still reach
        // the activity.
        NewRenovationActivity target = this.target;
        // A second call throws instead of silently doing nothing, so a double unbind is visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, in the same order, so the activity keeps no
        // references to views of a layout that is gone. A field added to the constructor needs a
        // matching line here.
        target.renovation_submit = null;
        target.buttonLin = null;
        target.userNameLayout = null;
        target.user_contact = null;
        target.userPhoneLayout = null;
        target.decorationTypeLayout = null;
        target.manageIdLayout = null;
        target.estateEdit = null;
        target.blockEdit = null;
        target.cellEdit = null;
        target.roomEdit = null;
        target.houseAreaEdit = null;
        target.houseTypeLayout = null;
        target.codeEdit = null;
        target.contractPriceDesc = null;
        target.contractTimeLayout = null;
        target.designer_name = null;
        target.principal_layout = null;
        target.paymentPlan = null;
        target.recordRemarkEdit = null;
        target.remarkEdit = null;
        target.tabShadow = null;
        target.priceText = null;
        target.project_result_layout = null;
        target.project_result = null;
        target.project_price = null;
        target.designer_layout = null;
        target.record_remark_layout = null;
        target.project_price_layout = null;
        target.project_price_text = null;
        target.project_price_tip = null;
        target.project_price_red = null;
        target.contract_desc = null;
        target.design_shop_layout = null;
        target.contract_back = null;
        target.manage_id_layout_line = null;
        target.supply_back_layout = null;
    }
}
