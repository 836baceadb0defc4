/*
 * Drives the one-key login screen against a LenderServer and its Store of users. A device number
 * that belongs to an account logs that account in. An unknown number, or one whose account has
 * one-key login off, is sent elsewhere with a toast. Every SDK call goes through oneKeyScreen or
 * tapOneKey, which share the static lastSdkCall stamp, so each call first waits out the guard
 * after the previous call, even when that call came from an earlier test. The device number is set
 * on OAuthSession before the screen is built, and the masked number is checked right after setup.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

import org.junit.Before;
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
import unnamed.OAuthSession;

/** J9 one-key login: the operator SDK hands over the device's number, then MobileNum.GetUser logs it in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    /**
     * Set afresh before every test; each test registers its own users here and changes their
     * extras.
     */
    private Store store;

    @Before
    public void server() {
        store = LenderServer.start().store;
    }

    /**
     * Wall-clock time of the last SDK call, kept static so the wait spans tests in one run; it
     * starts at 0, so the first wait ends at once.
     */
    private static long lastSdkCall;

    /** The SDK drops a call that comes within 3 s of its last one, by the wall clock. */
    static void afterTheSdksGuard() {
        // Adds a 100 ms margin over the 3 s guard. For example, a call stamped at t waits until
        // the clock passes t + 3100.
        long end = lastSdkCall + 3100;
        Wait.until("the SDK's 3 s guard", () -> System.currentTimeMillis() > end);
    }

    /** The screen as the forum's "please log in" prompt opens it (OneKeyLoginConfirmListener). */
    static Activity oneKeyScreen() {
        afterTheSdksGuard();
        // These extras match what the forum prompt puts on its intent.
        Intent fromForum = new Intent(RuntimeEnvironment.getApplication(), OneKeyLoginActivity.class)
                .putExtra("tabid", "shequ").putExtra("login_normol", "0");
        Activity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class, fromForum).setup().get();
        // Setup counts as an SDK call, so the stamp is taken only after setup returns.
        lastSdkCall = System.currentTimeMillis();
        // Runs the main looper's posted work, so the masked number is on screen before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return oneKey;
    }

    /** 本机号码一键登录. */
    static void tapOneKey(Activity oneKey) {
        afterTheSdksGuard();
        oneKey.findViewById(R.id.btn_onekey_login).performClick();
        // Stamped after the click, because the click makes the next SDK call.
        lastSdkCall = System.currentTimeMillis();
    }

    @Test
    public void theDevicesNumberLogsItsAccountIn() {
        // The nanoTime remainder adds up to five digits to the user name, so runs do not reuse one
        // name.
        Store.User u = store.register("onekey" + System.nanoTime() % 100000, Store.md5("key12345"), "13900000031");
        OAuthSession.setDeviceNumber("13900000031");
        Activity oneKey = oneKeyScreen();
        // The number is masked with its first three and last four digits kept: 13900000031 becomes
        // 139****0031.
        assertEquals("139****0031", ((TextView) oneKey.findViewById(R.id.tv_onekey_tel_number)).getText().toString());

        tapOneKey(oneKey);
        // Login answers asynchronously, so this polls until the screen has started its next
        // activity.
        Wait.until("the login", () -> shadowOf(oneKey).peekNextStartedActivity() != null);
        assertEquals(LockPatternCreatActivity.class.getName(), shadowOf(oneKey).getNextStartedActivity().getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(oneKey);
        assertTrue(prefs.getBoolean("isdenglu", false));
        // The stored userid is the Store's numeric id written as a string.
        assertEquals(String.valueOf(u.id), prefs.getString("userid", ""));
    }

    @Test
    public void anUnknownNumberIsSentToRegisterAndASwitchedOffOneToTheAccountLogin() {
        OAuthSession.setDeviceNumber("13900000032");
        Activity oneKey = oneKeyScreen();
        tapOneKey(oneKey);
        Wait.until("the answer", () -> shadowOf(oneKey).peekNextStartedActivity() != null);
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(oneKey).getNextStartedActivity().getComponent().getClassName());
        assertEquals("手机号一键登录失败", ShadowToast.getTextOfLatestToast());

        // Setting oneClick to false in the user's extra map switches one-key login off for this
        // account only.
        store.register("onekeyoff" + System.nanoTime() % 100000, Store.md5("key12345"), "13900000033").extra.put("oneClick", false);
        OAuthSession.setDeviceNumber("13900000033");
        Activity again = oneKeyScreen();
        tapOneKey(again);
        Wait.until("the answer", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("手机号一键登录功能已关闭", ShadowToast.getTextOfLatestToast());
        // The refused login leaves isdenglu unset, so the default false comes back.
        assertFalse(new AppPreferences(again).getBoolean("isdenglu", false));
    }
}
