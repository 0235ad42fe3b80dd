/*
 * Rewrites any request whose URL path is listed in redirectPaths so that it goes to a fixed other
 * server, keeping the same path. newBuilder keeps the method, headers and body. Unlisted paths are
 * forwarded untouched.
 */
package com.almera.dms.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerRedirectInterceptor implements Interceptor {

    // request paths that are sent to the other server
    private List<String> redirectPaths = new ArrayList<String>() {};

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().uri().getPath();
        // The match is on the exact path only, so the host and query play no part in the test.
        if (redirectPaths.contains(path)) {
            Request.Builder newRequestBuilder = request.newBuilder();
            // Only the path is carried over into the new URL; the original query string is not
            // appended.
            String newUrl = "http://203.0.113.1/MyServer/MyServer/src" + path;
            newRequestBuilder.url(newUrl);
            request = newRequestBuilder.build();
        }
        return chain.proceed(request);

    }
}
