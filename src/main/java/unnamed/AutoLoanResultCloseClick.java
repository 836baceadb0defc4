/*
 * Closes the auto-loan result screen together with the setup screen behind it, reaching that
 * screen through the static ApplySetAutoLoanActivity.instance.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ApplySetAutoLoanActivity;
import com.daldevan.anxindainew.AutoLoanResultActivity;

public class AutoLoanResultCloseClick implements View.OnClickListener {
    final AutoLoanResultActivity activity;

    public AutoLoanResultCloseClick(AutoLoanResultActivity autoLoanResultActivity) {
        activity = autoLoanResultActivity;
    }

    @Override
    public void onClick(View view) {
        // The null check lets the close go ahead when no setup instance is recorded.
        if (ApplySetAutoLoanActivity.instance != null) {
            ApplySetAutoLoanActivity.instance.finish();
        }
        activity.finish();
    }
}
