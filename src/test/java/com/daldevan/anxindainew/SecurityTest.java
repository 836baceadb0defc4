package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.LoginTest.toast;
import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.RegisterTest.dialogText;
import static com.daldevan.anxindainew.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;
import unnamed.LockPatternUtils;

/** J15 security questions, J16 log out, J17 and J3 the gesture lock, J18 the one-click login switch. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The store of the server started for the current test.
     */
    private Store store;
    /**
     * The record registered in setup; the one-click test reads its extra map to see what the
     * server stored.
     */
    private Store.User user;

    @Before
    public void loggedIn() {
        store = LenderServer.start().store;
        // Gives each test its own account name with a numeric suffix below 100000, for example
        // sec12345.
        String name = "sec" + System.nanoTime() % 100000;
        // The store gets the MD5 of the password, while the login below and confirmPassword use
        // the plain text pass1234, so these must stay in step.
        user = store.register(name, Store.md5("pass1234"), null);
        // Logs in on the application context, so every screen the tests build starts as a
        // logged-in user.
        LoggedIn.as(RuntimeEnvironment.getApplication(), name, "pass1234");
    }

    /** Types the login password into the switch's password dialog and confirms. */
    static void confirmPassword(String password) {
        // Takes the most recent dialog, so this must run right after the click that opens the
        // password dialog, or another dialog would be filled in.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.getWindow().findViewById(R.id.editPwd)).setText(password);
        d.getWindow().findViewById(R.id.ok).performClick();
    }

    /** Main ▸ 我的 ▸ 账户安全. */
    static Activity securityScreen() {
        // Position 3 of the account page's grid is the account-security entry; the item click
        // passes a null view with position and id both 3.
        MainTabFragmentActivity main = Reach.account();
        ((GridView) main.findViewById(R.id.gridView)).performItemClick(null, 3, 3);
        return next(main);
    }

    @Test
    public void securityQuestionsAreSetThenTheOldAnswersOpenTheChange() {
        Activity security = securityScreen();
        assertEquals(AccountSecurityActivity.class, security.getClass());
        // The same entry leads to PwdProActivity while no questions are set, and to
        // ModQuestionActivity once they are, so the two halves of this test must run in this
        // order.
        security.findViewById(R.id.mimabaohu2).performClick();
        // The next screen is started only after a reply, so the test polls before taking it.
        Wait.until("the questions", () -> shadowOf(security).peekNextStartedActivity() != null);
        Activity set = next(security);
        assertEquals(PwdProActivity.class, set.getClass());
        type(set, R.id.edittext_answer1, "张大");
        type(set, R.id.edittext_answer2, "李二");
        set.findViewById(R.id.btnbind).performClick();
        Wait.until("the answers saved", () -> "密保设置成功".equals(dialogText()));

        security.findViewById(R.id.mimabaohu2).performClick();
        Wait.until("the questions", () -> shadowOf(security).peekNextStartedActivity() != null);
        Activity check = next(security);
        assertEquals(ModQuestionActivity.class, check.getClass());
        type(check, R.id.edittext_answer1, "张大");
        // A wrong second answer must be refused with the message checked below, and no screen may
        // be started.
        type(check, R.id.edittext_answer2, "王三");
        check.findViewById(R.id.btnbind).performClick();
        Wait.until("the refusal", () -> "密保答案不正确".equals(dialogText()));
        // Only the second answer is retyped; the first field keeps its correct value.
        type(check, R.id.edittext_answer2, "李二");
        check.findViewById(R.id.btnbind).performClick();
        Wait.until("the change screen", () -> shadowOf(check).peekNextStartedActivity() != null);
        // With both old answers right, the screen for setting new questions is opened again.
        assertEquals(PwdProActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensTheLoginScreen() {
        MainTabFragmentActivity main = Reach.account();
        main.findViewById(R.id.userSettingNew).performClick();
        Activity settings = next(main);
        assertEquals(SetAccountNewActivity.class, settings.getClass());
        settings.findViewById(R.id.btn_tuichudenglu).performClick();
        // Logging out waits for the confirmation dialog; its ok button does the clearing checked
        // below.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ok).performClick();
        AppPreferences prefs = new AppPreferences(settings);
        // The default of true means a false here proves the flag was written, not just missing.
        assertFalse(prefs.getBoolean("isdenglu", true));
        // The default of null means the empty string proves the user id was overwritten.
        assertEquals("", prefs.getString("userid", null));
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Turns cell indices 0 to 8 into touch points at cell centres: column is cell % 3 and row is
     * cell / 3, each plus 0.5 of a cell. For example, cell 5 gives column 2 and row 1, so x = 2.5w
     * and y = 1.5h. The first cell gets ACTION_DOWN, the others ACTION_MOVE, and an ACTION_UP at
     * (0, 0) ends the gesture. The view must already be laid out, or every point lands at 0.
     */
    static void draw(MyLockPatternView view, int... cells) {
        // One timestamp serves as both the down time and the event time of every event.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aGestureDrawnTwiceTurnsTheLockOnAndTheLoginPasswordLetsItBeChangedOrTurnedOff() {
        Activity create = Robolectric.buildActivity(LockPatternCreatActivity.class).setup().get();
        MyLockPatternView pattern = create.findViewById(R.id.gesturepwd_create_lockview);
        draw(pattern, 0, 1, 2, 5);
        // Drawing the same pattern a second time confirms the first and saves the gesture.
        draw(pattern, 0, 1, 2, 5);
        Wait.until("the gesture saved", () -> create.isFinishing());
        assertEquals("设置手势密码成功", toast());
        AppPreferences prefs = new AppPreferences(create);
        assertTrue(prefs.getBoolean("ishandon", false));

        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Changing the gesture asks for the login password before the drawing screen opens.
        security.findViewById(R.id.rela_xiugaishoushi).performClick();
        confirmPassword("pass1234");
        Wait.until("the gesture screen", () -> shadowOf(security).peekNextStartedActivity() != null);
        Activity change = next(security);
        // The drawing screen is opened in its change mode, which is marked by this extra.
        assertEquals("modlock", change.getIntent().getStringExtra("type_lock"));
        MyLockPatternView changed = change.findViewById(R.id.gesturepwd_create_lockview);
        draw(changed, 6, 7, 8, 5);
        draw(changed, 6, 7, 8, 5);
        Wait.until("the new gesture saved", () -> change.isFinishing());
        // The pattern string lists the drawn cells, so 6785 is the cells 6, 7, 8, 5 drawn above;
        // checkPattern returns 1 for it.
        assertEquals(1, new LockPatternUtils(change).checkPattern(LockPatternUtils.stringToPattern("6785")));

        security.findViewById(R.id.hand_checkbox2).performClick();
        // A wrong password is refused with a toast, and the lock stays on.
        confirmPassword("wrong");
        Wait.until("the refusal", () -> "输入密码错误！".equals(toast()));
        assertTrue(prefs.getBoolean("ishandon", false));
        // The second attempt to switch the lock off is made on a newly built security screen.
        Activity again = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        again.findViewById(R.id.hand_checkbox2).performClick();
        confirmPassword("pass1234");
        Wait.until("the lock off", () -> "关闭手势密码成功".equals(toast()));
        assertFalse(prefs.getBoolean("ishandon", true));
    }

    @Test
    public void theOneClickSwitchTurnsOneKeyLoginOffOnTheServer() {
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The one-click switch is guarded by the same password dialog as the gesture switch.
        security.findViewById(R.id.hand_checkbox3).performClick();
        confirmPassword("pass1234");
        Wait.until("the switch saved", () -> "一键登录已关闭".equals(toast()));
        assertFalse(new AppPreferences(security).getBoolean("isOneKeyLogin", true));
        // The switch is checked on the server record as well as in the local preference.
        assertEquals(Boolean.FALSE, user.extra.get("oneClick"));
    }

    @Test
    public void theSplashLockOpensTheMainTabsWithTheGestureAndSendsToLoginAfterFiveMisses() {
        Activity create = Robolectric.buildActivity(LockPatternCreatActivity.class).setup().get();
        MyLockPatternView drawn = create.findViewById(R.id.gesturepwd_create_lockview);
        draw(drawn, 0, 3, 6, 7);
        draw(drawn, 0, 3, 6, 7);
        Wait.until("the gesture saved", () -> create.isFinishing());

        // the first start passes the guide, which hands a logged-in user with the lock on to the lock
        Activity guide = Robolectric.buildActivity(FirstViewPagerActivity.class,
                StartAppTest.afterFade(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        pages.setCurrentItem(3);
        StartAppTest.swipeLeft(pages);
        Activity lock = next(guide);
        assertEquals("splash", lock.getIntent().getStringExtra("type_lock"));
        MyLockPatternView pattern = lock.findViewById(R.id.lpv_lock);
        draw(pattern, 0, 3, 6, 7);
        // A correct gesture starts the main tabs during the draw itself, so no wait is needed.
        assertEquals(MainTabFragmentActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // every later start goes from the splash straight to the lock
        Intent fromSplash = StartAppTest.afterFade(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Once the guide has been passed, the splash intent already carries the splash lock mode.
        assertEquals("splash", fromSplash.getStringExtra("type_lock"));
        Activity again = Robolectric.buildActivity(LockPatternActivity.class, fromSplash).setup().get();
        MyLockPatternView pattern2 = again.findViewById(R.id.lpv_lock);
        // The first four wrong gestures start nothing; cells 2, 5, 8 differ from the saved 0, 3,
        // 6, 7.
        for (int miss = 1; miss <= 4; miss++) {
            draw(pattern2, 2, 5, 8);
            assertEquals(null, shadowOf(again).peekNextStartedActivity());
        }
        // The fifth miss sends the user to the login screen, tagged as coming from the splash.
        draw(pattern2, 2, 5, 8);
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        assertEquals("splash", login.getStringExtra("tabid"));
    }
}
