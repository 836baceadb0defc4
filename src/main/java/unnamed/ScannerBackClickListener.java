/*
 * Closes the scanner activity when the bound view is clicked and applies the back transition
 * resources.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ScannerActivity;

public class ScannerBackClickListener implements View.OnClickListener {
    final ScannerActivity activity;

    public ScannerBackClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so these resources replace the default exit transition.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
