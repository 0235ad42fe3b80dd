/*
 * Drives the customer distribution screens under Robolectric as the maker account. It checks both
 * what the screens show and what Backend's server state holds afterwards. Each test opens a screen
 * through Screens and waits for seeded text. It then reaches the next screen by taking the intent
 * last started and starting it through Screens, since a click only records the intent. The
 * withdrawal tests must call requestCode (or throughSafetyTip) and then typeCode, in that order.
 * The apply screen's next button opens the safety tip, that tip's send button starts the code
 * screen, and the code to type is read back from server state.
 */
package com.almera.dms;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionOrderDetailActivity;
import com.almera.dms.view.activity.VerificationCodeActivity;
import com.almera.dms.view.activity.home.distribution.CommissionDetailActivity;
import com.almera.dms.view.activity.home.distribution.DistributionActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionRewardRecordDetailActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawApplyActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawResultActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawSafeActivity;
import com.almera.dms.view.component.BottomButton;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer distribution: the home with its customers and orders tabs, an order's detail, a customer's sales people,
 * the reward records, and a reward withdrawal through the safety tip and the SMS check (also a distributor's commission
 * withdrawal from the distribution home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CustomerDistributionTest {
    /**
     * Backend whose server state the assertions read and sometimes change directly before a screen
     * loads.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens screens by URL or starts recorded intents; every screen inspected here goes through
     * it.
     */
    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Every test runs as maker, whose records in the users, customer_distributors and
        // distributors arrays are looked up below by user_id 3.
        backend.login("maker", "123456");
    }

    private CustomerDistributionActivity home() throws Exception {
        // Returns only once a seeded customer name is shown, so callers can assert on the loaded
        // lists without waiting again.
        CustomerDistributionActivity home = screens.open(DmsConstants.accessor.getHomeCustomerDistributionUrl());
        Backend.await(() -> find(root(home), "王女士") != null);
        return home;
    }

    @Test
    public void theCustomersAndOrdersListAndAnOrderOpensWithItsRewards() throws Exception {
        CustomerDistributionActivity home = home();
        // The home first shows the 320.00 reward balance and the customers tab.
        assertNotNull(find(root(home), "320.00"));
        assertNotNull(find(root(home), "陈先生"));

        // Switches to the orders tab; its rows load after the switch, so the first order number is
        // awaited before anything is clicked.
        home.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> find(root(home), "订单号：D9001") != null);
        assertNotNull(find(root(home), "订单号：D9002"));
        MainScreenTest.clickRow(find(root(home), "订单号：D9001"));
        // The row click only records an intent; it is taken from the application's queue and
        // started so the detail can be inspected.
        CustomerDistributionOrderDetailActivity detail = screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(find(root(detail), "D9001"));
        // Opens the reward person section, after which the reward amount and the sales person's
        // entry, prefixed by its store name in brackets, are checked.
        detail.findViewById(R.id.open_reward_person_fl).performClick();
        assertNotNull(find(root(detail), "¥35.00"));
        assertNotNull(find(root(detail), "【示例家居城东店】李导购"));
    }

    @Test
    public void aCustomerOpensTheSalesPeopleItIsBoundTo() throws Exception {
        CustomerDistributionActivity home = home();
        MainScreenTest.clickRow(find(root(home), "王女士"));
        // Held as a FragmentActivity because the test relies on no member of its concrete type;
        // its sales person list is awaited before asserting.
        FragmentActivity sales = screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Backend.await(() -> find(root(sales), "李导购") != null);
        assertNotNull(find(root(sales), "示例家居城东店"));
    }

    @Test
    public void theRewardDetailOpensOnItsPayInTab() throws Exception {
        CustomerDistributionActivity home = home();
        // The header's commission detail entry opens the reward record screen.
        home.findViewById(R.id.distribution_head_commission_detail).performClick();
        CustomerDistributionRewardRecordDetailActivity records = screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advances the main looper by 200 ms so the pager settles before the pay-in tab's
        // selection and page index 0 are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(records.findViewById(R.id.indicator_pay_in).isSelected());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.commission_pager)).getCurrentItem());
    }

    private JsonObject distributor() {
        // Read from server state on each call, so the reward checked after a withdrawal reflects
        // the requests made since.
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("customer_distributors"), "user_id", "3");
    }

    /** The maker's user record, which holds its WeChat account and withdrawals. */
    private JsonObject maker() {
        // Read on each call like distributor(); its reward_withdrawals array gains one entry per
        // accepted withdrawal.
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("users"), "user_id", "3");
    }

    /** From the withdrawal screen through the safety tip to the code screen, with the code the stand-in sent. */
    private VerificationCodeActivity requestCode() throws Exception {
        // Opens the apply screen directly, passing a balance of 320.00, the full phone and mall_id
        // 1 in the query.
        CustomerDistributionWithdrawApplyActivity apply = screens.open(DmsConstants.accessor.getDistributionCustomerDistributionWithdrawApplyUrl()
                + "?commissionAmount=320.00&phone=13800000003&mall_id=1");
        // The daily limit text marks the screen as loaded. The expected amount is therefore
        // 200.00, the 200 limit, not the 320.00 balance.
        Backend.await(() -> find(root(apply), "当日累计限额200元") != null);
        return requestCode(screens, backend, apply, "200.00", "赵分销的微信", "138****0003");
    }

    /** From the withdrawal screen showing the amount and the WeChat account through the safety tip to the code screen. */
    static VerificationCodeActivity requestCode(Screens screens, Backend backend, CustomerDistributionWithdrawApplyActivity apply,
                                                String amount, String weixin, String phone) throws Exception {
        // Only the amount line is awaited; the WeChat account is then asserted at once, so it must
        // be on screen by the time the amount is.
        Backend.await(() -> find(root(apply), "¥ " + amount) != null);
        assertNotNull(find(root(apply), weixin));
        // Ticking the agreement box comes first, and the looper is idled, so the next button's
        // state is current when checked.
        apply.findViewById(R.id.withdraw_apply_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next label sits inside a BottomButton, so enablement is read from its parent while
        // the click goes to the label.
        BottomButton confirm = (BottomButton) find(root(apply), "下一步").getParent();
        assertTrue(confirm.isEnabled());
        find(root(apply), "下一步").performClick();
        // The next button has started the safety tip, which throughSafetyTip picks up and passes
        // on.
        VerificationCodeActivity verify = throughSafetyTip(screens, phone);
        // Waits for the vcodes object in server state, from which the caller reads the code for
        // the unmasked phone before typing it.
        Backend.await(() -> backend.server.state().getAsJsonObject("vcodes") != null);
        return verify;
    }

    /** From the safety tip that the withdrawal screen opened, showing the phone, to the code screen. */
    private static VerificationCodeActivity throughSafetyTip(Screens screens, String phone) throws Exception {
        // Takes the safety tip from the application's queue; the phone must appear masked exactly
        // as the caller passes it.
        CustomerDistributionWithdrawSafeActivity safe = screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(find(root(safe), phone));
        // Sending the code starts the code screen, which is taken from the queue and started.
        find(root(safe), "发送验证码").performClick();
        return screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void typeCode(VerificationCodeActivity verify, String code) {
        // Fills the six cells one character each from code, so code needs at least six characters
        // or substring throws. For 123456, et1 gets 1 and et6 gets 6.
        int[] cells = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < cells.length; i++) ((android.widget.EditText) verify.findViewById(cells[i])).setText(code.substring(i, i + 1));
        // Idles the main looper so work posted by the text changes runs before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        find(root(verify), "确定").performClick();
    }

    @Test
    public void aCustomerDistributorFromTheHomeMenuWithdrawsPastTheSmsCheck() throws Exception {
        // Reaches the home through the home menu entry rather than by URL.
        CustomerDistributionActivity home = screens.fromHomeMenu("客户分销");
        Backend.await(() -> find(root(home), "320.00") != null);
        // The withdraw header button starts the apply screen; shadowOf(home) yields the intent
        // started by this activity.
        home.findViewById(R.id.distribution_head_withdraw).performClick();
        VerificationCodeActivity verify = requestCode(screens, backend, screens.start(shadowOf(home).getNextStartedActivity()), "200.00", "赵分销的微信", "138****0003");
        // The code is stored under the unmasked number 13800000003, not the masked one shown.
        typeCode(verify, backend.server.state().getAsJsonObject("vcodes").get("13800000003").getAsString());
        // Worked numbers: the reward drops from 320.00 by the 200.00 withdrawn to 120.00. The
        // first distributor's commission stays at 500.00, so this withdrawal touches only the
        // reward.
        Backend.await(() -> maker().getAsJsonArray("reward_withdrawals").size() == 1);
        assertEquals("120.00", distributor().get("reward").getAsString());
        assertEquals("500.00", backend.server.state().getAsJsonArray("distributors").get(0).getAsJsonObject().get("commission").getAsString());
        // The result screen is started after the server replies, so the queue is peeked, without
        // removing the intent, until one arrives; only then is it taken.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CustomerDistributionWithdrawResultActivity result = screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(find(root(result), "赵分销的微信"));
    }

    @Test
    public void aDistributorBindsWeChatWithdrawsPartOfItsCommissionAndTheWithdrawalIsListed() throws Exception {
        // This is the maker's distributor record, unlike maker(), which returns the user record.
        // Its commission is checked after the withdrawal through this reference.
        JsonObject maker = com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("distributors"), "user_id", "3");
        // Without a WeChat account, the apply screen shows the unbound label that starts the
        // binding.
        maker().remove("wxpay_account");
        DistributionActivity home = screens.open(DmsConstants.accessor.getHomeDistributionUrl());
        // Waits until the card button has a click listener, since the home attaches it only after
        // loading the distributor.
        Backend.await(() -> home.findViewById(R.id.distribution_text_card) != null && home.findViewById(R.id.distribution_text_card).hasOnClickListeners());
        home.findViewById(R.id.distribution_text_card).performClick();
        CustomerDistributionWithdrawApplyActivity apply = screens.start(shadowOf(home).getNextStartedActivity());
        Backend.await(() -> find(root(apply), "未绑定") != null);
        // Binding passes the same safety tip, but its code is read from the first sms_sent entry
        // instead of vcodes.
        find(root(apply), "未绑定").performClick();
        VerificationCodeActivity bind = throughSafetyTip(screens, "138****0003");
        Backend.await(() -> backend.server.state().getAsJsonArray("sms_sent") != null);
        typeCode(bind, backend.server.state().getAsJsonArray("sms_sent").get(0).getAsJsonObject().get("code").getAsString());
        // Once bound, the apply screen shows the account name from the bind, and the withdrawal
        // proceeds as in requestCode.
        Backend.await(() -> find(root(apply), "微信用户") != null);

        VerificationCodeActivity verify = requestCode(screens, backend, apply, "200.00", "微信用户", "138****0003");
        typeCode(verify, backend.server.state().getAsJsonObject("vcodes").get("13800000003").getAsString());
        // The 500.00 commission minus the 200.00 withdrawn leaves 300.00.
        Backend.await(() -> "300.00".equals(maker.get("commission").getAsString()));
        CommissionDetailActivity detail = screens.open(DmsConstants.accessor.getDistributionCommissionDetailUrl());
        detail.findViewById(R.id.indicator_pay_out).performClick();
        Backend.await(() -> find(root(detail), "佣金提现") != null);
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsWithdrawn() throws Exception {
        VerificationCodeActivity verify = requestCode();
        String code = backend.server.state().getAsJsonObject("vcodes").get("13800000003").getAsString();
        // Types a code certain to differ from the stored one: 654321 if the stored code is 123456,
        // otherwise 123456.
        typeCode(verify, code.equals("123456") ? "654321" : "123456");
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code adds no withdrawal and leaves the reward at 320.00.
        assertEquals(0, maker().getAsJsonArray("reward_withdrawals").size());
        assertEquals("320.00", distributor().get("reward").getAsString());
    }
}
