/*
 * Timer task that toggles the soft keyboard for the account-settings activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.SetAccountActivity;

import java.util.TimerTask;

/**
 * 输入法键盘显示任务
 */
public class SetAccountShowKeyboardTask extends TimerTask {
    final SetAccountActivity activity;

    public SetAccountShowKeyboardTask(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no show flags, toggleSoftInput shows the keyboard when it is hidden and hides it
        // when it is shown; this runs on the Timer's thread.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
