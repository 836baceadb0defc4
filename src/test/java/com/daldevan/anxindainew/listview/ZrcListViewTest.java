package com.daldevan.anxindainew.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ZiJInZhouZhuanDetailsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;
import unnamed.RefreshHeader;

/**
 * The pull-to-refresh list on a real screen (my borrowings): a pull past the header starts the
 * screen's refresh and the header shows the screen's answer; reaching the end with load-more on
 * asks the screen for more, and the screen turns load-more off once it holds every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZrcListViewTest {

    private ZiJInZhouZhuanDetailsActivity activity;
    private ZrcListView list;
    private int footersAtStart;

    @Before
    public void openBorrowings() {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZiJInZhouZhuanDetailsActivity.class)
                .putExtra("type", "-1");
        ActivityController<ZiJInZhouZhuanDetailsActivity> controller =
                Robolectric.buildActivity(ZiJInZhouZhuanDetailsActivity.class, intent).create();
        activity = controller.get();
        list = (ZrcListView) activity.findViewById(R.id.list_view);
        footersAtStart = list.getFooterViewsCount();
        controller.start().postCreate(null).resume().visible();
        Wait.until("the first page", () -> list.getAdapter() != null && list.getCount() > 0);
    }

    @Test
    public void pullStartsTheScreensRefreshAndShowsItsAnswer() {
        RefreshHeader header = ZrcAbsListView.getHeader(list);
        pull(header.getHeight() * 3);
        assertEquals(ZrcAbsListView.STATE_REFRESHING, header.getState());
        Wait.until("the refresh answer", () -> header.getState() == ZrcAbsListView.STATE_SUCCESS);
        assertEquals("加载成功", header.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ZrcAbsListView.STATE_REST, header.getState());
        assertEquals(list.headerOffset, list.firstTop);
    }

    @Test
    public void endOfListAsksForMoreUntilTheScreenHasEveryRow() {
        assertEquals(1, footersAtStart);
        Wait.until("load-more to end", () -> list.getFooterViewsCount() == 0);
        assertTrue(list.getCount() > 0);
    }

    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // One pixel a move, as a slow drag: each move is less than the two pixels that open the header by one.
        for (int y = 10; y <= 10 + distance; y++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }
}
