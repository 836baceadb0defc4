/*
 * Detects a double tap. A tap more than 500 ms after the last recorded one only records its time,
 * and a faster tap posts BbsDetailSetAdapterTask to the list after 50 ms.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailDebounceClick implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailDebounceClick(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - BBSDetailAboutTZListActivity.getLastRefreshTime(activity) > 500L) {
            // The time is recorded only here, so a third tap still within 500 ms of the first also
            // counts as a double tap.
            BBSDetailAboutTZListActivity.setLastRefreshTime(activity, currentTimeMillis);
        } else {
            // Second tap within 500 ms: re-setting the adapter jumps the list back to the top.
            BBSDetailAboutTZListActivity.getListView(activity).postDelayed(new BbsDetailSetAdapterTask(this), 50L);
        }
    }
}
