/*
 * Base screen that runs a fixed startup sequence and undoes it on destroy. onCreate registers with
 * NavigationUtils, fills annotated fields from the launch intent through Parceler, makes the
 * subscription set, passes the intent to onIntentReceived, sets the layout and status bar colour,
 * and then calls initViews and initData in that order. Subclasses share the paging state, a lazily
 * built loading dialog and a bound view model. onDestroy dismisses the dialog, clears
 * subscriptions, detaches the view model and drops input-method references to this activity. Each
 * onResume starts the web socket service and keeps its intent for stopSocketService.
 */
package com.almera.dms.view.activity;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.almera.dms.DmsConstants;
import com.almera.dms.service.WebSocketService;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.component.dialog.PlainDialog;
import com.almera.dms.view.component.loading.TitleBar;
import com.almera.dms.viewmodel.base.BaseViewModel;
import com.lzh.compiler.parceler.Parceler;

import java.lang.reflect.Field;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity extends AppCompatActivity implements HasDefaultViewModelProviderFactory {

    /**
     * Created in onCreate and cleared, not replaced, in onDestroy. An addSubscription call made
     * before onCreate drops the subscription silently, because the field is still null.
     */
    public CompositeSubscription subscriptions;
    protected int totalPages;
    private BaseViewModel viewModel;
    private boolean lightStatusBar;
    private boolean statusBarEnabled = true;
    private int statusBarColor = Color.WHITE;
    /**
     * Pages count from 1. totalPages stays 0 until a subclass sets it, so hasNextPage is false
     * until then.
     */
    protected int currentPage = 1;
    private TitleBar loadingHelper;
    private Intent socketServiceIntent;

    private PlainDialog loadingDialog;

    /**
     * Walks three InputMethodManager fields by reflection and nulls each one that holds a view
     * whose context is this activity, so the manager no longer keeps the destroyed activity
     * reachable.
     */
    private void fixInputMethodLeak(Context context) {
        Object imm = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        final String[] WindowManagerGlobalFields = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView",
        };
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < WindowManagerGlobalFields.length; i++) {
            String fieldName = WindowManagerGlobalFields[i];
            try {
                // A field that does not exist throws here; the catch below logs it and the loop
                // moves on to the next name.
                f = imm.getClass().getDeclaredField(fieldName);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null
                        && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null);  // 置空，破坏掉path to gc节点
                    } else {
                        // The first field holding a view of another context ends the walk, and
                        // later fields are left untouched.
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void addSubscription(Subscription s) {
        if (this.subscriptions != null) {
            this.subscriptions.add(s);
        }
    }

    /**
     * True while the page about to be loaded is within range. With totalPages 3, currentPage 3
     * gives true, and 4 (after nextPage) gives false.
     */
    protected boolean hasNextPage() {
        return currentPage <= totalPages;
    }

    public void clearSubscriptions() {
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
    }

    public TitleBar getTitleBar() {
        return getLoadingHelper();
    }

    public TitleBar getToolBarHolder() {
        return getLoadingHelper();
    }

    /**
     * Returns the stored helper when one is set, otherwise the result of
     * TitleBar.ofActivity(this). getTitleBar and getToolBarHolder both come here.
     */
    public TitleBar getLoadingHelper() {
        return loadingHelper != null ? loadingHelper : TitleBar.ofActivity(this);
    }

    protected void nextPage() {
        currentPage++;
    }

    protected boolean isFirstPage() {
        return currentPage == 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the shared request code from DmsConstants reaches
        // onActivityResultOk. Other codes and cancelled results stop here.
        if (resultCode == RESULT_OK && requestCode == DmsConstants.accessor.getActivityRequestCode()) {
            onActivityResultOk();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavigationUtils.onActivityBackPressed(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationUtils.onActivityCreated(this);
        // Runs before onIntentReceived, initViews and initData, so fields injected from the intent
        // are already set when those run.
        Parceler.toEntity(this, getIntent());
        if (subscriptions == null) subscriptions = new CompositeSubscription();
        if (getIntent() != null) {
            onIntentReceived(getIntent());
        }
        int layoutId = getLayoutId();
        // With the no-layout id nothing is inflated and the status bar is left alone, but
        // initViews and initData still run.
        if (layoutId != DmsConstants.accessor.getNoLayoutId()) {
            setContentView(layoutId);

            if (statusBarEnabled && Build.VERSION.SDK_INT >= 21) {
                if (statusBarColor == -1)
                    statusBarColor = Color.WHITE;
                StatusBarUtil.setStatusBarColorInternal(this, statusBarColor, lightStatusBar);
            }
        }
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy while the window still exists. The field
        // is reset so a later getLoadingDialog builds a new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
        // clear unsubscribes every held subscription but leaves the set usable for later adds.
        clearSubscriptions();
        fixInputMethodLeak(this);
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Parceler.toEntity(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume. Only the latest returned intent is kept for stopSocketService.
        socketServiceIntent = WebSocketService.launch(this);
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Parceler.toBundle(this, outState);
    }

    /**
     * Returns true for an EditText when the touch falls outside its window bounds, and false for
     * any other view. Edges count as outside: an EditText at (100, 200) sized 300x80 contains only
     * 100 < x < 400 and 200 < y < 280, so x = 100 is outside.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom);
        }
        return false;
    }

    /**
     * The screens' view models take the application (AndroidViewModel): ViewModelProvider(this) makes them with it.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    protected void onIntentReceived(Intent intent) {
    }

    public PlainDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PlainDialog(this);
        }
        return loadingDialog;
    }

    protected void onActivityResultOk() {
    }

    protected void resetPage() {
        currentPage = 1;
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
    }

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    @SuppressWarnings("unchecked")
    public <T> T bindViewModel(BaseViewModel vmIn) {
        viewModel = vmIn;
        if (viewModel != null) {
            viewModel.getMessages().observe(this, s -> ToastUtil.showLongToast(BaseActivity.this, s));
            viewModel.setActivity(this);
            getLifecycle().addObserver(viewModel);
        }
        return (T) viewModel;
    }

    public void stopSocketService() {
        if (socketServiceIntent != null) {
            stopService(socketServiceIntent);
        }
    }
}
