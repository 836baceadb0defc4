/*
 * Confirm handler that calls ToupLevelActivity.submitApplyRiches with the fixed tag "ApplyRiches".
 * Unlike the upgrade handler, it leaves the loading dialog's cancelable state alone.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivity;

public class ToupLevelRichesConfirmListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivity activity;

    public ToupLevelRichesConfirmListener(ToupLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToupLevelActivity.submitApplyRiches(activity, "ApplyRiches");
    }
}
