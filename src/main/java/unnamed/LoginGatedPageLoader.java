/*
 * Runnable that starts a reply to the poster only while BBSPlateDetailsActivity is the top
 * activity. It passes the total count as text and the poster's display name.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class LoginGatedPageLoader implements Runnable {

    final BBSPlateDetailsActivity activity;

    public LoginGatedPageLoader(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TabAccountNewFragment.isTopActivity(activity.context, "BBSPlateDetailsActivity")) {
            // Joining with "" turns the int count into its decimal text, so 12 becomes "12".
            BBSPlateDetailsActivity.startReplyToUser(activity, "" + BBSPlateDetailsActivity.getTotalCount(activity), BBSPlateDetailsActivity.getPosterDisplayName(activity));
        }
    }
}
