package com.daldevan.anxindainew.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;

import unnamed.cof;
import unnamed.com_2;
import unnamed.dla;
import unnamed.dlc;
import unnamed.dlk;
import unnamed.dlw;
import unnamed.dlx;
import unnamed.dmb;
import unnamed.dmk;
import unnamed.dmn;
import unnamed.dmr;

public class RetrofitUtils {
    private static final String defaultBaseUrl = "http://bbs.example";
    private static final String appId = "YOUR_APP_ID";
    private static final String appSecret = "YOUR_APP_SECRET";
    private static final String safeCode = "YOUR_SAFE_CODE";

    public interface PostRoute {
        @dmk(a = {"Content-Type: application/json", "Accept: application/json"})
        @dmn(a = "{methodPath}")
        dla<ParserData> postFlyRoute(@dmr(a = "methodPath") String methodPath, @dmb com_2 body);

    }

    public static void postJson(String baseUrl, String methodPath, String token, PostBody body, final SuccessCallBack successCallBack, final FailureCallBack failureCallBack) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = defaultBaseUrl;
        }

        dlx retrofit=new dlx.a().a(baseUrl).a(dlk.a())
                .b();
        PostRoute postFlyRoute = retrofit.a(PostRoute.class);
        String json = new Gson().toJson(new PostData(appId, appSecret, safeCode, body, token, body.getPassword()));
        com_2 fileBody =  com_2.a(cof.a("application/json; charset=utf-8"), json);
        dla<ParserData> postFlyCall = postFlyRoute.postFlyRoute(methodPath, fileBody);
        postFlyCall.a(new dlc<ParserData>() {

            @Override
            public void onResponse(dlw<ParserData> response,dlx retrofitClient) {
                ParserData parserData = response.f();
                successCallBack.onSuccess(parserData);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (failureCallBack != null) {
                    failureCallBack.onFaliure(throwable.toString());
                }

            }
        });
    }

    public interface SuccessCallBack
    {
        void onSuccess(ParserData data);
    }

    public interface FailureCallBack
    {
        void onFaliure(String error);
    }

}
