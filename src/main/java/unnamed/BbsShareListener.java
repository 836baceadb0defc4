/*
 * Share result listener for the plate details screen. On success it shows a short "分享成功" (share
 * succeeded) toast. It then reports the share for the thread id from the launch intent, and
 * PostPraiseCallback handles the answer. Cancel and error do nothing.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.umeng.socialize.UMShareListener;

public class BbsShareListener implements UMShareListener {

    final BBSPlateDetailsActivity activity;

    public BbsShareListener(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ShareMedia share_media) {

    }

    @Override
    public void onResult(ShareMedia share_media) {
        ExclamationToast ext = new ExclamationToast(activity.context,
                Gravity.BOTTOM, false, "分享成功");
        ext.showShort();
        // This is null when the launching intent carried no "tid" extra.
        String tid = activity.getIntent().getStringExtra("tid");
        BBSPlateDetailsActivity.invokeUserShare(activity, tid, new PostPraiseCallback(this));
    }

    @Override
    public void onError(ShareMedia share_media, Throwable throwable) {
    }
}
