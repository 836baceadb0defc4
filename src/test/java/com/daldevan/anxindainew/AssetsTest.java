/*
 * Logs in the fixed demo account before each test, then goes from the account screen into the
 * assets screen and on to the frozen-funds list and the income charts. The screens fill their
 * views from the LenderServer after they open, so every check waits with Wait.until for data to
 * appear before asserting.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.ShouYiLeiJiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/** J28 my assets, J29 the frozen funds and the income charts behind them. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Before
    public void logIn() {
        LenderServer.start();
        // The assertions below expect this demo account's figures.
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
    }

    @Test
    public void assetsThenFrozenFunds() {
        MyAssetsActivity assets = Reach.open(Reach.accountItem("我的资产"));
        TextView frozen = assets.findViewById(R.id.txt_freeze_money);
        Wait.until("the asset summary", () -> frozen.getText().length() > 0);
        // The expected amounts use a thousands separator and two decimals, followed by 元.
        assertEquals("1,000.00元", frozen.getText().toString());
        assertEquals("250.01元", ((TextView) assets.findViewById(R.id.txt_total_profit)).getText().toString());

        // The click only records an intent. getNextStartedActivity takes it, and
        // buildActivity(...).setup() brings the frozen-funds screen up from it.
        assets.findViewById(R.id.linearlayout_five).performClick();
        FrozenCapitalActivity frozenScreen = Robolectric.buildActivity(FrozenCapitalActivity.class,
                shadowOf(assets).getNextStartedActivity()).setup().get();
        ZrcListView list = frozenScreen.findViewById(R.id.list_view);
        // The adapter stays null until the frozen items have loaded.
        Wait.until("the frozen items", () -> list.getAdapter() != null);
        ListAdapter items = list.getAdapter();
        assertTrue(items.getCount() >= 1);
    }

    @Test
    public void incomeByMonthAndYear() {
        // This time the assets screen is reached through the account page's accumulated-income
        // figure rather than its menu item.
        MyAssetsActivity assets = Reach.open(Reach.accountView(R.id.text_leijishouyijine));
        ShouYiLeiJiActivity income = Reach.open(Reach.click(assets, R.id.linearlayout_six));
        // findViewById can return null until the chart's view has been inflated, so both the null
        // check and the visibility check are needed.
        Wait.until("the month chart", () -> income.findViewById(R.id.chart) != null
                && income.findViewById(R.id.chart).getVisibility() == View.VISIBLE);
        // Counts the fragments whose view shows its description. Fragments without a view count 0,
        // and a total of 2 means both the month chart and the year chart are drawn.
        Wait.until("the year chart", () -> {
            int shown = 0;
            for (android.support.v4.app.Fragment f : income.getSupportFragmentManager().getFragments()) {
                shown += f.getView() != null && f.getView().findViewById(R.id.description).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            return shown == 2;
        });
    }
}
