/*
 * When its dialog is dismissed, returns from XinHuoQi_RollOutActivity to XinHuoQiActivity and
 * applies the shared animations. This is the same navigation that BackToHuoQiCallback performs.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;

public class ToHuoQiCallback implements CustomAlertDialog.DismissCallback {

    final XinHuoQi_RollOutActivity activity;

    public ToHuoQiCallback(XinHuoQi_RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(activity, XinHuoQiActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
