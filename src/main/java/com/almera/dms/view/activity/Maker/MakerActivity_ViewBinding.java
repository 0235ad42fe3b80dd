/*
 * Connects MakerActivity's view fields to views found under the given source view and sends clicks
 * from six views to its onViewClicked. The constructor looks up each required view, casting it
 * where the field has a type, and attaches a debouncing click listener to each clickable view. It
 * keeps those views so that unbind can remove the listeners and clear the activity's fields.
 * unbind must be called at most once; a second call throws.
 */
package com.almera.dms.view.activity.Maker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class MakerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MakerActivity target;
    /**
     * The clicked views are kept here so unbind can remove their listeners; four of them have no
     * field on the activity.
     */
    private View shareBtn1View;
    private View shareBtn2View;
    private View helpButtonView;
    private View recordListButtonView;
    private View shareWechatButtonView;
    private View shareQrButtonView;

    @UiThread
    public MakerActivity_ViewBinding(MakerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has the wrong type. The quoted
        // text names the field in that error.
        target.makerList = Utils.findRequiredViewAsType(source, R.id.rvMakerList, "field 'makerList'", RecyclerView.class);
        target.oneShare = Utils.findRequiredViewAsType(source, R.id.oneShare, "field 'oneShare'", LinearLayout.class);
        target.shareText1 = Utils.findRequiredViewAsType(source, R.id.shareText1, "field 'shareText1'", TextView.class);
        target.shareLine1 = Utils.findRequiredView(source, R.id.shareLine1, "field 'shareLine1'");
        // shareBtn1 is both a field and a click target, so it is looked up once and then cast to
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.shareBtn1, "field 'shareBtn1' and method 'onViewClicked'");
        target.shareBtn1 = Utils.castView(view, R.id.shareBtn1, "field 'shareBtn1'", RelativeLayout.class);
        shareBtn1View = view;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareText2 = Utils.findRequiredViewAsType(source, R.id.shareText2, "field 'shareText2'", TextView.class);
        target.shareLine2 = Utils.findRequiredView(source, R.id.shareLine2, "field 'shareLine2'");
        view = Utils.findRequiredView(source, R.id.shareBtn2, "field 'shareBtn2' and method 'onViewClicked'");
        target.shareBtn2 = Utils.castView(view, R.id.shareBtn2, "field 'shareBtn2'", RelativeLayout.class);
        shareBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.twoShare = Utils.findRequiredViewAsType(source, R.id.twoShare, "field 'twoShare'", LinearLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", LinearLayout.class);
        // help, the record list link and the two share buttons are only click targets, so nothing
        // is assigned to the activity for them.
        view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToMakerRecordList, "method 'onViewClicked'");
        recordListButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareWechatButton, "method 'onViewClicked'");
        shareWechatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareQrButton, "method 'onViewClicked'");
        shareQrButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakerActivity target = this.target;
        // A second call finds target already null and throws, rather than touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.makerList = null;
        target.oneShare = null;
        target.shareText1 = null;
        target.shareLine1 = null;
        target.shareBtn1 = null;
        target.shareText2 = null;
        target.shareLine2 = null;
        target.shareBtn2 = null;
        target.twoShare = null;
        target.empty_layout = null;
        target.list_layout = null;
        // Removing each listener stops the views from holding the anonymous listeners, which keep
        // a reference to the activity.
        shareBtn1View.setOnClickListener(null);
        shareBtn1View = null;
        shareBtn2View.setOnClickListener(null);
        shareBtn2View = null;
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
        recordListButtonView.setOnClickListener(null);
        recordListButtonView = null;
        shareWechatButtonView.setOnClickListener(null);
        shareWechatButtonView = null;
        shareQrButtonView.setOnClickListener(null);
        shareQrButtonView = null;
    }
}
