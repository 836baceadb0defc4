/*
 * Passes each successful HTTP response and its tag unchanged to the swipe-back activity's
 * SetDataForBack, mirroring BackDataSuccessCallback for that activity type.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

public class SwipeBackDataCallback implements HttpClient2.SuccessCallback {
    final BaseSwipeBackActivity activity;

    public SwipeBackDataCallback(BaseSwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String tag) {
        activity.SetDataForBack(response, tag);
    }
}
