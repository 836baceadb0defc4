/*
 * Robolectric tests that drive the loan calculator, auto-bid signing and new-loan reminders
 * through their screens against a local LenderServer. Each test reaches a screen by following the
 * intent the previous screen started, using next/open from InvestJobsTest or Reach. It then fills
 * fields, taps, and checks shown text, toasts, list row counts and the requests the server
 * recorded. Wait.until polls for results that arrive asynchronously. Bank payment is switched off
 * after every test, so enabling it in one test does not carry into the next.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.AccountTests.toast;
import static com.daldevan.anxindainew.InvestJobsTest.next;
import static com.daldevan.anxindainew.InvestJobsTest.open;
import static com.daldevan.anxindainew.InvestJobsTest.passBankPage;
import static com.daldevan.anxindainew.InvestJobsTest.rows;
import static com.daldevan.anxindainew.InvestJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.calendar.CalendarView;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;
import com.daldevan.anxindainew.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

import standin.AccountModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/** The calculator (J24), auto-bid (J25) and new-loan reminders (J26). */
@RunWith(RobolectricTestRunner.class)
public class InvestToolsTest {

    @Before
    public void start() {
        // Runs before every test, so the screens' requests always have a server to answer them.
        LenderServer.start();
    }

    @After
    public void unpaid() {
        // signAutoBid turns bank payment on; resetting it here keeps later tests from seeing the
        // bank page succeed.
        AccountModule.bankPays(false);
    }

    static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
        // labels and titles can be collected too.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Only Buttons are clicked, so other views showing the same text are skipped. Every
            // matching button is clicked, and if none match, nothing happens and no error is
            // raised.
            if (v instanceof Button) {
                v.performClick();
            }
        }
    }

    /** J24: 10000 yuan at 12% for 12 months in equal payments: 888.49 a month, 661.85 interest, 12 rows. */
    @Test
    public void calculateEqualMonthlyPayments() {
        // The cast is unchecked: if the discovery item opens another screen, this line throws
        // ClassCastException.
        MoneyCounterActivity calc = Reach.open(DiscoverTest.discoverItem(5));
        ((EditText) calc.findViewById(R.id.editText1)).setText("10000");
        ((EditText) calc.findViewById(R.id.editText2)).setText("12");
        ((EditText) calc.findViewById(R.id.editText3)).setText("12");
        calc.findViewById(R.id.relative_huankuanfangshi).performClick();
        // The row opens a list dialog; item index 2 is the repayment method whose results the
        // assertions below expect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        clickText(calc, "计算");
        // At 1% a month, the payment is 10000·0.01·1.01^12/(1.01^12−1) = 112.6825/0.126825 ≈
        // 888.4879, shown rounded as 888.49.
        assertEquals("888.49元", text(calc, R.id.text_miaoshu_content_03));
        // Interest comes from the unrounded payment: 888.4879·12 − 10000 ≈ 661.85. Using the
        // rounded 888.49 would give 661.88.
        assertEquals("661.85元", text(calc, R.id.text_miaoshu_content_02));
        // One schedule row for each of the 12 months.
        assertEquals(12, rows((ListView) calc.findViewById(R.id.listview)));
    }

    /** An empty field, and a term that is no whole number of months, show the calculator's own messages. */
    @Test
    public void calculatorRefusesEmptyOrWrongInput() {
        MoneyCounterActivity calc = Reach.open(DiscoverTest.discoverItem(5));
        // All fields are still empty, so the empty-input check fires before any range check.
        clickText(calc, "计算");
        assertEquals("输入不能为空", toast());
        ((EditText) calc.findViewById(R.id.editText1)).setText("10000");
        ((EditText) calc.findViewById(R.id.editText2)).setText("0");
        ((EditText) calc.findViewById(R.id.editText3)).setText("12");
        clickText(calc, "计算");
        // A term of 0 gets its own message, separate from the empty check.
        assertEquals("借出期限须为大于0的整数月", toast());
        // The result panel stays hidden, so a refused input shows no stale figures.
        assertEquals(View.GONE, calc.findViewById(R.id.lin_miaoshu).getVisibility());
    }

    /** Picks the values of the rate or term picker that a tap on the row opened, as the wheels would, and confirms. */
    static void pick(int... items) {
        // Precondition: the tap just before opened the picker popup. Child 1 of its content holds
        // one WheelView per value, and child 0 is the confirm control.
        LinearLayout content = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LinearLayout wheels = (LinearLayout) content.getChildAt(1);
        // Passing more values than there are wheels gives a null child and a NullPointerException.
        for (int i = 0; i < items.length; i++) {
            ((WheelView) wheels.getChildAt(i)).setCurrentItem(items[i]);
        }
        // Confirm is tapped only after every wheel is set, so it reads the chosen items.
        content.getChildAt(0).performClick();
    }

    /** J25: auto-bid signed at the bank (custody): rate, term range, balance to keep and expiry picked, then shown. */
    @Test
    public void signAutoBid() throws Exception {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        AccountModule.bankPays(true);
        SetAccountNewActivity settings = Reach.open(Reach.accountView(R.id.userSettingNew));
        // The lambda is retried until it returns true, tapping the row each time; the row starts
        // an activity only once the custody state has loaded. peek leaves the intent queued for
        // next(settings).
        Wait.until("the custody state", () -> {
            settings.findViewById(R.id.zidongtoubiao).performClick();
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        AutoLoanActivity auto = Reach.open(next(settings));
        // The right-hand label reading 添加 marks an account with no protocol yet; tapping it opens
        // the sign form.
        Wait.until("no protocol yet", () -> text(auto, R.id.textview_right_text).equals("添加"));
        auto.findViewById(R.id.textview_right_text).performClick();

        ApplySetAutoLoanActivity form = open(ApplySetAutoLoanActivity.class, next(auto));
        form.findViewById(R.id.btn_loan_sign).performClick();
        // Signing before any rate is picked is refused with a toast, so nothing is started.
        assertEquals("您没有选择预期年化收益！", toast());
        form.findViewById(R.id.txt_rate).performClick();
        // Rate item 7 is what the saved protocol later shows as 12%.
        pick(7);
        form.findViewById(R.id.txt_period).performClick();
        // Items 2 and 11 become the range shown later as 3~12个月, so each wheel's index is the
        // month count minus one.
        pick(2, 11);
        ((EditText) form.findViewById(R.id.et_available)).setText("1000");
        form.findViewById(R.id.img_calendar).performClick();
        Window calendarWindow = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        CalendarView calendar = (CalendarView) calendarWindow.findViewById(R.id.calendar);
        // Targets June of next year in the form getYearAndmonth returns: for current year Y this
        // is "Y+1-6", with no zero padding.
        String nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-6";
        // The loop stops only on an exact label match, stepping one month forward per tap.
        while (!calendar.getYearAndmonth().equals(nextYear)) {
            calendarWindow.findViewById(R.id.calendarRight).performClick();
        }
        // Without a layout the view has zero size; 700×700 lets the touch at its centre (350, 350)
        // land on a day cell.
        calendar.layout(0, 0, 700, 700);
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 350, 0));
        // replace turns "Y+1-6" into "Y+1-06-", so only the year and month of the expiry are
        // checked, not the day.
        assertTrue(text(form, R.id.txt_expiredTime).startsWith(nextYear.replace("-6", "-06-")));
        form.findViewById(R.id.btn_loan_sign).performClick();

        DepositActivity bank = open(DepositActivity.class, next(form));
        // With bankPays on, the bank page reports success and starts the result screen.
        passBankPage(bank);
        AutoLoanResultActivity result = open(AutoLoanResultActivity.class, next(bank));
        assertEquals("签约成功", text(result, R.id.txt_result));
        // (?s) lets .* cross line breaks; the description must contain ZD followed by digits and a
        // line break.
        Wait.until("the record's protocol number", () -> text(result, R.id.txt_desc).matches("(?s).*协议编号：ZD\\d+\n.*"));
        // Reopening from the settings row shows the protocol saved by signing.
        AutoLoanActivity shown = Reach.open(Reach.click(settings, R.id.zidongtoubiao));
        Wait.until("the protocol", () -> text(shown, R.id.txt_rate).equals("12%"));
        assertEquals("3~12个月", text(shown, R.id.txt_loan_date));
    }

    /** J26: a reminder added on the form shows in the list, and a marked one is deleted. */
    @Test
    public void addAndDeleteNewLoanReminder() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        SetAccountNewActivity settings = Reach.open(Reach.accountView(R.id.userSettingNew));
        XinBiaoTiXingActivity list = Reach.open(Reach.click(settings, R.id.xinbiaotixing));
        // The empty-state image being visible shows the account starts without reminders.
        Wait.until("the empty list", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.shezhi).performClick();

        SetXinBiaoTiXingActivity form = open(SetXinBiaoTiXingActivity.class, next(list));
        form.findViewById(R.id.button_tijiao).performClick();
        assertEquals("账户余额输入不能为空！", toast());
        ((EditText) form.findViewById(R.id.editText_zhanghuyue)).setText("10000000000");
        form.findViewById(R.id.button_tijiao).performClick();
        // 10000000000 is over the 1000000 limit the toast names.
        assertEquals("账户余额不能大于1000000元", toast());
        ((EditText) form.findViewById(R.id.editText_zhanghuyue)).setText("5000");
        form.findViewById(R.id.button_tijiao).performClick();
        // The form finishes itself once the add succeeds.
        Wait.until("the form to close", form::isFinishing);
        // No AddBorrowRemind call to UserCenterApi.ashx may appear among the server's cleartext
        // records.
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/UserCenterApi.ashx") && "AddBorrowRemind".equals(r.p("cmd"))));

        ListView rows = (ListView) list.findViewById(R.id.list_view);
        Wait.until("the new reminder", () -> rows(rows) == 1);
        // The form only set a balance, so the shown term range is the form's default.
        assertEquals("3个月到12个月", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.text_jiekuanqixian)).getText().toString());
        // Marks row 0, and the following getView binds that row again after the tap.
        rows.performItemClick(null, 0, 0);
        rows.getAdapter().getView(0, null, rows);
        // Submitting on the list deletes the marked reminder, bringing the empty-state image back.
        list.findViewById(R.id.button_tijiao).performClick();
        Wait.until("the emptied list", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
    }
}
