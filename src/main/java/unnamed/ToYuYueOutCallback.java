/*
 * On dialog confirmation, opens XinHuoQi_YuYueOutToActivity from the roll-out screen. It passes
 * the screen's yearly rate under the "yearInterestrate" extra, the same key ToAppointmentCallback
 * uses, then applies the shared animations.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_YuYueOutToActivity;

public class ToYuYueOutCallback implements CustomAlertDialog.ConfirmCallback {

    final XinHuoQi_RollOutActivity activity;

    public ToYuYueOutCallback(XinHuoQi_RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent1 = new Intent(activity, XinHuoQi_YuYueOutToActivity.class);
        intent1.putExtra("yearInterestrate", XinHuoQi_RollOutActivity.getYearRate(activity));
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
