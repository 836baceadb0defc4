/*
 * Click handler for a cancel control in a ZhaiQuanPostActivity dialog. It cancels only the
 * AlertDialog passed at construction and leaves the activity open.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.ZhaiQuanPostActivity;

public class ZhaiQuanPostCancelClickListener implements View.OnClickListener {

    final ZhaiQuanPostActivity activity;

    private final AlertDialog dialog;

    public ZhaiQuanPostCancelClickListener(ZhaiQuanPostActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
