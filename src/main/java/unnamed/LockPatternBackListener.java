package unnamed;

import android.view.View;

import com.daldevan.anxindainew.LockPatternActivity;
import com.daldevan.anxindainew.R;

/**
 * Click listener for the back button on the lock pattern activity.
 * onClick: finishes the activity with the back transition.
 */
public class LockPatternBackListener implements View.OnClickListener {

    final LockPatternActivity activity;

    public LockPatternBackListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Must follow finish so the back_in/back_out animation is used instead of the default one.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
