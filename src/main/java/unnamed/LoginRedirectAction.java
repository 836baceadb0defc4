/*
 * Confirm handler that sends the user from BBsDetailActivity to LoginActivity with tabid "shequ"
 * in the intent. It then plays the custom enter and exit transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

public class LoginRedirectAction implements CustomAlertDialog.ConfirmCallback {

    final BBsDetailActivity activity;

    public LoginRedirectAction(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("tabid", "shequ");
        activity.startActivity(intent);
        // 动画效果
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);

    }
}
