/*
 * Toggles the soft keyboard through InputMethodManager with the same flags BbsDetailReplyClick
 * uses, but leaves the input hint, focus and load-more flag unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailToggleKeyboardClick implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailToggleKeyboardClick(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
