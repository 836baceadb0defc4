/*
 * Recolors the comment button of BbsMoreReplayActivity after each edit: red when the input holds
 * any text, text_hui when it is empty. Only afterTextChanged does work; the other two TextWatcher
 * hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.R;

public class ColorTextWatcher implements TextWatcher {
    final BbsMoreReplayActivity activity;

    public ColorTextWatcher(BbsMoreReplayActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (!text.toString().equals("")) {
            // Both outcomes of the getLastIndex check set the same color, so the result depends
            // only on emptiness; a single space counts as text and turns the button red.
            if (BbsMoreReplayActivity.getLastIndex(this.activity) == 0) {
                BbsMoreReplayActivity.getCommentButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.red));
            } else {
                BbsMoreReplayActivity.getCommentButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.red));
            }
        } else if (BbsMoreReplayActivity.getLastIndex(this.activity) == 0) {
            BbsMoreReplayActivity.getCommentButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_hui));
        } else {
            BbsMoreReplayActivity.getCommentButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_hui));
        }

    }
}
