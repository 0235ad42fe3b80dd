/*
 * Catches any response whose JSON body has status 301, logs in again with the stored credentials,
 * and then sends the original request once more. intercept reads the body as text and rebuilds the
 * response from that text. reLogin posts to login.php and saves the returned user if its status is
 * 200. It then lets the chain proceed with the original request. Login details and the saved user
 * are shared through UserSession.
 */
package com.almera.dms.api;

import com.igexin.sdk.PushManager;
import com.almera.dms.MyApp;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.utils.CommonUtils;

import com.google.gson.reflect.TypeToken;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

public class LoginRetryInterceptor implements Interceptor {

    private Response reLogin(Interceptor.Chain chain, Request originalRequest) throws IOException {
        // With no stored admin id, no login is attempted and the original request is simply sent
        // again.
        if (!CommonUtils.isNotEmptyString(UserSession.getAdminId())) {
            return chain.proceed(originalRequest);
        }

        String clientId = PushManager.getInstance().getClientid(MyApp.getInstance());
        Request.Builder requestBuilder = new Request.Builder();
        String url = ApiClient.getInstance().getBaseUrl() + "login.php";
        requestBuilder.url(url);
        requestBuilder.post(new FormBody.Builder().add("login_name", UserSession.getLoginName()).add("login_pass", UserSession.getPassword())
                .add("device", String.valueOf(clientId)).add("version", "2.28").build());
        Request loginRequest = requestBuilder.build();
        // A fresh client has no interceptors, so this login call can't re-enter this interceptor.
        Response loginResponse = new OkHttpClient().newCall(loginRequest).execute();
        ResponseBody body = loginResponse.body();
        if (body == null) {
            // A login response with no body is returned in place of any response to the original
            // request.
            return loginResponse;
        }
        Type type = new TypeToken<User>() {
        }.getType();
        User loginResponseResult = CommonUtils.fromJsonType(body.string(), type);
        // Only a status of 200 updates the session; otherwise the original request is still resent
        // with the old session.
        if (loginResponseResult != null && loginResponseResult.status == 200) {
            UserSession.saveUser(loginResponseResult, UserSession.getPassword(), UserSession.getLoginName());
        }

        // 保存UserSession 以后，重新发起原始请求
        return chain.proceed(originalRequest);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = chain.proceed(originalRequest);
        ResponseBody body = originalResponse.body();
        if (body == null) {
            return originalResponse;
        }
        MediaType type = body.contentType();
        // The body can be read only once, so every path below must attach a new body built from
        // this text and its content type.
        String string = body.string();
        Type bodyType = new TypeToken<Result>() {
        }.getType();
        Result loginResponseResult = CommonUtils.fromJsonType(string, bodyType);
        if (loginResponseResult == null) {
            // strong 500, 无响应等
            body = ResponseBody.create(type, string);
            Response.Builder response = originalResponse.newBuilder();
            response.body(body);
            return response.build();
        }
        switch (loginResponseResult.status) {
            case 301:
                // 重新登录
                return reLogin(chain, originalRequest);
            default:
                body = ResponseBody.create(type, string);
                Response.Builder response = originalResponse.newBuilder();
                response.body(body);
                return response.build();
        }

    }
}
