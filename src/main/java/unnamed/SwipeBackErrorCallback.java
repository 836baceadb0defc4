/*
 * Error callback for swipe-back activities, matching BackErrorCallback: no exception or response
 * text reaches the activity, only the tag string.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

/**
 * Passes the failed request's tag to SetErrorBack.
 */
public class SwipeBackErrorCallback implements HttpClient2.ErrorCallback {
    final BaseSwipeBackActivity activity;

    public SwipeBackErrorCallback(BaseSwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag) {
        activity.SetErrorBack(tag);
    }
}
