/*
 * Photo-picker callback: when the take-photo option is chosen, it asks the held publish activity
 * to open the camera.
 */
package unnamed;

import com.daldevan.anxindainew.PublishActivity;

public class PublishCancelListener implements PhotoPickDialog.TakePhotoListener {
    final PublishActivity activity;

    public PublishCancelListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        PublishActivity.openCameraFor(activity);
    }
}
