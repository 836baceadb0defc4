/*
 * Puts the partner screen into a loading state on click: it hides the empty text and image, shows
 * the loading view, and then calls reloadData. Unlike the media listeners, it leaves any list view
 * untouched.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.ProjectPartnerActivity;

/**
 * 合作伙伴 标题点击监听
 * @see com.daldevan.anxindainew.ui.gongyi.ProjectPartnerActivity
 */
public class ProjectPartnerTabClickListener implements View.OnClickListener {
    final ProjectPartnerActivity context;

    public ProjectPartnerTabClickListener(ProjectPartnerActivity context){
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ProjectPartnerActivity.getEmptyText(context).setVisibility(View.GONE);
        ProjectPartnerActivity.getEmptyImage(context).setVisibility(View.GONE);
        ProjectPartnerActivity.getLoadingView(context).setVisibility(View.VISIBLE);
        // reloadData comes after the visibility changes, so the views it updates end in its state,
        // not in the loading one.
        ProjectPartnerActivity.reloadData(context);
    }
}
