/*
 * Confirm action for the dialog that shows the invest result. It hides the soft keyboard when a
 * view has focus, clears the activity's confirmed flag so another submission can go through, and
 * sends the login-action intent through the activity's broadcast manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

class LoginRedirectCallback2 implements CustomAlertDialog.ConfirmCallback {
    final RedPacketResultCallback owner;

    LoginRedirectCallback2(RedPacketResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onConfirm() {
        // getCurrentFocus can return null, and reading a window token from null would throw.
        if (owner.activity.getCurrentFocus() != null) {
            ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        InvesDetialNewActivity2.setConfirmed(owner.activity, false);
        Intent loginIntent = new Intent();
        loginIntent.setAction("com.daldevan.anxindainew.zhanghu.login");
        loginIntent.putExtra("author", "Jordan");
        InvesDetialNewActivity2.getBroadcastManager(owner.activity).sendBroadcast(loginIntent);
    }
}
