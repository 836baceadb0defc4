/*
 * Robolectric tests for password login through two routes: the newer LoginActivityNew reached from
 * BeforeLoginActivity, and the older LoginActivity that an H5 page opens through its JavaScript
 * bridge. Helpers build each screen the way a user reaches it, type the credentials, tap login and
 * read the app's custom toast. The tests check which activities login starts and the isdenglu and
 * userid preferences it saves. They also check the push registration id stored on the server, the
 * page cookie, and which requests the server recorded.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.ui.BeforeLoginActivity;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LenderServer;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;
import unnamed.DesCrypto;

/** J7 log in with account and password (LoginActivityNew + LoginManager against UserApi.Login). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        // One server for the whole class; users registered in one test stay for the rest.
        LenderServer.start();
    }

    /** The login screen as a user reaches it: the guide's end, then 登录. */
    static Activity loginScreen() {
        Activity before = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        before.findViewById(R.id.button_login).performClick();
        // The intent the login button started is passed on, so any extras it carries reach the
        // login screen.
        Intent next = shadowOf(before).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
    }

    /** The older login screen as an H5 page's login link opens it for a logged-out user. */
    static Activity oldLoginScreen() throws Exception {
        // Marking the app logged out makes the bridge's isLogon start the login screen.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveBoolean("isdenglu", false);
        HuoDongActivity h5 = Robolectric.buildActivity(HuoDongActivity.class,
                new Intent().putExtra("image_url", "http://m.lendsite.example/activity/money3")).setup().get();
        Object bridge = shadowOf((WebView) h5.findViewById(R.id.huodong_webview)).getJavascriptInterface("anxinjiaohu");
        // The bridge is returned as a plain Object, so its method is invoked reflectively.
        bridge.getClass().getMethod("isLogon", String.class).invoke(bridge, "7");
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(h5).getNextStartedActivity()).setup().get();
    }

    static void logIn(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.editName)).setText(name);
        ((EditText) login.findViewById(R.id.editPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. The text is read from the custom layout's
        // textview01, not from Toast's own text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textview01)).getText().toString();
    }

    @Test
    public void rightPasswordStoresTheUserOpensTheAccountTabOffersTheGestureAndBindsThePushId() {
        // Without init there would be no registration id for login to bind.
        JPushInterface.init(RuntimeEnvironment.getApplication()); // as the splash does
        Activity login = loginScreen();
        logIn(login, "demo", "demo1234");
        // peek leaves the intents queued for the checks below.
        Wait.until("the login answer", () -> shadowOf(login).peekNextStartedActivity() != null);
        // the gesture offer opens last, over the account tab
        assertEquals(LockPatternCreatActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Robolectric hands back the most recently started intent first, so the main tab comes out
        // after the gesture screen.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainTabFragmentActivity.class.getName(), main.getComponent().getClassName());
        // The main tab is told which tab to show through main_tab_num.
        assertEquals("account.appapi.anxin.com", main.getStringExtra("main_tab_num"));
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("isdenglu", false));
        // The saved userid must be the server's id for that user, as a string.
        assertEquals(String.valueOf(LenderServer.get().store.byName("demo").id), prefs.getString("userid", ""));
        // Binding happens after login returns, so the test polls until the server holds the
        // device's registration id.
        Wait.until("the push binding", () -> JPushInterface.getRegistrationID(login).equals(
                LenderServer.get().store.byName("demo").extra.get("pushRid")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheAppsOwn() {
        Activity login = loginScreen();
        logIn(login, "demo", "wrong");
        // Waits for any toast, since the server's answer arrives asynchronously.
        Wait.until("the login answer", () -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        // A refused login leaves the logged-in flag false.
        assertFalse(new AppPreferences(login).getBoolean("isdenglu", false));

        logIn(login, "", "");
        // The empty fields are refused without a server call, so the toast is checked without
        // waiting.
        assertEquals("用户名或者密码为空!", toast());
    }

    @Test
    public void aPagesLoginThroughTheOldLoginScreenReloadsThePageLoggedIn() throws Exception {
        String page = "http://m.lendsite.example/activity/money3";
        new AppPreferences(RuntimeEnvironment.getApplication()).saveBoolean("isdenglu", false); // as a logout leaves it
        HuoDongActivity h5 = Robolectric.buildActivity(HuoDongActivity.class, new Intent().putExtra("image_url", page)).setup().get();
        WebView web = h5.findViewById(R.id.huodong_webview);
        Object bridge = shadowOf(web).getJavascriptInterface("anxinjiaohu");
        bridge.getClass().getMethod("isLogon", String.class).invoke(bridge, "7");
        Intent open = shadowOf(h5).getNextStartedActivity();
        // The tabid extra tells the old login screen the request came from an H5 page.
        assertEquals("huodong", open.getStringExtra("tabid"));

        Activity old = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        logIn(old, "demo", "demo1234");
        // The old screen finishes itself when login succeeds.
        Wait.until("the login answer", () -> old.isFinishing());
        assertTrue(new AppPreferences(old).getBoolean("isdenglu", false));
        // Runs tasks posted to the main thread, such as the cookie write, before the cookie is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String uid = String.valueOf(LenderServer.get().store.byName("demo").id);
        // The page cookie carries the user id encrypted with DesCrypto and hex-encoded.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("wap_userid=" + DesCrypto.encryptToHex(uid, "YOUR_KEY")));
        // Login must not go through a request to mobilelogin.aspx.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobilelogin.aspx")));

        LenderServer.get().store.register("demo&2", Store.md5("demo1234"), null); // a name with "&" logs in whole
        // Reaches a new old-login screen by the same page-bridge route.
        Activity again = LoginTest.oldLoginScreen();
        logIn(again, "demo&2", "demo1234");
        Wait.until("the login answer", again::isFinishing);
        // The saved id is the new user's, which shows the name was not cut at "&".
        assertEquals(String.valueOf(LenderServer.get().store.byName("demo&2").id), new AppPreferences(again).getString("userid", ""));
    }
}
