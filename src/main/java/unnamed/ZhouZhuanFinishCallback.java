/*
 * Confirm callback that finishes the ZhouZhuan application screen when the combined dialog is
 * confirmed.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

public class ZhouZhuanFinishCallback implements RedbagDialogCallbacks.CombineCallback {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanFinishCallback(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
