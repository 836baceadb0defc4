/*
 * Failure handler for a request from InvesDetialNewActivity2 that only hides the loading
 * indicator; it shows no error text or retry option.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class LoadStartCallback implements ApiRequest.FailureCallback {

    final InvesDetialNewActivity2 activity;

    public LoadStartCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        InvesDetialNewActivity2.callDismissLoading(activity);
    }
}
