/*
 * Text watcher on BBSDetailListActivity's comment box that tints the comment button red while the
 * box holds any text and grey while it is empty. Only afterTextChanged does any work; the other
 * two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class CommentTextWatcher implements TextWatcher {

    final BBSDetailListActivity activity;

    public CommentTextWatcher(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is an exact comparison with "", so a single space already counts as text and turns
        // the button red.
        if (!s.toString().equals("")) {
            // Both branches of the wx API flag check set the same red colour, so the button colour
            // depends only on whether the text is empty.
            if (BBSDetailListActivity.getWxApiFlag(activity) == 0) {
                BBSDetailListActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                BBSDetailListActivity.getCommentButton(activity)
                        .setTextColor(activity.getResources().getColor(R.color.red));
            }
        } else {
            // Both branches set the same text_hui colour for empty text.
            if (BBSDetailListActivity.getWxApiFlag(activity) == 0) {
                BBSDetailListActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.text_hui));
            } else {
                BBSDetailListActivity.getCommentButton(activity)
                        .setTextColor(activity.getResources().getColor(R.color.text_hui));
            }
        }
    }
}
