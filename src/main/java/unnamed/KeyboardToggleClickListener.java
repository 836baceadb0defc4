/*
 * Click handler that toggles the soft keyboard for BBSDetailListActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class KeyboardToggleClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public KeyboardToggleClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    /**
     * toggleSoftInput is called with show flags 0 and HIDE_NOT_ALWAYS, so the toggle shows a
     * hidden keyboard and hides a shown one unless it was opened with SHOW_FORCED.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
