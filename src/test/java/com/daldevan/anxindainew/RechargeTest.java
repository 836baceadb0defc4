/*
 * Runs recharge from the account tab's recharge button. A custody user goes RechargeActivity, then
 * DepositActivity's bank page, then RechargeResultActivity. The user from freshUserWhoPaid instead
 * gets ChongZhiActivity and the yeePayActivity gateway. BankPage.follow walks the page in each
 * WebView. AccountModule.bankPays decides whether the bank answers paid, and the @After hook puts
 * it back to false, so a paying test does not carry over into the next. Balances are checked on
 * screen and on the Store user.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daldevan.anxindainew.lianlian.yeePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountModule;
import standin.BankPage;
import standin.Store;
import standin.Wait;

/** J31: recharge through the custody bank's page; the bank answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @After
    public void bankBackToUnpaid() {
        AccountModule.bankPays(false);
    }

    /**
     * Waits until the amount input exists, then types the amount and takes the bank intent. It
     * builds DepositActivity, follows the WebView that is the first child of its layout, and
     * builds the result screen from the intent DepositActivity started.
     */
    private RechargeResultActivity recharge(String amount) throws Exception {
        RechargeActivity form = Reach.open(Reach.accountView(R.id.bt_chongzhiNew));
        Wait.until("the recharge limits", () -> form.findViewById(R.id.ev_recharge_amount) != null
                && RechargeActivity.getAmountInput(form) != null);
        ((EditText) form.findViewById(R.id.ev_recharge_amount)).setText(amount);
        form.findViewById(R.id.btn_recharge_next).performClick();
        Intent bank = shadowOf(form).getNextStartedActivity();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, bank).setup().get();
        BankPage.follow((WebView) ((ViewGroup) deposit.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        return Robolectric.buildActivity(RechargeResultActivity.class, shadowOf(deposit).getNextStartedActivity()).setup().get();
    }

    @Test
    public void paidRechargeRaisesTheBalance() throws Exception {
        // The user starts with a balance of 100, so a paid 500 recharge must show and store 600.
        Store.User u = AccountTests.freshUser(true, 100);
        AccountModule.bankPays(true);
        RechargeResultActivity result = recharge("500");
        TextView amount = result.findViewById(R.id.tv_recharge_amount);
        Wait.until("the recharge record", () -> amount.getText().length() > 0);
        assertEquals("充值成功！", ((TextView) result.findViewById(R.id.txt_recharge_result)).getText().toString());
        assertEquals("500.00元", amount.getText().toString());
        assertEquals("600.00元", ((TextView) result.findViewById(R.id.tv_recharge_balance)).getText().toString());
        assertEquals(600, u.balance, 0.001);
    }

    @Test
    public void unpaidRechargeFailsAndLowAmountIsRefused() throws Exception {
        Store.User u = AccountTests.freshUser(true, 100);
        RechargeResultActivity result = recharge("500");
        assertEquals("充值失败！", ((TextView) result.findViewById(R.id.txt_recharge_result)).getText().toString());
        // An unpaid answer leaves the stored balance at its starting 100.
        assertEquals(100, u.balance, 0.001);

        RechargeActivity form = Reach.open(Reach.accountView(R.id.bt_chongzhiNew));
        Wait.until("the recharge limits", () -> RechargeActivity.getAmountInput(form) != null);
        // 50 is refused on the form with a toast and no server call, so the toast is asserted at
        // once.
        RechargeActivity.getAmountInput(form).setText("50");
        form.findViewById(R.id.btn_recharge_next).performClick();
        assertEquals("请输入正确的充值金额", AccountTests.toast());
    }

    @Test
    public void nonCustodyRechargeGoesThroughTheOlderGateway() throws Exception {
        // Starting from a balance of 0, a paid 200 recharge leaves exactly 200.
        Store.User u = AccountTests.freshUserWhoPaid(0);
        ChongZhiActivity form = Reach.open(Reach.accountView(R.id.bt_chongzhiNew));
        form.findViewById(R.id.btn_chongzhi).performClick();
        assertEquals("输入不能为空！", AccountTests.toast());

        AccountModule.bankPays(true);
        ((EditText) form.findViewById(R.id.edittext_money_num)).setText("200");
        form.findViewById(R.id.btn_chongzhi).performClick();
        yeePayActivity gateway = Robolectric.buildActivity(yeePayActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // follow returns the URL the page ends on; that page is fetched directly to check that its
        // text reports success.
        String done = BankPage.follow((WebView) ((ViewGroup) gateway.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        assertEquals(200, u.balance, 0.001);
        try (java.io.InputStream page = new java.net.URL(done).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("充值成功"));
        }
    }
}
