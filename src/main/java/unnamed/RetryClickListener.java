/*
 * Retry action behind the network-error text. It reaches the activity through its
 * NetworkErrorCallback5, hides the loading indicator and the error text, then calls
 * callLoadInvestUsers again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorCallback5 parent;

    RetryClickListener(NetworkErrorCallback5 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        InvesDetialNewActivity2.callDismissLoading(parent.activity);
        InvesDetialNewActivity2.getNoDataText(parent.activity).setVisibility(View.GONE);
        InvesDetialNewActivity2.callLoadInvestUsers(parent.activity);
    }
}
