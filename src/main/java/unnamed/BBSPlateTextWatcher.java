/*
 * Colours the comment send button after each edit based on what the comment box holds: text_hui
 * while the box is empty and red as soon as it holds any text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;

public class BBSPlateTextWatcher implements TextWatcher {
    final BBSPlateDetailsActivity activity;

    public BBSPlateTextWatcher(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both status branches set the same colour, so only emptiness decides the result; a box
        // holding only spaces counts as non-empty and turns the button red.
        if (s.toString().equals("")) {
            if (BBSPlateDetailsActivity.getStatus(activity) == 0) {
                BBSPlateDetailsActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.text_hui));
                return;
            } else {
                BBSPlateDetailsActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.text_hui));
                return;
            }
        }
        // Reached only for non-empty text, because the empty case has already returned.
        if (BBSPlateDetailsActivity.getStatus(activity) == 0) {
            BBSPlateDetailsActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            BBSPlateDetailsActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.red));
        }
    }
}
