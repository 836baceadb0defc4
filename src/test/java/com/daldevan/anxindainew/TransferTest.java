/*
 * Tests the claim transfer journey with a seller who holds a 5000-yuan investment in repayment.
 * The seller lists a claim through the app or directly through the module API. Buyers are
 * registered on the server and logged in on the app with LoggedIn, and purchases go through the
 * API or through the buy screen and the bank's page. page turns the transfer screen's ViewPager
 * and finds the fragment for that position, and list takes that fragment's ListView. Balances on
 * the Store.User objects are checked after each sale, and bankPays is module state reset after
 * every test.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.InvestJobsTest.next;
import static com.daldevan.anxindainew.InvestJobsTest.open;
import static com.daldevan.anxindainew.InvestJobsTest.rows;
import static com.daldevan.anxindainew.InvestJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.fragment.TransferedFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.AccountModule;
import standin.BankPage;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** J53–J55: a claim put up for transfer, the transfer lists, and a claim bought through the bank's page. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    @After
    public void unpaid() {
        // Without this reset, a test that turned bank payment on would leave it on for the tests
        // that follow.
        AccountModule.bankPays(false);
    }

    /**
     * Set by sellerWithInvestment, so tests call that first and then read the seller from here.
     */
    private Store.User seller;

    /** A seller logged in on the app, holding an investment of 5000 yuan in repayment. */
    AccountModule.Investment sellerWithInvestment() {
        seller = AccountTests.freshUser(true, 0);
        return AccountModule.addInvestment(seller, "1201", "张**", 5000, 12, 6, "repaying");
    }

    /** A user on the stand-in server (not logged in on the app) with this balance. */
    static Store.User buyer(double balance) {
        // The name and phone are built from the clock so that each call registers a different user
        // on the shared server.
        Store.User u = LenderServer.start().store.register("buyer" + System.nanoTime() % 1000000, Store.md5("pw123456"),
                "137" + System.nanoTime() % 100000000);
        // custody and balance are set directly on the store's user, so the server sees them on the
        // next request.
        u.custody = true;
        u.balance = balance;
        return u;
    }

    /** Calls the module API as the given user, the way the app's loader does. */
    static String api(Store.User u, String action, String cmd, String query) throws Exception {
        // The user's id and password MD5 go in the query, so the server answers as that user; the
        // extra parameters are appended as given.
        URL url = new URL("http://pub.lender.example/Api.aspx?action=" + action + "&cmd=" + cmd + "&uid=" + u.id
                + "&pwd=" + u.pwdMd5 + "&pl=2&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The id of the loan under which a claim of 4500 yuan of the investment is listed. */
    static String listClaim(Store.User seller, AccountModule.Investment in) throws Exception {
        // 4500 of the 5000 is listed, at a discount rate of 0.5.
        api(seller, "UserCenter", "ApplyTransfer", "loanId=" + in.id + "&principal=4500&discountRate=0.5");
        // pageSize=1 asks for a single entry of the claim list.
        String list = api(seller, "Invest2016", "GetList2016", "kind=1&order=3&s=2&pageIndex=1&pageSize=1");
        // The reluctant prefix stops at the first "id" with a quoted number, and the whole
        // response is replaced by that number; with no match, the response comes back unchanged.
        return list.replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
    }

    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.list_view);
    }

    /** The fragment of a page of the claim transfer screen, after turning to it. */
    static Fragment page(FragmentActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling lets the pager attach the fragment for the new page before the fragments are
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            boolean transfered = f instanceof TransferedFragment;
            // Pages 0 and 1 are told apart by class-name prefix. Pages from 2 up are
            // TransferedFragments whose type equals the position; for example, page 4 is type 4,
            // the buyer's bought claims.
            if (position >= 2 ? transfered && TransferedFragment.getType((TransferedFragment) f) == position
                    : !transfered && f.getClass().getSimpleName().startsWith(position == 0 ? "Transferable" : "Transfering")) {
                return f;
            }
        }
        // Reached only when no attached fragment matches the position.
        throw new AssertionError("no page " + position);
    }

    /** Main ▸ Invest ▸ 债权 ▸ the claim listed under this loan id ▸ 立即投资: the buy screen. */
    static InvesDetialZhaiQuanActivity buyScreen(String loan) {
        InvesDetialNewActivity5 detail = Reach.open(Reach.loanById(R.id.tv_zhaiquan, loan));
        // The detail screen's figures load after it opens, and this label shows they have arrived
        // before the buy button is pressed.
        Wait.until("the claim's figures", () -> text(detail, R.id.baifenhao3).startsWith("融资金额"));
        return Reach.open(Reach.click(detail, R.id.btn_lijichongzhi));
    }

    /** J53: 转让 on a claim, 90% of it at the offered discount, confirmed: the claim is listed for 5 days. */
    @Test
    public void putAClaimUpForTransfer() {
        sellerWithInvestment();
        ClaimTransferActivity claims = Reach.open(Reach.accountItem("债权转让"));
        ListView transferable = list(page(claims, 0));
        Wait.until("the transferable claims", () -> rows(transferable) == 1);
        transferable.getAdapter().getView(0, null, transferable).findViewById(R.id.btn_transfer).performClick();

        ApplyTransferActivity apply = open(ApplyTransferActivity.class, next(claims));
        // The whole 5000 claim brings 4950.0, which is 1% less.
        Wait.until("what the whole claim brings", () -> text(apply, R.id.txt_toaccount).equals("4950.0 元"));
        apply.findViewById(R.id.img_minus).performClick();
        // One press of minus goes to 90%, or 4500, which brings 4455.0, again 1% less. The 22.50
        // fee is 0.5% of 4500.
        Wait.until("what 90% brings", () -> text(apply, R.id.txt_toaccount).equals("4455.0 元"));
        assertEquals("22.50 元", text(apply, R.id.txt_fees));
        apply.findViewById(R.id.btn_applytransfer).performClick();
        // The first ok confirms the transfer, and the second dismisses the server's answer.
        AccountTests.tap(R.id.ok);
        Wait.until("the answer", () -> AccountTests.dialog().equals("申请转让成功，您的债权将挂出5天"));
        AccountTests.tap(R.id.ok);
        assertEquals(true, apply.isFinishing());
    }

    /** J54: a listed claim under 转让中 with its details; once bought, under 已转让, and the buyer's under 已认购. */
    @Test
    public void trackTransfers() throws Exception {
        AccountModule.Investment in = sellerWithInvestment();
        String loan = listClaim(seller, in);
        ClaimTransferActivity claims = Reach.open(Reach.accountItem("债权转让"));
        ListView transferable = list(page(claims, 0));
        Wait.until("what is left to transfer", () -> rows(transferable) == 1);
        // With 5000 invested and 4500 listed, 500.00 is left to transfer.
        assertEquals("500.00", ((TextView) transferable.getAdapter().getView(0, null, transferable)
                .findViewById(R.id.txt_money)).getText().toString());
        Fragment transfering = page(claims, 1);
        Wait.until("the claim on offer", () -> rows(list(transfering)) == 1);
        ListView l = list(transfering);
        // performItemClick with a fresh row view runs the list's item listener, which opens the
        // detail screen.
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        Wait.until("the details", () -> shadowOf(claims).peekNextStartedActivity() != null);
        Activity detail = open(TransferDetalisActivity.class, next(claims));
        assertEquals("4500.00", text(detail, R.id.tv_money));
        // 4500 of 5000 is 90%, and 0.5% is the discount rate sent in listClaim.
        assertEquals("90%", text(detail, R.id.txt2));
        assertEquals("0.5%", text(detail, R.id.txt5));

        Store.User buyer = buyer(5000);
        // The buyer takes the whole 4500 through the API, without the app.
        api(buyer, "Invest2016", "AddLoan", "borrowId=" + loan + "&amount=4500");
        ClaimTransferActivity after = Reach.open(Reach.accountItem("债权转让"));
        Fragment transfered = page(after, 2);
        Wait.until("the claim sold", () -> rows(list(transfered)) == 1);
        // The seller receives 4500 less 1%, which is 4455.
        assertEquals(4455, seller.balance, 0.001);

        // The app now logs in as the buyer, so page 4 below lists the buyer's claims.
        LoggedIn.as(RuntimeEnvironment.getApplication(), buyer.userName, "pw123456");
        Fragment bought = page(Reach.open(Reach.accountItem("债权转让")), 4);
        Wait.until("the claim bought", () -> rows(list(bought)) == 1);
    }

    /** J55: 立即投资 on a claim, an amount typed, paid on the bank's page: the buyer pays, the seller is paid. */
    @Test
    public void buyAClaim() throws Exception {
        AccountModule.Investment in = sellerWithInvestment();
        String loan = listClaim(seller, in);
        Store.User buyer = buyer(10000);
        LoggedIn.as(RuntimeEnvironment.getApplication(), buyer.userName, "pw123456");
        InvesDetialZhaiQuanActivity buy = buyScreen(loan);
        // The balance of 10000 shows as 10,000.00 once the account state has loaded.
        Wait.until("the account's state", () -> text(buy, R.id.view_ketoujine_num).equals("10,000.00元"));
        EditText amount = (EditText) buy.findViewById(R.id.edit_Counts);
        amount.setText("1000");
        // 0.5% of the 1000 typed is 5.0.
        assertEquals("5.0元", text(buy, R.id.text_zherangjin_num));
        // Bank payment is turned on just before the buy so the bank page completes the payment; it
        // is reset after the test.
        AccountModule.bankPays(true);
        buy.findViewById(R.id.ok_touzi).performClick();
        DepositActivity bank = open(DepositActivity.class, next(buy));
        // The bank page's WebView is the first child of this layout, and follow drives it through
        // to the result.
        BankPage.follow((WebView) ((RelativeLayout) bank.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        LoanResultActivity result = open(LoanResultActivity.class, next(bank));
        Wait.until("the purchase", () -> text(result, R.id.tv_loan_amount).equals("1000.00元"));
        assertEquals("支付成功！", text(result, R.id.txt_loan_result));
        // The buyer pays 10000 - 1000 = 9000, and the seller gets 1000 less 1%, which is 990.
        assertEquals(9000, buyer.balance, 0.001);
        assertEquals(990, seller.balance, 0.001);
    }

    /** More than the balance asks to recharge first; an amount cleared to 0 is refused with the claim's minimum. */
    @Test
    public void buyingRefusedOnTheScreen() throws Exception {
        AccountModule.Investment in = sellerWithInvestment();
        String loan = listClaim(seller, in);
        LoggedIn.as(RuntimeEnvironment.getApplication(), buyer(500).userName, "pw123456");
        InvesDetialZhaiQuanActivity buy = buyScreen(loan);
        Wait.until("the account's state", () -> text(buy, R.id.view_ketoujine_num).equals("500.00元"));
        EditText amount = (EditText) buy.findViewById(R.id.edit_Counts);
        amount.setText("1000");
        // 1000 is more than the 500 balance, so pressing buy shows the recharge dialog.
        buy.findViewById(R.id.ok_touzi).performClick();
        assertEquals("您的账户余额不足，请先去充值", AccountTests.dialog());
        // Once cleared, the amount counts as 0, which is below the claim's minimum of 100.
        amount.setText("");
        buy.findViewById(R.id.ok_touzi).performClick();
        assertEquals("投资金额不能小于100元！", AccountTests.toast());
    }
}
