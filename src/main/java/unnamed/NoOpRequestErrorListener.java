/*
 * Failure callback for main tab requests whose onFailure is empty, so failures are neither logged
 * nor shown.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class NoOpRequestErrorListener implements ApiRequest.FailureCallback {
    final MainTabFragmentActivity activity;

    public NoOpRequestErrorListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }
}
