/*
 * Covers the withdrawal records. One test makes a withdrawal on the older form, with its amount
 * check, fee confirmation and balance deduction, then cancels it from the record list. Another
 * checks the account records screen's recharge and withdrawal tabs, and a third opens the older
 * withdrawal record list. Each test logs in a user through AccountTests.freshUser or LoggedIn.as.
 * The server's cleartext request log is checked so the withdrawal, fee and record-list commands do
 * not appear there.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.daldevan.anxindainew.fragment.DrawRecordFragment;
import com.daldevan.anxindainew.fragment.RechargeRecordFragment;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.TiXianJiLuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** J33 records and the cancel of a withdrawal, here after one made on the older withdrawal form (J32). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Test
    public void olderFormWithdrawalThenCancel() {
        // A user with a balance of 1000, the figure the balance checks below rely on.
        Store.User u = AccountTests.freshUser(false, 1000);
        DrawMoneyActivity form = Robolectric.setupActivity(DrawMoneyActivity.class);
        ((EditText) form.findViewById(R.id.drawnum)).setText("1,000");
        ((EditText) form.findViewById(R.id.drawpwd)).setText("123456");
        // The amount typed with a thousands separator gets the range refusal, not the fee step.
        form.findViewById(R.id.drawmoney).performClick();
        assertEquals("提现金额小于100或者大于您的账户余额！", AccountTests.dialog());
        ((EditText) form.findViewById(R.id.drawnum)).setText("300");
        ((EditText) form.findViewById(R.id.drawpwd)).setText("123456");
        form.findViewById(R.id.drawmoney).performClick();
        // For 300 the fee dialog reads 2.00 before anything is submitted.
        Wait.until("the fee", () -> AccountTests.dialog().equals("2.00"));
        AccountTests.tap(R.id.ok);
        Wait.until("the answer", () -> AccountTests.dialog().equals("您的申请已经成功提交！"));
        // Only the amount leaves the balance here: 1000 - 300 = 700.
        assertEquals(700, u.balance, 0.001);
        // Neither the fee command nor the submit command may show up among cleartext requests.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> "drawfee".equals(r.p("cmd")) || "adddraw2".equals(r.p("cmd"))));

        form.findViewById(R.id.rela_tixian).performClick();
        // The records screen is built from the intent the form tried to start, so it opens as the
        // form asked.
        DrawRecordActivity records = Robolectric.buildActivity(DrawRecordActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ZrcListView list = records.findViewById(R.id.list_view);
        Wait.until("the withdrawals", () -> list.getAdapter() != null);
        // Clicking the first withdrawal row by adapter view, position 0 and id 0 opens its cancel
        // prompt.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Advancing the main looper by one second runs delayed work before the prompt is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until("the cancel prompt", () -> AccountTests.dialog().equals("是否撤销此次提现操作？"));
        AccountTests.tap(R.id.ok);
        Wait.until("the cancel", () -> "撤销提现成功".equals(AccountTests.toast()));
        // The cancel returns the withdrawn amount: 700 + 300 = 1000.
        assertEquals(1000, u.balance, 0.001);
    }

    @Test
    public void rechargeAndWithdrawalTabs() throws Exception {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        AccountRecordActivity records = Reach.open(AccountTests.fromAssets(R.id.right_text));
        // Both tab fragments must exist and each must have its list adapter set before the counts
        // are read.
        Wait.until("both lists", () -> records.getSupportFragmentManager().getFragments().size() == 2
                && list(records, RechargeRecordFragment.class).getAdapter() != null
                && list(records, DrawRecordFragment.class).getAdapter() != null);
        ListAdapter recharges = list(records, RechargeRecordFragment.class).getAdapter();
        assertEquals(recharges.getCount() > 0, true);
        assertEquals(list(records, DrawRecordFragment.class).getAdapter().getCount() > 0, true);
    }

    @Test
    public void withdrawalRecordsGoOverTls() {
        AccountTests.freshUser(false, 1000);
        TiXianJiLuActivity records = Robolectric.setupActivity(TiXianJiLuActivity.class);
        // The loading view going GONE marks that the list answer has arrived.
        Wait.until("the answer", () -> records.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> "drawlist".equals(r.p("cmd"))));
    }

    /**
     * Finds the first fragment of the given tab class that has a view, and returns that view's
     * list. It returns null while no such fragment has a view.
     */
    private static ZrcListView list(AccountRecordActivity records, Class<? extends Fragment> tab) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }
}
