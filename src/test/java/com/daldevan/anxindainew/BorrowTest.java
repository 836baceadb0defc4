/*
 * Drives the turnover-loan flow: filledForm opens the borrowing summary, then the form through its
 * apply button, fills it and confirms. The tests then read the toast or the fee dialog it led to.
 * The accepted case confirms the fee, lets the bank page in the WebView run with bankPays on, and
 * then finds the loan under review. The demo user's photo and the bankPays flag are reset after
 * every test, so each test starts with no photo and the flag off.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daldevan.anxindainew.listview.ZrcListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AccountModule;
import standin.BankPage;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** J43 apply for a turnover loan and sign it at the bank, J44 the borrowings under review. */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest {
    /**
     * cleanUp dereferences this field, so each test assigns it before any other step.
     */
    private Store.User u;

    @After
    public void cleanUp() {
        AccountModule.bankPays(false);
        // Leaves the demo account without a photo again. The first test relies on that for its
        // missing-avatar refusal.
        u.extra.remove("photo");
    }

    /** Opens the summary, then the form through its apply button, and fills the form in (the period and rate if choose). */
    private static ApplyZhouZhuanActivity filledForm(String amount, boolean choose) {
        // Every call opens a new summary and form, so repeated attempts share no form state.
        ZiJinZhouzhuanActivity summary = Reach.open(Reach.accountItem("资金周转"));
        TextView repaying = summary.findViewById(R.id.textview_changhuanzhong);
        // Waits for the repaying figure so the summary has loaded before its apply button is used.
        Wait.until("the borrowing summary", () -> repaying.getText().length() > 0);
        summary.findViewById(R.id.applyZhouzhuan).performClick();
        ApplyZhouZhuanActivity form = Robolectric.buildActivity(ApplyZhouZhuanActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.edit_jinkuanjine)).setText(amount);
        // Each picker opens a dialog, and tapping done accepts what it offers. Without choose, no
        // period is picked, and the form refuses for that before showing any dialog.
        if (choose) {
            form.findViewById(R.id.nianhualilv).performClick();
            AccountTests.tap(R.id.done);
            form.findViewById(R.id.jinkuanqixian).performClick();
            AccountTests.tap(R.id.done);
        }
        ((EditText) form.findViewById(R.id.edit_jiekuanmiaoshu)).setText("短期资金周转，用于店铺进货和支付员工工资，货款回笼后一次性归还本息。");
        // Confirming either shows a refusal toast or goes on to the fee dialog.
        form.findViewById(R.id.zhouzhuanConfirm).performClick();
        return form;
    }

    @Test
    public void applySignThenSeeItUnderReview() throws Exception {
        LenderServer.start();
        u = LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        // The checks run in order: an empty amount, then 2000.50, which fails the
        // 1000-minimum/multiple-of-100 rule, then 2000, which passes the amount rules but is
        // stopped for the missing photo.
        filledForm("", true);
        assertEquals("借款金额不能为空！", AccountTests.toast());
        filledForm("2000.50", true);
        assertEquals("借款金额1000元起并且只能为100的倍数！", AccountTests.toast());
        filledForm("2000", true);
        assertEquals("请完善您的头像资料!", AccountTests.toast());

        u.extra.put("photo", "http://img.app.example/avatar.png");
        ApplyZhouZhuanActivity form = filledForm("2000", true);
        // Once the photo exists, the same 2000 passes and the fee dialog appears. Its fee text is
        // expected to read 20.00元.
        Wait.until("the fee", () -> AccountTests.dialogView(R.id.txt_fee) != null);
        assertEquals("20.00元", AccountTests.dialogView(R.id.txt_fee).getText().toString());
        // Tapping ok starts the bank deposit screen, and bankPays is turned on before that
        // screen's page is followed.
        AccountTests.tap(R.id.ok);
        AccountModule.bankPays(true);
        DepositActivity bank = Robolectric.buildActivity(DepositActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The deposit screen's WebView is the first child of its container. BankPage.follow drives
        // it to the point where the result screen is started.
        BankPage.follow((WebView) ((ViewGroup) bank.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        ApplyZhouZhuanResultActivity result = Robolectric.buildActivity(ApplyZhouZhuanResultActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup().get();
        assertEquals("受理成功", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());

        ZiJinZhouzhuanActivity summary = Reach.open(Reach.accountItem("资金周转"));
        ZiJInZhouZhuanDetailsActivity review = Reach.open(Reach.click(summary, R.id.shenhezhong));
        ZrcListView list = review.findViewById(R.id.list_view);
        Wait.until("the borrowings under review", () -> list.getAdapter() != null);
        // Row 0 of the under-review list is expected to be the loan just applied for, shown as
        // 2000.00.
        assertEquals("2000.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.jiekuanjine)).getText().toString());
    }

    @Test
    public void periodNotChosenIsRefused() throws Exception {
        LenderServer.start();
        u = LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        u.extra.put("photo", "http://img.app.example/avatar.png");
        // The photo is present, so only the unchosen period can cause the refusal.
        filledForm("2000", false);
        assertEquals("请选择借款期限！", AccountTests.toast());
        // No alert dialog exists at all, which shows that the refusal came before the fee dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
