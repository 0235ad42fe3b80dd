/*
 * Exercises the maker's marketing campaign list and a joined campaign's detail against the stub
 * backend. The list test checks dates, states and the verification menu, then records the mini
 * program launch through WxMiniProgramUtil.opened and checks that the list is requested again. The
 * reward test walks from the home menu to a campaign's detail and opens its poster share. It then
 * withdraws the reward through CustomerDistributionTest's verification-code helpers and checks the
 * stub's activity and distributor state.
 */
package com.almera.dms;

import com.almera.dms.utils.WxMiniProgramUtil;
import com.almera.dms.view.activity.VerificationCodeActivity;
import com.almera.dms.view.activity.home.marketing_campaign_examine.MarketingCampaignExamineDetailActivity;
import com.almera.dms.view.activity.home.marketing_campaign_examine.MarketingCampaignListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Marketing campaigns: the list of a distributor, with a campaign's sign-up through the mini program, and a campaign's
 * detail from the home menu with the withdrawal of the distributor's campaign reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketingCampaignTest {
    /**
     * Stubbed server whose JSON state and request counts the tests read.
     */
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Every test runs as the maker account.
        backend.login("maker", "123456");
    }

    @Test
    public void theCampaignsListWithTheirStateAndSigningUpOpensTheMiniProgram() throws Exception {
        MarketingCampaignListActivity list = screens.open(DmsConstants.accessor.getMarketingCampaignListUrl());
        Backend.await(() -> find(root(list), "新年焕新季") != null);
        assertNotNull(find(root(list), "2026-12-01至2026-12-31"));
        assertNotNull(find(root(list), "已结束"));
        // The right menu's title shows the account's verification state, which loads apart from
        // the rows, so it is waited for separately.
        Backend.await(() -> "已认证".equals(list.getLoadingHelper().getRightMenu().getTitle()));

        // Clears the static record of opened mini programs so that index 0 is this click's launch.
        WxMiniProgramUtil.opened.clear();
        find(root(list), "报名").performClick();
        // The fourth recorded argument of the launch is the campaign id.
        assertEquals("A703", WxMiniProgramUtil.opened.get(0).get(3));
        // Signing up leads to a second list_activity request after the first load.
        Backend.await(() -> backend.server.requestCount("list_activity") == 2);
    }

    @Test
    public void theMakerOpensItsJoinedCampaignFromTheHomeMenuAndWithdrawsItsReward() throws Exception {
        MarketingCampaignListActivity list = screens.fromHomeMenu("营销活动");
        // Waits for both the detail link and the verification state before clicking.
        Backend.await(() -> find(root(list), "详情") != null && "已认证".equals(list.getLoadingHelper().getRightMenu().getTitle()));
        find(root(list), "详情").performClick();
        MarketingCampaignExamineDetailActivity detail = screens.start(shadowOf(list).getNextStartedActivity());
        Backend.await(() -> find(root(detail), "冬季家装节") != null);
        // Every seeded field of the detail must appear as a text; each value doubles as the
        // assertion message.
        for (String value : new String[]{"华东区", "2026-12-01至2026-12-31", "第3期", "赵分销", "13800000003", "128.00"}) {
            assertNotNull(value, find(root(detail), value));
        }
        find(root(detail), "分享海报").performClick();
        // Strips everything up to the last dot so only the simple class name of the started poster
        // screen is compared.
        assertEquals("ShareStyle2PosterActivity", shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        find(root(detail), "提现").performClick();
        // requestCode drives the withdrawal screen to its code step, checking the amount, the
        // payee and the masked phone on the way.
        VerificationCodeActivity verify = CustomerDistributionTest.requestCode(screens, backend,
                screens.start(shadowOf(detail).getNextStartedActivity()), "128.00", "赵分销的微信", "138****0003");
        // Types the code the stub stored for the distributor's phone.
        CustomerDistributionTest.typeCode(verify, backend.server.state().getAsJsonObject("vcodes").get("13800000003").getAsString());
        JsonObject a701 = backend.server.state().getAsJsonArray("activities").get(0).getAsJsonObject();
        // Only the withdrawing user's reward in the first activity drops to zero; the other user's
        // reward and the distributor's reward keep the amounts asserted below.
        Backend.await(() -> "0.00".equals(a701.getAsJsonArray("users").get(1).getAsJsonObject().get("reward").getAsString()));
        assertEquals("86.00", a701.getAsJsonArray("users").get(0).getAsJsonObject().get("reward").getAsString());
        assertEquals("320.00", backend.server.state().getAsJsonArray("customer_distributors").get(0).getAsJsonObject().get("reward").getAsString());
    }
}
