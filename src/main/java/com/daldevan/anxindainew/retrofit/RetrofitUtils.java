/*
 * Sends an asynchronous JSON POST built with Retrofit and Gson, wrapping the caller's body, token
 * and the class's fixed app credentials into one payload. Results go to caller-supplied success
 * and failure callbacks.
 */
package com.daldevan.anxindainew.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public class RetrofitUtils {
    /**
     * Used when the caller passes a null or empty base URL.
     */
    private static final String defaultBaseUrl = "https://bbs.example";
    private static final String appId = "YOUR_APP_ID";
    private static final String appSecret = "YOUR_APP_SECRET";
    private static final String safeCode = "YOUR_SAFE_CODE";

    /**
     * methodPath is substituted into the relative URL, which is then resolved against the base
     * URL.
     */
    public interface PostRoute {
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("{methodPath}")
        Call<ParserData> postFlyRoute(@Path("methodPath") String methodPath, @Body RequestBody body);

    }

    public static void postJson(String baseUrl, String methodPath, String token, PostBody body, final SuccessCallBack successCallBack, final FailureCallBack failureCallBack) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = defaultBaseUrl;
        }

        // A fresh Retrofit instance and service proxy are built on every call, so no client state
        // is shared between requests.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build();
        PostRoute postFlyRoute = retrofit.create(PostRoute.class);
        // Calling body.getPassword() here means body must not be null.
        String json = new Gson().toJson(new PostData(appId, appSecret, safeCode, body, token, body.getPassword()));
        RequestBody fileBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<ParserData> postFlyCall = postFlyRoute.postFlyRoute(methodPath, fileBody);
        // enqueue returns at once, and one of the callbacks runs later.
        postFlyCall.enqueue(new Callback<ParserData>() {

            @Override
            public void onResponse(Response<ParserData> response,Retrofit retrofitClient) {
                // Retrofit calls onResponse for error statuses too, where body() is null, and that
                // null is passed on to onSuccess.
                ParserData parserData = response.body();
                successCallBack.onSuccess(parserData);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The failure callback is optional and receives only the throwable's string form.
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
