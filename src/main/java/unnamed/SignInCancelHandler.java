/*
 * Failure callback for a TabBBSNewFragment ApiRequest whose body is empty, so the fragment's views
 * keep their current state.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabBBSNewFragment;

public class SignInCancelHandler implements ApiRequest.FailureCallback {

    final TabBBSNewFragment fragment;

    public SignInCancelHandler(TabBBSNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
    }
}
