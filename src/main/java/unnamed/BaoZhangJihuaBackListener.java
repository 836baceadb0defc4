/*
 * Closes the activity on click and plays the back_in/back_out pair; calling
 * overridePendingTransition right after finish applies that pair to this exit.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BaoZhangJihuaActivity;
import com.daldevan.anxindainew.R;

public class BaoZhangJihuaBackListener implements View.OnClickListener {
    final BaoZhangJihuaActivity activity;

    public BaoZhangJihuaBackListener(BaoZhangJihuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
