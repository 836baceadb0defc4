/*
 * Cancel handler for an UploadImgActivity dialog. Dismissing the dialog takes no action, and the
 * stored activity is never read.
 */
package unnamed;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadCancelCallback implements CustomAlertDialog.DismissCallback {

    final UploadImgActivity activity;

    public UploadCancelCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // do nothing
    }
}
