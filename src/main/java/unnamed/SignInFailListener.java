/*
 * onFailure does nothing; the fragment passed in is only stored.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

/**
 * A failed sign-in state request of the older forum tab leaves the sign-in icon as it was.
 */
public class SignInFailListener implements ApiRequest.FailureCallback {

    final TabBBSGridFragment fragment;

    public SignInFailListener(TabBBSGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
    }
}
