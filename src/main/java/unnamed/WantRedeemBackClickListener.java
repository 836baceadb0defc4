/*
 * Back button handler for WantRedeemActivity. It finishes the screen and applies the
 * back_in/back_out transition right after finish, as Android expects for exit animations.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.WantRedeemActivity;

public class WantRedeemBackClickListener implements View.OnClickListener {

    final WantRedeemActivity activity;

    public WantRedeemBackClickListener(WantRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
