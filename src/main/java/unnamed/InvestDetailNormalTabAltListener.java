package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvestDetailKindActivity;

/**
 * Alternate click listener for the "normal" tab on invest detail page.
 * onClick: shows loading spinner, hides empty views, reloads list.
 */
public class InvestDetailNormalTabAltListener implements View.OnClickListener {

    final InvestDetailKindActivity activity;

    public InvestDetailNormalTabAltListener(InvestDetailKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same steps as InvestDetailNormalTabListener. Both reload the "normal" list, so a change
        // to one should be made in the other too.
        InvestDetailKindActivity.getEmptyText(activity).setVisibility(View.GONE);
        InvestDetailKindActivity.getEmptyImage(activity).setVisibility(View.GONE);
        InvestDetailKindActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        InvestDetailKindActivity.loadList(activity, "normal");
    }
}
