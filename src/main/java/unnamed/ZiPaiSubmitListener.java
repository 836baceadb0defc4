/*
 * Runs only while uploads are enabled. It checks the description first and the bitmap second,
 * showing one toast and stopping at the first that is missing. Otherwise it hands the stored user
 * id, the description, the bitmap and the activity's file name to ImageUploader.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ZiPaiActivity;

/**
 * The ok button: a photo with a description is uploaded under the stored user id.
 */
public class ZiPaiSubmitListener implements View.OnClickListener {

    final ZiPaiActivity activity;

    public ZiPaiSubmitListener(ZiPaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is false while an upload runs, so repeated taps do not start a second one.
        if (!ZiPaiActivity.uploadEnabled) {
            return;
        }
        String title = ZiPaiActivity.getTitleEdit(activity).getText().toString();
        // The description is not trimmed, so text made only of spaces passes this check.
        if (title.equals("")) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "图片描述不能为空").showShort();
        } else if (ZiPaiActivity.getBitmap(activity) == null) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "请选择要上传的图片").showShort();
        } else {
            try {
                // The user id comes from the "userid" key and is an empty string when that key is
                // not stored.
                ImageUploader.uploadImage(activity, new AppPreferences(activity).getString("userid", ""),
                        title, ZiPaiActivity.getBitmap(activity), activity.imageFileName);
            } catch (Exception e) {
                // A failure to start the upload is only logged; no toast is shown.
                e.printStackTrace();
            }
        }
    }
}
