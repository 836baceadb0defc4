/*
 * On tap, starts XinHuoQi_MingXiActivity from XinHuoQiActivity without extras. It then applies the
 * same entry and exit animations that the other navigation listeners in this package use.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;
import com.daldevan.anxindainew.ui.XinHuoQi_MingXiActivity;

public class OpenMingXiListener implements View.OnClickListener {
    final XinHuoQiActivity activity;

    public OpenMingXiListener(XinHuoQiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, XinHuoQi_MingXiActivity.class);
        activity.startActivity(intent2);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
