/*
 * Walks the password jobs screen by screen against a LenderServer. It covers a forgotten login
 * password on the new and the old login screens, a login password changed with the old one, and a
 * withdrawal password changed and then reset. Each test registers its own user in the per-test
 * Store and moves on with Reach.next. It reads the user's stored md5 hashes to confirm what the
 * server saved. Picture codes come from Captcha.last and SMS codes from Store.lastSms. Where a
 * refusal is checked, a code that cannot match is typed first, then the right one. The helpers
 * type and dialogText come from RegisterTest, and toast from LoginTest.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.RegisterTest.dialogText;
import static com.daldevan.anxindainew.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Captcha;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** J11 forgotten login password, J12 change it, J13 change and J14 reset the withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Replaced before every test by the store of the server started in server().
     */
    private Store store;

    @Before
    public void server() {
        store = LenderServer.start().store;
    }

    /**
     * Taps ok on the most recent dialog. The tests call this before Reach.next, which opens the
     * activity that tap started; the latest dialog must have an ok view.
     */
    static void clickDialogOk() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().findViewById(R.id.ok).performClick();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNewOneLogsIn() {
        Store.User u = store.register("forgetful", Store.md5("old12345"), "13900000011");
        Activity login = LoginTest.loginScreen();
        login.findViewById(R.id.btnforgetpwd).performClick();
        // Opens the activity the click started and consumes that start, so it cannot be opened
        // twice.
        Activity phone = next(login);
        type(phone, R.id.editphone_pass, u.mobile);
        phone.findViewById(R.id.btn_pass).performClick();

        Activity code = next(phone);
        // Waits for both a code in Captcha and the drawn picture, so the screen has finished
        // loading the code before anything is typed.
        Wait.until("the picture code", () -> Captcha.last() != null
                && ((android.widget.ImageView) code.findViewById(R.id.iv_yzm_pass)).getDrawable() != null);
        // Picks a code that cannot equal the real one: "0001" if the real code is "0000", else
        // "0000".
        type(code, R.id.edit_yzm_pass, "0000".equals(Captcha.last()) ? "0001" : "0000");
        code.findViewById(R.id.bt_getsms_pass).performClick();
        Wait.until("the refusal", () -> "发送失败，图形验证码不正确！".equals(dialogText()));

        // Reads whatever code Captcha holds after the refusal, rather than reusing the code read
        // before it.
        Wait.until("a new picture code", () -> Captcha.last() != null);
        String shown = Captcha.last();
        type(code, R.id.edit_yzm_pass, shown);
        code.findViewById(R.id.bt_getsms_pass).performClick();
        // Polls until the server has logged an SMS for this mobile; lastSms is read again below
        // for its value.
        Wait.until("the SMS code", () -> store.lastSms(u.mobile) != null);
        type(code, R.id.edit_pass_yzm, store.lastSms(u.mobile));
        code.findViewById(R.id.btnpass_word).performClick();
        Wait.until("the code check", () -> "验证成功".equals(dialogText()));
        // The success dialog must be dismissed with ok; that tap starts the reset screen.
        clickDialogOk();

        Activity reset = next(code);
        type(reset, R.id.edit_pwd5, "new12345");
        type(reset, R.id.edit_pwd_modif, "new12345");
        reset.findViewById(R.id.btn_pass_word).performClick();
        Wait.until("the reset", () -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // Comparing the stored hash with md5 of the new password shows the server saved it.
        assertEquals(Store.md5("new12345"), u.pwdMd5);
    }

    @Test
    public void theOldLoginScreensForgottenPasswordPageResetsItByTextedCode() throws Exception {
        Store.User u = store.register("forgetful2", Store.md5("old12345"), "13900000014");
        Activity login = LoginTest.oldLoginScreen();
        login.findViewById(R.id.btnforgetpwd).performClick();
        Activity forget = next(login);
        // The old forgot-password page draws its own picture code into iv_yzm; typing Captcha.last
        // before the drawable is set could send an older code.
        Wait.until("the picture code", () -> ((ImageView) forget.findViewById(R.id.iv_yzm)).getDrawable() != null);
        type(forget, R.id.editphone, u.mobile);
        type(forget, R.id.edit_yzm_new, Captcha.last());
        forget.findViewById(R.id.bt_getsms).performClick();
        // A successful SMS request shows a dialog, not a new screen, so the test waits on
        // dialogText.
        Wait.until("the SMS code", () -> "发送成功".equals(dialogText()));
        type(forget, R.id.edit_yzm, store.lastSms(u.mobile));
        type(forget, R.id.edit_pwd, "new12345");
        forget.findViewById(R.id.bt_update_pwd).performClick();
        Wait.until("the reset", () -> "修改成功，请重新登录！".equals(dialogText()));
        assertEquals(Store.md5("new12345"), u.pwdMd5);
    }

    @Test
    public void theLoginPasswordIsChangedWithTheOldOne() {
        Store.User u = store.register("changer", Store.md5("old12345"), "13900000012");
        // Logs the app in as this user before the security screen opens, so the change form acts
        // for "changer".
        LoggedIn.as(RuntimeEnvironment.getApplication(), "changer", "old12345");
        Activity security = SecurityTest.securityScreen();
        security.findViewById(R.id.xiugaimima2).performClick();
        Activity a = next(security);
        assertEquals(ModLoginPwdActivity.class, a.getClass());
        type(a, R.id.pwd_old, "wrong");
        type(a, R.id.pwd_new, "new12345");
        type(a, R.id.pwd_new2, "new12345");
        a.findViewById(R.id.modpwd).performClick();
        // The wrong old password is refused with a toast. The new fields keep their text, so only
        // the old field is retyped below.
        Wait.until("the refusal", () -> "原密码错误".equals(LoginTest.toast()));
        type(a, R.id.pwd_old, "old12345");
        a.findViewById(R.id.modpwd).performClick();
        // The check waits until the hash has changed and the form is finishing, which shows the
        // change was saved and the form closed.
        Wait.until("the change", () -> Store.md5("new12345").equals(u.pwdMd5) && a.isFinishing());
    }

    @Test
    public void theWithdrawalPasswordIsChangedAndAForgottenOneResetByTextedCode() {
        Store.User u = store.register("drawer", Store.md5("login123"), "13900000013");
        // Sets the withdrawal password straight on the user record, so the change form has an old
        // value to check.
        u.drawPwdMd5 = Store.md5("draw1234");
        LoggedIn.as(RuntimeEnvironment.getApplication(), "drawer", "login123");
        Activity security = SecurityTest.securityScreen();
        security.findViewById(R.id.shezhijiaoyimima).performClick();
        Activity change = next(security);
        assertEquals(ModTradePwdActivity.class, change.getClass());
        change.findViewById(R.id.modpwd).performClick();
        // The empty form is refused with no server call, so the toast is asserted without a wait.
        assertEquals("输入不能为空", LoginTest.toast());
        type(change, R.id.pwd_old, "draw1234");
        type(change, R.id.pwd_new, "draw5678");
        type(change, R.id.pwd_new2, "draw5678");
        change.findViewById(R.id.modpwd).performClick();
        Wait.until("the change", () -> "修改提现密码成功！".equals(LoginTest.toast()));
        assertEquals(Store.md5("draw5678"), u.drawPwdMd5);

        change.findViewById(R.id.forgetpwd).performClick();
        Activity code = next(change);
        assertEquals(ForgetWithDarwCodeActivity.class, code.getClass());
        // The bound phone arrives asynchronously and is shown masked: 13900000013 becomes
        // 139****0013.
        Wait.until("the bound phone", () -> "139****0013".equals(
                ((android.widget.TextView) code.findViewById(R.id.textview_withdrawal__phone1)).getText().toString()));
        code.findViewById(R.id.bt_withdrawal_pwd).performClick();
        Wait.until("the SMS code", () -> store.lastSms(u.mobile) != null);
        // Same trick as the picture code: "000001" if the real SMS code is "000000", else
        // "000000".
        type(code, R.id.edit_withdrawal_yzm, "000000".equals(store.lastSms(u.mobile)) ? "000001" : "000000");
        code.findViewById(R.id.btn_withdrawal).performClick();
        Wait.until("the refusal", () -> "短信验证码不正确!".equals(dialogText()));
        type(code, R.id.edit_withdrawal_yzm, store.lastSms(u.mobile));
        code.findViewById(R.id.btn_withdrawal).performClick();
        Wait.until("the code check", () -> "验证成功".equals(dialogText()));
        clickDialogOk();

        Activity reset = next(code);
        type(reset, R.id.edit_withdrawal_pwd2, "draw9999");
        type(reset, R.id.edit_withdrawal_pwd3, "draw9999");
        reset.findViewById(R.id.btn_withdrawal2).performClick();
        Wait.until("the reset", () -> "修改成功".equals(dialogText()));
        assertEquals(Store.md5("draw9999"), u.drawPwdMd5);
    }
}
