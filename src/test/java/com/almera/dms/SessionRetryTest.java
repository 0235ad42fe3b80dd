/*
 * Checks session renewal on an OkHttp client that has LoginRetryInterceptor and
 * SessionCookieInterceptor in the order ApiClient uses. logIn goes through ApiClient and stores
 * the account as the login screen does. The server then expires its sessions, so the next my_home
 * answers 301. The tests count the login and my_home requests and compare the stored session with
 * the one the server echoes back.
 */
package com.almera.dms;

import com.almera.dms.api.LoginRetryInterceptor;
import com.almera.dms.api.SessionCookieInterceptor;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.stub.Replies;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * A request whose session the server no longer knows (status 301) logs in again with the stored account and is
 * sent once more, with the interceptors in ApiClient's order.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRetryTest {
    /**
     * Supplies the server, its request counts, its user state and expireSessions.
     */
    @Rule
    public Backend backend = new Backend();

    /** Logs the dealer in as the login screen does, storing the account and the session. */
    private static void logIn(String password) throws Exception {
        // A bare activity only hosts the subscriber, which takes one for its error handling.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ApiClient.getInstance().loginWithCode(new DelegateSubscriber<>(new BaseErrorSubscriber<User>(activity) {
            @Override
            public void onNext(User user) {
                // The user, password and login name stored here are what the retry later has to
                // log in with.
                UserSession.saveUser(user, password, "dealer");
            }
        }), "dealer", password, null, "2.28");
        // The login answers asynchronously; the session is non-empty once onNext has stored it.
        Backend.await(() -> !UserSession.getSession().isEmpty());
    }

    /** my_home, sent through the interceptors in ApiClient's order. */
    private static JsonObject myHome() throws Exception {
        // The first interceptor added wraps the later one, so each request LoginRetryInterceptor
        // repeats passes through SessionCookieInterceptor again.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoginRetryInterceptor())
                .addInterceptor(new SessionCookieInterceptor())
                .build();
        // A synchronous call; the body is read whole and parsed as a JSON object.
        String body = client.newCall(new Request.Builder().url(ApiClient.getInstance().getBaseUrl() + "my_home.php").build())
                .execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    public void staleSessionLogsInAgainAndRepeatsTheRequest() throws Exception {
        logIn("123456");
        String oldSession = UserSession.getSession();
        // After this the stored session is unknown to the server, so the next request answers 301.
        backend.server.expireSessions();

        JsonObject answer = myHome();

        assertEquals(200, answer.get("status").getAsInt());
        // Two logins: the one in logIn and the one the retry made.
        assertEquals(2, backend.server.requestCount("login"));
        assertFalse(backend.server.lastQuery("login").contains("123456"));
        // Two my_home requests: the refused one and the repeat.
        assertEquals(2, backend.server.requestCount("my_home"));
        assertNotEquals(oldSession, UserSession.getSession());
        assertEquals(UserSession.getSession(), answer.get("session").getAsString());
    }

    @Test
    public void aPasswordThatNeedsEncodingLogsInAgain() throws Exception {
        // The server object's monitor is held while its state is changed.
        synchronized (backend.server) {
            // '&' separates query parameters and '+' reads as a space in form data, so this
            // password only works if the retry encodes it.
            Replies.find(backend.server.state().getAsJsonArray("users"), "login_name", "dealer").addProperty("password", "12&34+5");
        }
        logIn("12&34+5");
        backend.server.expireSessions();

        assertEquals(200, myHome().get("status").getAsInt());
        assertEquals(2, backend.server.requestCount("login"));
    }
}
