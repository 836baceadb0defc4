/*
 * HTTP error callback holding a BbsListAdapter; for any error, whatever the tag, it shows a bottom
 * toast with a fixed message asking the user to retry later.
 */
package unnamed;

import android.view.Gravity;

class ErrorCallbackImpl implements HttpClient2.ErrorCallback {
    final BbsListAdapter owner;

    ErrorCallbackImpl(BbsListAdapter bbsListAdapter) {
        this.owner = bbsListAdapter;
    }

    @Override
    public void onError(String tag) {
        new ExclamationToast(this.owner.context, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
