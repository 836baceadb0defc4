/*
 * Sends the feedback form when a load is triggered. It resets the activity's base state, then
 * posts the stored request params to the complaints module. The activity's current position
 * chooses between the complaint action and the proposal action.
 */
package unnamed;

import com.daldevan.anxindainew.FeedbackActivity;
import com.loopj.android.http.RequestParams;

public class FeedbackSubmitListener implements DataLoadCallbacks.DataLoadCallback {
    final FeedbackActivity activity;
    private final RequestParams params;

    public FeedbackSubmitListener(FeedbackActivity activity, RequestParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onLoad() {
        FeedbackActivity.resetFromBase(this.activity);
        // Position 0 sends a complaint and position 1 sends a proposal; any other value sends
        // nothing.
        switch (FeedbackActivity.getPosition(this.activity)) {
            case 0:
                // The empty string and true are passed to getDataFromWeb unchanged in both cases;
                // only the action differs.
                this.activity.getDataFromWeb(this.params, "", FeedbackActivity.getComplaintsModule(this.activity), FeedbackActivity.getInsertComplaintAction(this.activity), true);
                return;
            case 1:
                this.activity.getDataFromWeb(this.params, "", FeedbackActivity.getComplaintsModule(this.activity), FeedbackActivity.getInsertProposalAction(this.activity), true);
                return;
            default:
                return;
        }
    }
}
