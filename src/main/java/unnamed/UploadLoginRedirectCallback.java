/*
 * Confirm handler that sends the user from the upload screen to LoginActivity with the extra tabid
 * set to "faxian". It then applies the main_in/main_out transition. The upload activity is not
 * finished, so it stays on the back stack.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.UploadImgActivity;

public class UploadLoginRedirectCallback implements CustomAlertDialog.ConfirmCallback {

    final UploadImgActivity activity;

    public UploadLoginRedirectCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("tabid", "faxian");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
