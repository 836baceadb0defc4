/*
 * Applies the same double-tap rule to the list fragment: taps closer than 500 ms apart re-set its
 * adapter 50 ms later, and slower taps only record the time.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BaseBbsListDoubleClickListener implements View.OnClickListener {

    final BaseBbsListFragment fragment;

    public BaseBbsListDoubleClickListener(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        EmptyLog.logMessage("onClick");
        long time = System.currentTimeMillis();
        long intervalTime = time - BaseBbsListFragment.getLastRefreshTime(fragment);
        // An interval of exactly 500 ms counts as a double tap, because only a larger gap is
        // stored.
        if (intervalTime > 500) {
            BaseBbsListFragment.setLastRefreshTime(fragment,time);
        } else {
            BaseBbsListFragment.getListView(fragment).postDelayed(new BaseBbsListSetAdapterTask(this), 50); // 延时0.05秒加载
        }
    }
}
