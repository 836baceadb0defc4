/*
 * Runnable that, when run, reads the activity's adapter and sets it on the activity's list view,
 * doing nothing while that adapter is still null.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class AdapterAttachRunnable implements Runnable {
    final BBSPlateDetailsActivity activity;

    public AdapterAttachRunnable(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /* 为listView添加适配器 */
        if (BBSPlateDetailsActivity.getAdapter(activity) != null) {
            BBSPlateDetailsActivity.getListView(activity).setAdapter(BBSPlateDetailsActivity.getAdapter(activity));
        }
    }
}
