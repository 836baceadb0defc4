/*
 * Logs in the demo account, opens the balance screen from the account page, checks the bonus
 * balance, then follows its bonus item to the bonus history. Both screens load their figures after
 * opening, so each assertion first waits for its text view to fill.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/** J30: the balance screen and the bonus history behind it. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @Before
    public void logIn() {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
    }

    @Test
    public void balanceThenBonusHistory() {
        ZhangHuYuEActivity balance = Reach.open(Reach.accountView(R.id.text_zhanghuyueNew));
        TextView bonus = balance.findViewById(R.id.textview_jiangjinyue);
        // The bonus text is empty until the balance has loaded.
        Wait.until("the balance", () -> bonus.getText().length() > 0);
        // The expected value uses the half-width ¥ sign and two decimals.
        assertEquals("¥30.00", bonus.getText().toString());

        balance.findViewById(R.id.linearlayout_two).performClick();
        // The click's intent is captured rather than started, and the history screen is built from
        // it.
        Intent next = shadowOf(balance).getNextStartedActivity();
        JiangJinXiangQingActivity history = Robolectric.buildActivity(JiangJinXiangQingActivity.class, next).setup().get();
        TextView total = history.findViewById(R.id.jiangjinzonge);
        Wait.until("the bonus list", () -> total.getText().length() > 0);
        // Checked with contains because the total may carry other text around the figure. The full
        // text is the failure message.
        assertTrue(total.getText().toString(), total.getText().toString().contains("30.00"));
    }
}
