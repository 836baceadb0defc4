/*
 * Runnable that hides the activity's loading stub with View.GONE, so the view also gives up its
 * layout space, and can be posted to run later.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class HideViewRunnable2 implements Runnable {
    final BBSPlateDetailsActivity activity;

    public HideViewRunnable2(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BBSPlateDetailsActivity.getLoadingStub(activity).setVisibility(View.GONE);
    }
}
