/*
 * Builds a screen with swipe-back from the left edge, a soft keyboard that resizes the window and
 * starts hidden, and a pull-to-refresh layout whose callback is this activity. onCreate inflates
 * the layout first, then sets up swipe-back and the window input mode, then calls
 * setupSwipeRefresh. setupSwipeRefresh sets the title, back button and menu and attaches the
 * refresh listener.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;

import com.daldevan.anxindainew.swipeback.SwipeBackLayout;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

public class InvesDetialNewDiyadaiActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Assigned in setupSwipeRefresh, so it stays null until onCreate has inflated the layout and
     * called that method.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Title and back button are set up before the menu is hidden. The refresh layout reports to this
     * activity.
     */
    private void setupSwipeRefresh() {
        this.setTitleText("立即投资");
        this.showBackButton();
        this.hideMenu();
        this.swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(2131362543);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(new int[] { 2131165187 });
    }

    @Override
    public void onClick(final View view) {
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130903210);
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        (this.swipeBackLayout = this.getSwipeBackLayout()).setEdgeSize(200);
        // Only a drag starting at the left edge triggers swipe-back.
        this.swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Adjust-resize shrinks the window when the soft keyboard opens; state-hidden keeps the
        // keyboard closed when the screen first appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must follow setContentView, because findViewById returns null before the layout is
        // inflated.
        this.setupSwipeRefresh();
    }

    @Override
    public void onRefresh() {
    }
}
