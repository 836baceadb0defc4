/*
 * Checks the swipe-back threshold on AutoLoanExplainActivity by feeding its SwipeBackLayout
 * synthetic drags from x=5, then letting the main looper run the settle for a second after each.
 */
package com.daldevan.anxindainew.swipeback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daldevan.anxindainew.AutoLoanExplainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every screen can be swiped away from its left edge: a drag past a third of the width
 * finishes the screen, a shorter one lets the content spring back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackTest {

    @Test
    public void dragFromTheLeftEdgeFinishesTheScreenOnlyPastAThird() {
        AutoLoanExplainActivity activity = Robolectric.buildActivity(AutoLoanExplainActivity.class).setup().get();
        SwipeBackLayout layout = activity.getSwipeBackLayout();
        int width = layout.getWidth();
        // The layout must be measured by setup(), or both drags below would be zero.
        assertTrue(width > 0);

        // A fifth of the width is below the third, so the content springs back.
        drag(layout, width / 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        // Half the width is past the third.
        drag(layout, width / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    private static void drag(SwipeBackLayout layout, int distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        // Moves go every 10 px from x=5: a distance of 96 puts them at 5, 15, …, 95 and the UP at
        // 101.
        for (int x = 5; x <= 5 + distance; x += 10) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + distance, 100, 0));
    }
}
