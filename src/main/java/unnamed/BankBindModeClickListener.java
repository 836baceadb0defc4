/*
 * Click handler that retries loading bank info. It hides the no-data hint and image, shows the
 * loading view and the list, then asks BankBindActivity to refresh.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BankBindActivity;

public class BankBindModeClickListener implements View.OnClickListener {

    final BankBindActivity activity;

    public BankBindModeClickListener(BankBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BankBindActivity.getNoDataHint(activity).setVisibility(View.GONE);
        BankBindActivity.getNoDataImage(activity).setVisibility(View.GONE);
        BankBindActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        BankBindActivity.getListView(activity).setVisibility(View.VISIBLE);
        // The refresh runs last, after the loading view has been made visible.
        BankBindActivity.refreshBankInfo(activity);
    }
}
