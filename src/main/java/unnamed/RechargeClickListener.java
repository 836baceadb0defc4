/*
 * On tap, starts ChongZhiActivity from XinHuoQi_InToActivity without extras. It then applies the
 * same entry and exit animations that the other navigation listeners in this package use.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;

public class RechargeClickListener implements View.OnClickListener {

    final XinHuoQi_InToActivity activity;

    public RechargeClickListener(XinHuoQi_InToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChongZhiActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
