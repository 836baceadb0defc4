/*
 * Failure callback that does nothing, so a failed request leaves the screen untouched.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class EmptyCallback implements ApiRequest.FailureCallback {
    final InvesDetialNewActivity2 activity;

    public EmptyCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }
}
