/*
 * Empty-data callback for the feedback screen; it takes no action when it fires.
 */
package unnamed;

import com.daldevan.anxindainew.FeedbackActivity;

public class FeedbackCancelListener implements DataLoadCallbacks.DataLoadEmptyCallback {
    final FeedbackActivity activity;

    public FeedbackCancelListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
    }
}
