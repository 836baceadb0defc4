/*
 * A TimerTask that toggles the soft keyboard through InputMethodManager, showing it if hidden and
 * hiding it if shown; run executes on the timer's thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BankCardInfoActivity;

import java.util.TimerTask;

public class ShowKeyboardTask5 extends TimerTask {
    final BankCardInfoActivity activity;

    public ShowKeyboardTask5(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
