/*
 * Confirm callback for the second detail screen: it hides the soft keyboard, resets the
 * buy-finished flag and sends a login action broadcast through that screen's broadcast manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.InvesDetialNewActivity4;

public class LoginBroadcastCallbackTwo implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity4 activity;

    public LoginBroadcastCallbackTwo(final InvesDetialNewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() may return null, and then the keyboard step is skipped rather than
        // reading a token from a missing view.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The flag is reset before the broadcast is sent.
        InvesDetialNewActivity4.setBuyFinished(activity, false);
        final Intent intent = new Intent();
        intent.setAction("com.daldevan.anxindainew.zhanghu.login");
        intent.putExtra("author", "Rowan");
        InvesDetialNewActivity4.getBroadcastManager(activity).sendBroadcast(intent);
    }

}
