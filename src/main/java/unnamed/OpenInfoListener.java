/*
 * Starts YuEShengXiListActivity from the opened balance-interest screen with a forward slide
 * animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.YuEShengXiListActivity;
import com.daldevan.anxindainew.ui.YuEShengXiYIKaiTongActivity;

/**
 * Opens the daily income of balance interest (收益明细).
 */
public class OpenInfoListener implements View.OnClickListener {
    final YuEShengXiYIKaiTongActivity activity;

    public OpenInfoListener(YuEShengXiYIKaiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, YuEShengXiListActivity.class));
        // overridePendingTransition must follow startActivity to apply to that transition. main_in
        // and main_out are the same pair RedeemableItemClickListener uses.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
