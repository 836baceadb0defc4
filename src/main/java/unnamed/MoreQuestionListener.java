/*
 * Starts NewUserHelpActivity with no extras, then applies the app's main_in and main_out
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.NewUserHelpActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.YuEShengXiYIKaiTongActivity;

/**
 * "更多余额生息问题": opens the help centre.
 */
public class MoreQuestionListener implements View.OnClickListener {
    final YuEShengXiYIKaiTongActivity activity;

    public MoreQuestionListener(YuEShengXiYIKaiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewUserHelpActivity.class));
        // Must follow startActivity so the custom animation replaces the default one for this
        // transition.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
