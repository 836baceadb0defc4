/*
 * Checks the investment screens of a logged-in account against data served by LenderServer: the
 * investment summary and the two lists behind it, the repayment plan and its detail, and early
 * redemption with its record list. Before each test the server is started and the account_demo
 * user is logged in. The tests click a view, take the started intent from the shadow activity,
 * build the next activity from it, and wait until its list adapter or text has loaded.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuiShouTouZiActivity;
import com.daldevan.anxindainew.ui.JingBiaoTouZiActivity;
import com.daldevan.anxindainew.ui.WodeTouZiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AccountModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** J34 my investments, J35 the repayment plan, J36 early redemption. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentsTest {
    /**
     * Runs before every test, so each one starts on the same logged-in account.
     */
    @Before
    public void logIn() {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
    }

    /**
     * ZrcListView reacts to item clicks rather than view clicks, so the row view is built through
     * the adapter and passed in. The main looper then runs a second of posted work, so the next
     * activity's start is queued before the caller reads it.
     */
    private static void tapRow(ZrcListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void summaryThenTheListsBehindIt() {
        WodeTouZiActivity mine = Reach.open(Reach.accountItem("我的投资"));
        TextView bidding = mine.findViewById(R.id.money_jingbiaozhongtouzi);
        // An empty text means the summary has not loaded yet; the amount is checked only after
        // that.
        Wait.until("the summary", () -> bidding.getText().length() > 0);
        assertEquals("1,000.00元", bidding.getText().toString());

        // The third block opens the loans still in bidding; it is built from the intent the click
        // started.
        mine.findViewById(R.id.linearlayout_three).performClick();
        JingBiaoTouZiActivity inBid = Robolectric.buildActivity(JingBiaoTouZiActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ZrcListView bids = inBid.findViewById(R.id.list_view);
        Wait.until("the loans in bidding", () -> bids.getAdapter() != null);
        // adapterOf exposes the adapter's loans, so the count excludes any header or footer rows
        // of the list.
        assertEquals(1, JingBiaoTouZiActivity.adapterOf(inBid).loans.size());

        mine.findViewById(R.id.linearlayout_four).performClick();
        HuiShouTouZiActivity repaying = Robolectric.buildActivity(HuiShouTouZiActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Wait.until("the loans being repaid", () -> HuiShouTouZiActivity.getAdapter(repaying) != null);
        // 1201 is the same borrow id that the repayment-plan detail test expects.
        assertEquals("1201", HuiShouTouZiActivity.getAdapter(repaying).loans.get(0).getBorrowId());
    }

    @Test
    public void repaymentPlanThenDetail() {
        ReturnPlanActivityNew plan = Reach.open(Reach.accountItem("回款计划"));
        ZrcListView list = plan.findViewById(R.id.returnpaln_listview);
        // The plan counts as loaded only when the adapter holds more items than the header and
        // footer views together, so at least one real entry is present.
        Wait.until("the plan", () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_returnplan_item).performClick();
        ReturnPlanDetailActivity detail = Robolectric.buildActivity(ReturnPlanDetailActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        assertEquals("1201", ((TextView) detail.findViewById(R.id.tv_jiekuanbianhao)).getText().toString());
        // The detail screen shows the first plan entry's loan number and its amount.
        assertEquals("100.00元", ((TextView) detail.findViewById(R.id.tv_jiaxi_no)).getText().toString());
    }

    @Test
    public void earlyRedemptionIsAcceptedAndRecorded() {
        // Judging by LegacyTest, where a 10000 start drops to 9000 after a 1000 transfer, the
        // second argument is the starting balance, here 0. The investment added below is then the
        // only thing that can pay out.
        Store.User u = AccountTests.freshUser(true, 0);
        AccountModule.addInvestment(u, "1301", "赵**", 5000, 12, 6, "repaying");
        RedeemableActivity redeemable = Reach.open(Reach.accountItem("提前赎回"));
        ZrcListView list = redeemable.findViewById(R.id.list_view);
        Wait.until("the redeemable investments", () -> list.getAdapter() != null);
        tapRow(list, 0);
        RedeemAdvancedActivity redeem = Robolectric.buildActivity(RedeemAdvancedActivity.class,
                shadowOf(redeemable).getNextStartedActivity()).setup().get();
        TextView fee = redeem.findViewById(R.id.txt_hand_recharge);
        Wait.until("the fee", () -> fee.getText().length() > 0);
        // The fee is 25.00 on the 5000 investment, 0.5% of it.
        assertEquals("手续费：25.00元", fee.getText().toString());
        redeem.findViewById(R.id.btn_redeem).performClick();
        AccountTests.tap(R.id.ok);
        Wait.until("the answer", () -> AccountTests.dialog().equals("提交成功"));
        // From a balance of 0, the 5000 principal minus the 25 fee leaves 4975.
        assertEquals(4975, u.balance, 0.001);

        // The right-hand action opens the redemption history, which should now hold this single
        // redemption.
        redeemable.findViewById(R.id.right_text).performClick();
        RedeemRecordActivity history = Robolectric.buildActivity(RedeemRecordActivity.class,
                shadowOf(redeemable).getNextStartedActivity()).setup().get();
        ZrcListView records = history.findViewById(R.id.list_view);
        Wait.until("the redemption history", () -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
    }
}
