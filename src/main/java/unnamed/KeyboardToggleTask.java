/*
 * Timer task that toggles the soft keyboard for the given activity; because run executes on the
 * Timer's thread, it only calls InputMethodManager and touches no views.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.LiXiDuiHuanActivity;

import java.util.TimerTask;

public class KeyboardToggleTask extends TimerTask {
    final LiXiDuiHuanActivity activity;

    public KeyboardToggleTask( LiXiDuiHuanActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService( Context.INPUT_METHOD_SERVICE );
        inputManager.toggleSoftInput( 0, InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
