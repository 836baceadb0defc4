/*
 * A failure callback for the main tab activity that does nothing on failure; the stored activity
 * reference is never read.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class EmptyFailureCallback implements ApiRequest.FailureCallback {

    public EmptyFailureCallback(final MainTabFragmentActivity activity){
        this.activity = activity;
    }

    final MainTabFragmentActivity activity;

    @Override
    public void onFailure(){

    }
}
