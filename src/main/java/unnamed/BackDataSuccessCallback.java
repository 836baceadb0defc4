/*
 * Forwards each successful HTTP response, together with its request tag, unchanged to the owning
 * base activity's SetDataForBack.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BaseActivity;

public class BackDataSuccessCallback implements HttpClient2.SuccessCallback {
    final BaseActivity activity;

    public BackDataSuccessCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String tag) {
        activity.SetDataForBack(response, tag);
    }
}
