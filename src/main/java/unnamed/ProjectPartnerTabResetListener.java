/*
 * Same behaviour as ProjectPartnerTabClickListener: on click it hides the partner screen's empty
 * text and image, shows the loading view, and calls reloadData.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.ProjectPartnerActivity;

public class ProjectPartnerTabResetListener implements View.OnClickListener {
    final ProjectPartnerActivity context;
    public ProjectPartnerTabResetListener(ProjectPartnerActivity context){
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ProjectPartnerActivity.getEmptyText(context).setVisibility(View.GONE);
        ProjectPartnerActivity.getEmptyImage(context).setVisibility(View.GONE);
        ProjectPartnerActivity.getLoadingView(context).setVisibility(View.VISIBLE);
        ProjectPartnerActivity.reloadData(context);
    }
}
