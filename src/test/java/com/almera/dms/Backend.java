/*
 * Gives each test a running BackendServer on PORT and a clean shared state, as a JUnit rule.
 * before clears the EventBus default instance and turns ButterKnife's click gate back on, both
 * through reflection, and only then starts the server; after stops it. login sends a real HTTP
 * login to the server and saves the session the way the app does, and await drives the Robolectric
 * main looper until a condition holds or the time runs out.
 */
package com.almera.dms;

import android.os.Looper;

import com.almera.dms.stub.BackendServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in on the port of res/values/settings.xml for one test, with the default seed.
 */
public class Backend extends ExternalResource {
    public static final int PORT = 18290;
    /**
     * Public so that tests can read the server's state and request counts.
     */
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // a fresh default EventBus: the screens of earlier tests are never destroyed and would take this test's events
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field to null makes the next EventBus.getDefault() build a new bus.
        bus.set(null, null);
        // ButterKnife's clicks are shut until a main-looper message that an earlier test may have left unrun
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Setting the static flag to true opens the gate at once, without waiting for that
        // message.
        clicks.setBoolean(null, true);
        server = new BackendServer(PORT);
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Logs the account in at the stand-in and stores the session as the login screen does.
     */
    public com.almera.dms.model.response.User login(String name, String password) throws Exception {
        // The call is synchronous; name and password go into the query string as they are, without
        // URL encoding.
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getBaseUrl() + "login.php?login_name=" + name + "&login_pass=" + password).build()).execute().body().string();
        com.almera.dms.model.response.User user = new com.google.gson.Gson().fromJson(body, com.almera.dms.model.response.User.class);
        com.almera.dms.net.session.UserSession.saveUser(user, password, name);
        return user;
    }

    /**
     * Requests run on the io scheduler and answer on the main looper: run the looper until the condition holds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each round runs the queued main-looper
        // work so that replies posted there can arrive. A condition that holds after three rounds
        // returns in about 60 ms.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more so that a timeout fails the test with this message
        // rather than passing silently.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
