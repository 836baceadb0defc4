package unnamed;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

/**
 * Passes the error text to SetErrorBack.
 */
public class SwipeBackErrorCallback implements HttpClient2.ErrorCallback {
    final BaseSwipeBackActivity activity;

    public SwipeBackErrorCallback(BaseSwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.SetErrorBack(error);
    }
}
