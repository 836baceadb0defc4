/*
 * Does nothing on cancel, so closing the merge dialog leaves the red bags as they were.
 */
package unnamed;

import com.daldevan.anxindainew.RedbagCombineActivity;

/**
 * Closing the merge dialog: nothing is merged.
 */
public class RedbagCombineCancelListener implements RedbagDialogCallbacks.ZhouZhuanCancelCallback {
    final RedbagCombineActivity activity;

    public RedbagCombineCancelListener(RedbagCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
