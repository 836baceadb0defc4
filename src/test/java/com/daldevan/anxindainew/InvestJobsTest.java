package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.ui.InvestDetailXmmsActivity;
import com.daldevan.anxindainew.ui.InvestUserListActivity;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;
import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AccountModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** Investing (J19-J23): the loan lists, a loan's details and bids, a bid with and without custody, a red bag. */
@RunWith(RobolectricTestRunner.class)
public class InvestJobsTest {

    @Before
    public void start() {
        LenderServer.start();
    }

    @After
    public void unpaid() {
        AccountModule.bankPays(false);
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.textview01)).getText().toString();
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
        return v == null ? "" : v.getText().toString();
    }

    /** Loads the bank's page as the WebView would and lands on the page it sends the user on to. */
    static void passBankPage(DepositActivity deposit) throws Exception {
        String url = deposit.getIntent().getStringExtra("depositUrl");
        String html;
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            html = s.useDelimiter("\\A").next();
        }
        Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        WebView web = (WebView) ((RelativeLayout) deposit.findViewById(R.id.webview_relativelayout)).getChildAt(0);
        shadowOf(web).getWebViewClient().onPageStarted(web, m.group(1), null);
    }

    /** J19: the invest tab shows the newcomer loan and the count of each kind; a kind's list is sorted on request. */
    @Test
    public void browseLoans() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabInvestNewFragment.newInstance()).commitNow();
        Wait.until("the newcomer loan", () -> text(host, R.id.tv_invest_title).equals("新手专享（1个月）"));
        assertEquals("抵押贷 (6)", text(host, R.id.tv_diyadai));

        InvestDetailKindActivity kind = open(InvestDetailKindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestDetailKindActivity.class).putExtra("invest_kchoose", 0));
        ListView list = (ListView) kind.findViewById(R.id.lv_list);
        Wait.until("the mortgage loans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        kind.findViewById(R.id.invest_profit).performClick();
        kind.findViewById(R.id.invest_profit).performClick();
        Wait.until("the loans by rate, highest first", () -> list.getAdapter().getCount() == 6
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_description)).getText()
                .toString().equals("房产抵押借款（杭州）"));
    }

    /** J20 and J21: a loan's figures, its description page and its bids. */
    @Test
    public void loanDetailsAndBids() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        InvesDetialNewActivity5 detail = open(InvesDetialNewActivity5.class,
                new Intent(RuntimeEnvironment.getApplication(), InvesDetialNewActivity5.class).putExtra("id", "1251")
                        .putExtra("invest_kchoose", 0).putExtra("invest_content_percent", "13.5").putExtra("periodName", "项目期限"));
        Wait.until("the loan's figures", () -> text(detail, R.id.baifenhao3).equals("融资金额20万元"));
        assertEquals("剩余金额: 120,000.00元", text(detail, R.id.shengyujine));
        assertEquals("6个月", text(detail, R.id.tv_period));

        detail.findViewById(R.id.xmms).performClick();
        InvestDetailXmmsActivity xmms = open(InvestDetailXmmsActivity.class, next(detail));
        assertTrue(text(xmms, R.id.txtdiya).contains("杭州市住宅一套"));

        InvesDetialNewActivity5 finished = open(InvesDetialNewActivity5.class,
                new Intent(RuntimeEnvironment.getApplication(), InvesDetialNewActivity5.class).putExtra("id", "1188")
                        .putExtra("invest_content_percent", "10"));
        finished.findViewById(R.id.tbqk).performClick();
        InvestUserListActivity bids = open(InvestUserListActivity.class, next(finished));
        ListView list = (ListView) bids.findViewById(R.id.listView_all);
        Wait.until("the bids", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /** J22 without custody: 立即投资 on the detail, an amount typed, confirmed; the balance held by the server drops. */
    @Test
    public void investWithoutCustody() {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "invest_demo", "demo1234");
        double before = u.balance;
        InvesDetialNewActivity5 detail = open(InvesDetialNewActivity5.class,
                new Intent(RuntimeEnvironment.getApplication(), InvesDetialNewActivity5.class).putExtra("id", "1250")
                        .putExtra("invest_kchoose", 0).putExtra("invest_content_percent", "12"));
        Wait.until("the loan's figures", () -> text(detail, R.id.baifenhao3).equals("融资金额5万元"));
        detail.findViewById(R.id.btn_lijichongzhi).performClick();

        InvesDetialDiYaDaiActivity1 invest = open(InvesDetialDiYaDaiActivity1.class, next(detail));
        Wait.until("the account's state", () -> InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null
                && InvesDetialDiYaDaiActivity1.getMoneyInfo(invest) != null);
        ((EditText) invest.findViewById(R.id.edit_counts)).setText("1000");
        invest.findViewById(R.id.ok).performClick();
        Wait.until("the bid's answer", () -> dialogMessage().startsWith("投标成功"));
        assertEquals(before - 1000, u.balance, 0.001);
    }

    /** J22 with custody, and the payment stand-in: unpaid shows 支付失败; paid shows 支付成功 and takes the money. */
    @Test
    public void investWithCustodyThroughTheBank() throws Exception {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        Intent toInvest = new Intent(RuntimeEnvironment.getApplication(), InvesDetialZhouZhuanDaiActivity.class)
                .putExtra("Id", "1260").putExtra("KeToujine", String.valueOf(u.balance))
                .putExtra("Shenyujine", "7000").putExtra("Unitamount", "100元").putExtra("Amount", "10000");
        for (boolean pays : new boolean[]{false, true}) {
            AccountModule.bankPays(pays);
            double before = u.balance;
            InvesDetialZhouZhuanDaiActivity invest = open(InvesDetialZhouZhuanDaiActivity.class, toInvest);
            Wait.until("the account's state", () -> InvesDetialZhouZhuanDaiActivity.getHasPayed(invest) != null);
            ((EditText) invest.findViewById(R.id.edit_count)).setText("500");
            invest.findViewById(R.id.ok1).performClick();
            DepositActivity bank = open(DepositActivity.class, next(invest));
            passBankPage(bank);
            LoanResultActivity result = open(LoanResultActivity.class, next(bank));
            Wait.until("the loan record", () -> text(result, R.id.tv_loan_amount).equals("500.00元"));
            assertEquals(pays ? "支付成功！" : "支付失败！", text(result, R.id.txt_loan_result));
            assertEquals(pays ? before - 500 : before, u.balance, 0.001);
        }
    }

    /** J23: a red bag picked on the invest screen comes back to it and is used by the bid. */
    @Test
    public void pickRedBagWhileInvesting() {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "invest_demo", "demo1234");
        InvesDetialDiYaDaiActivity1 invest = open(InvesDetialDiYaDaiActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), InvesDetialDiYaDaiActivity1.class).putExtra("Id", "1230")
                        .putExtra("KeToujine", String.valueOf(u.balance)).putExtra("Shenyujine", "15000")
                        .putExtra("Unitamount", "100元").putExtra("Amount", "20000"));
        Wait.until("the coupon counts", () -> InvesDetialDiYaDaiActivity1.getBaseCouponCount(invest) == 1
                && InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null);
        ((EditText) invest.findViewById(R.id.edit_counts)).setText("1000");
        invest.findViewById(R.id.relative_redbag).performClick();

        Intent toPick = next(invest);
        MyRedBagAboutInvestActivity pick = open(MyRedBagAboutInvestActivity.class, toPick);
        ListView bags = (ListView) pick.findViewById(R.id.list_view);
        Wait.until("the red bags", () -> bags.getAdapter() != null && bags.getAdapter().getCount() == 1);
        bags.performItemClick(bags.getAdapter().getView(0, null, bags), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick.findViewById(R.id.shezhi).performClick();
        shadowOf(invest).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(InvesDetialDiYaDaiActivity1.getRedBagNumView(invest).getText().toString().endsWith("10.00"));

        invest.findViewById(R.id.ok).performClick();
        Wait.until("the bid's answer", () -> dialogMessage().startsWith("投标成功"));
        assertEquals(1010, AccountModule.investments(u).get(AccountModule.investments(u).size() - 1).amount, 0.001);
    }

    /** The amount is checked against the minimum and the balance before anything is sent. */
    @Test
    public void amountBelowMinimumOrAboveBalanceIsRefused() {
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        InvesDetialDiYaDaiActivity1 invest = open(InvesDetialDiYaDaiActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), InvesDetialDiYaDaiActivity1.class).putExtra("Id", "1250")
                        .putExtra("KeToujine", String.valueOf(u.balance)).putExtra("Shenyujine", "20000")
                        .putExtra("Unitamount", "100元").putExtra("Amount", "50000"));
        Wait.until("the account's state", () -> InvesDetialDiYaDaiActivity1.getIsCunGuan2(invest) != null
                && InvesDetialDiYaDaiActivity1.getMoneyInfo(invest) != null);
        EditText amount = (EditText) invest.findViewById(R.id.edit_counts);
        amount.setText("50");
        invest.findViewById(R.id.ok).performClick();
        assertEquals("投资金额不能小于100元！", toast());
        amount.setText(String.valueOf((int) u.balance + 100));
        invest.findViewById(R.id.ok).performClick();
        assertEquals("您的账户余额不足，请先去充值。", dialogMessage());
    }
}
