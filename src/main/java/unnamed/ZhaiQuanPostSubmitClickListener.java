/*
 * Two-stage click handler for the post dialog, driven by the activity's submitting flag. The first
 * click hides the button and the submit layout, shows a progress message and calls submitPost. Any
 * click after that cancels the dialog, finishes the activity and plays the back transition.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ZhaiQuanPostActivity;

public class ZhaiQuanPostSubmitClickListener implements View.OnClickListener {

    final ZhaiQuanPostActivity activity;

    private final Button button;
    private final AlertDialog dialog;

    public ZhaiQuanPostSubmitClickListener(ZhaiQuanPostActivity activity, Button button, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.submitting) {
            button.setVisibility(View.GONE);
            ZhaiQuanPostActivity.getSubmitLayout(activity).setVisibility(View.GONE);
            ZhaiQuanPostActivity.getStatusText(activity).setText("正在提交中，请稍后...");
            // Set before submitPost, so a repeat click takes the close branch instead of
            // submitting again.
            activity.submitting = true;
            ZhaiQuanPostActivity.submitPost(activity);
        } else {
            dialog.cancel();
            activity.finish();
            activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
        }
    }
}
