/*
 * Confirm callback for the combine dialog. It logs the accountCombineBtn event, then asks the
 * activity to request a merge using the merge type the activity holds.
 */
package unnamed;

import com.daldevan.anxindainew.RedbagCombineActivity;

public class RedbagCombineClickListener implements RedbagDialogCallbacks.CombineCallback {
    final RedbagCombineActivity activity;

    public RedbagCombineClickListener(RedbagCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The event is logged before the merge request is made.
        EventTracker.onEvent(RedbagCombineActivity.getContext(activity), "accountCombineBtn");
        RedbagCombineActivity.requestMerge(activity, RedbagCombineActivity.getMergeType(activity));
    }
}
