package unnamed;

import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;

/**
 * Click listener for the back button of the jiang-jin detail page.
 * onClick: finishes the activity with the back transition.
 */
public class JiangJinBackListener implements View.OnClickListener {

    final JiangJinXiangQingActivity activity;

    public JiangJinBackListener(JiangJinXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Called right after finish so the back_in/back_out animations replace the default exit
        // transition.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
