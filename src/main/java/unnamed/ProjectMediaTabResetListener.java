/*
 * Does exactly what ProjectMediaTabClickListener does: on click it hides the empty hint and image
 * of the media report activity, shows its loading view and list, and then calls reload.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.ProjectMediaBaodaoActity;

public class ProjectMediaTabResetListener implements View.OnClickListener {

    final ProjectMediaBaodaoActity context;

    public ProjectMediaTabResetListener(ProjectMediaBaodaoActity context){
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ProjectMediaBaodaoActity.getEmptyHint(context).setVisibility(View.GONE);
        ProjectMediaBaodaoActity.getZanwuImage(context).setVisibility(View.GONE);
        ProjectMediaBaodaoActity.getLoadingView(context).setVisibility(View.VISIBLE);
        ProjectMediaBaodaoActity.getListView(context).setVisibility(View.VISIBLE);
        // Must follow the visibility changes so that what reload sets wins.
        ProjectMediaBaodaoActity.reload(context);
    }
}
