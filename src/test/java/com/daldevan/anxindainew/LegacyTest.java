/*
 * Robolectric tests for the older account tab's current deposit (安心宝), balance interest and trial
 * money, run against a LenderServer started once per class. Screens are opened directly or by
 * following the intent the previous screen started, then typed into and tapped. Results are
 * checked through dialogs, shown text, list row counts and Store.User balances. A test that uses
 * up the platform's daily quota goes through quotaTaken, which logs each use; the @After hook
 * reverses every logged use so later tests see the quota as it was. The static helpers open
 * screens, read text, tap labelled views and count list rows that are not headers or footers.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.LiXiDuiHuanActivity;
import com.daldevan.anxindainew.ui.TiYanJinActivity;
import com.daldevan.anxindainew.ui.TiYanJinTouBiaoActivity;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_AppointMentActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_MingXiActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;
import com.daldevan.anxindainew.ui.YuEShengXiActivity;
import com.daldevan.anxindainew.ui.YuEShengXiListActivity;
import com.daldevan.anxindainew.ui.YuEShengXiYIKaiTongActivity;
import com.daldevan.anxindainew.ui.fragment.XinHuoQi_MingXIFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LegacyModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;

/** J86–J88: the current deposit, balance interest and trial money of the older account tab. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, so all tests share one server and the data it holds.
        LenderServer.start();
    }

    /**
     * Each entry is {kind, inDays, amount}, as passed to quotaTaken. JUnit 4 builds a new instance
     * per test, so the list holds only the current test's uses.
     */
    private final java.util.List<Object[]> quotas = new java.util.ArrayList<>();

    @After
    public void giveQuotasBack() {
        for (Object[] q : quotas) {
            // The negated amount undoes the use: quota taken as 500000 is given back as −500000.
            LegacyModule.useQuota((String) q[0], (Integer) q[1], -(Double) q[2]);
        }
    }

    /** Other users have taken so much of the platform's quota of that day. */
    private void quotaTaken(String kind, int inDays, double amount) {
        LegacyModule.useQuota(kind, inDays, amount);
        // Logged only after useQuota returns, so a failing call is never reversed.
        quotas.add(new Object[] {kind, inDays, amount});
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests are live.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T openNext(Activity from, Class<T> c) {
        // getNextStartedActivity removes the intent, so each started screen is opened once. A
        // NullPointerException follows if nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails early with both class names when a different screen was started.
        assertEquals(c.getName(), next.getComponent().getClassName());
        return open(c, next);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps the view that shows this text (a button without an id of its own). */
    static void tapText(Activity a, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Unlike clickText in InvestToolsTest, only the first match is tapped, of any view type.
        // With no match, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    static void waitDialog(String message) {
        // Polls until the latest dialog's message equals the text exactly.
        Wait.until("the dialog \"" + message + "\"", () -> AccountTests.dialog().equals(message));
    }

    /** J86: 转入 1000 into 安心宝; a full day quota; a transfer out booked for tomorrow; the daily profit and the transfers in listed. */
    @Test
    public void currentDeposit() {
        Store.User u = AccountTests.freshUser(false, 10000);
        XinHuoQiActivity home = open(XinHuoQiActivity.class, new Intent());
        // Holdings start at ¥0.00 for the fresh user with a 10000 balance.
        Wait.until("the holdings", () -> text(home, R.id.textview_chiyoujine).equals("¥0.00"));
        tapText(home, "转入");
        XinHuoQi_InToActivity in = openNext(home, XinHuoQi_InToActivity.class);
        // The hint appears only once the product has loaded, so typing waits for it.
        Wait.until("the product open", () -> "请输入100的整数倍".equals(String.valueOf(((EditText) in.findViewById(R.id.edittext_money)).getHint())));
        type(in, R.id.edittext_money, "1000");
        // The field formats its own input with thousands separators, so 1000 reads back as 1,000.
        assertEquals("1,000", text(in, R.id.edittext_money));
        in.findViewById(R.id.btn_into).performClick();
        waitDialog("转入成功");
        // 10000 − 1000 transferred in leaves 9000.
        assertEquals(9000, u.balance, 0.001);

        // inDays 0 means today's quota; taking 500000 leaves none, and a new transfer-in screen
        // shows the full message.
        quotaTaken("buy", 0, 500000);
        XinHuoQi_InToActivity full = open(XinHuoQi_InToActivity.class, new Intent());
        Wait.until("the quota message", () -> text(full, R.id.textview_money_hint).equals("今日开放额度已满！"));

        quotaTaken("redeem", 0, 200000);
        XinHuoQi_RollOutActivity out = open(XinHuoQi_RollOutActivity.class, new Intent());
        // With today's redeem quota used up, opening transfer-out offers a booking for tomorrow
        // instead.
        waitDialog("今日赎回额度已满,您可预约明日转出,是否现在预约?");
        AccountTests.tap(R.id.ok);
        XinHuoQi_AppointMentActivity booking = openNext(out, XinHuoQi_AppointMentActivity.class);
        // The bookable amount is the 1000 transferred in above.
        Wait.until("what may be booked", () -> text(booking, R.id.textView_hint).equals("您当前可预约赎回金额为：¥1,000.00"));
        type(booking, R.id.edittext_money, "500");
        booking.findViewById(R.id.btn_rollout2).performClick();
        waitDialog("预约成功");
        // After booking, the button's own label changes to the success text.
        assertEquals("预约成功", text(booking, R.id.btn_rollout2));

        // The rest of the test switches to an account that already holds records.
        LoggedIn.as(RuntimeEnvironment.getApplication(), "legacy_demo", "demo1234");
        XinHuoQiActivity held = open(XinHuoQiActivity.class, new Intent());
        held.findViewById(R.id.shezhi).performClick();
        XinHuoQi_MingXiActivity records = openNext(held, XinHuoQi_MingXiActivity.class);
        ListView days = (ListView) records.findViewById(R.id.list_view);
        // Two daily-profit rows; the first reads 0.30元.
        Wait.until("the daily profit", () -> rows(days) == 2);
        assertEquals("0.30元", ((TextView) row(days, 0).findViewById(R.id.textview_amount)).getText().toString());
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        // Fragments are read by index, so index 1 must be the second page's fragment.
        ListView ins = (ListView) records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_view);
        Wait.until("the transfer in", () -> rows(ins) == 1);
        assertEquals("3000.00元", ((TextView) row(ins, 0).findViewById(R.id.textview_amount)).getText().toString());
    }

    /** 安心宝 records that could not be loaded (logged out): the list's load-more ends without a crash. */
    @Test
    public void currentDepositRecordsLoadMoreBeforeAnyPage() {
        // No login happens in this test, so the first page fails and the empty image shows.
        XinHuoQi_MingXiActivity records = open(XinHuoQi_MingXiActivity.class, new Intent());
        XinHuoQi_MingXIFragment days = (XinHuoQi_MingXIFragment) records.getSupportFragmentManager().getFragments().get(0);
        Wait.until("the empty records", () -> XinHuoQi_MingXIFragment.getNoNumImage(days).getVisibility() == View.VISIBLE);
        // Load-more is called with no page loaded; it must add no loading footer.
        days.onLoadMore();
        assertEquals(0, XinHuoQi_MingXIFragment.getListView(days).getFooterViewsCount());
    }

    /** J87: 余额生息 opened with the withdrawal password (a wrong one is refused); the daily income listed. */
    @Test
    public void balanceInterest() {
        AccountTests.freshUser(false, 3000);
        YuEShengXiActivity open = open(YuEShengXiActivity.class, new Intent());
        // The 7-day rate showing means the screen's data has loaded before 立即开通 is tapped.
        Wait.until("the 7-day rate", () -> text(open, R.id.tv_last_seven_rate).equals("4.215"));
        tapText(open, "立即开通");
        // The password dialog is read from the latest AlertDialog's window.
        android.view.Window w = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        ((EditText) w.findViewById(R.id.et_paypassword)).setText("654321");
        ((android.widget.CheckBox) w.findViewById(R.id.sure)).setChecked(true);
        w.findViewById(R.id.bt_baocun).performClick();
        // The first password is refused, and the dialog confirms the error.
        waitDialog("提现密码错误");
        AccountTests.tap(R.id.ok);

        tapText(open, "立即开通");
        // Tapping again opens a new dialog, so its window is fetched again.
        w = ShadowAlertDialog.getLatestAlertDialog().getWindow();
        ((EditText) w.findViewById(R.id.et_paypassword)).setText("123456");
        ((android.widget.CheckBox) w.findViewById(R.id.sure)).setChecked(true);
        w.findViewById(R.id.bt_baocun).performClick();
        waitDialog("开通成功！");
        AccountTests.tap(R.id.ok);
        // openNext asserts that activation started the opened-state screen.
        openNext(open, YuEShengXiYIKaiTongActivity.class);

        LoggedIn.as(RuntimeEnvironment.getApplication(), "legacy_demo", "demo1234");
        YuEShengXiYIKaiTongActivity opened = open(YuEShengXiYIKaiTongActivity.class, new Intent());
        // This account's total income, ¥2.31, shows once loaded.
        Wait.until("the total income", () -> text(opened, R.id.tv_total_return).equals("¥2.31"));
        opened.findViewById(R.id.rl_up_or_out).performClick();
        YuEShengXiListActivity income = openNext(opened, YuEShengXiListActivity.class);
        ListView list = (ListView) income.findViewById(R.id.list_view);
        // Counts data rows as rows() does, but first requires an adapter, since the list is empty
        // before it loads.
        Wait.until("the daily income", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }

    /** J88: trial money claimed, bid on a trial loan, and earned interest exchanged into the balance. */
    @Test
    public void trialMoney() {
        Store.User u = AccountTests.freshUser(false, 0);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The user's identity is saved in preferences before the screen is created, so it is
        // present when the screen starts.
        prefs.saveString("realname", u.realName);
        prefs.saveString("idcard", u.idCard);
        prefs.saveString("telphone", u.mobile);
        TiYanJinActivity home = open(TiYanJinActivity.class, new Intent());
        // The gift label appears once the screen's data has loaded, before 领取 is tapped.
        Wait.until("the gift", () -> text(home, R.id.textview_top_content).equals("(新手注册)"));
        home.findViewById(R.id.button_lingqu).performClick();
        // Claiming gives ¥5,000.00 of trial money, confirmed by dialog and then by the total.
        waitDialog("您已成功领取体验金¥5,000.00");
        AccountTests.tap(R.id.ok);
        Wait.until("the trial money", () -> text(home, R.id.text_tiyanjinzonge).equals("¥5,000.00"));

        home.findViewById(R.id.tiyanjintouzi_relativelayout).performClick();
        TiYanJinTouBiaoActivity loans = openNext(home, TiYanJinTouBiaoActivity.class);
        ListView list = (ListView) loans.findViewById(R.id.list_view);
        Wait.until("the trial loans", () -> list.getAdapter() != null);
        // Adding the header count targets the first data row's bid button.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.btn_toubiao).performClick();
        Wait.until("the amount dialog", () -> AccountTests.dialogView(R.id.ketoutiyanjin_textview) != null);
        assertEquals("¥5,000.00", AccountTests.dialogView(R.id.ketoutiyanjin_textview).getText().toString());
        // One tap on the plus control makes the bid amount 2000元.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.plus_zheranglv).performClick();
        assertEquals("2000元", AccountTests.dialogView(R.id.textview_jine).getText().toString());
        AccountTests.tap(R.id.ok);
        waitDialog("投标成功！");

        Store.User demo = LoggedIn.as(RuntimeEnvironment.getApplication(), "legacy_demo", "demo1234");
        double before = demo.balance;
        LiXiDuiHuanActivity exchange = open(LiXiDuiHuanActivity.class, new Intent());
        // The account has ¥30.00 of interest to exchange.
        Wait.until("the interest to exchange", () -> text(exchange, R.id.tv_lixiedata).equals("¥30.00"));
        type(exchange, R.id.editCount, "40");
        exchange.findViewById(R.id.bt_duihuan).performClick();
        // 40 is over the ¥30 available, so the balance stays unchanged.
        assertEquals(before, demo.balance, 0.001);
        type(exchange, R.id.editCount, "10.5");
        exchange.findViewById(R.id.bt_duihuan).performClick();
        // 10.5 is not a whole amount and is refused too.
        assertEquals(before, demo.balance, 0.001);
        type(exchange, R.id.editCount, "10");
        exchange.findViewById(R.id.bt_duihuan).performClick();
        // The accepted 10 is paid out asynchronously, so the test polls until the balance has
        // risen by exactly 10.
        Wait.until("the interest paid out", () -> demo.balance == before + 10);
    }

    static View row(ListView list, int i) {
        // Offsetting by the header count makes i count data rows only. Passing a null convertView
        // builds a fresh view each call.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    static int rows(ListView l) {
        // A null adapter counts as 0 rows. Headers and footers, such as a loading footer, are
        // subtracted from the adapter count.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }
}
