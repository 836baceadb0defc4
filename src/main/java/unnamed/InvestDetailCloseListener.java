package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvestDetailKindActivity;

/**
 * Click listener for the close button on invest detail page.
 * onClick: finishes the activity.
 */
public class InvestDetailCloseListener implements View.OnClickListener {

    final InvestDetailKindActivity activity;

    public InvestDetailCloseListener(InvestDetailKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Plain finish with no custom transition, unlike the back buttons on other pages.
        activity.finish();
    }
}
