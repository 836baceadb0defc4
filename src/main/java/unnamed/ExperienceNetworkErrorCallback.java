/*
 * Error path for the experience-fund request: ends the loading indicator and shows a bottom toast.
 * The response text is ignored.
 */
package unnamed;

import android.view.Gravity;

class ExperienceNetworkErrorCallback implements HttpClient2.ErrorCallback {
    final InvestActivity activity;

    ExperienceNetworkErrorCallback(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String responseString) {
        activity.dismissLoading();
        new ExclamationToast(activity.activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
