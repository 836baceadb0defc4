/*
 * Error callback for the fragment's HTTP request whose onError takes no action, so a failure
 * leaves the screen as it was.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

public class InfoDetailFailureCallback implements HttpClient2.ErrorCallback {

    private final InfoDetailListFragment fragment;

    public InfoDetailFailureCallback(InfoDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
    }
}
