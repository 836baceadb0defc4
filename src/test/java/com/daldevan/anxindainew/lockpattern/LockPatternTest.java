package com.daldevan.anxindainew.lockpattern;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LockPatternUtils;

/**
 * The gesture lock's check (J3, J17): a drawn pattern is what the finger passed over, in order;
 * once saved, the same drawing matches (1), another does not (0), and with none saved the
 * answer is -1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockPatternTest {

    private final List<MyLockPatternView.Cell> detected = new ArrayList<MyLockPatternView.Cell>();

    @Test
    public void drawnPatternIsCheckedAgainstTheSavedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyLockPatternView view = new MyLockPatternView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new MyLockPatternView.OnPatternListener() {
            public void onPatternStart() {
            }

            public void onPatternCleared() {
            }

            public void onPatternCellAdded(List<MyLockPatternView.Cell> pattern) {
            }

            public void onPatternDetected(List<MyLockPatternView.Cell> pattern) {
                detected.clear();
                detected.addAll(pattern);
            }
        });
        LockPatternUtils utils = new LockPatternUtils(activity);

        draw(view, 50, 50, 250, 50, 250, 250);
        assertEquals("01258", LockPatternUtils.patternToString(detected));
        assertEquals(-1, utils.checkPattern(detected));
        utils.saveLockPattern(detected);
        assertEquals(1, utils.checkPattern(LockPatternUtils.stringToPattern("01258")));

        draw(view, 50, 50, 50, 250);
        assertEquals("036", LockPatternUtils.patternToString(detected));
        assertEquals(0, utils.checkPattern(detected));

        utils.clearSavedPattern();
        assertEquals(-1, utils.checkPattern(LockPatternUtils.stringToPattern("01258")));
    }

    /** A stroke through the given corner points, in steps of 10 px. */
    private static void draw(View view, int... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            int steps = Math.max(Math.abs(xy[i] - xy[i - 2]), Math.abs(xy[i + 1] - xy[i - 1])) / 10;
            for (int s = 1; s <= steps; s++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * s / (float) steps;
                float y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * s / (float) steps;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }
}
