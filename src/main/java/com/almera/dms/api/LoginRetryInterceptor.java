package com.almera.dms.api;

import com.igexin.sdk.PushManager;
import com.almera.dms.MyApp;
import com.almera.dms.model.response.Result;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.CommonUtils2;

import d.a0;
import d.c0;
import d.d0;
import d.u;
import d.v;
import d.x;

import java.io.IOException;
import java.lang.reflect.Type;

class LoginRetryInterceptor implements u {

    private c0 reLogin(u.a chain, a0 originalRequest) throws IOException {
        if (!CommonUtils.isNotEmptyString(UserSession.getAdminId())) {
            return chain.d(originalRequest);
        }

        String clientId = PushManager.getInstance().getClientid(MyApp.getInstance());
        a0.a requestBuilder = new a0.a();
        String url = ApiClient.getInstance().getBaseUrl() + "login.php?login_name=" + UserSession.getLoginName() + "&login_pass=" + UserSession.getPassword() + "&device=" + clientId + "&version=2.28";
        requestBuilder.g(url);
        a0 loginRequest = requestBuilder.b();
        c0 loginResponse = new x().a(loginRequest).execute();
        d0 body = loginResponse.i();
        if (body == null) {
            return loginResponse;
        }
        Type type = new b.c.a.x.a<User>() {
        }.e();
        User loginResponseResult = CommonUtils2.fromJsonType(body.string(), type);
        if (loginResponseResult != null && loginResponseResult.status == 200) {
            UserSession.saveUser(loginResponseResult, UserSession.getPassword(), UserSession.getLoginName());
        }

        // 保存UserSession 以后，重新发起原始请求
        return chain.d(originalRequest);
    }

    @Override
    public c0 a(u.a chain) throws IOException {
        a0 originalRequest = chain.request();
        c0 originalResponse = chain.d(originalRequest);
        d0 body = originalResponse.i();
        if (body == null) {
            return originalResponse;
        }
        v type = body.contentType();
        String string = body.string();
        Type bodyType = new b.c.a.x.a<Result>() {
        }.e();
        Result loginResponseResult = CommonUtils2.fromJsonType(string, bodyType);
        if (loginResponseResult == null) {
            // strong 500, 无响应等
            body = d0.create(type, string);
            c0.a response = originalResponse.L();
            response.b(body);
            return response.c();
        }
        switch (loginResponseResult.status) {
            case 301:
                // 重新登录
                return reLogin(chain, originalRequest);
            default:
                body = d0.create(type, string);
                c0.a response = originalResponse.L();
                response.b(body);
                return response.c();
        }

    }
}
