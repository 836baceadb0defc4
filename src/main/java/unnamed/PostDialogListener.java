/*
 * Runs when the result dialog after a forum post is dismissed. It clears BbsPublishActivity's
 * static draft title and content, and sends a refresh broadcast if that class's manager exists. It
 * then finishes the context with a back transition, so the context must be an Activity or the
 * casts throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.R;

class PostDialogListener implements CustomAlertDialog.DismissCallback {

    final PostSuccessCallback callback;

    private final Context context;

    PostDialogListener(PostSuccessCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onDismissed() {
        BbsPublishActivity.publishTitle = "";
        BbsPublishActivity.publishContent = "";

        if (BbsPublishActivity.broadcastManager != null) {
            Intent intent = new Intent();
            intent.setAction("com.daldevan.anxindainew.bbs_listview_public_Refresh");
            BbsPublishActivity.broadcastManager.sendBroadcast(intent);
        }

        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
