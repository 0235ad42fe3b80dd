/*
 * Replaces the headers of every request with a fixed set: the stored PHP session cookie, JSON
 * Accept, form-encoded Content-Type and the app user agent. A SERVERID cookie remembered from the
 * previous response is added when one exists. savedCookie is shared by all requests through this
 * instance and is overwritten after each response, so each request carries the value left by the
 * one before it.
 */
package com.almera.dms.api;

import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.UserAgent;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class SessionCookieInterceptor implements Interceptor {

    private String savedCookie;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Cookie", "PHPSESSID=" + UserSession.getSession());
        builder.add("Accept", "application/json");
        builder.add("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        builder.add("User-Agent", UserAgent.getInstance().toString());
        if (CommonUtils.isNotEmptyString(savedCookie)) {
            // When present, this adds a second, separate Cookie header line alongside the
            // PHPSESSID one.
            builder.add("Cookie", savedCookie);
        }

        Request.Builder requestBuilder = chain.request().newBuilder();
        // headers() replaces the header set, so any headers the original request carried are
        // dropped.
        requestBuilder.headers(builder.build());
        Response response = chain.proceed(requestBuilder.build());
        // get returns a single Set-Cookie value even when the response carries several.
        savedCookie = response.headers().get("Set-Cookie");
        if (CommonUtils.isNotEmptyString(savedCookie)) {
            // keep only the SERVERID part of the returned cookie
            String[] cookies = savedCookie.split(";");
            if (cookies.length > 1) {
                if (cookies[0].contains("SERVERID")) {
                    savedCookie = cookies[0];
                } else {
                    savedCookie = "";
                }
            }

        } else {
            // A response without Set-Cookie clears the stored value, so the next request sends
            // only the session cookie.
            savedCookie = "";
        }

        return response;
    }
}
