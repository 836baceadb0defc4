package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;

import com.daldevan.anxindainew.entity.LoginEntityNew;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/**
 * The login request as LoginManager sends it: BaseSwipeBackActivity.getDataFromWeb -> WebDataLoader ->
 * HttpClient2 -> the stand-in's UserApi.Login, with the answer back in SetDataForBack / SetErrorBack.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    /** A screen on the app's activity base that keeps what the request hands back. */
    public static class Screen extends BaseSwipeBackActivity {
        String data;
        String tag;
        String errorTag;

        @Override
        public void SetDataForBack(String json, String tag) {
            this.data = json;
            this.tag = tag;
        }

        @Override
        public void SetErrorBack(String tag) {
            this.errorTag = tag;
        }
    }

    private LenderServer server;

    @Before
    public void startServer() {
        server = LenderServer.start();
    }

    private Screen logIn(String name, String password) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("pwd", Store.md5(password));
        screen.getDataFromWeb(params, "login", "UserApi", "Login", false);
        Wait.until("the login answer", () -> screen.data != null);
        return screen;
    }

    @Test
    public void rightPasswordGetsTheUser() {
        Screen screen = logIn("demo", "demo1234");
        LoginEntityNew answer = new Gson().fromJson(screen.data, LoginEntityNew.class);

        assertEquals("login", screen.tag);
        assertEquals(0, answer.getErrorNo());
        assertEquals(server.store.byName("demo").id, answer.getData().getUserId());
    }

    @Test
    public void wrongPasswordGetsTheErrorMessage() {
        // a user of its own: wrong passwords count towards the user's lock-out
        if (server.store.byName("wrongpassword") == null) {
            server.store.register("wrongpassword", Store.md5("demo1234"), "13900000001");
        }
        LoginEntityNew answer = new Gson().fromJson(logIn("wrongpassword", "not-the-password").data, LoginEntityNew.class);

        assertEquals(-1, answer.getErrorNo());
        assertEquals("用户名或密码错误", answer.getMessage());
    }

    @Test
    public void failedRequestReachesTheErrorCallbackWithItsTag() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.getDataFromWeb(null, "unanswered", "UserApi", "NoSuchCommand", false);
        Wait.until("the error callback", () -> screen.errorTag != null);

        assertEquals("unanswered", screen.errorTag);
    }
}
