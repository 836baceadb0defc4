package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BankCardInfoActivity;

import java.util.TimerTask;

public class ShowKeyboardTask5 extends TimerTask {
    final BankCardInfoActivity activity;

    public ShowKeyboardTask5(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread. toggleSoftInput toggles, so an already open keyboard gets hidden.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
