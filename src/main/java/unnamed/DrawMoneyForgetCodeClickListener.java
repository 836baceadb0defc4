/*
 * Opens the withdrawal-password recovery screen from the withdrawal screen, using the forward
 * animations. The withdrawal activity is not finished, so it stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.DrawMoneyActivity;
import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.R;

public class DrawMoneyForgetCodeClickListener implements View.OnClickListener {
    final DrawMoneyActivity activity;

    public DrawMoneyForgetCodeClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ForgetWithDarwCodeActivity.class);
        this.activity.startActivity(intent);
        // Must follow startActivity directly so that the enter and exit animations apply to this
        // launch.
        this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
