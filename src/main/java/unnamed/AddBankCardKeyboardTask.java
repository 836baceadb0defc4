/*
 * Timer task that toggles the soft keyboard for the bank card activity once its schedule fires,
 * getting the input method service from the activity it holds.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.AddBankCardActivity;

import java.util.TimerTask;

public class AddBankCardKeyboardTask extends TimerTask {
    final AddBankCardActivity activity;

    public AddBankCardKeyboardTask(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so an open keyboard is hidden and a closed one opened.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
