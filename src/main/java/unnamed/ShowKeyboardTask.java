/*
 * Timer task that toggles the soft keyboard through InputMethodManager; toggleSoftInput shows it
 * if hidden and hides it if shown, so two runs cancel out.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {

    final InvesDetialNewActivity3 activity;

    public ShowKeyboardTask(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
