/*
 * Saves the sign checkbox's new state to the isSign preference on each click.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountSignToggleListener implements View.OnClickListener {
    final SetAccountActivity activity;
    private final CheckBox checkBox;

    public SetAccountSignToggleListener(SetAccountActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Read after the click has toggled the box, so a tick stores true and clearing it stores
        // false; nothing else reacts here.
        if (checkBox.isChecked()) {
            SetAccountActivity.getPrefs(activity).saveBoolean("isSign", true);
        } else {
            SetAccountActivity.getPrefs(activity).saveBoolean("isSign", false);
        }
    }
}
