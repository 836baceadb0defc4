/*
 * Robolectric tests of the account tab. The first starts the local server, logs in a user and
 * opens the main screen on its third tab. It waits for the summary, the custody state and the
 * grid, then checks the balance format, the masked name and that both stay above the grid on the
 * first screen. It also checks that the recharge button starts RechargeActivity. The second opens
 * the tab ten times for a fresh user and after each opening checks that the stored phone number
 * was written again.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;

/** J27: Main ▸ Account shows the user's money and the grid; 充值 leads a custody account to RechargeActivity (J31). */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    @Test
    public void accountTabShowsBalanceAndLeadsToRecharge() {
        LenderServer.start();
        Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        MainTabFragmentActivity main = Robolectric.setupActivity(MainTabFragmentActivity.class);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(2)).setChecked(true);
        Wait.until("the account summary", () -> main.findViewById(R.id.text_zhanghuyueNew) != null
                && ((TextView) main.findViewById(R.id.text_zhanghuyueNew)).getText().length() > 0);
        TextView balance = main.findViewById(R.id.text_zhanghuyueNew);
        // The balance uses grouping and two decimals plus the currency suffix, for example 1234.5
        // shows as "1,234.50元".
        assertEquals(new DecimalFormat("###,##0.00").format(u.balance) + "元", balance.getText().toString());
        TabAccountNewFragment tab = null;
        // The loop keeps the last TabAccountNewFragment found; other fragments leave the result
        // unchanged.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof TabAccountNewFragment ? (TabAccountNewFragment) f : tab;
        }
        TabAccountNewFragment account = tab;
        Wait.until("the custody state", () -> !TabAccountNewFragment.getHasPayed5(account).isEmpty());
        GridView grid = main.findViewById(R.id.gridView);
        // The label at grid position 9 depends on membership and custody, so it shows only once
        // both answers have arrived.
        Wait.until("the grid by membership and custody", () -> "资金周转".equals(((TextView) grid.getAdapter()
                .getView(9, null, grid).findViewById(R.id.textview_btm)).getText().toString()));
        // the user's name and balance head the tab: above the grid, on the first screen
        TextView name = main.findViewById(R.id.userNameNew);
        // All but the first character of the real name are shown after an asterisk, for example
        // "ABC" gives "*BC".
        assertEquals("*" + u.realName.substring(1), name.getText().toString());
        // The limit is the grid's top, capped at the window height, so both views must sit fully
        // on the first screen.
        int top = Math.min(MainTabsTest.top(grid), main.getWindow().getDecorView().getHeight());
        for (View v : new View[] {name, balance}) {
            assertTrue(v.getHeight() > 0 && MainTabsTest.top(v) + v.getHeight() <= top);
        }

        main.findViewById(R.id.bt_chongzhiNew).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab's answers come in the order of its requests (prompt texts, custody state, details): every opening stores
     *  the user's details, without a refresh. */
    @Test
    public void everyOpeningStoresTheUsersDetails() {
        Store.User u = AccountTests.freshUser(false, 100);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Ten openings in a row check that every one of them stores the details, not just the
        // first.
        for (int i = 0; i < 10; i++) {
            // Both stored strings are cleared before each opening, so the check after it proves
            // that this opening wrote the number.
            prefs.saveString("promptString", "");
            prefs.saveString("telphone", "");
            MainTabFragmentActivity main = Reach.main(2);
            Wait.until("the account summary", () -> ((TextView) main.findViewById(R.id.text_zhanghuyueNew)).getText().length() > 0);
            assertEquals(u.mobile, prefs.getString("telphone", ""));
        }
    }
}
