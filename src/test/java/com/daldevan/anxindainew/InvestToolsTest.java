package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.InvestJobsTest.next;
import static com.daldevan.anxindainew.InvestJobsTest.open;
import static com.daldevan.anxindainew.InvestJobsTest.text;
import static com.daldevan.anxindainew.InvestJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/** The calculator (J24) and new-loan reminders (J26). */
@RunWith(RobolectricTestRunner.class)
public class InvestToolsTest {

    @Before
    public void start() {
        LenderServer.start();
    }

    static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** J24: 10000 yuan at 12% for 12 months in equal payments: 888.49 a month, 661.85 interest, 12 rows. */
    @Test
    public void calculateEqualMonthlyPayments() {
        MoneyCounterActivity calc = open(MoneyCounterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyCounterActivity.class));
        ((EditText) calc.findViewById(R.id.editText1)).setText("10000");
        ((EditText) calc.findViewById(R.id.editText2)).setText("12");
        ((EditText) calc.findViewById(R.id.editText3)).setText("12");
        calc.findViewById(R.id.relative_huankuanfangshi).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        clickText(calc, "计算");
        assertEquals("888.49元", text(calc, R.id.text_miaoshu_content_03));
        assertEquals("661.85元", text(calc, R.id.text_miaoshu_content_02));
        assertEquals(12, ((ListView) calc.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /** An empty field, and a term that is no whole number of months, show the calculator's own messages. */
    @Test
    public void calculatorRefusesEmptyOrWrongInput() {
        MoneyCounterActivity calc = open(MoneyCounterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyCounterActivity.class));
        clickText(calc, "计算");
        assertEquals("输入不能为空", toast());
        ((EditText) calc.findViewById(R.id.editText1)).setText("10000");
        ((EditText) calc.findViewById(R.id.editText2)).setText("0");
        ((EditText) calc.findViewById(R.id.editText3)).setText("12");
        clickText(calc, "计算");
        assertEquals("借出期限须为大于0的整数月", toast());
        assertEquals(View.GONE, calc.findViewById(R.id.lin_miaoshu).getVisibility());
    }

    /** J26: a reminder added on the form shows in the list, and a marked one is deleted. */
    @Test
    public void addAndDeleteNewLoanReminder() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        XinBiaoTiXingActivity list = open(XinBiaoTiXingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinBiaoTiXingActivity.class));
        Wait.until("the empty list", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.shezhi).performClick();

        SetXinBiaoTiXingActivity form = open(SetXinBiaoTiXingActivity.class, next(list));
        form.findViewById(R.id.button_tijiao).performClick();
        assertEquals("账户余额输入不能为空！", toast());
        ((EditText) form.findViewById(R.id.editText_zhanghuyue)).setText("5000");
        form.findViewById(R.id.button_tijiao).performClick();
        Wait.until("the form to close", form::isFinishing);

        ListView rows = (ListView) list.findViewById(R.id.list_view);
        Wait.until("the new reminder", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("3个月到12个月", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.text_jiekuanqixian)).getText().toString());
        rows.performItemClick(null, 0, 0);
        rows.getAdapter().getView(0, null, rows);
        list.findViewById(R.id.button_tijiao).performClick();
        Wait.until("the emptied list", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
    }
}
