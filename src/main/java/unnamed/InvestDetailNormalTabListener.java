package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvestDetailKindActivity;

/**
 * Click listener for the "normal" invest type tab.
 * onClick: shows loading spinner, hides empty views, reloads list.
 */
public class InvestDetailNormalTabListener implements View.OnClickListener {

    final InvestDetailKindActivity activity;

    public InvestDetailNormalTabListener(InvestDetailKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The empty-state views are hidden and the spinner shown before loading, so an earlier
        // empty result does not linger while the request runs.
        InvestDetailKindActivity.getEmptyText(activity).setVisibility(View.GONE);
        InvestDetailKindActivity.getEmptyImage(activity).setVisibility(View.GONE);
        InvestDetailKindActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        InvestDetailKindActivity.loadList(activity, "normal");
    }
}
