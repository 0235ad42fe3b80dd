package com.almera.dms.api;

import d.a0;
import d.c0;
import d.u;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerRedirectInterceptor implements u {

    // request paths that are sent to the other server
    private List<String> redirectPaths = new ArrayList<String>() {};

    @Override
    public c0 a(u.a chain) throws IOException {
        a0 request = chain.request();
        String path = request.h().F().getPath();
        if (redirectPaths.contains(path)) {
            a0.a newRequestBuilder = request.g();
            String newUrl = "http://203.0.113.1/MyServer/MyServer/src" + path;
            newRequestBuilder.g(newUrl);
            request = newRequestBuilder.b();
        }
        return chain.d(request);

    }
}
