/*
 * Hands an HttpClient2 error string directly to the wrapped BaseFragment's onRequestError, so the
 * fragment owns all error handling.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseFragment;

public class BaseFragmentErrorCallback implements HttpClient2.ErrorCallback {

    final BaseFragment fragment;

    public BaseFragmentErrorCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String data) {
        fragment.onRequestError(data);
    }
}
