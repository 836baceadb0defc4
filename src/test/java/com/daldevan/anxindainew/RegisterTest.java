/*
 * Walks through registering by mobile number on two paths. The newer path goes from the pre-login
 * screen through the number, the picture and SMS codes, and a result screen that logs in. The
 * older path uses the login screen's registration page. A third test covers the refusals for an
 * empty or already registered number. Helpers read the latest dialog's message, fill fields and
 * open the number screen. Codes are read from the server side: Captcha.last gives the picture code
 * and the store's lastSms the texted code, so each step waits for the server before typing.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.daldevan.anxindainew.Reach.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BeforeLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Captcha;
import standin.LenderServer;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;

/** J10 register with a mobile number: RegisterPhoneActivity, RegisterNewCodeActivity, RegisterResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Starts the server once for all tests of this class.
     */
    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    /**
     * Returns null when there is no dialog or it has no dialog_message view; otherwise it returns
     * the message text.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : (TextView) d.getWindow().findViewById(R.id.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens the number screen the way a user does, from the register button of the pre-login
     * screen.
     */
    static Activity phoneScreen() {
        Activity before = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        before.findViewById(R.id.button_register).performClick();
        return next(before);
    }

    @Test
    public void aNewNumberWithTheTextedCodeRegistersAndLogsIn() {
        String phone = "13900000009";
        Activity phoneScreen = phoneScreen();
        type(phoneScreen, R.id.editphone2, phone);
        type(phoneScreen, R.id.ev_pwd, "abc123");
        phoneScreen.findViewById(R.id.btnext2).performClick();
        // The number check goes to the server, so the next screen appears only after its answer.
        Wait.until("the number check", () -> shadowOf(phoneScreen).peekNextStartedActivity() != null);

        Activity code = next(phoneScreen);
        // The picture code exists only once the code screen has fetched it.
        Wait.until("the picture code", () -> Captcha.last() != null);
        type(code, R.id.edit_yzm_new2, Captcha.last());
        code.findViewById(R.id.bt_getsms_sms).performClick();
        Store store = LenderServer.get().store;
        // Waiting for both the stored code and the sent dialog makes sure lastSms is read only
        // after this request has been answered.
        Wait.until("the SMS code", () -> store.lastSms(phone) != null && "发送成功".equals(dialogText()));
        // The wrong code always differs from the real one: if the texted code is 000000, 000001 is
        // typed, otherwise 000000.
        type(code, R.id.edit_yzm2, "000000".equals(store.lastSms(phone)) ? "000001" : "000000");
        code.findViewById(R.id.btnext2).performClick();
        Wait.until("the refusal", () -> "短信验证码错误".equals(dialogText()));
        type(code, R.id.edit_yzm2, store.lastSms(phone));
        code.findViewById(R.id.btnext2).performClick();
        Wait.until("the registration", () -> shadowOf(code).peekNextStartedActivity() != null);

        Activity result = next(code);
        assertEquals("注册成功", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        result.findViewById(R.id.btn_account).performClick();
        // The account button logs in, which sets isdenglu to true.
        Wait.until("the login after registering", () -> new AppPreferences(result).getBoolean("isdenglu", false));
        Store.User u = store.byName(phone);
        assertNotNull(u);
        // Both the server's record and the saved pword hold the MD5 of the password, not the plain
        // text.
        assertEquals(Store.md5("abc123"), u.pwdMd5);
        assertEquals(String.valueOf(u.id), new AppPreferences(result).getString("userid", ""));
        assertEquals(Store.md5("abc123"), new AppPreferences(result).getString("pword", ""));
        // Clearing the flag lets the next wait pass only on a new login.
        new AppPreferences(result).saveBoolean("isdenglu", false);
        // The result screen is built directly with open_result 0 and typeActivity 1, and its next
        // button logs in from the stored name.
        Activity opened = Robolectric.buildActivity(RegisterResultActivity.class, new Intent()
                .putExtra("open_result", "0").putExtra("typeActivity", "1")).setup().get();
        opened.findViewById(R.id.btn_next).performClick();
        Wait.until("the login from the stored name", () -> new AppPreferences(opened).getBoolean("isdenglu", false));
    }

    @Test
    public void anEmptyOrAlreadyRegisteredNumberIsRefused() {
        Activity phoneScreen = phoneScreen();
        phoneScreen.findViewById(R.id.btnext2).performClick();
        // The empty-number check is made on the screen itself, so its toast is there right after
        // the click.
        assertEquals("手机号不能为空！", LoginTest.toast());
        // This number is already registered in the server's store.
        type(phoneScreen, R.id.editphone2, "13800000001");
        type(phoneScreen, R.id.ev_pwd, "abc123");
        phoneScreen.findViewById(R.id.btnext2).performClick();
        Wait.until("the number check", () -> "该手机号已注册".equals(dialogText()));
        // After the refusal no next screen has been started.
        assertTrue(shadowOf(phoneScreen).peekNextStartedActivity() == null);
    }

    @Test
    public void theOldLoginScreensRegisterPageRegistersWithTheTextedCodeAndLogsIn() {
        String phone = "13900000019";
        Intent fromForum = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("tabid", "shequ");
        Activity login = Robolectric.buildActivity(LoginActivity.class, fromForum).setup().get();
        login.findViewById(R.id.btnregister).performClick();
        Activity reg = next(login);
        // The picture's drawable shows the code has been fetched, so Captcha.last holds this
        // screen's code.
        Wait.until("the picture code", () -> ((ImageView) reg.findViewById(R.id.iv_yzm)).getDrawable() != null);
        type(reg, R.id.editphone, phone);
        type(reg, R.id.edit_yzm_new, Captcha.last());
        reg.findViewById(R.id.btngetyzm).performClick();
        Store store = LenderServer.get().store;
        Wait.until("the SMS code", () -> "发送成功".equals(dialogText()));
        type(reg, R.id.edit_yzm, store.lastSms(phone));
        // The password contains an ampersand, and the checks below compare its MD5 on the server
        // and in the saved preferences.
        type(reg, R.id.edit_pwd, "abc&1234");
        reg.findViewById(R.id.btnbind).performClick();
        // The agreement box starts unchecked, so the first submit is refused without a request.
        assertEquals("必须同意示例理财用户协议!", LoginTest.toast());
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        reg.findViewById(R.id.btnbind).performClick();
        // The screen finishes only once both registration and login are done.
        Wait.until("the registration and login", reg::isFinishing);
        // Neither the registration nor the login page may show up among cleartext requests.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobilereg.aspx") || r.path.endsWith("/mobilelogin.aspx")));
        Store.User u = store.byName(phone);
        assertEquals(Store.md5("abc&1234"), u.pwdMd5);
        assertEquals(String.valueOf(u.id), new AppPreferences(reg).getString("userid", ""));
    }
}
