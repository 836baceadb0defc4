/*
 * Relays HttpClient2 errors to the owning base activity, which receives only the tag string and no
 * exception or response text.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BaseActivity;

/**
 * Passes the failed request's tag to SetErrorBack.
 */
public class BackErrorCallback implements HttpClient2.ErrorCallback {
    final BaseActivity activity;

    public BackErrorCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag) {
        activity.SetErrorBack(tag);
    }
}
