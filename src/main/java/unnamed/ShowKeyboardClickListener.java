/*
 * Click handler that toggles the soft keyboard for BBsDetailActivity: it opens the keyboard if
 * hidden and closes it if shown. HIDE_NOT_ALWAYS leaves up a keyboard that was shown with
 * SHOW_FORCED.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBsDetailActivity;

public class ShowKeyboardClickListener implements View.OnClickListener {

    final BBsDetailActivity activity;

    public ShowKeyboardClickListener(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
