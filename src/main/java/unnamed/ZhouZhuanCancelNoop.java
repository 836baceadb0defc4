/*
 * Cancel callback for the ZhouZhuan application dialog that does nothing, so cancelling leaves the
 * screen as it is.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

public class ZhouZhuanCancelNoop implements RedbagDialogCallbacks.ZhouZhuanCancelCallback {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanCancelNoop(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onCancel() {
    }
}
