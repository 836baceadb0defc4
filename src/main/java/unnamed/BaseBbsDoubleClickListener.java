/*
 * Treats two taps within 500 ms as a double tap and answers it by re-setting the fragment's list
 * adapter after a 50 ms delay.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsDoubleClickListener implements View.OnClickListener {

    final BaseBBsFragment fragment;

    public BaseBbsDoubleClickListener(BaseBBsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        long intervalTime = time - BaseBBsFragment.getLastUpdateTime(fragment);
        // Taps at 1000 and 1300 ms give an interval of 300, so the second tap posts the task and
        // its time is not stored.
        if (intervalTime > 500) {
            BaseBBsFragment.setLastUpdateTime(fragment, time);
        } else {
            BaseBBsFragment.getListView(fragment).postDelayed(new BaseBbsSetAdapterTask(this), 50); // 延时0.05秒加载
        }
    }
}
