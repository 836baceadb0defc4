package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.LoanResultActivity;

/**
 * Click listener for the close button on loan result page.
 * onClick: finishes the open invest detail page, if any, and the result page.
 */
public class LoanResultCloseListener implements View.OnClickListener {

    final LoanResultActivity activity;

    public LoanResultCloseListener(LoanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentActivity is a static reference and may be null when no detail page is open.
        // Finishing it first closes both screens together.
        if (InvesDetialDiYaDaiActivity1.currentActivity != null) {
            InvesDetialDiYaDaiActivity1.currentActivity.finish();
        }
        activity.finish();
    }
}
