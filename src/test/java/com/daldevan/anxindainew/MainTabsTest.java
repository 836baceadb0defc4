/*
 * Drives the main tab screen under Robolectric against a local lender server. It covers tab
 * switching with the login gate on one tab and the back-key prompt, the invest list's layout and
 * pull-to-refresh, the update offer and its download, the about screen's version check, and how a
 * type-1 push is routed. The @Before hook sets the reported latest version back to 1.0 for every
 * test, so only the update test, which raises it to 1.1, gets an offer. The static helpers top,
 * offer and pushOfType give window positions, find this screen's update dialog and build push
 * intents for the tests.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.utils.PushReceiver;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.LaunchModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;
import unnamed.AppPreferences;

/** J4 the main tabs and their background calls, J5 the update check, J6 a push of type 1. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Runs before each test, so a version raised by one test is back at 1.0 for the next; start
     * also returns the server whose cleartext request log later tests read.
     */
    @Before
    public void server() {
        LenderServer.start();
        LaunchModule.latestVersion = "1.0";
    }

    @Test
    public void theTabsSwitchTheAccountTabNeedsALoginAndBackAsksOnceMore() {
        // The event count is taken before the screen starts, so the wait below passes only once
        // this screen's start has recorded at least one more event.
        int events = LaunchModule.mobileEvents.get();
        MainTabFragmentActivity main = Robolectric.buildActivity(MainTabFragmentActivity.class).setup().get();
        Wait.until("the news counts and the event record",
                () -> main.fromSavedState && LaunchModule.mobileEvents.get() > events);
        RadioGroup tabs = main.findViewById(R.id.tabs_rg);
        ((RadioButton) tabs.getChildAt(3)).setChecked(true);
        // Idling the main looper lets the tab's fragment change run before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.tabFragments.get(3).isVisible());

        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        // No user is logged in here, so checking tab 2 starts the login screen and the checked
        // button stays on tab 3.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) tabs.getChildAt(3)).isChecked());

        // A single back press only shows the press-again toast; the screen is not left.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
    }

    /** The tab content gets the room under the tab bar, and a pull on the invest tab's loans refreshes them. */
    @Test
    public void theLoansGetRoomUnderTheTabBarAndAPullRefreshesThem() throws Exception {
        MainTabFragmentActivity main = Reach.main(0);
        ListView loans = main.findViewById(R.id.lv_invest_list);
        // The adapter count includes header and footer views, so this waits for at least one real
        // loan row.
        Wait.until("the loans", () -> loans.getAdapter().getCount() > loans.getHeaderViewsCount() + loans.getFooterViewsCount());
        assertTrue(loans.getHeight() > 0 && loans.getChildCount() > 0);

        SwipeRefreshLayout swipe = main.findViewById(R.id.id_swipe_ly);
        View window = main.getWindow().getDecorView();
        // The drag starts 10 px inside the list's top-left corner in window coordinates and goes
        // 400 px down in 20 px steps. That gives 21 events: a DOWN at dy 0, 19 MOVEs and an UP at
        // dy 400. They are dispatched to the decor view so the swipe layout can intercept them.
        int[] at = new int[2];
        loans.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int dy = 0; dy <= 400; dy += 20) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, dy == 0 ? MotionEvent.ACTION_DOWN
                    : dy == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10 + dy, 0));
        }
        assertTrue(swipe.isRefreshing());
        // the end of the spinner's move hands the pull to the listener; Robolectric does not draw that move
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(swipe)).onAnimationEnd(null);
        // Refreshing turns off once the reloaded loans arrive.
        Wait.until("the refreshed loans", () -> !swipe.isRefreshing());
    }

    /** A view's top in its window. */
    static int top(View v) {
        // Window coordinates let views that sit in different parents be compared on one axis.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Under the banner a new user sees the newcomer loan with 立即投资 on the first screen and the loans a screen on; an invested user sees the old user's rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewUserSeesTheNewcomerLoanUnderTheBannerAndAnInvestedUserTheOldUsersRows() {
        // The qualifiers fix a 360x640 dp xhdpi screen, so "first screen" and "a screen on" have a
        // definite size.
        MainTabFragmentActivity main = Reach.main(0);
        ListView loans = main.findViewById(R.id.lv_invest_list);
        View invest = main.findViewById(R.id.btn_invest_touzi);
        Wait.until("the newcomer loan and the loans", () -> ((TextView) main.findViewById(R.id.tv_invest_title)).length() > 0
                && loans.getAdapter().getCount() > loans.getHeaderViewsCount());
        View banner = main.findViewById(R.id.invest_convenientBanner);
        // The invest button must sit below the banner's bottom edge, and its own bottom must be
        // within the list's visible height.
        assertTrue(invest.isShown() && top(invest) >= top(banner) + banner.getHeight()
                && top(invest) + invest.getHeight() <= top(loans) + loans.getHeight());
        // Scrolling by one list height and then idling should bring a position past the headers,
        // meaning a loan row, into view.
        loans.scrollListBy(loans.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loans.getLastVisiblePosition() >= loans.getHeaderViewsCount());

        // After logging in as the demo account, a fresh main screen is built for the invested
        // user.
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        MainTabFragmentActivity invested = Reach.main(0);
        View oldUserRow = invested.findViewById(R.id.rl_invest_announcement_old);
        ListView investedLoans = invested.findViewById(R.id.lv_invest_list);
        // The view ll_window going hidden marks that the invested user's top of the list has
        // loaded.
        Wait.until("the invested user's top", () -> !invested.findViewById(R.id.ll_window).isShown());
        assertTrue(oldUserRow.isShown() && oldUserRow.getHeight() > 0
                && top(oldUserRow) + oldUserRow.getHeight() <= top(investedLoans) + investedLoans.getHeight());
    }

    /** The update offer shown over this main screen (an earlier test's main screen may still be checking). */
    static Dialog offer(MainTabFragmentActivity main) {
        // Comparing each shown dialog's base context to this activity skips dialogs from earlier
        // tests' screens that are still open. The first match whose message starts with the 1.0 to
        // 1.1 text is returned, or null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = ((ContextWrapper) d.getContext()).getBaseContext() == main ? d.findViewById(R.id.dialog_message) : null;
            if (text != null && text.getText().toString().startsWith("当前版本1.0，最新版本1.1")) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdateAndDownloadsItForInstalling() throws Exception {
        // A latest version above the app's 1.0 makes the main screen offer the update.
        LaunchModule.latestVersion = "1.1";
        // External storage reads as mounted for the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainTabFragmentActivity main = Robolectric.buildActivity(MainTabFragmentActivity.class).setup().get();
        Wait.until("the update offer", () -> offer(main) != null);
        offer(main).findViewById(R.id.ok).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The install screen is started through the application, so the application's shadow is
        // polled, not the activity's.
        Wait.until("the install", () -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the install intent's path must hold exactly the bytes the server served for
        // version 1.1.
        assertEquals("stand-in package 1.1", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
        // The server's cleartext log must hold no request for /down/down.html.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.equals("/down/down.html")));
    }

    @Test
    public void theAboutScreensVersionCheckSaysWhenTheAppIsTheLatest() {
        OurVersionInfoActivity about = Robolectric.buildActivity(OurVersionInfoActivity.class, DiscoverTest.discoverItem(11)).setup().get(); // 发现 ▸ 关于
        about.findViewById(R.id.btnbanben).performClick();
        // With the latest version at 1.0 from the @Before hook, the check answers with the
        // already-latest toast.
        Wait.until("the answer", () -> "已经是最新版本".equals(toast()));
    }

    /**
     * Builds a notification-opened intent addressed to PushReceiver with the type in a JSON extra:
     * "1" gives {"typeId":"1"}. The type is pasted in without escaping, so it must not contain
     * quotes.
     */
    static Intent pushOfType(String type) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.setClass(RuntimeEnvironment.getApplication(), PushReceiver.class);
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"typeId\":\"" + type + "\"}");
        return push;
    }

    @Test
    public void aLoanPushOpensTheLoanListAndTheUnlockFirstWhenTheLockIsOn() {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        // onReceive is called directly, so the started screen is recorded at once and no wait is
        // needed.
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), pushOfType("1"));
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvestDetailKindActivity.class.getName(), list.getComponent().getClassName());
        // The default of -1 makes a missing invest_kchoose extra fail this check, not pass as 0.
        assertEquals(0, list.getIntExtra("invest_kchoose", -1));

        // With ishandon saved as true the lock is on, so the same push opens the pattern unlock
        // first and tags it as coming from the push receiver.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveBoolean("ishandon", true);
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), pushOfType("1"));
        Intent unlock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockPatternUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("pushReceiver", unlock.getStringExtra("type_lock"));
    }
}
