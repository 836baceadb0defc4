/*
 * Failure callback for main tab requests whose onFailure does nothing, so a failed request changes
 * no screen state.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class IdleRequestErrorListener implements ApiRequest.FailureCallback {
    final MainTabFragmentActivity activity;

    public IdleRequestErrorListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }
}
