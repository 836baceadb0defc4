/*
 * Forwards a successful HttpClient2 response, with its body and request type, unchanged to the
 * BaseFragment given at construction.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseFragment;

public class BaseFragmentDataCallback implements HttpClient2.SuccessCallback {

    final BaseFragment fragment;

    public BaseFragmentDataCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, String type) {
        fragment.onRequestSuccess(data, type);
    }
}
