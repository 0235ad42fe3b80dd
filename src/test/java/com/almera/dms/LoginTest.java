/*
 * Robolectric tests of the login screen against the local test server. A login that succeeds
 * stores the session fields, a wrong password shows the server's message and stores nothing, and
 * empty fields are refused before any request.
 */
package com.almera.dms;

import android.content.Intent;
import android.widget.EditText;

import com.almera.dms.net.session.UserSession;
import com.almera.dms.view.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen, as the splash opens it through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity openLogin() {
        // Opened with an explicit ACTION_VIEW intent naming the activity, the way the splash's
        // route starts it.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.almera.dms", LoginActivity.class.getName())).setup().get();
    }

    private void submit(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void seededAccountLogsInAndStoresTheSession() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "dealer", "123456");
        Backend.await(login::isFinishing);
        // The session token is 32 characters; the admin id, name, password and mall id come from
        // the seeded account.
        assertEquals(32, UserSession.getSession().length());
        assertEquals("1001", UserSession.getAdminId());
        assertEquals("dealer", UserSession.getLoginName());
        assertEquals("123456", UserSession.getPassword());
        assertEquals("1", UserSession.getMallId());
        // the password goes in the request's body, not in its address
        assertFalse(backend.server.lastQuery("login").contains("123456"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "dealer", "wrong");
        // The reply arrives asynchronously, so the test waits for both the request and a toast.
        Backend.await(() -> backend.server.requestCount("login") == 1 && ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // An empty session string means nothing was stored.
        assertEquals("", UserSession.getSession());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        submit(login, "", "123456");
        // The account is checked before the password, each with its own message, and neither sends
        // a request.
        assertEquals(login.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "dealer", "");
        assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("login"));
    }
}
