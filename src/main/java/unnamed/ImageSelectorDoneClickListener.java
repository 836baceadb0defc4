/*
 * Done-button handler. It appends the activity's chosen paths to the shared SelectedPaths list, up
 * to nine entries, and logs them. When a BBS type is present it opens BbsPublishActivity with that
 * type as an int extra and FLAG_ACTIVITY_CLEAR_TOP. With no selection it sets RESULT_CANCELED. The
 * activity is finished in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorActivity;

public class ImageSelectorDoneClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;
    public ImageSelectorDoneClickListener(MultiImageSelectorActivity activity) {
       this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        if (MultiImageSelectorActivity.getResultList(activity) != null
                && MultiImageSelectorActivity.getResultList(activity).size() > 0) {
            for (int i = 0; i < MultiImageSelectorActivity.getResultList(activity).size(); i++) {
                // at most 9 images are kept
                if(SelectedPaths.paths.size() < 9) {
                    SelectedPaths.paths.add(MultiImageSelectorActivity.getResultList(activity).get(i));
                }
            }
            // 打印打印
            for (String s : SelectedPaths.paths) {
                EmptyLog.logMessage(s);
            }
            final String type = MultiImageSelectorActivity.getBbsType(activity);
            // BBS相册选择图片返回，进入发布社区
            if (!TextUtils.isEmpty(type)) {
                Intent intent1 = new Intent(MultiImageSelectorActivity.getContextForIntent(activity),
                        BbsPublishActivity.class);
                // type must be a decimal integer string, or parseInt throws NumberFormatException.
                intent1.putExtra("bbs_type", Integer.parseInt(type));
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent1);
                EmptyLog.logMessage("new BbsPublishActivity");
            }
            activity.finish();

        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
