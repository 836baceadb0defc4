/*
 * Failure callback for main tab requests that only logs "request error" and changes no activity
 * state.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class RequestErrorListener implements ApiRequest.FailureCallback {
    final MainTabFragmentActivity activity;

    public RequestErrorListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        EmptyLog.logMessage( "request error" );
    }
}
