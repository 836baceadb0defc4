/*
 * Robolectric tests for investing: the loan lists and their sorting, a loan's details and bids,
 * bids with and without custody through the bank's page, the amount rules, and picking a red bag
 * or a rate coupon. Most tests log in as a named demo account and reach the invest screen through
 * investScreen, which opens the loan's detail and then its invest button. The bank's answer on the
 * custody path comes from AccountModule.bankPays, which a test may switch on; unpaid() switches it
 * back off after every test. Results are checked both on the screens and on the server's user
 * records and request log.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.daldevan.anxindainew.ui.JingBiaoTouZiActivity;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.WodeTouZiActivity;
import com.daldevan.anxindainew.utils.PushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AccountModule;
import standin.BankPage;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** Investing (J19-J23): the loan lists, a loan's details and bids, a bid with and without custody, a red bag. */
@RunWith(RobolectricTestRunner.class)
public class InvestJobsTest {

    /**
     * Runs before each test so that LenderServer.get() and its cleartext log can be used from then
     * on.
     */
    @Before
    public void start() {
        LenderServer.start();
    }

    /**
     * investWithCustodyThroughTheBank leaves payment on after its last round, so this keeps the
     * next test on the unpaid default.
     */
    @After
    public void unpaid() {
        AccountModule.bankPays(false);
    }

    /**
     * Builds the activity from the given Intent, usually one taken from a previous screen's
     * started queue, and runs it through setup().
     */
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, without its header and footer views. */
    static int rows(ListView l) {
        // The adapter of a ListView with headers or footers counts those views too, so they are
        // subtracted: an adapter count of 8 with one header and one footer gives 6 rows. With no
        // adapter yet the list counts as empty, which lets Wait conditions poll before data
        // arrives.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Follows the bank's page in the deposit screen's WebView to the page it sends the user on to. */
    static void passBankPage(DepositActivity deposit) throws Exception {
        // The WebView is the first child of webview_relativelayout.
        BankPage.follow((WebView) ((RelativeLayout) deposit.findViewById(R.id.webview_relativelayout)).getChildAt(0));
    }

    /** Main ▸ Invest ▸ a kind's tab ▸ the loan ▸ 立即投资: the invest screen the detail opens. */
    static <T extends Activity> T investScreen(int kindTab, String title) {
        // The financing line starts with 融资金额 only after the loan's figures have loaded, and the
        // invest button is pressed only after that. T is chosen by the caller; a screen of another
        // class fails with a ClassCastException where the result is assigned.
        InvesDetialNewActivity5 detail = Reach.open(Reach.loan(kindTab, title));
        Wait.until("the loan's figures", () -> text(detail, R.id.baifenhao3).startsWith("融资金额"));
        return Reach.open(Reach.click(detail, R.id.btn_lijichongzhi));
    }

    /** J19: Main ▸ Invest shows the newcomer loan and the mortgage loans; the order popup sorts them by rate; the
     *  周转 tab shows that kind. A loan push opens one kind's own list, sorted on request. */
    @Test
    public void browseLoans() {
        MainTabFragmentActivity host = Reach.main(0);
        Wait.until("the newcomer loan", () -> text(host, R.id.tv_invest_title).equals("新手专享（1个月）"));
        // The six in this tab label matches the six rows awaited for the list below.
        assertEquals("抵押贷 (6)", text(host, R.id.tv_diyadai));
        ListView loans = (ListView) host.findViewById(R.id.lv_invest_list);
        Wait.until("the mortgage loans", () -> rows(loans) == 6);
        host.findViewById(R.id.ll_invest_order).performClick();
        // The order control opens a PopupWindow; its profit entry is reached through the latest
        // popup the application's shadow recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_invest_order_profit).performClick();
        Wait.until("the loans by rate", () -> firstLoan(loans).equals("房产抵押借款（杭州）"));
        host.findViewById(R.id.tv_zhouzhuandai).performClick();
        Wait.until("the turnover loans", () -> rows(loans) == 2);

        // Sorting within a kind's own list is checked for a logged-in user reached by a push of
        // type "1".
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), MainTabsTest.pushOfType("1"));
        // The push receiver starts its activity from the application context, so the Intent is
        // taken from the application's shadow, not from an activity's.
        InvestDetailKindActivity kind = Reach.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView list = (ListView) kind.findViewById(R.id.lv_list);
        Wait.until("the mortgage loans", () -> rows(list) == 6);
        // The same control toggles the order: the first click sorts lowest rate first and the
        // second highest first, each checked by the first row's description.
        kind.findViewById(R.id.invest_profit).performClick();
        Wait.until("the loans by rate, lowest first", () -> firstLoan(list).equals("车辆抵押借款（粤A·轿车）"));
        kind.findViewById(R.id.invest_profit).performClick();
        Wait.until("the loans by rate, highest first", () -> firstLoan(list).equals("房产抵押借款（杭州）"));
    }

    /** J20 by the newcomer 立即投资: a new user's tap opens the newcomer loan, also where an invested user's screen came before. */
    @Test
    public void aNewUsersTapOnTheNewcomerLoanOpensItAfterAnInvestedUsersScreen() {
        // account_demo's main screen shows the invested user's top. The new user then gets a fresh
        // main screen, which must show the newcomer window instead.
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        MainTabFragmentActivity invested = Reach.main(0);
        Wait.until("the invested user's top", () -> invested.findViewById(R.id.ll_invest_olduser_top).isShown());
        AccountTests.freshUser(false, 0);
        MainTabFragmentActivity host = Reach.main(0);
        Wait.until("the new user's top", () -> host.findViewById(R.id.ll_window).isShown());
        View invest = host.findViewById(R.id.btn_invest_touzi);
        long t = SystemClock.uptimeMillis();
        // A down and an up MotionEvent at (1, 1) reach any OnTouchListener on the button, which
        // performClick would skip.
        invest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        invest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work the touch posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InvesDetialNewActivity5.class.getName(), next(host).getComponent().getClassName());
    }

    /**
     * Position getHeaderViewsCount() in the wrapped adapter is the first data row. An empty list
     * gives "", so Wait conditions can compare it without an exception.
     */
    static String firstLoan(ListView list) {
        return rows(list) == 0 ? "" : ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_description)).getText().toString();
    }

    /** J20 and J21: a loan's figures, its description page and its bids. */
    @Test
    public void loanDetailsAndBids() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        InvesDetialNewActivity5 detail = Reach.open(Reach.loan(R.id.tv_diyadai, "房产抵押借款（杭州）"));
        // The exact figure also shows that the loan's details have arrived before the other fields
        // are read.
        Wait.until("the loan's figures", () -> text(detail, R.id.baifenhao3).equals("融资金额20万元"));
        assertEquals("剩余金额: 120,000.00元", text(detail, R.id.shengyujine));
        assertEquals("6个月", text(detail, R.id.tv_period));

        detail.findViewById(R.id.xmms).performClick();
        // The description and bids screens are each opened from the Intent the detail started, and
        // the two bid rows are counted without header or footer views.
        InvestDetailXmmsActivity xmms = open(InvestDetailXmmsActivity.class, next(detail));
        assertTrue(text(xmms, R.id.txtdiya).contains("杭州市住宅一套"));

        detail.findViewById(R.id.tbqk).performClick();
        InvestUserListActivity bids = open(InvestUserListActivity.class, next(detail));
        ListView list = (ListView) bids.findViewById(R.id.listView_all);
        Wait.until("the bids", () -> rows(list) == 2);
    }

    /** J22 without custody: 立即投资 on the detail, an amount typed, confirmed; the balance held by the server drops,
     *  and 我的投资 ▸ 竞标中 shows the bid at its time. */
    @Test
    public void investWithoutCustody() {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "invest_demo", "demo1234");
        // The balance is read from the server's record, so the drop checked after the bid is the
        // server's, not a screen value.
        double before = u.balance;
        InvesDetialDiYaDaiActivity1 invest = investScreen(R.id.tv_diyadai, "车辆抵押借款（沪A·SUV）");
        // Both the custody flag and the money info must have loaded before typing; the amount
        // checks depend on them.
        Wait.until("the account's state", () -> InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null
                && InvesDetialDiYaDaiActivity1.getMoneyInfo(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_counts);
        shadowOf(invest).setCurrentFocus(amount);
        amount.setText("1000");
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Taken just before the bid is sent, as the lower bound of the time the bid list may show.
        String from = java.time.LocalDateTime.now().format(time);
        invest.findViewById(R.id.ok).performClick();
        Wait.until("the bid's answer", () -> AccountTests.dialog().startsWith("投标成功"));
        assertEquals(before - 1000, u.balance, 0.001);
        // AddLoan must not be among the cleartext requests the server logged.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/Api.aspx") && "AddLoan".equals(r.p("cmd"))));

        WodeTouZiActivity mine = Reach.open(Reach.accountItem("我的投资"));
        JingBiaoTouZiActivity inBid = open(JingBiaoTouZiActivity.class, Reach.click(mine, R.id.linearlayout_three));
        Wait.until("the loans in bidding", () -> JingBiaoTouZiActivity.adapterOf(inBid) != null && JingBiaoTouZiActivity.adapterOf(inBid).getCount() > 0);
        android.widget.BaseAdapter bids = JingBiaoTouZiActivity.adapterOf(inBid);
        String shown = ((TextView) bids.getView(bids.getCount() - 1, null, null).findViewById(R.id.text_toubiaoriqi)).getText().toString();
        // The pattern is fixed-width with the largest unit first, so comparing strings orders
        // times: "2024-05-01 09:59:58" sorts before "2024-05-01 10:00:01". The shown time of the
        // last row must lie between the two readings. The message argument puts the shown value in
        // any failure report.
        assertTrue(shown, shown.compareTo(from) >= 0 && shown.compareTo(java.time.LocalDateTime.now().format(time)) <= 0);
    }

    /** J22 with custody, and the payment stand-in: unpaid shows 支付失败; paid shows 支付成功 and takes the money. */
    @Test
    public void investWithCustodyThroughTheBank() throws Exception {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        // Unpaid first, then paid, for the same user; the balance is read again at the start of
        // each round.
        for (boolean pays : new boolean[]{false, true}) {
            AccountModule.bankPays(pays);
            double before = u.balance;
            InvesDetialZhouZhuanDaiActivity invest = investScreen(R.id.tv_zhouzhuandai, "资金周转借款（会员）");
            Wait.until("the account's state", () -> InvesDetialZhouZhuanDaiActivity.getMoneyInfo(invest) != null);
            EditText amount = (EditText) invest.findViewById(R.id.edit_count);
            shadowOf(invest).setCurrentFocus(amount);
            amount.setText("500");
            invest.findViewById(R.id.ok1).performClick();
            // With custody, the bid button starts DepositActivity; the bank's page inside it leads
            // on to LoanResultActivity.
            DepositActivity bank = open(DepositActivity.class, next(invest));
            passBankPage(bank);
            LoanResultActivity result = open(LoanResultActivity.class, next(bank));
            // The amount appears only once the loan record has loaded, so the result text is read
            // after that.
            Wait.until("the loan record", () -> text(result, R.id.tv_loan_amount).equals("500.00元"));
            assertEquals(pays ? "支付成功！" : "支付失败！", text(result, R.id.txt_loan_result));
            // Only the paid round takes the money: with a balance of 1000, the unpaid round leaves
            // 1000 and the paid one leaves 500.
            assertEquals(pays ? before - 500 : before, u.balance, 0.001);
        }
        // Checked once, after both rounds, over everything the server logged as cleartext in this
        // test.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/FengFuTG.aspx") && "ApplyLoan".equals(r.p("cmd"))));
    }

    /** J22: the 周转贷 amount takes whole yuan: a typed point is not taken, and ten digits are brought down to what the loan has left. */
    @Test
    public void turnoverAmountBeyondTheLoanIsBroughtDown() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        InvesDetialZhouZhuanDaiActivity invest = investScreen(R.id.tv_zhouzhuandai, "资金周转借款（会员）");
        Wait.until("the account's state", () -> InvesDetialZhouZhuanDaiActivity.getMoneyInfo(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_count);
        shadowOf(invest).setCurrentFocus(amount);
        amount.setText("");
        // Typed as key events rather than setText, so the field's input rules apply: 1, the point
        // and 5 give "15", the point being dropped.
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("15", amount.getText().toString());
        // An amount past the loan's remainder is replaced by that remainder, written with
        // DecimalFormat "###,###": a remainder of 120000 shows as "120,000".
        amount.setText("3000000000");
        assertEquals("投资金额不能大于剩余金额！", AccountTests.toast());
        String left = new java.text.DecimalFormat("###,###").format(Double.valueOf(InvesDetialZhouZhuanDaiActivity.getFinancingAmount(invest)));
        assertEquals(left, amount.getText().toString());
    }

    /** J23: a red bag picked on the invest screen comes back to it and is used by the bid. */
    @Test
    public void pickRedBagWhileInvesting() {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "invest_demo", "demo1234");
        InvesDetialDiYaDaiActivity1 invest = investScreen(R.id.tv_diyadai, "车辆抵押借款（浙B·商务车）");
        // One red bag in the count and the custody flag loaded mark the screen as ready for the
        // amount.
        Wait.until("the coupon counts", () -> InvesDetialDiYaDaiActivity1.getBaseCouponCount(invest) == 1
                && InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_counts);
        shadowOf(invest).setCurrentFocus(amount);
        amount.setText("1000");
        invest.findViewById(R.id.relative_redbag).performClick();

        Intent toPick = next(invest);
        MyRedBagAboutInvestActivity pick = open(MyRedBagAboutInvestActivity.class, toPick);
        ListView bags = (ListView) pick.findViewById(R.id.list_view);
        Wait.until("the red bags", () -> rows(bags) == 1);
        int first = bags.getHeaderViewsCount();
        // The click goes to the first data row, offset by the list's headers, using the row view
        // the adapter builds.
        bags.performItemClick(bags.getAdapter().getView(first, null, bags), first, 0);
        // Advances the main looper by the pressed-state duration, so work posted for that delay
        // has run before the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        pick.findViewById(R.id.shezhi).performClick();
        // The picker's result code and Intent are delivered to the invest screen against the
        // Intent that started the picker.
        shadowOf(invest).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(InvesDetialDiYaDaiActivity1.getRedBagNumView(invest).getText().toString().endsWith("10.00"));

        invest.findViewById(R.id.ok).performClick();
        Wait.until("the bid's answer", () -> AccountTests.dialog().startsWith("投标成功"));
        // The last recorded investment is the typed 1000 plus the 10.00 bag, so 1010.
        assertEquals(1010, AccountModule.investments(u).get(AccountModule.investments(u).size() - 1).amount, 0.001);
    }

    /** J23, rate coupon: a coupon picked for 10000 yuan or more comes back and its profit is shown. */
    @Test
    public void pickRateCouponWhileInvesting() {
        // account_demo is the account with a rate coupon, and the count of 1 is awaited before
        // typing.
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        InvesDetialDiYaDaiActivity1 invest = investScreen(R.id.tv_diyadai, "房产抵押借款（杭州）");
        Wait.until("the coupon counts", () -> InvesDetialDiYaDaiActivity1.getBaseInterestCount(invest) == 1
                && InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_counts);
        shadowOf(invest).setCurrentFocus(amount);
        // The amount is 10000, the level the coupon asks for.
        amount.setText("10000");
        invest.findViewById(R.id.relative_jiaxi).performClick();

        Intent toPick = next(invest);
        MyHikeTicketAboutInvestActivity pick = open(MyHikeTicketAboutInvestActivity.class, toPick);
        ListView coupons = (ListView) pick.findViewById(R.id.list_view);
        Wait.until("the rate coupons", () -> rows(coupons) == 1);
        // Selects position 0 with a null view; the picker sets its result from that choice.
        coupons.performItemClick(null, 0, 0);
        shadowOf(invest).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("+1.0%", text(invest, R.id.textview_jiaxi_num));
        // The coupon's profit is worked out after the rate is shown, so it is awaited rather than
        // read at once.
        Wait.until("the coupon's profit", () -> text(invest, R.id.diya_jianglishouyi).contains("50.00"));
    }

    /** The amount is checked against the minimum and the balance before anything is sent; with custody, a right
     *  one goes on to the bank's page over https. */
    @Test
    public void amountBelowMinimumOrAboveBalanceIsRefusedAndARightOneGoesToTheBank() throws Exception {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        // Clears the log first, so the final check covers only this test's requests.
        LenderServer.get().cleartext.clear();
        InvesDetialDiYaDaiActivity1 invest = investScreen(R.id.tv_diyadai, "车辆抵押借款（沪A·SUV）");
        Wait.until("the account's state", () -> InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null
                && InvesDetialDiYaDaiActivity1.getMoneyInfo(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_counts);
        shadowOf(invest).setCurrentFocus(amount);
        amount.setText("50");
        invest.findViewById(R.id.ok).performClick();
        // Fifty is under the 100 minimum and is refused with a toast, with nothing sent.
        assertEquals("投资金额不能小于100元！", AccountTests.toast());
        // One hundred more than the whole balance, which gets the top-up dialog instead of a bid.
        amount.setText(String.valueOf((int) u.balance + 100));
        invest.findViewById(R.id.ok).performClick();
        assertEquals("您的账户余额不足，请先去充值。", AccountTests.dialog());
        // Ten digits are brought down to what the loan has left.
        amount.setText("3000000000");
        assertEquals("投资金额不能大于剩余金额！", AccountTests.toast());
        // Here the remainder comes from getBalanceText; it is formatted the same way as in
        // turnoverAmountBeyondTheLoanIsBroughtDown.
        String left = new java.text.DecimalFormat("###,###").format(Double.valueOf(InvesDetialDiYaDaiActivity1.getBalanceText(invest)));
        assertEquals(left, amount.getText().toString());
        amount.setText("1000");
        invest.findViewById(R.id.ok).performClick();
        // The demo user has custody, so a valid amount starts DepositActivity. Its bank page is
        // followed before the final check.
        passBankPage(open(DepositActivity.class, next(invest)));
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/FengFuTG.aspx") && "ApplyLoan".equals(r.p("cmd"))));
    }
}
