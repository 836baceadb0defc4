/*
 * Exercises third-party sign-in under Robolectric: QQ and WeChat on the current login and one-key
 * screens, and Weibo and QQ on the older login screen. Before each test a server is started and
 * its Store kept, a device number is set and UMShareAPI is primed with a QQ sign-in. Tests that
 * need another platform prime Tencent, SsoHandler or UMShareAPI themselves and install the
 * matching package in Robolectric's package manager. Each flow clicks a platform icon and waits
 * for the link screen. It then either makes a new account through 取消 and a password screen or
 * links an existing account by name and password. Finally it checks the stored user id, the login
 * flag and which requests were logged in cleartext.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LenderServer;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;
import unnamed.OAuthSession;
import unnamed.ShareMedia;

/** J8 log in with QQ (login screen), WeChat (one-key screen) or Weibo and QQ (older login screen): a new account for an unlinked user, or a link to an existing one. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * The Store of the server started before each test, used to register accounts and to look
     * users up by name.
     */
    private Store store;

    @Before
    public void server() {
        store = LenderServer.start().store;
        // The device number and the QQ sign-in are reset before every test; tests that need a
        // different QQ user sign in again through Tencent.
        OAuthSession.setDeviceNumber("13900000021");
        Map<String, String> qq = new HashMap<String, String>();
        qq.put("openid", "QQOPENID0001");
        qq.put("access_token", "qq-token-0001");
        UMShareAPI.signInAs(ShareMedia.QQ, qq);
    }

    @Test
    public void anUnlinkedQqUserGetsANewAccountSetsItsPasswordAndIsLoggedIn() throws Exception {
        Activity login = LoginTest.loginScreen();
        Activity link = newAccountFrom(login, R.id.qq, "qqpass12");
        // The request log must hold no cleartext request to /mobilechangepassword.aspx, even
        // though a password was set.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobilechangepassword.aspx")));
        assertEquals("QQ用户甲", link.getIntent().getStringExtra("userName"));
        Store.User u = store.byName("QQ用户甲");
        // The password is kept as the MD5 of the typed text, so the comparison goes through
        // Store.md5.
        assertEquals(Store.md5("qqpass12"), u.pwdMd5);
        assertEquals(String.valueOf(u.id), new AppPreferences(login).getString("userid", ""));

        Tencent.signInAs("QQOPENID0001", "qq-token-0001"); // the same QQ user on the older login screen
        Activity old = LoginTest.oldLoginScreen();
        old.findViewById(R.id.qq).performClick();
        // This user is already linked, so the older screen logs in directly: it finishes and sets
        // the login flag.
        Wait.until("the older screen's login", old::isFinishing);
        assertTrue(new AppPreferences(old).getBoolean("isdenglu", false));
    }

    @Test
    public void linkingAnExistingAccountToWeChatNeedsItsPassword() {
        // The account to link is registered straight into the Store, with the MD5 of its password.
        store.register("linkme", Store.md5("link1234"), null);
        weChatSignsInAs(1);
        Activity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        oneKey.findViewById(R.id.ll_onekey_login_wechat).performClick();
        // The sign-in answer arrives asynchronously, so the wait is on the link screen being
        // started.
        Wait.until("the WeChat sign-in answer", () -> shadowOf(oneKey).peekNextStartedActivity() != null);
        Activity link = next(oneKey);
        type(link, R.id.uesr_name, "linkme");
        type(link, R.id.uesr_pwd, "wrong");
        link.findViewById(R.id.lijiguanlian).performClick();
        // A wrong password keeps the link screen open with a toast, and the retry with the right
        // one logs in and finishes it.
        Wait.until("the refusal", () -> "用户名或密码错误".equals(LoginTest.toast()));
        type(link, R.id.uesr_pwd, "link1234");
        link.findViewById(R.id.lijiguanlian).performClick();
        Wait.until("the login", () -> new AppPreferences(oneKey).getBoolean("isdenglu", false));
        assertTrue(link.isFinishing());
    }

    @Test
    public void weChatOnTheLoginScreenCreatesTheAccountAndLogsInOnce() throws Exception {
        weChatSignsInAs(2);
        Activity login = LoginTest.loginScreen();
        newAccountFrom(login, R.id.weixin, "wxpass12");
        Thread.sleep(1000); // a second sign-in answer or login would be under way by now
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes one intent per call, so these three lines prove the
        // order: pattern-lock creation, then the main tabs, then nothing more, meaning one login.
        assertEquals(LockPatternCreatActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainTabFragmentActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(String.valueOf(store.byName("微信用户乙").id), new AppPreferences(login).getString("userid", ""));
    }

    @Test
    public void theOldLoginScreensWeiboSignInLinksAnAccountAndThenLogsIn() throws Exception {
        // Installing this package makes the Weibo client appear present to the app before its SSO
        // sign-in is primed.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        SsoHandler.signInAs("1000000001", "wb-token-0001");
        // The request log is cleared so the check below sees only this flow's requests, and it
        // must hold neither the login nor the connect path.
        LenderServer.get().cleartext.clear();
        linkOnTheOldScreenThenLogIn(R.id.xinlangweibo, "uid", "1000000001");
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobilelogin.aspx") || r.path.endsWith("/mobileconnect.aspx")));
    }

    @Test
    public void theOldLoginScreensQqSignInLinksAnAccountAndThenLogsIn() throws Exception {
        Tencent.signInAs("QQOPENID0002", "qq-token-0002"); // QQOPENID0001 is the new login screen's test's
        linkOnTheOldScreenThenLogIn(R.id.qq, "openId", "QQOPENID0002");
    }

    /** Login screen ▸ icon, an unlinked user: the link screen's 取消 makes a new account whose password is set; the login is awaited. */
    private static Activity newAccountFrom(Activity login, int icon, String pwd) {
        login.findViewById(icon).performClick();
        Wait.until("the sign-in answer", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity link = next(login);
        // An unlinked user lands on the link screen; 取消 makes a new account instead of linking,
        // and opens the password screen.
        assertEquals(GuanLianLoginActivity.class, link.getClass());

        link.findViewById(R.id.cancel).performClick();
        Wait.until("the new account", () -> shadowOf(link).peekNextStartedActivity() != null);
        Activity password = next(link);
        assertEquals(ModThirdLoginPwdActivity.class, password.getClass());
        type(password, R.id.pwd_new, pwd);
        type(password, R.id.pwd_new2, pwd);
        password.findViewById(R.id.modpwd).performClick();
        // Both password fields get the same text, and the login flag in preferences marks the flow
        // as complete; the link screen is returned so callers can read its extras.
        Wait.until("the login", () -> new AppPreferences(login).getBoolean("isdenglu", false));
        return link;
    }

    /** WeChat installed, its sign-in handing back the stand-in's WeChat user n. */
    private static void weChatSignsInAs(int n) {
        Map<String, String> weixin = new HashMap<String, String>();
        // n is appended after "000", so n = 1 gives WXOPENID0001; a different n signs in as a
        // different WeChat user.
        weixin.put("openid", "WXOPENID000" + n);
        weixin.put("unionid", "WXUNIONID000" + n);
        weixin.put("access_token", "wx-token-000" + n);
        UMShareAPI.signInAs(ShareMedia.WEIXIN, weixin);
        // The WeChat package is installed in Robolectric's package manager so the app sees WeChat
        // as present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Older login screen ▸ icon: an unlinked user gets the link screen with the platform's id and links demo; the next sign-in logs in. */
    private void linkOnTheOldScreenThenLogIn(int icon, String idExtra, String id) throws Exception {
        Activity login = LoginTest.oldLoginScreen();
        login.findViewById(icon).performClick();
        Wait.until("the link screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity link = next(login);
        // The link screen carries the platform's id under that platform's extra name: "uid" for
        // Weibo and "openId" for QQ.
        assertEquals(id, link.getIntent().getStringExtra(idExtra));
        type(link, R.id.uesr_name, "demo");
        type(link, R.id.uesr_pwd, "demo1234");
        link.findViewById(R.id.lijiguanlian).performClick();
        // Linking finishes the link screen; a new older screen is then opened so the second
        // sign-in finds the link.
        Wait.until("the link", link::isFinishing);

        Activity again = LoginTest.oldLoginScreen();
        again.findViewById(icon).performClick();
        Wait.until("the login", again::isFinishing);
        // A linked sign-in goes straight to pattern-lock creation and stores the id of the demo
        // account.
        assertEquals(LockPatternCreatActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(store.byName("demo").id), new AppPreferences(again).getString("userid", ""));
    }
}
