/*
 * Click handler that treats a second click within 500 ms of the last recorded click as a double
 * click and then posts AdapterRestoreRunnable on the list view with a 50 ms delay.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class DoubleClickGuardListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public DoubleClickGuardListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long lastClick = BBSDetailListActivity.getLastClickTime(activity);
        // With the last click at 1000 and a new click at 1400, the gap is 400, which is at most
        // 500, so the restore runs and the timestamp stays 1000. A click at 1600 would only record
        // 1600.
        if (currentTime - lastClick <= 500) {
            BBSDetailListActivity.getListView(activity).postDelayed(new AdapterRestoreRunnable(this), 50);
        } else {
            BBSDetailListActivity.setLastClickTime(activity, currentTime);
        }
    }
}
