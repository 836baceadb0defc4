/*
 * Replays two launches in one test. The first goes from the splash through the guide pager to the
 * login choice. The second, with what the first run stored still in place, goes from the splash
 * straight to the main tabs. afterFade advances the main looper past the splash's delay and takes
 * the intent it starts, swipeLeft hand-builds a touch gesture, and show walks each screen's view
 * tree to print its visible texts.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BeforeLoginActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LaunchModule;
import standin.LenderServer;
import standin.Wait;

/**
 * The start, as the host does it: the manifest's application, then its launcher SplashActivity,
 * with the stand-in server running. Prints each screen it passes and what the screen holds (the
 * README's start command: mvn test -Dtest=StartAppTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    @Test
    public void firstRunGoesFromSplashThroughTheGuideToTheLoginChoiceAndNextRunToTheMainTabs() {
        // The count is read before the splash starts, so the later wait sees this launch's install
        // ping as an increase over it.
        int installs = LaunchModule.installs.get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent next = afterFade(splash);
        assertEquals(FirstViewPagerActivity.class.getName(), next.getComponent().getClassName());
        Wait.until("the install ping", () -> LaunchModule.installs.get() > installs);

        Activity guide = Robolectric.buildActivity(FirstViewPagerActivity.class, next).setup().get();
        show(guide);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Starting from page index 3, a left swipe is what makes the guide start the login choice
        // screen checked next.
        pager.setCurrentItem(3);
        swipeLeft(pager);
        Intent afterGuide = shadowOf(guide).getNextStartedActivity();
        assertEquals(BeforeLoginActivity.class.getName(), afterGuide.getComponent().getClassName());
        show(Robolectric.buildActivity(BeforeLoginActivity.class, afterGuide).setup().get());

        Activity secondSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = afterFade(secondSplash);
        assertEquals(MainTabFragmentActivity.class.getName(), main.getComponent().getClassName());
        Activity tabs = Robolectric.buildActivity(MainTabFragmentActivity.class, main).setup().get();
        // Lets the tabs' posted work run for a second so that show prints loaded content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(tabs);
    }

    /** Lets the splash's 4 s fade run and returns the screen it opens. */
    static Intent afterFade(Activity splash) {
        // Five seconds covers the 4 s fade. The wait that follows covers a handoff that is posted
        // from another thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Wait.until("the splash to hand on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later call on the same splash would not
        // see it again.
        return shadowOf(splash).getNextStartedActivity();
    }

    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // A down at x=600 and an up at x=100, 100 ms later on the same y with no move events
        // between, make a 500-pixel leftward gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Prints the screen's name and the texts it shows. */
    static void show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void texts(View v, StringBuilder out) {
        // Returning here skips the whole subtree, so the children of a hidden parent are never
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents print as well;
        // empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("   ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
