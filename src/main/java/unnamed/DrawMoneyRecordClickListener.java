/*
 * Opens the withdrawal record list from the withdrawal screen with the forward animations, leaving
 * the current screen open underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.DrawMoneyActivity;
import com.daldevan.anxindainew.DrawRecordActivity;
import com.daldevan.anxindainew.R;

public class DrawMoneyRecordClickListener implements View.OnClickListener {
    final DrawMoneyActivity activity;

    public DrawMoneyRecordClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, DrawRecordActivity.class);
        this.activity.startActivity(intent);
        // Called straight after startActivity so that the animations apply to this launch.
        this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
