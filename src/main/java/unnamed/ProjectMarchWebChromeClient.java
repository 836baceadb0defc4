/*
 * Drives ProjectMarchActivity's progress bar from a WebView's load progress. It hides the bar when
 * loading completes and signals the activity's handler with message 1.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daldevan.anxindainew.ui.gongyi.ProjectMarchActivity;

public class ProjectMarchWebChromeClient extends WebChromeClient {
    final ProjectMarchActivity activity;

    public ProjectMarchWebChromeClient(ProjectMarchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only exactly 100 counts as done. Progress 40 shows the bar at 40, and then 100 hides it
        // and sends the message.
        if (newProgress == 100) {
            activity.handler.sendEmptyMessage(1);
            ProjectMarchActivity.getProgressBar(activity).setVisibility(View.GONE);
        } else {
            // Showing the bar again covers a new page load after an earlier one hid it.
            if (ProjectMarchActivity.getProgressBar(activity).getVisibility() == View.GONE) {
                ProjectMarchActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            }
            ProjectMarchActivity.getProgressBar(activity).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
