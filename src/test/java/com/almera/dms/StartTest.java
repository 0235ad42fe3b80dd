/*
 * Builds SplashActivity with Robolectric and checks the start-up paths. Without the stored permit
 * flag, a privacy prompt shows and gates everything. Declining, returning and accepting are walked
 * in that order, and the typeface and push client id appear only after accepting, with no login
 * request sent. With the flag and stored credentials written to prefs before the activity is
 * built, the splash shows no dialog and logs in on its own.
 */
package com.almera.dms;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.PrefsUtil;
import com.almera.dms.view.activity.LoginActivity;
import com.almera.dms.view.activity.SplashActivity;
import com.igexin.sdk.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher screen, the first-run privacy prompt, and the silent login with a stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstRunPromptDeclineReturnAcceptOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt body in R.id.content must mention 隐私政策.
        assertTrue(((android.widget.TextView) prompt.findViewById(R.id.content)).getText().toString().contains("隐私政策"));

        // Declining hides the prompt and shows a second dialog; its reclick button hides that
        // dialog and reshows the same prompt object.
        prompt.findViewById(R.id.disagree).performClick();
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(prompt.isShowing());
        assertTrue(again.isShowing());

        again.findViewById(R.id.reclick).performClick();
        assertFalse(again.isShowing());
        assertTrue(prompt.isShowing());
        // Nothing is loaded before consent; the typeface stays null until agree.
        assertNull(MyApp.getInstance().getTypeface());

        prompt.findViewById(R.id.agree).performClick();
        // Agreeing stores the permit flag, loads the typeface and registers push. It then starts
        // LoginActivity and finishes the splash, sending no login because no credentials are
        // stored.
        assertTrue(PrefsUtil.getBoolean(DmsConstants.accessor.getWarmPromptPermitKey(), false));
        assertNotNull(MyApp.getInstance().getTypeface());
        assertNotNull(PushManager.getInstance().getClientid(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, backend.server.requestCount("login"));
    }

    @Test
    public void backOnThePromptLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling is what the back key does on a cancelable dialog; the idle lets the cancel
        // handling finish the splash, and the flag stays unset so the prompt returns next start.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtil.getBoolean(DmsConstants.accessor.getWarmPromptPermitKey(), false));
    }

    @Test
    public void storedSessionLogsInSilently() throws Exception {
        // With the permit already given, no prompt shows; the session id stale is stored so the
        // test can see a fresh one replace it.
        PrefsUtil.putBoolean(DmsConstants.accessor.getWarmPromptPermitKey(), true);
        PrefsUtil.putString(DmsConstants.accessor.getUserIdKey(), "1001");
        PrefsUtil.putString(DmsConstants.accessor.getLoginNameKey(), "dealer");
        PrefsUtil.putString(DmsConstants.accessor.getUserPswKey(), "123456");
        PrefsUtil.putString(DmsConstants.accessor.getSessionIdKey(), "stale");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The login completes in the background, so the test waits for the session to change;
        // exactly one login request is sent, and the shop name comes from its reply.
        Backend.await(() -> !"stale".equals(UserSession.getSession()));
        assertEquals(1, backend.server.requestCount("login"));
        assertEquals("示例家居旗舰店", UserSession.getShopName());
        assertTrue(splash.isFinishing());
    }
}
