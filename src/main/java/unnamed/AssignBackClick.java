/*
 * Closes the assignment screen when its back control is clicked and plays the back_in/back_out
 * transition instead of the default one.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.AssignMentActivity;
import com.daldevan.anxindainew.R;

public class AssignBackClick implements View.OnClickListener {
    final AssignMentActivity activity;

    public AssignBackClick(AssignMentActivity assignMentActivity) {
        activity = assignMentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // overridePendingTransition is called right after finish() so that this exit uses these
        // animations.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
