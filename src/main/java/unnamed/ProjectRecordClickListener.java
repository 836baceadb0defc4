/*
 * On click, shows the record activity's loading state and then reloads its data, both through
 * static helpers that take the activity.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.ProjectRecordActivity;

public class ProjectRecordClickListener implements View.OnClickListener {
    final ProjectRecordActivity context;

    public ProjectRecordClickListener(ProjectRecordActivity context){
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ProjectRecordActivity.showLoadingFor(context);
        ProjectRecordActivity.reloadData(context);
    }
}
