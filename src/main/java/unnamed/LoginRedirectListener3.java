/*
 * Confirm action of the login prompt in SubmitCommentClickListener: it opens LoginActivity with
 * tabid set to shequ and applies the main_in and main_out transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

class LoginRedirectListener3 implements CustomAlertDialog.ConfirmCallback {
    final SubmitCommentClickListener owner;

    LoginRedirectListener3(SubmitCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        intent.putExtra("tabid", "shequ");
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
