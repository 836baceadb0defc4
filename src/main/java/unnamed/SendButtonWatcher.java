/*
 * Restyles BBsDetailActivity's comment button after each edit of the comment text. Non-empty text
 * gives the filled background with white text. Empty text gives the round white button with red
 * text, using the day background for theme mode 0 and the night one for any other mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.R;

public class SendButtonWatcher implements TextWatcher {

    final BBsDetailActivity activity;


    public SendButtonWatcher(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String commenttext = s.toString();
        // Only the exact empty string counts as empty, so text made only of spaces still gets the
        // filled look.
        if (!commenttext.equals("")) {
            // Both theme branches set the same filled look when there is text.
            if (BBsDetailActivity.getThemeMode(activity) == 0) {
                BBsDetailActivity.getCommentButton(activity).setBackgroundResource(R.drawable.btndenglubg);
                BBsDetailActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                BBsDetailActivity.getCommentButton(activity).setBackgroundResource(R.drawable.btndenglubg);
                BBsDetailActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            // For empty text the theme mode only picks the background; the text color is red in
            // both modes.
            if (BBsDetailActivity.getThemeMode(activity) == 0) {
                BBsDetailActivity.getCommentButton(activity).setBackgroundResource(R.drawable.my_round_white_button_select);
                BBsDetailActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                BBsDetailActivity.getCommentButton(activity).setBackgroundResource(R.drawable.my_round_white_button_select_night);
                BBsDetailActivity.getCommentButton(activity).setTextColor(activity.getResources().getColor(R.color.red));
            }
        }

    }
}
