package com.almera.dms.api;

import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.UserAgent;

import d.a0;
import d.c0;
import d.s;
import d.u;

import java.io.IOException;

public class SessionCookieInterceptor implements u {

    private String savedCookie;

    @Override
    public c0 a(u.a chain) throws IOException {
        s.a builder = new s.a();
        builder.a("Cookie", "PHPSESSID=" + UserSession.getSession());
        builder.a("Accept", "application/json");
        builder.a("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        builder.a("User-Agent", UserAgent.getInstance().toString());
        if (CommonUtils.isNotEmptyString(savedCookie)) {
            builder.a("Cookie", savedCookie);
        }

        a0.a requestBuilder = chain.request().g();
        requestBuilder.d(builder.d());
        c0 response = chain.d(requestBuilder.b());
        savedCookie = response.A().a("Set-Cookie");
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
            savedCookie = "";
        }

        return response;
    }
}
