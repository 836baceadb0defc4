/*
 * Back button handler for the withdrawal screen; it closes the activity and plays the back
 * animations.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.DrawMoneyActivity;
import com.daldevan.anxindainew.R;

public class DrawMoneyBackClickListener implements View.OnClickListener {
    final DrawMoneyActivity activity;

    public DrawMoneyBackClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // Called right after finish so that the back transition applies to this exit.
        this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
