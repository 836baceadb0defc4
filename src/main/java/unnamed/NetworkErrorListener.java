/*
 * Handles a failed coupon-use request: hides the adapter's loading dialog, then shows a bottom
 * toast asking the user to retry later.
 */
package unnamed;

import android.view.Gravity;

class NetworkErrorListener implements ApiRequest.FailureCallback {
    final UseCouponClickListener owner;

    NetworkErrorListener(UseCouponClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.adapter.hideLoading();

        ExclamationToast toast = new ExclamationToast(owner.adapter.context, Gravity.BOTTOM, true, "网络不给力，请稍后再试！");
        toast.showShort();
    }
}
