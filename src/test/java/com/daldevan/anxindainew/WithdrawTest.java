/*
 * Tests withdrawal under Robolectric, through the custody bank and through the older non-custody
 * form. The custody test builds the apply form, the bank page and the result screen each from the
 * intent the previous screen started, and drives the bank's WebView with BankPage.follow.
 * AccountModule.bankPays decides whether the bank accepts, and it is reset after every test. The
 * non-custody tests fill in an amount, a withdrawal password and the SMS code read back from the
 * server's store. They then check the balance on the Store.User after each answer, and a card with
 * missing fields must be completed before withdrawing.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashMap;
import java.util.Map;

import standin.AccountModule;
import standin.BankPage;
import standin.LaunchModule;
import standin.LenderServer;
import standin.Store;
import standin.Wait;

/** J32: withdraw through the custody bank, and the older non-custody form with SMS code and withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * bankPays is static state in AccountModule, so it is set back to false after every test,
     * whether the test passed or failed.
     */
    @After
    public void bankBackToUnpaid() {
        AccountModule.bankPays(false);
    }

    @Test
    public void custodyWithdrawalIsAcceptedAndTheBalanceFalls() throws Exception {
        // The user starts with a balance of 1000, which the amounts below are measured against.
        Store.User u = AccountTests.freshUser(true, 1000);
        // Only create runs at first, so the balance has not loaded when the first amount is tried;
        // the rest of the lifecycle follows after that check.
        ActivityController<ApplyDrawActivity> opening = Robolectric.buildActivity(ApplyDrawActivity.class,
                AccountTests.fromAssets(R.id.btn_zichan_tixian)).create();
        ApplyDrawActivity form = opening.get();
        EditText amount = form.findViewById(R.id.et_amount);
        // Next before the balance has come: no balance yet to take the amount from.
        amount.setText("300");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额不能超过账户余额", AccountTests.toast());
        // Finishing the lifecycle lets the balance request run, and the available label filling in
        // marks its reply.
        opening.start().postCreate(null).resume().visible();
        TextView available = form.findViewById(R.id.txt_available);
        Wait.until("the available balance", () -> available.getText().length() > 0);
        // 50 and a lone point both get the minimum message, and 5000 exceeds the balance of 1000.
        amount.setText("50");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额必须大于100元", AccountTests.toast());
        amount.setText(".");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额必须大于100元", AccountTests.toast());
        amount.setText("5000");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额不能超过账户余额", AccountTests.toast());

        // With the bank set to pay, 300 passes every check and the form starts the bank page.
        AccountModule.bankPays(true);
        amount.setText("300");
        form.findViewById(R.id.btn_next).performClick();
        ActivityController<DepositActivity> bank = Robolectric.buildActivity(DepositActivity.class,
                shadowOf(form).getNextStartedActivity()).setup();
        // The bank's WebView is the first child of its layout, and BankPage.follow drives it until
        // it starts the result screen.
        BankPage.follow((WebView) ((ViewGroup) bank.get().findViewById(R.id.webview_relativelayout)).getChildAt(0));
        ApplyDrawResultActivity result = Robolectric.buildActivity(ApplyDrawResultActivity.class,
                shadowOf(bank.get()).getNextStartedActivity()).setup().get();
        // The bank page, finished once it has started the result, goes; the app with the result stays.
        bank.pause().stop().destroy();
        // Destroying the bank screen must not kill the app's process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        TextView arriving = result.findViewById(R.id.txt_accountmoney);
        Wait.until("the withdrawal record", () -> arriving.getText().length() > 0);
        assertEquals("受理成功！", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        // 298.00 arrives out of 300, while the balance falls by the full 300 to 700.
        assertEquals("298.00元", arriving.getText().toString());
        assertEquals(700, u.balance, 0.001);
        // The ApplyDraw command must not appear among cleartext requests to FengFuTG.aspx.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/FengFuTG.aspx") && "ApplyDraw".equals(r.p("cmd"))));
    }

    @Test
    public void bankPageBackStepsBackThroughItsPagesAndLeavesOtherKeys() {
        // The bank screen is built directly with a deposit URL and an activity type, without the
        // apply form.
        DepositActivity bank = Robolectric.buildActivity(DepositActivity.class, new Intent()
                .putExtra("depositUrl", "https://m.lender.example/first").putExtra("activity_type", "tixian_deposit")).setup().get();
        WebView page = (WebView) ((ViewGroup) bank.findViewById(R.id.webview_relativelayout)).getChildAt(0);
        // Robolectric's WebView keeps the pages the user went through only as it is told.
        shadowOf(page).pushEntryToHistory("https://m.lender.example/first");
        shadowOf(page).pushEntryToHistory("https://m.lender.example/second");
        // A key other than back is not consumed, so onKeyDown returns false.
        assertFalse(bank.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // With two pages in history, back returns to the first and leaves the screen open; the
        // next back, with no history left, finishes it.
        assertTrue(bank.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("https://m.lender.example/first", page.getUrl());
        assertFalse(bank.isFinishing());
        bank.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bank.isFinishing());
    }

    @Test
    public void nonCustodyWithdrawalNeedsTheCodeAndThePassword() throws Exception {
        Store.User u = AccountTests.freshUserWhoPaid(1000);
        Map<String, String> card = new HashMap<>();
        card.put("account", "6222000099998888");
        card.put("bank", "建设银行");
        card.put("branch", "北京分行");
        card.put("province", "北京");
        card.put("city", "北京");
        // The map stored under "bank" in u.extra gives the form a full card: account, bank,
        // branch, province and city.
        u.extra.put("bank", card);
        DrawMoneyNewActivity form = Reach.open(AccountTests.fromAssets(R.id.btn_zichan_tixian));
        TextView available = form.findViewById(R.id.drawavailable);
        Wait.until("the withdrawal form", () -> available.getText().length() > 0);
        // A lone decimal point as the amount gets the form's own amount message.
        ((EditText) form.findViewById(R.id.drawnum)).setText(".");
        ((EditText) form.findViewById(R.id.drawpwd)).setText("123456");
        form.findViewById(R.id.drawmoney).performClick();
        assertEquals("提现金额小于100或者大于您的账户余额！", AccountTests.dialog());

        // The SMS code is sent before the real attempt and then read back from the store by the
        // user's mobile number.
        form.findViewById(R.id.button_send).performClick();
        Wait.until("the SMS code", () -> AccountTests.dialog().equals("发送成功！"));
        ((EditText) form.findViewById(R.id.drawnum)).setText("200");
        ((EditText) form.findViewById(R.id.drawpwd)).setText("654321");
        ((EditText) form.findViewById(R.id.yzm_edittext)).setText(LenderServer.get().store.lastSms(u.mobile));
        form.findViewById(R.id.drawmoney).performClick();
        // Submitting first shows a confirmation naming the amount, and tapping OK sends the
        // request.
        Wait.until("the fee", () -> AccountTests.dialog().startsWith("提现金额200.00元"));
        AccountTests.tap(R.id.ok);
        Wait.until("the answer", () -> AccountTests.dialog().equals("提现密码错误！"));
        // A wrong withdrawal password leaves the balance at 1000.
        assertEquals(1000, u.balance, 0.001);

        ((EditText) form.findViewById(R.id.drawpwd)).setText("123456");
        form.findViewById(R.id.drawmoney).performClick();
        Wait.until("the fee", () -> AccountTests.dialog().startsWith("提现金额200.00元"));
        AccountTests.tap(R.id.ok);
        Wait.until("the answer", () -> AccountTests.dialog().equals("您的提现申请已经成功提交！"));
        // With the right password 200 is taken, so 1000 falls to 800, and the tracking records the
        // withdraw.aspx call with the user's id.
        assertEquals(800, u.balance, 0.001);
        Wait.until("the withdrawal tracked", () -> LaunchModule.tracked.contains("withdraw.aspx " + u.id));
    }

    @Test
    public void incompleteCardIsCompletedBeforeWithdrawing() throws Exception {
        Store.User u = AccountTests.freshUserWhoPaid(1000);
        // This card has no branch, province or city, so opening the form prompts the user to
        // complete it.
        Map<String, String> card = new HashMap<>();
        card.put("account", "6222000099997777");
        card.put("bank", "招商银行");
        u.extra.put("bank", card);
        DrawMoneyNewActivity form = Reach.open(AccountTests.fromAssets(R.id.btn_zichan_tixian));
        Wait.until("the prompt", () -> AccountTests.dialog().equals("提现前必须完善银行卡信息，是否去完善？"));
        AccountTests.tap(R.id.ok);
        BankCardInfoActivity info = Robolectric.buildActivity(BankCardInfoActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.tv_bankcardstyle).performClick();
        // The fourth item of the card-type dialog is picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ((EditText) info.findViewById(R.id.et_bankinfo)).setText("北京中关村支行");
        info.findViewById(R.id.bt_next).performClick();
        Wait.until("the card update", info::isFinishing);
        // The branch lands in the same map the user holds, so the card update reached the store.
        assertEquals("北京中关村支行", card.get("branch"));
    }
}
