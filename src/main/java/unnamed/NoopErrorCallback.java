/*
 * HTTP error callback for BBSDetailListActivity whose onError ignores the error string and changes
 * no state.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class NoopErrorCallback implements HttpClient2.ErrorCallback {
    final BBSDetailListActivity activity;

    public NoopErrorCallback(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }
}
