/*
 * Watches the comment box of the topic detail screen. Only afterTextChanged acts; it recolours the
 * send button on every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

/**
 * Colours the send button of the comment box: red while there is text, grey when it is empty.
 */
public class BbsDetailTextWatcher implements TextWatcher {

    final BBSDetailAboutTZListActivity activity;

    public BbsDetailTextWatcher(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A box that holds only spaces is not empty, so the button turns red for it too.
        int color = s.toString().equals("") ? R.color.text_hui : R.color.red;
        BBSDetailAboutTZListActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(color));
    }
}
