/*
 * Runnable that starts a reply to a floor only while BBSPlateDetailsActivity is the top activity.
 * If the user has left the screen, running it has no effect.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class LoginGatedLoader implements Runnable {

    final BBSPlateDetailsActivity activity;

    public LoginGatedLoader(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TabAccountNewFragment.isTopActivity(
                activity.context, "BBSPlateDetailsActivity")) {
            BBSPlateDetailsActivity.startReplyToFloor(activity);
        }
    }
}
