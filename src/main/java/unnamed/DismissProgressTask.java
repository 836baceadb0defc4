/*
 * Runnable that closes BBSPlateDetailsActivity's loading dialog if one is open and clears the
 * reference. Running it again, or when no dialog exists, does nothing.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class DismissProgressTask implements Runnable {

    final BBSPlateDetailsActivity activity;

    public DismissProgressTask(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //进度条消失
        if (BBSPlateDetailsActivity.getLoadingDialog(activity) != null) {
            BBSPlateDetailsActivity.getLoadingDialog(activity).dismiss();
            BBSPlateDetailsActivity.setLoadingDialog(activity,null);
        }
    }
}
