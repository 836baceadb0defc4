/*
 * Receives an authentication status result and builds a non-cancelable dialog with cancel/confirm
 * buttons that carries the server message. The confirm button opens the activity class supplied
 * with the result, and dismissal only logs.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class BindPromptHandler implements AuthStatusFetcher.StatusCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public BindPromptHandler(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String message, int first, int second, int third, Class<?> activity) {
        // Both callbacks keep a reference to this handler so they can reach the fragment later.
        CustomAlertDialog.ConfirmCallback confirmCallback = new ClassStarter(this, activity);
        CustomAlertDialog.DismissCallback dismissCallback = new LogErrorCallback(this);
        // Prompt only when there is a message and a target screen to open
        if (!message.equals("") && activity != null && !message.equals("1")) {
            // message must be non-null because equals is called on it first. The empty string and
            // "1" both skip the dialog, as does a null activity class.
            new CustomAlertDialog(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), confirmCallback, dismissCallback, "取消", "确定", message).setCancelable(false);
        }
    }
}
