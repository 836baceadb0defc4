/*
 * A TimerTask that toggles the soft keyboard from the investment screen's context. toggleSoftInput
 * shows the keyboard if it is hidden and hides it if it is shown, passing HIDE_NOT_ALWAYS.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask3 extends TimerTask {
    final InvestActivity activity;

    ShowKeyboardTask3(final InvestActivity investActivity) {
        activity = investActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
