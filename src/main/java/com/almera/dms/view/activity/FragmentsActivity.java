/*
 * Hosts a fragment chosen by class name in the route intent. onIntentReceived keeps the intent and
 * sets the keyboard mode. initData creates the fragment by reflection, copies the known string
 * params into its arguments, and adds it to R.id.container.
 */
package com.almera.dms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.utils.LogUtils;

/**
 * Shows one fragment page (dms://fragment?fragmentName=<class>): the route's params become the fragment's
 * arguments under the keys the fragments read; showSoftInput opens the keyboard with the page.
 */
public class FragmentsActivity extends BaseActivity {
    private Intent routeIntent;

    @Override
    protected void onIntentReceived(Intent intent) {
        routeIntent = intent;
        // The mode has to be set on the window before the page shows for the keyboard to open with
        // it.
        if (intent.getBooleanExtra("showSoftInput", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragments;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // After a re-creation the fragment manager restores the fragment already in the container,
        // so adding another would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        String fragmentName = routeIntent.getStringExtra("fragmentName");
        Fragment fragment;
        try {
            // The fragment needs a public no-argument constructor. A null or unknown name, a class
            // that is not a Fragment, and a failed class initialisation all land in the catch,
            // which logs and closes the page.
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
        } catch (Exception | LinkageError e) {
            LogUtils.logError("no fragment page " + fragmentName, e);
            finish();
            return;
        }
        Bundle arguments = new Bundle();
        putArgument(arguments, DmsConstants.accessor.getFragmentTypeKey(), "fragmentType");
        putArgument(arguments, DmsConstants.accessor.getOrderIdKey(), "orderId");
        putArgument(arguments, DmsConstants.accessor.getCustomerIdKey(), "customerId");
        putArgument(arguments, DmsConstants.accessor.getCashOrderBeginTimeKey(), "beginTime");
        putArgument(arguments, DmsConstants.accessor.getCashOrderEndTimeKey(), "endTime");
        putArgument(arguments, DmsConstants.accessor.getMallIdKey(), "mallId");
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    /**
     * Only params present in the route are copied, so the fragment sees absent keys rather than
     * null values.
     */
    private void putArgument(Bundle arguments, String key, String param) {
        String value = routeIntent.getStringExtra(param);
        if (value != null) {
            arguments.putString(key, value);
        }
    }
}
