/*
 * Confirm callback that hides the soft keyboard, clears the activity's buy-pending flag and sends
 * a login action broadcast through the activity's broadcast manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class LoginBroadcastCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity3 activity;

    public LoginBroadcastCallback(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard step is skipped.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing the flag lets SubmitInvestCallback submit again, since it returns early while
        // the flag is set.
        InvesDetialNewActivity3.setBuyPending(activity, false);
        Intent intent = new Intent();
        intent.setAction("com.daldevan.anxindainew.zhanghu.login");
        intent.putExtra("author", "Rowan");
        InvesDetialNewActivity3.getBroadcastManager(activity).sendBroadcast(intent);
    }

}
