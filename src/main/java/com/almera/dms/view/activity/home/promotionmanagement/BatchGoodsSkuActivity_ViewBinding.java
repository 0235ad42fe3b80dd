/*
 * Binds BatchGoodsSkuActivity's text box and save button from a view hierarchy and clears them
 * again on unbind, which can succeed only once per binding.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;

public class BatchGoodsSkuActivity_ViewBinding implements Unbinder {
    private BatchGoodsSkuActivity target;

    @UiThread
    public BatchGoodsSkuActivity_ViewBinding(BatchGoodsSkuActivity target, View source) {
        this.target = target;

        target.mBatchGoodsSkuIds = Utils.findRequiredViewAsType(source, R.id.batch_goods_sku_ids, "field 'mBatchGoodsSkuIds'", EditText.class);
        target.mBatchGoodsSkuSave = Utils.findRequiredViewAsType(source, R.id.batch_goods_sku_save, "field 'mBatchGoodsSkuSave'", BottomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchGoodsSkuActivity target = this.target;
        // A second unbind lands here, because the first sets target to null before clearing the
        // fields.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBatchGoodsSkuIds = null;
            target.mBatchGoodsSkuSave = null;
        }
    }
}
