/*
 * When the user confirms the dialog on XinHuoQi_RollOutActivity, opens
 * XinHuoQi_AppointMentActivity. It forwards the roll-out screen's yearly rate as the
 * "yearInterestrate" extra, then applies the shared entry and exit animations.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_AppointMentActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;

public class ToAppointmentCallback implements CustomAlertDialog.ConfirmCallback {

    final XinHuoQi_RollOutActivity activity;

    public ToAppointmentCallback(XinHuoQi_RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent appointment = new Intent(activity, XinHuoQi_AppointMentActivity.class);
        appointment.putExtra("yearInterestrate", XinHuoQi_RollOutActivity.getYearRate(activity));
        activity.startActivity(appointment);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
