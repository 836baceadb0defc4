/*
 * After the dialog holding this callback is dismissed, starts XinHuoQiActivity from
 * XinHuoQi_RollOutActivity. It then applies the same entry and exit animations that the other
 * navigation handlers here use.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;

public class BackToHuoQiCallback implements CustomAlertDialog.DismissCallback {

    final XinHuoQi_RollOutActivity activity;

    public BackToHuoQiCallback(XinHuoQi_RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(activity, XinHuoQiActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
