/*
 * Timer task that toggles the soft keyboard for the bank-card activity. toggleSoftInput shows the
 * keyboard when hidden and hides it when shown, so two runs cancel out. The task runs on the
 * Timer's own thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.AlterBankCardActivity;

import java.util.TimerTask;

public class ShowSoftInputTask extends TimerTask {
    final AlterBankCardActivity activity;

    public ShowSoftInputTask(AlterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
