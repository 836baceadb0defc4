/*
 * Retry click handler that dismisses the loading state and hides the no-data view, then asks the
 * activity to request the detail again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class HideViewClickListener implements View.OnClickListener {
    final InvesDetialNewActivity5 activity;

    public HideViewClickListener(InvesDetialNewActivity5 investDetailActivity) {
        this.activity = investDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InvesDetialNewActivity5.dismissLoading(this.activity);
        // GONE rather than INVISIBLE, so the view gives up its layout space while the request
        // runs.
        InvesDetialNewActivity5.getNoDataView(this.activity).setVisibility(View.GONE);
        InvesDetialNewActivity5.requestDetail(this.activity);
    }
}
