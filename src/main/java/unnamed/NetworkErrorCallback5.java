/*
 * Failure handler that turns the activity's no-data text into a retry control. It shows the text,
 * sets the message "weak network, tap to refresh" and attaches a RetryClickListener.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class NetworkErrorCallback5 implements ApiRequest.FailureCallback {

    final InvesDetialNewActivity2 activity;

    public NetworkErrorCallback5(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        InvesDetialNewActivity2.getNoDataText(activity).setVisibility(View.VISIBLE);
        InvesDetialNewActivity2.getNoDataText(activity).setText("网络不给力，请点击刷新");
        InvesDetialNewActivity2.getNoDataText(activity).setOnClickListener(new RetryClickListener(this));
    }
}
