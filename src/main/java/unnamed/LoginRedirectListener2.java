/*
 * Confirm handler for CommentSubmitListener's login prompt that opens LoginActivity with tab id
 * "shequ", using the same transition animations as the other dialogs.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

class LoginRedirectListener2 implements CustomAlertDialog.ConfirmCallback {

    final CommentSubmitListener owner;

    LoginRedirectListener2(CommentSubmitListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        Intent lIntent = new Intent(owner.activity, LoginActivity.class);
        lIntent.putExtra("tabid", "shequ");
        owner.activity.startActivity(lIntent);
        owner.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
