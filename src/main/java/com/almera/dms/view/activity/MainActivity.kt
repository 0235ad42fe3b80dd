package com.almera.dms.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.igexin.sdk.PushManager
import com.almera.dms.DmsConstants
import com.almera.dms.IntentBuilder
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.websocket.NotifyAdminStatusChangeNewCustomEB
import com.almera.dms.model.eventbus.websocket.NotifyAdminStatusChangeNewMsgEB
import com.almera.dms.model.eventbus.network.OnNetWorkConnectedEB
import com.almera.dms.model.eventbus.network.OnNetWorkDisconnectEB
import com.almera.dms.model.response.MsgNum
import com.almera.dms.model.response.Version
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.LogUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.PrefsUtil
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.customer.CustomerFragment
import com.almera.dms.view.activity.home.HomeFragment
import com.almera.dms.view.activity.message.MessageFragment
import com.almera.dms.view.activity.order.OrderFragment
import com.almera.dms.view.activity.setting.MyFragment
import com.almera.dms.view.component.StillViewPager
import com.almera.dms.view.component.TabBarLayout
import com.almera.dms.view.component.dialog.UpdateDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
class MainActivity : BaseActivity() {
    private lateinit var mHomeFragment: HomeFragment
    private lateinit var mCustomerFragment: CustomerFragment
    private lateinit var mOrderFragment: OrderFragment
    private lateinit var mMessageFragment: MessageFragment
    private lateinit var mMyFragment: MyFragment
    private var lastBackPressTime: Long = 0
    
    /**
     * Translates connectivity broadcasts into EventBus events; registered in onCreate and
     * unregistered in onDestroy, so both must stay paired.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                if (NavigationUtils.isNetworkConnected(context)) {
                    EventBus.getDefault().post(OnNetWorkConnectedEB(true))
                } else {
                    EventBus.getDefault().post(OnNetWorkDisconnectEB(true))
                }
            }
        }
    }

    /** 检测app版本 **/
    private fun checkAppVersion() {
        addSubscription(ApiClient.getInstance().checkVersion(DelegateSubscriber(object : BaseErrorSubscriber<Version>(this@MainActivity) {
            override fun onNext(data: Version?) {
                if (data != null) {
                    showUpdateDialog(data)
                }
            }
        })))
    }

    /** 初始化推送服务 **/
    private fun initPush() {
        if (PrefsUtil.getBoolean(DmsConstants.warmPromptPermitKey, false)) {
            PushManager.getInstance().initialize(applicationContext)
        }
    }

    /** 处理推送附带消息 **/
    private fun handlePushIntent(intent: Intent) {
        // Push payload is "first/rest": split at the first slash only, so "order/12/3" gives
        // "order" and "12/3". Without a slash the second part is empty. Strings of two characters
        // or fewer are ignored.
        val pushMsg = intent.getStringExtra(DmsConstants.pushMsgKey)
        if (pushMsg != null) {
            if (CommonUtils.isNotEmptyString(pushMsg) && pushMsg.length > 2) {
                val slashIndex = pushMsg.indexOf("/")
                var routeHead: String
                var routeRest: String
                if (-1 == slashIndex) {
                    routeHead = pushMsg.substring(0)
                    routeRest = ""
                } else {
                    routeHead = pushMsg.substring(0, slashIndex)
                    routeRest = pushMsg.substring(slashIndex + 1)
                }
                NavigationUtils.openPushRoute(routeHead, routeRest, this)
            }
        } else {
            LogUtils.logError("pushMsg is null")
        }
    }

    /**
     * Adapter order defines tab positions: 0 home, 1 customer, 2 order, 3 message, 4 my. Badge
     * indices elsewhere depend on this order.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = FragmentsPagerAdapter(supportFragmentManager)
        mHomeFragment = HomeFragment.newInstance()
        mMyFragment = MyFragment.newInstance()
        mCustomerFragment = CustomerFragment.newInstance()
        mOrderFragment = OrderFragment.newInstance()
        mMessageFragment = MessageFragment.newInstance()
        adapter.addFragment(mHomeFragment)
        adapter.addFragment(mCustomerFragment)
        adapter.addFragment(mOrderFragment)
        adapter.addFragment(mMessageFragment)
        adapter.addFragment(mMyFragment)
        viewPager.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {
    }

    override fun initData() {
        val pager = findViewById<StillViewPager>(R.id.viewpager)
        // Swiping is disabled so pages change only through the tab bar.
        pager.setPagingEnabled(false)
        setupViewPager(findViewById<StillViewPager>(R.id.viewpager))
        findViewById<TabBarLayout>(R.id.tab_bar).setupWithViewPager(findViewById<StillViewPager>(R.id.viewpager),
                TabBarLayout.OnTabChangeListener { LogUtils.logDebug("on tab change") })
        // Limit of 5 keeps every page alive once created, so the isAdded checks in result
        // callbacks can reach all fragments after their first load.
        findViewById<StillViewPager>(R.id.viewpager).offscreenPageLimit = 5
        checkAppVersion()
        initPush()
        refreshUnreadCount()
    }

    override fun onIntentReceived(intent: Intent) {
        handlePushIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setLightStatusBar(this)
        // Registered before super.onCreate so events posted while the base class sets up views are
        // already received; onDestroy unregisters in reverse.
        EventBus.getDefault().register(this)
        
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiver, filter)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        stopSocketService()
        unregisterReceiver(receiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 两秒内再次按返回键才退出
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // First press, or one more than 2000 ms after the last, only arms exit; a second press
        // within 2000 ms finishes. The timestamp is not reset on exit.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次，退出应用")
            lastBackPressTime = currentTimeMillis
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the default request code is forwarded, and only to fragments currently attached,
        // since a detached fragment has no host to handle the result.
        if (requestCode == DmsConstants.defaultRequestCode) {
            if (mHomeFragment.isAdded) mHomeFragment.onActivityResult(requestCode, resultCode, data)
            if (mCustomerFragment.isAdded) mCustomerFragment.onActivityResult(requestCode, resultCode, data)
            if (mOrderFragment.isAdded) mOrderFragment.onActivityResult(requestCode, resultCode, data)
            if (mMessageFragment.isAdded) mMessageFragment.onActivityResult(requestCode, resultCode, data)
            if (mMyFragment.isAdded) mMyFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Fragment接收权限回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go only to the home and my fragments.
        if (mHomeFragment.isAdded) mHomeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mMyFragment.isAdded) mMyFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNewCustomNum(event: NotifyAdminStatusChangeNewMsgEB) {
        if (event.isChange) {
            // Index 3 is the message tab (see setupViewPager).
            findViewById<TabBarLayout>(R.id.tab_bar).setBadgeCount(3, event.new_msg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNewMsgNum(event: NotifyAdminStatusChangeNewCustomEB) {
        if (event.isChange) {
            // Index 1 is the customer tab.
            findViewById<TabBarLayout>(R.id.tab_bar).setRedDot(1, event.new_customer_action)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On touch down, a touch outside the focused EditText hides the keyboard before normal
        // dispatch continues.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(v?.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // Non-down events go straight to the window, falling back to onTouchEvent when unconsumed,
        // mirroring the default Activity dispatch.
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    /**
     * Fragments must all be added before the adapter is attached; getCount reflects the list at
     * that time.
     */
    private class FragmentsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val mFragments = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            mFragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    // 更新弹窗
    private fun showUpdateDialog(version: Version) {
        // A dialog appears only when the server version number exceeds 1938, compared against this
        // build's fixed number.
        if (version.version > 1938) {
            val updateDialog = UpdateDialog(this)
            updateDialog.bindVersion(version)
            updateDialog.show()
        }
    }

    // 刷新未读消息数
    fun refreshUnreadCount() {
        // Sets both tab indicators on the initial load; later changes arrive through the EventBus
        // subscribers.
        addSubscription(ApiClient.getInstance().getMsgNum(DelegateSubscriber(object : BaseErrorSubscriber<MsgNum>(this@MainActivity) {
            override fun onNext(msgNum: MsgNum) {
                findViewById<TabBarLayout>(R.id.tab_bar).setRedDot(1, msgNum.new_customer_action)
                findViewById<TabBarLayout>(R.id.tab_bar).setBadgeCount(3, msgNum.new_msg)
            }
        })))
    }

    companion object {
        fun createIntent(context: Context, pushMsg: String): Intent {
            val builder = IntentBuilder()
            builder.setTargetClass(context, MainActivity::class.java)
            builder.putString(DmsConstants.pushMsgKey, pushMsg)
            return builder.getIntent()
        }
    }
}
