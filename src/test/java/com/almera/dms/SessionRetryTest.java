package com.almera.dms;

import com.almera.dms.api.LoginRetryInterceptor;
import com.almera.dms.api.SessionCookieInterceptor;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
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
import static org.junit.Assert.assertNotEquals;

/**
 * A request whose session the server no longer knows (status 301) logs in again with the stored account and is
 * sent once more, with the interceptors in ApiClient's order.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRetryTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void staleSessionLogsInAgainAndRepeatsTheRequest() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ApiClient.getInstance().loginWithCode(new DelegateSubscriber<>(new BaseErrorSubscriber<User>(activity) {
            @Override
            public void onNext(User user) {
                UserSession.saveUser(user, "123456", "dealer");
            }
        }), "dealer", "123456", null, "2.28");
        Backend.await(() -> !UserSession.getSession().isEmpty());
        String oldSession = UserSession.getSession();
        backend.server.expireSessions();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoginRetryInterceptor())
                .addInterceptor(new SessionCookieInterceptor())
                .build();
        String body = client.newCall(new Request.Builder().url(ApiClient.getInstance().getBaseUrl() + "my_home.php").build())
                .execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();

        assertEquals(200, answer.get("status").getAsInt());
        assertEquals(2, backend.server.requestCount("login"));
        assertEquals(2, backend.server.requestCount("my_home"));
        assertNotEquals(oldSession, UserSession.getSession());
        assertEquals(UserSession.getSession(), answer.get("session").getAsString());
    }
}
