/*
 * Confirm callback for InvesDetialDiYaDaiActivity1 that starts PhoneBindActivity with a plain
 * explicit Intent. PhoneBindNavCallback does the same for InvesDetialNewActivity2.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.PhoneBindActivity;

public class PhoneBindCallback3 implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialDiYaDaiActivity1 activity;

    public PhoneBindCallback3(InvesDetialDiYaDaiActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivity(intent);
    }
}
