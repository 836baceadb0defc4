/*
 * Closes the image selector. If the launching intent set EXTRA_FROM_BBS to true, it first
 * broadcasts the bbspublish finish action to registered receivers. It then finishes the activity
 * with back_in/back_out transitions.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorActivity;

public class PublishFinishClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    public PublishFinishClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
     }
    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        boolean b = intent.getBooleanExtra(MultiImageSelectorActivity.EXTRA_FROM_BBS, false);
        if(b){
            Intent intent1 = new Intent();
            intent1.setAction("com.daldevan.anxindainew.bbslistview.bbspublish.finish");

            MultiImageSelectorActivity.getBroadcastContext(activity).sendBroadcast(intent1);
        }

        activity.finish();
        // overridePendingTransition is called right after finish so these animations replace the
        // default exit transition.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
