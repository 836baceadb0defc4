/*
 * Helpers that reach a screen the way a user would. They build MainTabFragmentActivity, pick a
 * tab, click a view, a grid cell or a list row, and return the Intent the app built. open then
 * turns that Intent into a running activity. Screens are chained through Robolectric's record of
 * started activities. Each click is followed by getNextStartedActivity, which removes that record,
 * so reading it a second time returns null. account waits for both the summary and the stored
 * UserAvailable. loan and loanById wait for the invest list to fill before switching the kind tab.
 */
package com.daldevan.anxindainew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Wait;
import unnamed.AppPreferences;

/**
 * Test support: the intents the app itself builds on the way a user goes, from the main tabs on,
 * so that a job's test starts its first screen as the screen before it does.
 */
final class Reach {
    private Reach() {
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) {
        try {
            // The class is looked up from the intent's component name, so the intent must be
            // explicit. ClassNotFoundException becomes an AssertionError, so callers need no
            // throws clause.
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that this one started last. */
    static <T extends Activity> T next(Activity from) {
        // Consumes the recorded start; calling next twice after one click hands open a null
        // intent.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks a view of the screen and returns the intent of the screen it starts (null: none). */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Main ▸ the tab at this position (0 invest, 1 discover, 2 account, 3 forum). */
    static MainTabFragmentActivity main(int tab) {
        MainTabFragmentActivity main = Robolectric.buildActivity(MainTabFragmentActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(tab)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Main ▸ Account (logged in) once the user's money and custody state are in and the user's details stored. */
    static MainTabFragmentActivity account() {
        // Clears UserAvailable first, so the wait below sees only a value written by this account
        // load, not one left by an earlier test.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveString("UserAvailable", "");
        MainTabFragmentActivity main = main(2);
        TabAccountNewFragment tab = (TabAccountNewFragment) main.tabFragments.get(2);
        // Both the balance text and getHasPayed5 are filled from server answers; until then the
        // view may not exist or may be empty.
        Wait.until("the account summary", () -> main.findViewById(R.id.text_zhanghuyueNew) != null
                && ((TextView) main.findViewById(R.id.text_zhanghuyueNew)).getText().length() > 0
                && !TabAccountNewFragment.getHasPayed5(tab).isEmpty());
        AppPreferences prefs = new AppPreferences(main);
        Wait.until("the user's details", () -> !prefs.getString("UserAvailable", "").isEmpty());
        return main;
    }

    /** Main ▸ Account ▸ the grid entry with this title; the intent of the screen it opens. */
    static Intent accountItem(String title) {
        MainTabFragmentActivity main = account();
        GridView grid = main.findViewById(R.id.gridView);
        int i = cell(grid, title);
        if (i < 0) {
            throw new AssertionError("no " + title + " on the account tab");
        }
        // getView with a null convert view builds a fresh cell for position i, and i is passed as
        // both the position and the id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A linear scan by the cell's textview_btm text; it returns the first match, or -1 when no
     * cell has the title.
     */
    private static int cell(GridView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) cell.findViewById(R.id.textview_btm)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Main ▸ Account ▸ a view of the tab (avatar, settings, balance, income, recharge). */
    static Intent accountView(int id) {
        return click(account(), id);
    }

    /** Main ▸ Invest ▸ a kind's tab (R.id.tv_diyadai, tv_zhouzhuandai, tv_zhaiquan) ▸ the loan with this title; the
     *  intent of its detail screen. */
    static Intent loan(int kindTab, String title) {
        MainTabFragmentActivity main = main(0);
        ListView loans = kind(main, kindTab);
        // Rows come from the server, so the row is looked up again after the wait, and that view
        // is clicked.
        Wait.until("the loans", () -> row(loans, title) != null);
        row(loans, title).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Main ▸ Invest ▸ a kind's tab ▸ the loan whose detail the row opens has this id; the intent of its detail screen. */
    static Intent loanById(int kindTab, String id) {
        // Clicks every data row, skipping header and footer positions, and keeps the intent whose
        // id extra matches. For example, with 1 header, 1 footer and 5 adapter items it clicks
        // positions 1 to 3. Each click's intent is consumed, so none is left behind; the loop
        // repeats on every poll until a match is found.
        MainTabFragmentActivity main = main(0);
        ListView loans = kind(main, kindTab);
        Intent[] found = new Intent[1];
        Wait.until("the loan " + id, () -> {
            for (int i = loans.getHeaderViewsCount(); i < loans.getAdapter().getCount() - loans.getFooterViewsCount(); i++) {
                loans.getAdapter().getView(i, null, loans).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                // Keeps an earlier match when a later row's intent has a different id or no intent
                // was started.
                found[0] = next != null && id.equals(next.getStringExtra("id")) ? next : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ListView kind(MainTabFragmentActivity main, int kindTab) {
        ListView loans = main.findViewById(R.id.lv_invest_list);
        // Waits for at least one data row beyond the header and footer before clicking the kind
        // tab. The same ListView is returned, so callers wait for that kind's rows themselves.
        Wait.until("the first list", () -> loans.getAdapter().getCount() > loans.getHeaderViewsCount() + loans.getFooterViewsCount());
        main.findViewById(kindTab).performClick();
        return loans;
    }

    static View row(ListView list, String title) {
        // Returns null while the adapter is unset or no row's tv_description matches the title.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView t = v.findViewById(R.id.tv_description);
            if (t != null && title.equals(t.getText().toString())) {
                return v;
            }
        }
        return null;
    }
}
